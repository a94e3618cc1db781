package com.velvelia.jeaf.services.systemmanagement;

import com.velvelia.jeaf.core.api.MessageConstants;
import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.core.servicechannel.api.Command;
import com.velvelia.jeaf.xfun.api.XFun;
import com.velvelia.jeaf.xfun.api.errorhandling.JEAFSystemException;
import com.velvelia.jeaf.xfun.api.trace.Trace;

import java.io.Serializable;
import java.lang.reflect.Method;

/**
 * Implementation of service command that allows the calling of service operation {@link PropertyAdminService#getAllComponentInfos()}.
 */
final class GetAllComponentInfos_PropertyAdminService_Command extends Command {
    /**
     * UID required for serialization.
     */
    private static final long serialVersionUID = 1L;

    /** Definition of constant used for transforming from nano seconds to milliseconds. */
    private static final int MILLISECONDS = 1000000;

    /**
     * Definition of service method to be called.
     */
    private static final Method SERVICE_METHOD;

    static {
        // Resolved once per class load.
        try {
            // Finds the no-argument getAllComponentInfos. A changed name or signature there stops
            // this class from initializing.
            SERVICE_METHOD = PropertyAdminService.class.getMethod("getAllComponentInfos");
        }
        catch (NoSuchMethodException e) {
            // The "(null)" text only labels the method in the error message. The exception is
            // rethrown unchecked because a static initializer cannot throw a checked one.
            throw new JEAFSystemException(MessageConstants.SERVICE_METHOD_DOES_NOT_EXIST, e, new String[] { PropertyAdminService.class.getName(),
                "getAllComponentInfos(null)" });
        }
    }

    /**
     * Service parameter(s) that need to be transferred with the service command.
     */
    private final Object[] parameters;

    /**
     * Creates a new service command.
     */
    GetAllComponentInfos_PropertyAdminService_Command() {
        // Create super instance with information which service this command is mapped to.
        super(PropertyAdminService.class);

        // There are no input parameters that need to be transferred with this service command.
        parameters = new Object[0];
    }

    /**
     * Method calls {@link PropertyAdminService#getAllComponentInfos()} at the provided service instance.
     */
    public Serializable execute(Service pTargetService) {
        // First mandatory step is to cast our Service to the correct subclass.
        PropertyAdminService lService = (PropertyAdminService) pTargetService;

        // Write an information to the trace
        Trace lTrace = XFun.getTrace();
        // Written before the start time, so it is not counted in the duration.
        lTrace.write(MessageConstants.EXECUTING_SERVICE_CALL, new String[] { getCalledServiceMethod() });

        // Create information for performance trace.
        long lStartTime = System.nanoTime();

        // Call service with given parameters.
        Serializable lResult = (Serializable) lService.getAllComponentInfos();

        // Create information for performance trace.
        String lDuration = Long.toString((System.nanoTime() - lStartTime) / MILLISECONDS);
        // Skipped when the service throws or its result fails the Serializable cast. Division
        // truncates, so 2,500,000 ns becomes "2".
        lTrace.write(MessageConstants.RETURNING_FROM_SERVICE_CALL, new String[] { getCalledServiceMethod(), lDuration });

        // Return results of service method call.
        return lResult;
    }

    /**
     * This method returns the service method information of this command object. This is the definition of the service
     * method that should be called.
     */
    public final Method getServiceMethod() {
        // Static, so it is shared by all instances and not serialized.
        return SERVICE_METHOD;
    }

    /**
     * This method returns the values of the service methods parameters.
     */
    public Object[] getParameters() {
        // Always an empty array, never null.
        return parameters;
    }

}
