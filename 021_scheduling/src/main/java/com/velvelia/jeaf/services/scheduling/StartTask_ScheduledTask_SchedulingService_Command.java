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
 * This class implements a command that calls {@link SchedulingService#startTask(ScheduledTask)} of a remote 
 * instance of {@link SchedulingService}.
 *
 */
final class StartTask_ScheduledTask_SchedulingService_Command extends Command {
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
            // The lookup needs a public startTask with exactly one ScheduledTask parameter and
            // happens once per class load.
            SERVICE_METHOD = SchedulingService.class.getMethod("startTask", ScheduledTask.class);
        } catch (NoSuchMethodException e) {
            // Because this is thrown from the static initializer, class initialization fails and
            // no start command can be created afterwards.
            throw new JEAFSystemException(MessageConstants.SERVICE_METHOD_DOES_NOT_EXIST,
                                          e,
                                          SchedulingService.class.getName(),
                                          "startTask(ScheduledTask.class)");
        }
    }

    /**
     * Parameters for calling service method.
     */
    private final Object[] parameters;
    
    /**
     * Task that should be started.
     */
    private final ScheduledTask task;
    
	/**
	 * Constructor for initializing start command object.
	 * @param pTask The task that should be started.
	 */
	StartTask_ScheduledTask_SchedulingService_Command(ScheduledTask pTask) {
		// This has to match the SchedulingService cast in execute.
		super(SchedulingService.class);
		
		// Get task for parameter array.
		task = pTask;
        // The array holds the task reference itself, not a copy, in startTask's parameter order.
        parameters = new Object[]{task};
	}	

	/**
	 * @see com.velvelia.jeaf.core.servicechannel.api.Command#execute(com.velvelia.jeaf.core.api.Service)
	 */
	@Override
	public Serializable execute(Service pTargetService) {
        // If startTask throws, the exception propagates and the return trace below is not written.
        long lStartTime;
        Trace lTrace;
        long lExecutionTime;
        SchedulingService lService;

        // Cast service to interface type.
        lService = (SchedulingService)pTargetService;

        // Trace beginning of service call and time consumption.
        lTrace = XFun.getTrace();        
        lTrace.write(MessageConstants.EXECUTING_SERVICE_CALL, getCalledServiceMethod());
        lStartTime = System.nanoTime();

        // Call target service.
		lService.startTask(task);

        // Trace end of service call and time consumption.
        lExecutionTime = (System.nanoTime() - lStartTime) / MILLISECONDS;
        // Integer division truncates the duration, so 1,500,000 ns is traced as 1 ms.
        lTrace.write(MessageConstants.RETURNING_FROM_SERVICE_CALL, getCalledServiceMethod(),
                      Long.toString(lExecutionTime));
        
		// startTask is void, so there is no result to pass back.
		return null;
	}

	/**
	 * @see com.velvelia.jeaf.core.servicechannel.api.Command#getServiceMethod()
	 */
	@Override
	public final Method getServiceMethod() {
		// This is the shared static Method object, and being final it cannot be overridden.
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
