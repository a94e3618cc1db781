package com.velvelia.jeaf.services.systemmanagement;

import com.velvelia.jeaf.core.api.MessageConstants;
import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.core.servicechannel.api.Command;
import com.velvelia.jeaf.xfun.api.XFun;
import com.velvelia.jeaf.xfun.api.errorhandling.JEAFSystemException;
import com.velvelia.jeaf.xfun.api.health.HealthCheckResult;
import com.velvelia.jeaf.xfun.api.trace.Trace;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Set;

/**
 * <code>Command</code> of type <code>CheckComponent_ComponentInfo_SystemManagementService_Command</code> can be used to invoke the service
 * method checkComponent(ComponentInfo) of service
 * SystemManagementService if such
 * invocation shall be conveyed by the service channel infrastructure.<br>
 * <br>
 * Description of the method checkComponent(ComponentInfo) given by the service interface SystemManagementService is as follows:<br>
 * <br>
 * <code>public Set<HealthCheckResult> checkComponent(ComponentInfo pComponentInfo);</code><br>
 * <br>
 * <b>Parameters:</b><br>
 * <code>pComponentInfo</code> - Component that shall be checked.<br>
 * <br>
 * <b>Returns:</b><br>
 * Set<HealthCheckResult> System check result for the given component.<br>
 */
final class CheckComponent_ComponentInfo_SystemManagementService_Command extends Command {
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
        // Resolved once per class and shared by all instances, so a missing method fails
        // initialisation of this class.
        try {
            // The lookup requires checkComponent to take exactly one ComponentInfo. Changing its
            // parameter type in SystemManagementService makes this throw.
            SERVICE_METHOD = SystemManagementService.class.getMethod("checkComponent", new Class[] { ComponentInfo.class });
        }
        catch (NoSuchMethodException e) {
            // This is unchecked so it can escape the static block. The JVM reports it as an
            // ExceptionInInitializerError.
            throw new JEAFSystemException(MessageConstants.SERVICE_METHOD_DOES_NOT_EXIST,
                                          e,
                                          new String[] { SystemManagementService.class.getName(), "checkComponent(ComponentInfo.class)" });
        }
    }

    /**
     * Parameters that are passed to the service method.
     */
    private final Object[] parameters;

    /**
     * First parameter which defines the component that shall be checked.
     */
    private final ComponentInfo componentInfo;

    /**
     * Constructor that creates a new <code>CheckComponent_ComponentInfo_SystemManagementService_Command</code> instance. <br><br>Creation of a
     * <code>Command</code> instance makes no sense without having the data which shall be processed. Therefore is object creation only allowed
     * by
     * specifying a value for all parameters that are needed in order to invoke the service method <br>
     * <br>
     * <code>public Set<HealthCheckResult> checkComponent(ComponentInfo pComponentInfo);</code><br>
     * <br>
     * 
     * @param pComponentInfo
     *        Component that shall be checked.
     */
    CheckComponent_ComponentInfo_SystemManagementService_Command(ComponentInfo pComponentInfo) {
        // Call super constructor.
        super(SystemManagementService.class);

        // Store all parameters.
        this.componentInfo = pComponentInfo;

        // Create parameter array for invocation of service method
        // checkComponent(ComponentInfo).
        this.parameters = new Object[] {
            this.componentInfo
        };
    }

    /**
     * Method to execute the checkComponent(ComponentInfo) method of the service.<br>
     * <br>
     * <b>Parameters:</b> <code>pTargetService</code> - Instance of the service the command is defined for. You have to cast the given object in
     * order to
     * get
     * access to the real service instance. Otherwise invocation of the checkComponent(ComponentInfo) method is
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
        // Written before the start time, so the duration covers only the service call.
        lTrace.write(MessageConstants.EXECUTING_SERVICE_CALL, getCalledServiceMethod());

        // Invoke checkComponent(ComponentInfo) method for local service instance and
        // return the result of the method call.
        long lStartTime = System.nanoTime();
        // The argument comes from the field, not from the parameters array. A null componentInfo
        // is passed through unchecked. If the call throws, no closing trace is written.
        Set<HealthCheckResult> lMethodResult = lService.checkComponent(this.componentInfo);
        // Whole milliseconds by truncation, so 2,400,000 ns is reported as "2".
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
        // This returns the command's own one-element array, not a copy.
        return this.parameters;
    }

}
