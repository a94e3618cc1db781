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
 * <code>Command</code> of type <code>CheckServiceProvider_ServiceProviderInfo_SystemManagementService_Command</code> can be used to
 * invoke the service method
 * checkServiceProvider(ServiceProviderInfo) of service SystemManagementService if such
 * invocation shall be conveyed by the service channel infrastructure.<br>
 * <br>
 * Description of the method checkServiceProvider(ServiceProviderInfo) given by the service interface SystemManagementService is as follows:<br>
 * <br>
 * <code>checkServiceProvider(ServiceProviderInfo pServiceProviderInfo);</code><br>
 * <br>
 * <b>Parameters:</b><br>
 * <code>pServiceProviderInfo</code> - Service provider that shall be checked.<br>
 * <br>
 * <b>Returns:</b><br>
 * System check result for the given service provider.<br>
 */
final class CheckServiceProvider_ServiceProviderInfo_SystemManagementService_Command extends Command {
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
        // Resolved once when the class initialises and shared by every instance.
        try {
            // The lookup needs checkServiceProvider with exactly one ServiceProviderInfo
            // parameter. Any change to that signature makes getMethod throw.
            SERVICE_METHOD = SystemManagementService.class.getMethod("checkServiceProvider", new Class[] { ServiceProviderInfo.class });
        }
        catch (NoSuchMethodException e) {
            // The wrapper is unchecked so it can leave the static block. After it is thrown, the
            // class cannot be initialised.
            throw new JEAFSystemException(MessageConstants.SERVICE_METHOD_DOES_NOT_EXIST,
                                          e,
                                          new String[] { SystemManagementService.class.getName(), "checkServiceProvider(ServiceProviderInfo.class)" });
        }
    }

    /**
     * Parameters that are passed to the service method.
     */
    private final Object[] parameters;

    /**
     * First parameter which defines the service provider that shall be checked.
     */
    private final ServiceProviderInfo serviceProviderInfo;

    /**
     * Constructor that creates a new <code>CheckServiceProvider_ServiceProviderInfo_SystemManagementService_Command</code> instance. <br><br>Creation
     * of a
     * <code>Command</code> instance makes no sense without having the data which shall be processed. Therefore is object creation only allowed
     * by
     * specifying a value for all parameters that are needed in order to invoke the service method <br>
     * <br>
     * <code>checkServiceProvider(ServiceProviderInfo pServiceProviderInfo);</code><br>
     * <br>
     * 
     * @param pServiceProviderInfo
     *        Service provider that shall be checked.
     */
    CheckServiceProvider_ServiceProviderInfo_SystemManagementService_Command(ServiceProviderInfo pServiceProviderInfo) {
        // Call super constructor.
        super(SystemManagementService.class);

        // Store all parameters.
        this.serviceProviderInfo = pServiceProviderInfo;

        // Create parameter array for invocation of service method
        // checkServiceProvider(ServiceProviderInfo).
        this.parameters = new Object[] {
            this.serviceProviderInfo
        };
    }

    /**
     * Method to execute the checkServiceProvider(ServiceProviderInfo) method of the service.<br>
     * <br>
     * <b>Parameters:</b> <code>pTargetService</code> - Instance of the service the command is defined for. You have to cast the given object in
     * order to
     * get
     * access to the real service instance. Otherwise invocation of the checkServiceProvider(ServiceProviderInfo) method is
     * impossible.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Serializable execute(Service pTargetService) {
        // Do type casting so that it is possible to invoke the expected method.
        SystemManagementService lService = (SystemManagementService)pTargetService;

        // Get trace in order to write a message which gives developers more information about what is
        // currently happening.
        Trace lTrace = XFun.getTrace();
        // Traced before timing begins, so the trace cost is excluded from the duration.
        lTrace.write(MessageConstants.EXECUTING_SERVICE_CALL, getCalledServiceMethod());

        // Invoke checkServiceProvider(ServiceProviderInfo) method for local service instance and
        // return the result of the method call.
        long lStartTime = System.nanoTime();
        // The declared return type is assignable to Serializable, so no cast is needed. The
        // argument is read from the field, not from the parameters array, and a null value is
        // passed as is. An exception from the call skips the closing trace.
        Serializable lMethodResult = lService.checkServiceProvider(this.serviceProviderInfo);
        // Truncating division to whole milliseconds: 7,800,000 ns gives "7", and anything below
        // 1,000,000 ns gives "0".
        String lDuration = Long.toString(((System.nanoTime() - lStartTime) / MILLISECONDS));

        // Write message that method call has executed.
        lTrace.write(MessageConstants.RETURNING_FROM_SERVICE_CALL, getCalledServiceMethod(), lDuration);

        // Return result of invocation.
        return lMethodResult;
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
        // The array returned is the one held by this command, not a copy.
        return this.parameters;
    }

}
