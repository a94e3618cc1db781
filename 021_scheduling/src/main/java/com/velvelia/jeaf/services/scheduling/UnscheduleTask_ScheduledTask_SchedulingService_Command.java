package com.velvelia.jeaf.services.scheduling;

import com.velvelia.jeaf.core.api.MessageConstants;
import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.core.servicechannel.api.Command;
import com.velvelia.jeaf.xfun.api.XFun;
import com.velvelia.jeaf.xfun.api.errorhandling.JEAFSystemException;
import com.velvelia.jeaf.xfun.api.trace.Trace;

import java.io.Serializable;
import java.lang.reflect.Method;

/**
 * This class implements a command that calls {@link SchedulingService#unscheduleTask(ScheduledTask)} of a remote 
 * instance of {@link SchedulingService}.
 *
 */
final class UnscheduleTask_ScheduledTask_SchedulingService_Command extends Command {
    /**
     * Generated serial version UID.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * Constant for transforming nano seconds into milli seconds.
     */
    private static final int MILLISECONDS = 1000000;

    /**
     * Reference to method of interface {@link SchedulingService} that is called by this command.
     */
    private static final Method SERVICE_METHOD;

    /**
     * Static initialization of method object.
     */
    static {
        try {
            // The lookup needs a public unscheduleTask with exactly one ScheduledTask parameter
            // and runs once per class load.
            SERVICE_METHOD = SchedulingService.class.getMethod("unscheduleTask", ScheduledTask.class);
        } catch (NoSuchMethodException e) {
            // A failure here makes class initialization fail, so the command cannot be
            // instantiated afterwards.
            throw new JEAFSystemException(MessageConstants.SERVICE_METHOD_DOES_NOT_EXIST,
                                          e,
                                          SchedulingService.class.getName(),
                                          "unscheduleTask(ScheduledTask.class)");
        }
    }

    /**
     * Parameters for calling service method.
     */
    private final Object[] parameters;

    /**
     * Task that should be unscheduled.
     */
    private final ScheduledTask task;

	/**
	 * Constructor for initializing unschedule command object.
	 * @param pTask The task that should be unscheduled.
	 */
	UnscheduleTask_ScheduledTask_SchedulingService_Command(ScheduledTask pTask) {
		// This has to match the SchedulingService cast in execute.
		super(SchedulingService.class);
		
	    // Get task for parameter array.
        task = pTask;
        // The array holds the same task reference as the field, in unscheduleTask's parameter
        // order.
        parameters = new Object[]{task};
	}	

	/**
	 * @see com.velvelia.jeaf.core.servicechannel.api.Command#execute(com.velvelia.jeaf.core.api.Service)
	 */
	@Override
	public Serializable execute(Service pTargetService) {
        long lStartTime;
        Trace lTrace;
        long lExecutionTime;
        SchedulingService lService;
		// This holds the task returned by unscheduleTask, which is passed back instead of the
		// field value. The assignment compiles only because ScheduledTask is Serializable.
		Serializable lResult;

        // Cast service to interface type.
		lService = (SchedulingService)pTargetService;
		
        // Trace beginning of service call and time consumption.
        lTrace = XFun.getTrace();        
        lTrace.write(MessageConstants.EXECUTING_SERVICE_CALL, getCalledServiceMethod());
        lStartTime = System.nanoTime();

        // Call target service.
        lResult = lService.unscheduleTask(task);

        // Trace end of service call and time consumption.
        lExecutionTime = (System.nanoTime() - lStartTime) / MILLISECONDS;
        // This is written only if unscheduleTask returns normally. The duration is in whole
        // milliseconds, so 6,300,000 ns is traced as 6.
        lTrace.write(MessageConstants.RETURNING_FROM_SERVICE_CALL, getCalledServiceMethod(),
                      Long.toString(lExecutionTime));
        
		// Return result.
		return lResult;
	}

	/**
	 * @see com.velvelia.jeaf.core.servicechannel.api.Command#getServiceMethod()
	 */
	@Override
	public final Method getServiceMethod() {
		// Because this method is final, the command always reports unscheduleTask.
		return SERVICE_METHOD;
	}

	/**
	 * @see com.velvelia.jeaf.core.servicechannel.api.Command#getParameters()
	 */
	@Override
	public Object[] getParameters() {
		return parameters;
	}
}
