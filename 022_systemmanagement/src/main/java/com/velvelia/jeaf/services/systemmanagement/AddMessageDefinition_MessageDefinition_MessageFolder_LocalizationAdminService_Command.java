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
 * <code>Command</code> of type <code>AddMessageDefinition_MessageDefinition_MessageFolder_LocalizationAdminService_Command</code> can be used
 * to invoke the service method addMessageDefinition(MessageDefinition, MessageFolder)
 * of service LocalizationAdminService if such invocation shall be conveyed by the service channel infrastructure.<br><br>
 * Description of the method addMessageDefinition(MessageDefinition, MessageFolder) given by the service interface
 * LocalizationAdminService is as follows:<br>
 * <br>
 * <code>public MessageDefinition addMessageDefinition(MessageDefinition pMessageDefinition, MessageFolder pParentFolder) throws TechnicalActionException;</code><br>
 * <br>
 * <b>Parameters:</b><br>
 * <code>pMessageDefinition</code> - Message definition that shall be added.<br>
 * <code>pParentFolder</code> - Folder to which the message definition shall be added.<br>
 * <br>
 * <b>Returns:</b><br>
 * MessageDefinition Details about the created message definition that have been added.<br>
 * <br>
 * <b>Throws:</b><br>
 * TechnicalActionException - Exception if the message definition can not be stored.<br>
 */
final class AddMessageDefinition_MessageDefinition_MessageFolder_LocalizationAdminService_Command extends Command {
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
        // Resolved once, when the class is initialised, and shared by every instance. A signature
        // mismatch therefore shows up the first time this class is used, not on each execute.
        try {
            // getMethod needs the exact public parameter types in declaration order. Renaming
            // addMessageDefinition or changing either parameter type in LocalizationAdminService
            // makes this lookup throw.
            SERVICE_METHOD = LocalizationAdminService.class.getMethod("addMessageDefinition",
                                                                      new Class[] { MessageDefinition.class, MessageFolder.class });
        }
        catch (NoSuchMethodException e) {
            // A static initialiser cannot throw a checked exception, so the lookup failure is
            // wrapped in the unchecked JEAFSystemException. The JVM reports it as an
            // ExceptionInInitializerError, and the class stays unusable afterwards.
            throw new JEAFSystemException(MessageConstants.SERVICE_METHOD_DOES_NOT_EXIST, e,
                                          new String[] { LocalizationAdminService.class.getName(),
                                                         "addMessageDefinition(MessageDefinition.class, MessageFolder.class)" });
        }
    }

    /**
     * Parameters that are passed to the service method.
     */
    private final Object[] parameters;

    /**
     * First parameter which defines the message definition that shall be added.
     */
    private final MessageDefinition messageDefinition;

    /**
     * Second parameter which is the folder to which the message definition shall be added.
     */
    private final MessageFolder folder;

    /**
     * Constructor that creates a new <code>AddMessageDefinition_MessageDefinition_MessageFolder_LocalizationAdminService_Command</code> instance. <br><br>Creation of a
     * <code>Command</code> instance makes no sense without having the data which shall be processed. Therefore is object creation only allowed by
     * specifying a value for all parameters that are needed in order to invoke the service method <br>
     * <br>
     * <code>public MessageDefinition addMessageDefinition(MessageDefinition pMessageDefinition, MessageFolder pParentFolder) throws TechnicalActionException;</code><br>
     * <br>
     * 
     * @param pMessageDefinition
     *        Message definition that shall be added.
     * @param pFolder
     *        Folder to which the message definition shall be added.
     */
    AddMessageDefinition_MessageDefinition_MessageFolder_LocalizationAdminService_Command(MessageDefinition pMessageDefinition, MessageFolder pFolder) {
        // Call super constructor.
        super(LocalizationAdminService.class);

        // Store all parameters.
        this.messageDefinition = pMessageDefinition;
        // Both references are stored as passed, null included. The array below lists them in the
        // same order as the types given to getMethod, so getParameters lines up with
        // SERVICE_METHOD.
        this.folder = pFolder;

        // Create parameter array for invocation of service method.
        // addMessageDefinition(MessageDefinition, MessageFolder).
        this.parameters = new Object[] {
            this.messageDefinition,
            this.folder
        };
    }

    /**
     * Method to execute the addMessageDefinition(MessageDefinition, MessageFolder) method of the service.<br>
     * <br>
     * <b>Parameters:</b>
     * <code>pTargetService</code> - Instance of the service the command is defined for. You have to cast the given object in order to get access
     * to the real service instance. Otherwise invocation of the addMessageDefinition(MessageDefinition, MessageFolder) method is impossible.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Serializable execute(Service pTargetService) {
        // Do type casting so that it is possible to invoke the expected method.
        LocalizationAdminService lService = (LocalizationAdminService)pTargetService;

        // Get trace in order to write a message which gives developers more information about what is currently happening.
        Trace lTrace = XFun.getTrace();
        // This is written before the start time is taken, so the trace output is not counted in
        // the measured duration.
        lTrace.write(MessageConstants.EXECUTING_SERVICE_CALL, getCalledServiceMethod());

        // Invoke addMessageDefinition(MessageDefinition, MessageFolder) method for local service instance and
        // return the result of the method call.
        long lStartTime = System.nanoTime();
        // The arguments come from the fields, not from the parameters array. Changes made to the
        // array returned by getParameters do not alter what is passed here. If the service method
        // throws, the closing trace is never written.
        MessageDefinition lMethodResult = lService.addMessageDefinition(this.messageDefinition, this.folder);
        // Integer division truncates, so 2,750,000 ns is reported as "2" and any call under one
        // millisecond as "0".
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
        // This is the array held by the command itself, not a copy.
        return this.parameters;
    }

}
