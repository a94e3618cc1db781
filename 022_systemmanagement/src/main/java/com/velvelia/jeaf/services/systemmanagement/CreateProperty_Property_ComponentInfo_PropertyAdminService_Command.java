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
 * {@link PropertyAdminService#createProperty(Property, ComponentInfo)}.
 */
final class CreateProperty_Property_ComponentInfo_PropertyAdminService_Command extends Command {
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
        // Resolved once per class load and shared by all instances.
        try {
            // Must match createProperty(Property, ComponentInfo) on PropertyAdminService in name
            // and parameter order, or loading this class fails.
            SERVICE_METHOD = PropertyAdminService.class.getMethod("createProperty", Property.class, ComponentInfo.class);
        }
        catch (NoSuchMethodException e) {
            // Rethrown unchecked because a static initializer may not throw NoSuchMethodException.
            // The JVM wraps it in ExceptionInInitializerError.
            throw new JEAFSystemException(MessageConstants.SERVICE_METHOD_DOES_NOT_EXIST, e, new String[] { PropertyAdminService.class.getName(),
                "createProperty(Property.class, ComponentInfo.class)" });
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
     * Service method parameter componentInfo. {@link #getParameters()} returns the value for this parameter.
     */
    private final ComponentInfo componentInfo;

    /**
     * Creates a new service command.
     */
    CreateProperty_Property_ComponentInfo_PropertyAdminService_Command(Property pProperty, ComponentInfo pComponentInfo) {
        // Create super instance with information which service this command is mapped to.
        super(PropertyAdminService.class);

        // Assign parameter values.
        property = pProperty;
        // Stored as given, including null. The array below shares these references, so
        // serialization writes each object once.
        componentInfo = pComponentInfo;

        // Assign service method parameters
        parameters = new Object[] { property, componentInfo };
    }

    /**
     * Method calls {@link PropertyAdminService#createProperty(Property, ComponentInfo)} at the provided service instance.
     */
    public Serializable execute(Service pTargetService) throws PropertyApplicationException {
        // First mandatory step is to cast our Service to the correct subclass.
        PropertyAdminService lService = (PropertyAdminService) pTargetService;

        // Write an information to the trace
        Trace lTrace = XFun.getTrace();
        // Logged before timing starts, so it is excluded from the duration.
        lTrace.write(MessageConstants.EXECUTING_SERVICE_CALL, new String[] { getCalledServiceMethod() });

        // Create information for performance trace.
        long lStartTime = System.nanoTime();

        // Call service with given parameters.
        Serializable lResult = lService.createProperty(property, componentInfo);

        // Create information for performance trace.
        String lDuration = Long.toString((System.nanoTime() - lStartTime) / MILLISECONDS);
        // Milliseconds by truncating division, so 1,500,000 ns becomes "1". A
        // PropertyApplicationException from the service skips this entry.
        lTrace.write(MessageConstants.RETURNING_FROM_SERVICE_CALL, new String[] { getCalledServiceMethod(), lDuration });

        // Return results of service method call.
        return lResult;
    }

    /**
     * This method returns the service method information of this command object. This is the definition of the service
     * method that should be called.
     */
    public final Method getServiceMethod() {
        // Static, so it is shared by all instances and left out of serialization.
        return SERVICE_METHOD;
    }

    /**
     * This method returns the values of the service methods parameters.
     */
    public Object[] getParameters() {
        // Index 0 is the property and index 1 the componentInfo, matching SERVICE_METHOD. The
        // internal array is returned, not a copy.
        return parameters;
    }

}
