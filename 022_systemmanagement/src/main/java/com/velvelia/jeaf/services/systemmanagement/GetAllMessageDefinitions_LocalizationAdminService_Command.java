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
 * Implementation of service command that allows the calling of service operation {@link LocalizationAdminService#getAllMessageDefinitions()}.
 */
final class GetAllMessageDefinitions_LocalizationAdminService_Command extends Command {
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
        // Runs once, when the class is first loaded.
        try {
            // Looks up the no-argument getAllMessageDefinitions. If its name or parameters change,
            // this class cannot be initialized.
            SERVICE_METHOD = LocalizationAdminService.class.getMethod("getAllMessageDefinitions");
        }
        catch (NoSuchMethodException e) {
            // "(null)" only describes the method in the error. The failure is rethrown unchecked
            // because static initializers may not throw checked exceptions.
            throw new JEAFSystemException(MessageConstants.SERVICE_METHOD_DOES_NOT_EXIST, e, new String[] { LocalizationAdminService.class.getName(), "getAllMessageDefinitions(null)" });
        }
    }

    /**
     * Service parameter(s) that need to be transferred with the service command.
     */
    private final Object[] parameters;

    /**
     * Creates a new service command.
     */
    GetAllMessageDefinitions_LocalizationAdminService_Command() {
        // Create super instance with information which service this command is mapped to.
        super(LocalizationAdminService.class);

        // There are no input parameters that need to be transferred with this service command.
        parameters = new Object[0];
    }

    /**
     * Method calls {@link LocalizationAdminService#getAllMessageDefinitions()} at the provided service instance.
     */
    public Serializable execute(Service pTargetService) {
        // First mandatory step is to cast our Service to the correct subclass.
        LocalizationAdminService lService = (LocalizationAdminService) pTargetService;

        // Write an information to the trace
        Trace lTrace = XFun.getTrace();
        // Logged before timing starts, so it is excluded from the duration.
        lTrace.write(MessageConstants.EXECUTING_SERVICE_CALL, new String[] { getCalledServiceMethod() });

        // Create information for performance trace.
        long lStartTime = System.nanoTime();

        // Call service with given parameters.
        Serializable lResult = (Serializable) lService.getAllMessageDefinitions();

        // Create information for performance trace.
        String lDuration = Long.toString((System.nanoTime() - lStartTime) / MILLISECONDS);
        // Reached only if the service returned and the Serializable cast succeeded. Truncating
        // division turns 5,999,999 ns into "5".
        lTrace.write(MessageConstants.RETURNING_FROM_SERVICE_CALL, new String[] { getCalledServiceMethod(), lDuration });

        // Return results of service method call.
        return lResult;
    }

    /**
     * This method returns the service method information of this command object. This is the definition of the service
     * method that should be called.
     */
    public final Method getServiceMethod() {
        // Static, so it is shared by all instances and excluded from serialization.
        return SERVICE_METHOD;
    }

    /**
     * This method returns the values of the service methods parameters.
     */
    public Object[] getParameters() {
        // An empty array, since the service method takes no arguments.
        return parameters;
    }

}
