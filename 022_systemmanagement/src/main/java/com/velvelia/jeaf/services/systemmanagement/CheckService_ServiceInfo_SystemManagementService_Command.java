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
 * <code>Command</code> of type <code>CheckService_ServiceInfo_SystemManagementService_Command</code> can be used to invoke the service
 * method checkService(ServiceInfo) of service
 * SystemManagementService if such
 * invocation shall be conveyed by the service channel infrastructure.<br>
 * <br>
 * Description of the method checkService(ServiceInfo) given by the service interface SystemManagementService is as follows:<br>
 * <br>
 * <code>checkService(ServiceInfo pServiceInfo);</code><br>
 * <br>
 * <b>Parameters:</b><br>
 * <code>pServiceInfo</code> - Service that shall be checked.<br>
 * <br>
 * <b>Returns:</b><br>
 * System check result for the given service.<br>
 */
final class CheckService_ServiceInfo_SystemManagementService_Command extends Command {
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
        // Looked up once per class load. Every instance shares the same Method.
        try {
            // This matches only checkService taking exactly one ServiceInfo. Renaming the method
            // or changing its parameter type makes the lookup fail.
            SERVICE_METHOD = SystemManagementService.class.getMethod("checkService", new Class[] { ServiceInfo.class });
        }
        catch (NoSuchMethodException e) {
            // This is unchecked so it can escape the static initialiser. The class then fails to
            // initialise and remains unusable.
            throw new JEAFSystemException(MessageConstants.SERVICE_METHOD_DOES_NOT_EXIST,
                                          e,
                                          new String[] { SystemManagementService.class.getName(), "checkService(ServiceInfo.class)" });
        }
    }

    /**
     * Parameters that are passed to the service method.
     */
    private final Object[] parameters;

    /**
     * First parameter which defines the service that shall be checked.
     */
    private final ServiceInfo serviceInfo;

    /**
     * Constructor that creates a new <code>CheckService_ServiceInfo_SystemManagementService_Command</code> instance. <br><br>Creation of a
     * <code>Command</code> instance makes no sense without having the data which shall be processed. Therefore is object creation only allowed by
     * specifying a value for all parameters that are needed in order to invoke the service method <br>
     * <br>
     * <code>checkService(ServiceInfo pServiceInfo);</code><br>
     * <br>
     * 
     * @param pServiceInfo
     *        Service that shall be checked.
     */
    CheckService_ServiceInfo_SystemManagementService_Command(ServiceInfo pServiceInfo) {
        // Call super constructor.
        super(SystemManagementService.class);

        // Store all parameters.
        this.serviceInfo = pServiceInfo;

        // Create parameter array for invocation of service method
        // checkService(ServiceInfo).
        this.parameters = new Object[] {
            this.serviceInfo
        };
    }

    /**
     * Method to execute the checkService(ServiceInfo) method of the service.<br>
     * <br>
     * <b>Parameters:</b> <code>pTargetService</code> - Instance of the service the command is defined for. You have to cast the given object in
     * order to
     * get
     * access to the real service instance. Otherwise invocation of the checkService(ServiceInfo) method is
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
        // Written before the start time is taken, so it does not count toward the duration.
        lTrace.write(MessageConstants.EXECUTING_SERVICE_CALL, getCalledServiceMethod());

        // Invoke checkService(ServiceInfo) method for local service instance and
        // return the result of the method call.
        long lStartTime = System.nanoTime();
        // The value is taken from the field, not from the parameters array, and null is passed
        // through unchecked. The result is returned without a cast. If the call throws, no
        // duration is traced.
        Serializable lMethodResult = lService.checkService(this.serviceInfo);
        // Integer division drops the remainder, so 1,250,000 ns becomes "1".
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
        // This is the command's own array, returned without copying.
        return this.parameters;
    }

}
