package com.velvelia.jeaf.services.scheduling;

import com.velvelia.jeaf.core.api.MessageConstants;
import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.core.api.ServiceObjectID;
import com.velvelia.jeaf.core.servicechannel.api.Command;
import com.velvelia.jeaf.xfun.api.XFun;
import com.velvelia.jeaf.xfun.api.errorhandling.JEAFSystemException;
import com.velvelia.jeaf.xfun.api.trace.Trace;

import java.io.Serializable;
import java.lang.reflect.Method;

/**
 * This class implements a command that calls method {@link SchedulingService#getTask(ServiceObjectID)} of a remote
 * instance of SchedulingService.
 *
 */
final class GetTask_ServiceObjectID_SchedulingService_Command extends Command {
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
        try {
            // The lookup is by name and parameter type, so the ServiceObjectID parameter must
            // match the interface declaration exactly.
            SERVICE_METHOD = SchedulingService.class.getMethod("getTask", ServiceObjectID.class);
        } catch (NoSuchMethodException e) {
            // The last argument is only message text for the error and plays no part in the
            // lookup.
            throw new JEAFSystemException(MessageConstants.SERVICE_METHOD_DOES_NOT_EXIST,
                                          e,
                                          SchedulingService.class.getName(),
                                          "getTask(ServiceObjectID.class)");
        }
    }

    /**
     * Parameters for calling service method.
     */
    private final Object[] parameters;

    /**
     * Reference to method parameter task ID.
     */
    private final ServiceObjectID taskID;

	/**
	 * Constructor initializing the command for service method
	 * {@link SchedulingService#getTask(ServiceObjectID)}.
	 * @param pTaskID The technical ID of the task that should be retrieved.  Must not be <code>null</code>.
	 */
	GetTask_ServiceObjectID_SchedulingService_Command(ServiceObjectID pTaskID) {
		// This must name the same interface that execute casts the target service to.
		super(SchedulingService.class);
		// The ID object itself is stored and placed in the parameter array, not a copy.
		taskID = pTaskID;

	    // Create parameter array.
        parameters = new Object[]{taskID};
	}

	/**
	 * @see com.velvelia.jeaf.core.servicechannel.api.Command#execute(com.velvelia.jeaf.core.api.Service)
	 */
	@Override
	public Serializable execute(Service pTargetService) {
        // nanoTime is monotonic, so wall-clock adjustments during the call do not distort the
        // traced duration.
        long lStartTime;
        Trace lTrace;
        long lExecutionTime;
        SchedulingService lService;
		// getTask's result is assigned here without a cast, which compiles only because
		// ScheduledTask is a Serializable type.
		Serializable lResult;

		// Cast service to interface type.
		lService = (SchedulingService)pTargetService;

        // Trace beginning of service call and time consumption.
        lTrace = XFun.getTrace();        
        lTrace.write(MessageConstants.EXECUTING_SERVICE_CALL, getCalledServiceMethod());
        lStartTime = System.nanoTime();

        // Call target service.
        lResult = lService.getTask(taskID);

        // Trace end of service call and time consumption.
        lExecutionTime = (System.nanoTime() - lStartTime) / MILLISECONDS;
        // This is written only after getTask returns normally. The traced time is in whole
        // milliseconds, so 15,400,000 ns becomes 15.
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
		// This is the shared static Method object, the same one for all instances.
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
