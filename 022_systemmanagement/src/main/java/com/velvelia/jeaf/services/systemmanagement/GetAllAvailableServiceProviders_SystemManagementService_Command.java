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
 * Implementation of service command that allows the calling of service operation {@link SystemManagementService#getAllAvailableServiceProviders()}.
 */
final class GetAllAvailableServiceProviders_SystemManagementService_Command extends Command {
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
            // Looks up the no-argument getAllAvailableServiceProviders. Any change to its name or
            // parameters on SystemManagementService breaks class initialization.
            SERVICE_METHOD = SystemManagementService.class.getMethod("getAllAvailableServiceProviders");
        }
        catch (NoSuchMethodException e) {
            // The "(null)" string only labels the method in the error. The failure is rethrown
            // unchecked because a static initializer may not throw NoSuchMethodException.
            throw new JEAFSystemException(MessageConstants.SERVICE_METHOD_DOES_NOT_EXIST, e, new String[] { SystemManagementService.class.getName(),
                "getAllAvailableServiceProviders(null)" });
        }
    }

    /**
     * Service parameter(s) that need to be transferred with the service command.
     */
    private final Object[] parameters;

    /**
     * Creates a new service command.
     */
    GetAllAvailableServiceProviders_SystemManagementService_Command() {
        // Create super instance with information which service this command is mapped to.
        super(SystemManagementService.class);

        // There are no input parameters that need to be transferred with this service command.
        parameters = new Object[0];
    }

    /**
     * Method calls {@link SystemManagementService#getAllAvailableServiceProviders()} at the provided service instance.
     */
    public Serializable execute(Service pTargetService) {
        // First mandatory step is to cast our Service to the correct subclass.
        SystemManagementService lService = (SystemManagementService) pTargetService;

        // Write an information to the trace
        Trace lTrace = XFun.getTrace();
        // Logged before timing begins, so it is not part of the measured duration.
        lTrace.write(MessageConstants.EXECUTING_SERVICE_CALL, new String[] { getCalledServiceMethod() });

        // Create information for performance trace.
        long lStartTime = System.nanoTime();

        // Call service with given parameters.
        Serializable lResult = (Serializable) lService.getAllAvailableServiceProviders();

        // Create information for performance trace.
        String lDuration = Long.toString((System.nanoTime() - lStartTime) / MILLISECONDS);
        // Runs only after the service returned and its result passed the Serializable cast.
        // Truncating division turns 1,999,999 ns into "1".
        lTrace.write(MessageConstants.RETURNING_FROM_SERVICE_CALL, new String[] { getCalledServiceMethod(), lDuration });

        // Return results of service method call.
        return lResult;
    }

    /**
     * This method returns the service method information of this command object. This is the definition of the service
     * method that should be called.
     */
    public final Method getServiceMethod() {
        // Static, so it is shared by all commands of this type and excluded from serialization.
        return SERVICE_METHOD;
    }

    /**
     * This method returns the values of the service methods parameters.
     */
    public Object[] getParameters() {
        // Always empty, never null.
        return parameters;
    }

}
