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
 * This class implements a command that calls {@link SchedulerService#lockExpiredTasks()} of a remote instance of 
 * {@link SchedulerService}.
 *
 */
final class LockExpiredTasks_SchedulerService_Command extends Command {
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
            // No parameter types are given, so this matches only the no-argument lockExpiredTasks.
            SERVICE_METHOD = SchedulerService.class.getMethod("lockExpiredTasks");
        } catch (NoSuchMethodException e) {
            // The text "lockExpiredTasks(null)" is message data only, not part of the lookup.
            throw new JEAFSystemException(MessageConstants.SERVICE_METHOD_DOES_NOT_EXIST,
                                          e,
                                          SchedulerService.class.getName(),
                                          "lockExpiredTasks(null)");
        }
    }

    /**
     * Parameters for calling service method.
     */
    private final Object[] parameters;

	/**
	 * Constructor for initialization of command object that calls {@link SchedulerService#lockExpiredTasks()}.
	 */
	LockExpiredTasks_SchedulerService_Command() {
		// This must stay consistent with the SchedulerService cast in execute.
		super(SchedulerService.class);
        // This is an empty array rather than null, matching the zero parameters of the service
        // method. getParameters returns this same array.
        parameters = new Object[]{};
	}

	/**
	 * @see com.velvelia.jeaf.core.servicechannel.api.Command#execute(com.velvelia.jeaf.core.api.Service)
	 */
	@Override
	public Serializable execute(Service pTargetService) {
        long lStartTime;
        Trace lTrace;
        long lExecutionTime;
        SchedulerService lService;
		// execute has to return a Serializable, so the Set is cast. A set class that is not
		// Serializable causes a ClassCastException after the locking has run, while a null result
		// passes the cast.
		Serializable lResult;

        // Cast service to correct interface type
		lService = (SchedulerService)pTargetService;
		
        // Trace beginning of service call and time consumption.
        lTrace = XFun.getTrace();        
        lTrace.write(MessageConstants.EXECUTING_SERVICE_CALL, getCalledServiceMethod());
        lStartTime = System.nanoTime();

        // Call target service here.
        lResult = (Serializable)lService.lockExpiredTasks();

        // Trace end of service call and time consumption.
        lExecutionTime = (System.nanoTime() - lStartTime) / MILLISECONDS;
        // This is skipped if lockExpiredTasks throws. For example, 3,200,000 ns elapsed is traced
        // as "3".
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
