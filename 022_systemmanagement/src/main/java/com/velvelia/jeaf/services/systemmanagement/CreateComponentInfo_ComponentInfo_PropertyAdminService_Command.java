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
 * <code>Command</code> of type <code>CreateComponentInfo_ComponentInfo_PropertyAdminService_Command</code> can be used to invoke the
 * service method createComponentInfo(ComponentInfo) of service
 * PropertyAdminService if such
 * invocation shall be conveyed by the service channel infrastructure.<br>
 * <br>
 * Description of the method createComponentInfo(ComponentInfo) given by the service interface PropertyAdminService is as follows:<br>
 * <br>
 * <code>createComponentInfo(ComponentInfo pComponentInfo) throws TechnicalActionException;</code><br>
 * <br>
 * <b>Parameters:</b><br>
 * <code>pComponentInfo</code> - Component that has got changed properties.<br>
 * <br>
 * <b>Returns:</b><br>
 * Result of the service method.<br>
 * <br>
 * <b>Throws:</b><br>
 * TechnicalActionException - Exception if the properties can not be changed.<br>
 */
final class CreateComponentInfo_ComponentInfo_PropertyAdminService_Command extends Command {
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
        // Resolved once per class and shared by all instances. This command targets
        // PropertyAdminService, not LocalizationAdminService.
        try {
            // The lookup requires createComponentInfo with exactly one ComponentInfo parameter.
            // Any change to that signature makes getMethod throw.
            SERVICE_METHOD = PropertyAdminService.class.getMethod("createComponentInfo", new Class[] { ComponentInfo.class });
        }
        catch (NoSuchMethodException e) {
            // This is unchecked so it can leave the static block. Class initialisation then fails
            // and the class stays unusable.
            throw new JEAFSystemException(MessageConstants.SERVICE_METHOD_DOES_NOT_EXIST,
                                          e,
                                          new String[] { PropertyAdminService.class.getName(), "createComponentInfo(ComponentInfo.class)" });
        }
    }

    /**
     * Parameters that are passed to the service method.
     */
    private final Object[] parameters;

    /**
     * First parameter which defines the component which has got changed properties.
     */
    private final ComponentInfo componentInfo;

    /**
     * Constructor that creates a new <code>CreateComponentInfo_ComponentInfo_PropertyAdminService_Command</code> instance. <br><br>Creation of a
     * <code>Command</code> instance makes no sense without having the data which shall be processed. Therefore is object creation only allowed
     * by
     * specifying a value for all parameters that are needed in order to invoke the service method <br>
     * <br>
     * <code>createComponentInfo(ComponentInfo pComponentInfo) throws TechnicalActionException;</code><br>
     * <br>
     * 
     * @param pComponentInfo
     *        Component that has got changed properties.
     */
    CreateComponentInfo_ComponentInfo_PropertyAdminService_Command(ComponentInfo pComponentInfo) {
        // Call super constructor.
        super(PropertyAdminService.class);

        // Store all parameters.
        this.componentInfo = pComponentInfo;

        // Create parameter array for invocation of service method
        // createComponentInfo(ComponentInfo).
        this.parameters = new Object[] {
            this.componentInfo
        };
    }

    /**
     * Method to execute the createComponentInfo(ComponentInfo) method of the service.<br>
     * <br>
     * <b>Parameters:</b> <code>pTargetService</code> - Instance of the service the command is defined for. You have to cast the given object in
     * order to
     * get
     * access to the real service instance. Otherwise invocation of the createComponentInfo(ComponentInfo) method is
     * impossible.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Serializable execute(Service pTargetService) {
        // Do type casting so that it is possible to invoke the expected method.
        PropertyAdminService lService = (PropertyAdminService)pTargetService;

        // Get trace in order to write a message which gives developers more information about what is
        // currently happening.
        Trace lTrace = XFun.getTrace();
        // Written before the start time, so the duration measures only the service call.
        lTrace.write(MessageConstants.EXECUTING_SERVICE_CALL, getCalledServiceMethod());

        // Invoke createComponentInfo(ComponentInfo) method for local service instance and
        // return the result of the method call.
        long lStartTime = System.nanoTime();
        // The argument is read from the field, not from the parameters array, and null is passed
        // through. If createComponentInfo throws, no closing trace is written.
        Serializable lResult = lService.createComponentInfo(this.componentInfo);
        // Whole milliseconds by truncating division, so 2,999,999 ns gives "2".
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
        // The returned array is the command's own, not a copy.
        return this.parameters;
    }

}
