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
 * This class implements a command that calls {@link SchedulingService#deleteTask(ScheduledTask)} of a remote instance 
 * of {@link SchedulingService}.
 *
 */
final class DeleteTask_ScheduledTask_SchedulingService_Command extends Command {
    /**
     * Generated serial version UID for this class.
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
        // Resolved once when the class is initialized, and every instance shares this Method
        // object.
        try {
            // getMethod only finds a public method with exactly this name and parameter type, so
            // renaming deleteTask or changing its parameter breaks this lookup.
            SERVICE_METHOD = SchedulingService.class.getMethod("deleteTask", ScheduledTask.class);
        } catch (NoSuchMethodException e) {
            // An exception thrown here aborts class initialization, so no instance of this command
            // can be created afterwards in the same class loader.
            throw new JEAFSystemException(MessageConstants.SERVICE_METHOD_DOES_NOT_EXIST,
                                          e,
                                          SchedulingService.class.getName(),
                                          "deleteTask(ScheduledTask.class)");
        }
    }

    /**
     * Parameters for calling service method.
     */
    private final Object[] parameters;
    
    /**
     * Reference to parameter task.
     */
    private final ScheduledTask task;
    
	/**
	 * Constructor initializes the command object for service method {@link SchedulingService#deleteTask(ScheduledTask)}.
	 * @param pTask Transient object that represents the task that should be deleted.  Must not be <code>null</code>. 
	 */
	DeleteTask_ScheduledTask_SchedulingService_Command(ScheduledTask pTask) {
		// This must stay the interface that execute casts the target to, or the cast fails with a
		// ClassCastException.
		super(SchedulingService.class);
		
        // Get task for parameter array
        task = pTask;
        // The array holds the task reference itself, not a copy, in the parameter order of
        // deleteTask.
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
    
        // Cast service to interface type
        lService = (SchedulingService)pTargetService;

        // Trace beginning of service call and time consumption.
        lTrace = XFun.getTrace();        
        lTrace.write(MessageConstants.EXECUTING_SERVICE_CALL, getCalledServiceMethod());
        lStartTime = System.nanoTime();

        // Call target service 
		lService.deleteTask(task);

        // Trace end of service call and time consumption.
        lExecutionTime = (System.nanoTime() - lStartTime) / MILLISECONDS;
        // This is reached only if deleteTask returns normally, so a thrown exception leaves no
        // return trace. The duration is truncated to whole milliseconds, so 2,700,000 ns is traced
        // as 2.
        lTrace.write(MessageConstants.RETURNING_FROM_SERVICE_CALL, getCalledServiceMethod(),
                      Long.toString(lExecutionTime));
        
		// deleteTask is void, so there is no result to pass back.
		return null;
	}

	/**
	 * @see com.velvelia.jeaf.core.servicechannel.api.Command#getServiceMethod()
	 */
	@Override
	public final Method getServiceMethod() {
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
