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
 * <code>Command</code> of type <code>CheckAllComponents_SystemManagementService_Command</code> can be used to invoke the service method
 * checkAllComponents() of service SystemManagementService if such
 * invocation shall be conveyed by the service channel infrastructure.<br>
 * <br>
 * Description of the method checkAllComponents() given by the service interface SystemManagementService is as follows:<br>
 * <br>
 * <code>public Set<HealthCheckResult> checkAllComponents();</code><br>
 * <br>
 * <b>Returns:</b><br>
 * List List with the results of the check. There will be one result object for every component that is checked.<br>
 */
final class CheckAllComponents_SystemManagementService_Command extends Command {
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
        // Resolved once per class load and shared by all instances.
        try {
            // An empty Class array selects the no-argument overload of checkAllComponents.
            SERVICE_METHOD = SystemManagementService.class.getMethod("checkAllComponents", new Class[] {});
        }
        catch (NoSuchMethodException e) {
            // This is unchecked so it can leave the static block. The class then fails to
            // initialise and stays unusable.
            throw new JEAFSystemException(MessageConstants.SERVICE_METHOD_DOES_NOT_EXIST,
                                          e,
                                          new String[] { SystemManagementService.class.getName(), "checkAllComponents(null)" });
        }
    }

    /**
     * Parameters that are passed to the service method.
     */
    private final Object[] parameters = new Object[0];

    /**
     * Constructor that creates a new <code>CheckAllComponents_SystemManagementService_Command</code> instance. The called service method
     * <br>
     * <br>
     * <code>public Set<HealthCheckResult> checkAllComponents();</code><br>
     * <br>
     * does not expect any parameters.
     */
    CheckAllComponents_SystemManagementService_Command() {
        // Call super constructor.
        super(SystemManagementService.class);
    }

    /**
     * Method to execute the checkAllComponents() method of the service.<br>
     * <br>
     * <b>Parameters:</b> <code>pTargetService</code> - Instance of the service the command is defined for. You have to cast the given object in
     * order to
     * get
     * access to the real service instance. Otherwise invocation of the checkAllComponents() method is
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
        // Written before timing starts, so trace output is not counted in the duration.
        lTrace.write(MessageConstants.EXECUTING_SERVICE_CALL, getCalledServiceMethod());

        // Invoke checkAllComponents() method for local service instance and
        // return the result of the method call.
        long lStartTime = System.nanoTime();
        // List is not itself Serializable, so the cast on return succeeds only for null or a list
        // whose runtime class implements Serializable. Otherwise a ClassCastException is thrown
        // after the check has already run.
        Set<HealthCheckResult> lMethodResult = lService.checkAllComponents();
        // Whole milliseconds by truncation, so 1,999,999 ns gives "1".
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
        // For the no-argument method this is an empty array, never null.
        return this.parameters;
    }

}
