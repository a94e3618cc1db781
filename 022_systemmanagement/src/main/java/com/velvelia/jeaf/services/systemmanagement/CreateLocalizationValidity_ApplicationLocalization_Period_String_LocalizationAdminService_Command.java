package com.velvelia.jeaf.services.systemmanagement;

import com.velvelia.jeaf.core.api.MessageConstants;
import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.core.servicechannel.api.Command;
import com.velvelia.jeaf.xfun.api.XFun;
import com.velvelia.jeaf.xfun.api.errorhandling.JEAFSystemException;
import com.velvelia.jeaf.xfun.api.trace.Trace;
import com.velvelia.jeaf.xfun.types.Period;

import java.io.Serializable;
import java.lang.reflect.Method;

/**
 * Implementation of service command that allows the calling of service
 * operation {@link LocalizationAdminService#createLocalizationValidity(ApplicationLocalization, Period, String)}.
 */
final class CreateLocalizationValidity_ApplicationLocalization_Period_String_LocalizationAdminService_Command extends
        Command {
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
        // Runs once, when the class is first loaded, and is shared by every instance of this
        // command.
        try {
            // The name and parameter types must match the declaration on LocalizationAdminService
            // exactly and in this order. A rename or a reordering there makes this lookup fail
            // when the class is loaded.
            SERVICE_METHOD = LocalizationAdminService.class.getMethod("createLocalizationValidity", ApplicationLocalization.class, Period.class, String.class);
        }
        catch (NoSuchMethodException e) {
            // A static initializer cannot throw a checked exception, so the failure is rethrown
            // unchecked. The JVM then raises ExceptionInInitializerError, and every later use of
            // this class fails.
            throw new JEAFSystemException(MessageConstants.SERVICE_METHOD_DOES_NOT_EXIST, e, new String[] { LocalizationAdminService.class.getName(),
                "createLocalizationValidity(ApplicationLocalization.class, Period.class, String.class)" });
        }
    }

    /**
     * Service parameter(s) that need to be transferred with the service command.
     */
    private final Object[] parameters;

    /**
     * Service method parameter applicationLocalization. {@link #getParameters()} returns the value for this parameter.
     */
    private final ApplicationLocalization applicationLocalization;

    /**
     * Service method parameter validity. {@link #getParameters()} returns the value for this parameter.
     */
    private final Period validity;

    /**
     * Service method parameter description. {@link #getParameters()} returns the value for this parameter.
     */
    private final String description;

    /**
     * Creates a new service command.
     */
    CreateLocalizationValidity_ApplicationLocalization_Period_String_LocalizationAdminService_Command(
        ApplicationLocalization pApplicationLocalization, Period pValidity, String pDescription) {
        // Create super instance with information which service this command is mapped to.
        super(LocalizationAdminService.class);

        // Assign parameter values.
        applicationLocalization = pApplicationLocalization;
        // Values are stored as given, without null checks, so a null reaches the service
        // unchanged.
        validity = pValidity;
        // The array below holds these same references, so serialization writes each object only
        // once.
        description = pDescription;

        // Assign service method parameters
        parameters = new Object[] { applicationLocalization, validity, description };
    }

    /**
     * Method calls {@link LocalizationAdminService#createLocalizationValidity(ApplicationLocalization, Period, String)} at the
     * provided service instance.
     */
    public Serializable execute(Service pTargetService) throws LocalizationApplicationException {
        // First mandatory step is to cast our Service to the correct subclass.
        LocalizationAdminService lService = (LocalizationAdminService) pTargetService;

        // Write an information to the trace
        Trace lTrace = XFun.getTrace();
        // Written before the start time is taken, so tracing is not counted in the measured
        // duration.
        lTrace.write(MessageConstants.EXECUTING_SERVICE_CALL, new String[] { getCalledServiceMethod() });

        // Create information for performance trace.
        long lStartTime = System.nanoTime();

        // Call service with given parameters.
        Serializable lResult = lService.createLocalizationValidity(applicationLocalization, validity, description);

        // Create information for performance trace.
        String lDuration = Long.toString((System.nanoTime() - lStartTime) / MILLISECONDS);
        // Integer division truncates: 2,999,999 ns is reported as "2", and any call under 1 ms as
        // "0". If the service throws, this entry is never written.
        lTrace.write(MessageConstants.RETURNING_FROM_SERVICE_CALL, new String[] { getCalledServiceMethod(), lDuration });

        // Return results of service method call.
        return lResult;
    }

    /**
     * This method returns the service method information of this command object. This is the definition of the service
     * method that should be called.
     */
    public final Method getServiceMethod() {
        // Static, so it is not part of the serialized command.
        return SERVICE_METHOD;
    }

    /**
     * This method returns the values of the service methods parameters.
     */
    public Object[] getParameters() {
        // The order must match SERVICE_METHOD's parameter order. The same array is returned on
        // every call, and execute uses the fields rather than this array.
        return parameters;
    }

}
