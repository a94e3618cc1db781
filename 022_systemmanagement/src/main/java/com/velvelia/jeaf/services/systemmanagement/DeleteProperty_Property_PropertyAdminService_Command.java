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
 * Implementation of service command that allows the calling of service operation
 * {@link PropertyAdminService#deleteProperty(Property)}.
 */
final class DeleteProperty_Property_PropertyAdminService_Command extends Command {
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
        // Runs once per class load.
        try {
            // Must match deleteProperty(Property) on PropertyAdminService in name and parameter
            // type. Otherwise this class cannot be initialized.
            SERVICE_METHOD = PropertyAdminService.class.getMethod("deleteProperty", Property.class);
        }
        catch (NoSuchMethodException e) {
            // Rethrown unchecked because a static initializer cannot throw a checked exception.
            // The JVM reports it as ExceptionInInitializerError.
            throw new JEAFSystemException(MessageConstants.SERVICE_METHOD_DOES_NOT_EXIST, e, new String[] { PropertyAdminService.class.getName(), "deleteProperty(Property.class)" });
        }
    }

    /**
     * Service parameter(s) that need to be transferred with the service command.
     */
    private final Object[] parameters;

    /**
     * Service method parameter property. {@link #getParameters()} returns the value for this parameter.
     */
    private final Property property;

    /**
     * Creates a new service command.
     */
    DeleteProperty_Property_PropertyAdminService_Command(Property pProperty) {
        // Create super instance with information which service this command is mapped to.
        super(PropertyAdminService.class);

        // Assign parameter values.
        property = pProperty;

        // Assign service method parameters
        parameters = new Object[] { property };
    }

    /**
     * Method calls {@link PropertyAdminService#deleteProperty(Property)} at the provided service instance.
     */
    public Serializable execute(Service pTargetService) {
        // First mandatory step is to cast our Service to the correct subclass.
        PropertyAdminService lService = (PropertyAdminService) pTargetService;

        // Write an information to the trace
        Trace lTrace = XFun.getTrace();
        // Logged before the start time is taken, so it is not part of the duration.
        lTrace.write(MessageConstants.EXECUTING_SERVICE_CALL, new String[] { getCalledServiceMethod() });

        // Create information for performance trace.
        long lStartTime = System.nanoTime();

        // Call service with given parameters.
        lService.deleteProperty(property);

        // Void service does not return a value.
        Serializable lResult = null;

        // Create information for performance trace.
        String lDuration = Long.toString((System.nanoTime() - lStartTime) / MILLISECONDS);
        // Reached only if deleteProperty returns normally. Division truncates, so 4,999,999 ns is
        // logged as "4" and anything under 1 ms as "0".
        lTrace.write(MessageConstants.RETURNING_FROM_SERVICE_CALL, new String[] { getCalledServiceMethod(), lDuration });

        // Return results of service method call.
        return lResult;
    }

    /**
     * This method returns the service method information of this command object. This is the definition of the service
     * method that should be called.
     */
    public final Method getServiceMethod() {
        // Static, so it is shared by all instances and not serialized with the command.
        return SERVICE_METHOD;
    }

    /**
     * This method returns the values of the service methods parameters.
     */
    public Object[] getParameters() {
        // A one-element array holding property. The same array is returned on every call.
        return parameters;
    }

}
