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
 * This class implements a command that calls {@link SchedulingService#scheduleTask(ScheduledTask)} of a remote instance 
 * of {@link SchedulingService}.
 *
 */
final class ScheduleTask_ScheduledTask_SchedulingService_Command extends Command {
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
            // The lookup needs a public scheduleTask with exactly one ScheduledTask parameter and
            // runs once per class load.
            SERVICE_METHOD = SchedulingService.class.getMethod("scheduleTask", ScheduledTask.class);
        } catch (NoSuchMethodException e) {
            // A failure here makes class initialization fail, so the command cannot be created
            // afterwards.
            throw new JEAFSystemException(MessageConstants.SERVICE_METHOD_DOES_NOT_EXIST,
                                          e,
                                          SchedulingService.class.getName(),
                                          "scheduleTask(ScheduledTask.class)");
        }
    }

    /**
     * Parameters for calling service method.
     */
    private final Object[] parameters;
    
    /**
     * Task that should be scheduled.
     */
    private final ScheduledTask task;
    
	/**
	 * Constructor for initializing schedule command object.
	 * @param pTask Task that should be scheduled.
	 */
	ScheduleTask_ScheduledTask_SchedulingService_Command(ScheduledTask pTask) {
		// This has to match the SchedulingService cast in execute.
		super(SchedulingService.class);
		
		// Get task for parameter array.
		task = pTask;
        // The array holds the same task reference as the field, in the parameter order of
        // scheduleTask.
        parameters = new Object[]{task};
	}	

	/**
	 * @see com.velvelia.jeaf.core.servicechannel.api.Command#execute(com.velvelia.jeaf.core.api.Service)
	 */
	@Override
	public Serializable execute(Service pTargetService) throws SchedulingApplicationException {
        // A SchedulingApplicationException from scheduleTask is not caught here, so it leaves
        // execute and the return trace is skipped.
        long lStartTime;
        Trace lTrace;
        long lExecutionTime;
        SchedulingService lService;
		// The task returned by scheduleTask is what gets passed back, not the task held in the
		// field.
		Serializable lResult;
		
        // Cast service to interface type
		lService = (SchedulingService)pTargetService;
		
        // Trace beginning of service call and time consumption.
        lTrace = XFun.getTrace();        
        lTrace.write(MessageConstants.EXECUTING_SERVICE_CALL, getCalledServiceMethod());
        lStartTime = System.nanoTime();

        // Call target service.
        lResult = lService.scheduleTask(task);

        // Trace end of service call and time consumption.
        lExecutionTime = (System.nanoTime() - lStartTime) / MILLISECONDS;
        // The duration is truncated to whole milliseconds, so 4,999,000 ns is traced as 4.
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
		// Because this method is final, the command always reports scheduleTask.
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
