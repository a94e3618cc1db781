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
 * {@link PropertyAdminService#deleteComponentInfo(ComponentInfo)}.
 */
final class DeleteComponentInfo_ComponentInfo_PropertyAdminService_Command extends Command {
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
        // Runs once, when the class is loaded.
        try {
            // Looks up the method by name and its single ComponentInfo parameter type. Changing
            // either on PropertyAdminService breaks class loading.
            SERVICE_METHOD = PropertyAdminService.class.getMethod("deleteComponentInfo", ComponentInfo.class);
        }
        catch (NoSuchMethodException e) {
            // Rethrown unchecked, since a static initializer may not throw NoSuchMethodException.
            // The class then fails to initialize.
            throw new JEAFSystemException(MessageConstants.SERVICE_METHOD_DOES_NOT_EXIST, e, new String[] { PropertyAdminService.class.getName(),
                "deleteComponentInfo(ComponentInfo.class)" });
        }
    }

    /**
     * Service parameter(s) that need to be transferred with the service command.
     */
    private final Object[] parameters;

    /**
     * Service method parameter componentInfo. {@link #getParameters()} returns the value for this parameter.
     */
    private final ComponentInfo componentInfo;

    /**
     * Creates a new service command.
     */
    DeleteComponentInfo_ComponentInfo_PropertyAdminService_Command(ComponentInfo pComponentInfo) {
        // Create super instance with information which service this command is mapped to.
        super(PropertyAdminService.class);

        // Assign parameter values.
        componentInfo = pComponentInfo;

        // Assign service method parameters
        parameters = new Object[] { componentInfo };
    }

    /**
     * Method calls {@link PropertyAdminService#deleteComponentInfo(ComponentInfo)} at the provided service
     * instance.
     */
    public Serializable execute(Service pTargetService) {
        // First mandatory step is to cast our Service to the correct subclass.
        PropertyAdminService lService = (PropertyAdminService) pTargetService;

        // Write an information to the trace
        Trace lTrace = XFun.getTrace();
        // Traced before the start time is taken, so the trace call is not timed.
        lTrace.write(MessageConstants.EXECUTING_SERVICE_CALL, new String[] { getCalledServiceMethod() });

        // Create information for performance trace.
        long lStartTime = System.nanoTime();

        // Call service with given parameters.
        lService.deleteComponentInfo(componentInfo);

        // Void service does not return a value.
        Serializable lResult = null;

        // Create information for performance trace.
        String lDuration = Long.toString((System.nanoTime() - lStartTime) / MILLISECONDS);
        // Written before the null result is returned. If deleteComponentInfo throws, execution
        // never reaches this point. The duration truncates, so 999,999 ns shows as "0".
        lTrace.write(MessageConstants.RETURNING_FROM_SERVICE_CALL, new String[] { getCalledServiceMethod(), lDuration });

        // Return results of service method call.
        return lResult;
    }

    /**
     * This method returns the service method information of this command object. This is the definition of the service
     * method that should be called.
     */
    public final Method getServiceMethod() {
        // Static, so it is shared by all commands of this type and left out of serialization.
        return SERVICE_METHOD;
    }

    /**
     * This method returns the values of the service methods parameters.
     */
    public Object[] getParameters() {
        // A one-element array holding componentInfo. The same instance is returned on each call.
        return parameters;
    }

}
