package com.velvelia.jeaf.services.systemmanagement;

import com.velvelia.jeaf.core.api.MessageConstants;
import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.core.servicechannel.api.Command;
import com.velvelia.jeaf.xfun.api.XFun;
import com.velvelia.jeaf.xfun.api.errorhandling.JEAFSystemException;
import com.velvelia.jeaf.xfun.api.trace.Trace;

import java.io.Serializable;
import java.lang.reflect.Method;
import com.velvelia.jeaf.xfun.api.health.HealthCheckResult;
import java.util.Set;

/**
 * <code>Command</code> of type <code>CheckAllServiceProviders_SystemManagementService_Command</code> can be used to invoke the service
 * method checkAllServiceProviders() of service SystemManagementService if
 * such
 * invocation shall be conveyed by the service channel infrastructure.<br>
 * <br>
 * Description of the method checkAllServiceProviders() given by the service interface SystemManagementService is as follows:<br>
 * <br>
 * <code>public Set<HealthCheckResult> checkAllServiceProviders();</code><br>
 * <br>
 * <b>Returns:</b><br>
 * List List with the results of the check. There will be one result object for every service provider that is checked.<br>
 */
final class CheckAllServiceProviders_SystemManagementService_Command extends Command {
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
        // Looked up once and shared by every instance. A failure surfaces on first use of the
        // class.
        try {
            // The empty Class array matches only the no-argument checkAllServiceProviders.
            SERVICE_METHOD = SystemManagementService.class.getMethod("checkAllServiceProviders", new Class[] {});
        }
        catch (NoSuchMethodException e) {
            // The lookup failure is wrapped unchecked because a static block cannot throw a
            // checked exception. Class initialisation then fails.
            throw new JEAFSystemException(MessageConstants.SERVICE_METHOD_DOES_NOT_EXIST,
                                          e,
                                          new String[] { SystemManagementService.class.getName(), "checkAllServiceProviders(null)" });
        }
    }

    /**
     * Parameters that are passed to the service method.
     */
    private final Object[] parameters = new Object[0];

    /**
     * Constructor that creates a new <code>CheckAllServiceProviders_SystemManagementService_Command</code> instance. The called service
     * method
     * <br>
     * <br>
     * <code>public Set<HealthCheckResult> checkAllServiceProviders();</code><br>
     * <br>
     * does not expect any parameters.
     */
    CheckAllServiceProviders_SystemManagementService_Command() {
        // Call super constructor.
        super(SystemManagementService.class);
    }

    /**
     * Method to execute the checkAllServiceProviders() method of the service.<br>
     * <br>
     * <b>Parameters:</b> <code>pTargetService</code> - Instance of the service the command is defined for. You have to cast the given object in
     * order
     * to
     * get
     * access to the real service instance. Otherwise invocation of the checkAllServiceProviders() method is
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
        // Traced before the start time, so it is not part of the measured duration.
        lTrace.write(MessageConstants.EXECUTING_SERVICE_CALL, getCalledServiceMethod());

        // Invoke checkAllServiceProviders() method for local service instance and
        // return the result of the method call.
        long lStartTime = System.nanoTime();
        // The declared List type is not Serializable. The cast on return passes null, and it
        // throws ClassCastException for any list whose runtime class does not implement
        // Serializable.
        Set<HealthCheckResult> lMethodResult = lService.checkAllServiceProviders();
        // Truncating division, so 500,000 ns is reported as "0".
        String lDuration = Long.toString(((System.nanoTime() - lStartTime) / MILLISECONDS));

        // Write message that method call has executed.
        lTrace.write(MessageConstants.RETURNING_FROM_SERVICE_CALL, getCalledServiceMethod(), lDuration);

        // Result is returned as java.io.Serializable.
        return (Serializable)lMethodResult;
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
        // This is always an empty array, never null, because checkAllServiceProviders takes no
        // arguments.
        return this.parameters;
    }

}
