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
 * <code>Command</code> of type <code>CreateApplicationLocalization_ApplicationLocalization_LocalizationAdminService_Command</code> can
 * be used to invoke the service method createApplicationLocalization(ApplicationLocalization)
 * of service LocalizationAdminService if such invocation shall be conveyed by the service channel infrastructure.<br>
 * <br>
 * Description of the method createApplicationLocalization(ApplicationLocalization) given by the service interface
 * LocalizationAdminService is as follows:<br>
 * <br>
 * <code>createApplicationLocalization(ApplicationLocalization pApplication) throws LocalizationApplicationException, TechnicalActionException;</code><br>
 * <br>
 * <b>Parameters:</b><br>
 * <code>pApplication</code> - Parameter only used to transfer the application id.<br>
 * <br>
 * <b>Returns:</b><br>
 * Result of the service method.<br>
 * <br>
 * <b>Throws:</b><br>
 * LocalizationApplicationException - Exception if localization application already exists.<br>
 * TechnicalActionException - Exception if technical problems occur.<br>
 */
final class CreateApplicationLocalization_ApplicationLocalization_LocalizationAdminService_Command extends Command {
    /**
     * Class summary information.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Helper constant to convert nanoseconds into milliseconds.
     */
    private static final int MILLISECONDS = 1000000;

    /**
     * Constant with details about the method that can be invoked using this <code>Command</code>.
     */
    private static final Method SERVICE_METHOD;

    static {
        // Resolved once and shared by every instance, so a signature mismatch fails class
        // initialisation, not each call.
        try {
            // This requires createApplicationLocalization with exactly one ApplicationLocalization
            // parameter, as declared in LocalizationAdminService.
            SERVICE_METHOD = LocalizationAdminService.class.getMethod("createApplicationLocalization", new Class[] { ApplicationLocalization.class });
        }
        catch (NoSuchMethodException e) {
            // A static block cannot throw the checked NoSuchMethodException, so it is wrapped in
            // the unchecked JEAFSystemException. The class then cannot be initialised.
            throw new JEAFSystemException(MessageConstants.SERVICE_METHOD_DOES_NOT_EXIST,
                                          e,
                                          new String[] { LocalizationAdminService.class.getName(),
                                                         "createApplicationLocalization(ApplicationLocalization.class)" });
        }
    }

    /**
     * Parameters that are passed to the service method.
     */
    private final Object[] parameters;

    /**
     * First parameter which defines the application that shall be created.
     */
    private final ApplicationLocalization application;

    /**
     * Constructor that creates a new <code>CreateApplicationLocalization_ApplicationLocalization_LocalizationAdminService_Command</code> instance. <br><br>Creation
     * of a
     * <code>Command</code> instance makes no sense without having the data which shall be processed. Therefore is object creation only allowed
     * by
     * specifying a value for all parameters that are needed in order to invoke the service method <br>
     * <br>
     * <code>createApplicationLocalization(ApplicationLocalization pApplication) throws LocalizationApplicationException, TechnicalActionException;</code><br>
     * <br>
     * 
     * @param pApplication
     *        Parameter only used to transfer the application id.
     */
    CreateApplicationLocalization_ApplicationLocalization_LocalizationAdminService_Command(ApplicationLocalization pApplication) {
        // Call super constructor.
        super(LocalizationAdminService.class);

        // Store all parameters.
        this.application = pApplication;

        // Create parameter array for invocation of service method
        // createApplicationLocalization(ApplicationLocalization).
        this.parameters = new Object[] {
            this.application
        };
    }

    /**
     * Method to execute the createApplicationLocalization(ApplicationLocalization) method of the service.<br>
     * <br>
     * <b>Parameters:</b> <code>pTargetService</code> - Instance of the service the command is defined for. You have to cast the given object in
     * order
     * to
     * get
     * access to the real service instance. Otherwise invocation of the createApplicationLocalization(ApplicationLocalization) method is
     * impossible.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Serializable execute(Service pTargetService) throws LocalizationApplicationException {
        // Do type casting so that it is possible to invoke the expected method.
        LocalizationAdminService lService = (LocalizationAdminService)pTargetService;

        // Get trace in order to write a message which gives developers more information about what is
        // currently happening.
        Trace lTrace = XFun.getTrace();
        // This is traced before timing starts, so the trace is not included in the duration.
        lTrace.write(MessageConstants.EXECUTING_SERVICE_CALL, getCalledServiceMethod());

        // Invoke createApplicationLocalization(ApplicationLocalization) method for local service instance
        // and return the result of the method call.
        long lStartTime = System.nanoTime();
        // A LocalizationApplicationException from the service method propagates unchanged out of
        // execute, as its throws clause allows. The closing trace and duration are then skipped.
        // The argument comes from the field, not from the parameters array.
        Serializable lResult = lService.createApplicationLocalization(this.application);
        // Truncating division, so 4,600,000 ns is reported as "4" and sub-millisecond calls as
        // "0".
        String lDuration = Long.toString(((System.nanoTime() - lStartTime) / MILLISECONDS));

        // Write message that method call has executed.
        lTrace.write(MessageConstants.RETURNING_FROM_SERVICE_CALL, getCalledServiceMethod(), lDuration);

        // Return result of invocation.
        return lResult;
    }

    /**
     * Method to get details about the method that is called by using this command.
     * 
     * @return Method Method that will be invoked if this command is executed.
     */
    @Override
    public final Method getServiceMethod() {
        return SERVICE_METHOD;
    }

    /**
     * Method to get a list of parameters that are needed in order to execute the command.
     * 
     * @return Object[] List with parameters. If the signature of the called service method for the
     *         command does not expect any parameters it is possible to return null or an empty list instead.
     */
    @Override
    public Object[] getParameters() {
        // This returns the internal one-element array itself, not a copy.
        return this.parameters;
    }

}
