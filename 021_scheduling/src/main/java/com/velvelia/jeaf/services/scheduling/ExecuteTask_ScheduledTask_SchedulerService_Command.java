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
 * This class implements a command that calls {@link SchedulerService#executeTask(ScheduledTask)} of a remote 
 * instance of {@link SchedulerService}.
 *
 */
final class ExecuteTask_ScheduledTask_SchedulerService_Command extends Command {
    /**
     * Generated serial version UID for this class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constant for transforming nano seconds into milli seconds.
     */
    private static final int MILLISECONDS = 1000000;

    /**
     * Reference to method of interface {@link SchedulerService} that is called by this command.
     */
    private static final Method SERVICE_METHOD;

    /**
     * Static initialization of method object.
     */
    static {
        try {
            // The lookup needs a public executeTask with exactly one ScheduledTask parameter. It
            // runs once, when the class is loaded.
            SERVICE_METHOD = SchedulerService.class.getMethod("executeTask", ScheduledTask.class);
        } catch (NoSuchMethodException e) {
            // Because this is thrown from the static initializer, class initialization fails and
            // the command class stays unusable in this class loader.
            throw new JEAFSystemException(MessageConstants.SERVICE_METHOD_DOES_NOT_EXIST,
                                          e,
                                          SchedulerService.class.getName(),
                                          "executeTask(ScheduledTask.class)");
        }
    }

    /**
     * Parameters for calling service method.
     */
    private final Object[] parameters;

    /**
     * Reference to method parameter task.
     */
    private final ScheduledTask task;
    
	/**
	 * Constructor initializes the command object for executing {@link SchedulerService#executeTask(ScheduledTask)}.
	 * @param pTask {@link ScheduledTask} that should be executed.  Must not be <code>null</code>.  
	 */
	ExecuteTask_ScheduledTask_SchedulerService_Command(ScheduledTask pTask) {
		// The target interface here has to match the SchedulerService cast in execute.
		super(SchedulerService.class);
        task = pTask;
        // The array holds the same task reference as the field, in the parameter order of
        // executeTask.
        parameters = new Object[]{task};
	}

	/**
	 * @see com.velvelia.jeaf.core.servicechannel.api.Command#execute(com.velvelia.jeaf.core.api.Service)
	 */
	@Override
	public Serializable execute(Service pTargetService) throws SchedulingSystemException {
        // A SchedulingSystemException from executeTask propagates unchanged, and in that case the
        // return trace below is skipped.
        long lStartTime;
        Trace lTrace;
        long lExecutionTime;
        SchedulerService lService;
        
		// Cast service to correct interface type
        lService = (SchedulerService)pTargetService;

        // Trace beginning of service call and time consumption.
        lTrace = XFun.getTrace();        
        lTrace.write(MessageConstants.EXECUTING_SERVICE_CALL, getCalledServiceMethod());
        lStartTime = System.nanoTime();

        // Call target service here.
        lService.executeTask(task);

        // Trace end of service call and time consumption.
        lExecutionTime = (System.nanoTime() - lStartTime) / MILLISECONDS;
        // Integer division by 1,000,000 turns nanoseconds into milliseconds and drops the
        // remainder, so a 999,999 ns call is traced as 0.
        lTrace.write(MessageConstants.RETURNING_FROM_SERVICE_CALL, getCalledServiceMethod(),
                      Long.toString(lExecutionTime));
        
		// Return result.
		return null;
	}

	/**
	 * @see com.velvelia.jeaf.core.servicechannel.api.Command#getServiceMethod()
	 */
	@Override
	public final Method getServiceMethod() {
		// Because this method is final, the command always reports executeTask, whatever subclass
		// might exist.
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
