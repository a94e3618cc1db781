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
 * <code>Command</code> of type <code>AddMessageFolder_MessageFolder_MessageFolder_LocalizationAdminService_Command</code> can be used to
 * invoke the service method addMessageFolder(MessageFolder, MessageFolder) of service
 * LocalizationAdminService if such invocation shall be conveyed by the service channel infrastructure.<br><br>
 * Description of the method addMessageFolder(MessageFolder, MessageFolder) given by the service interface LocalizationAdminService is as
 * follows:<br>
 * <br>
 * <code>addMessageFolder(MessageFolder pFolder, MessageFolder pParentFolder) throws TechnicalActionException;</code><br>
 * <br>
 * <b>Parameters:</b><br>
 * <code>pFolder</code> - Folder that shall be created.<br>
 * <code>pParentFolder</code> - Parent folder to which the given folder shall get added to.<br>
 * <br>
 * <b>Returns:</b><br>
 * Result of the service method.<br>
 * <br>
 * <b>Throws:</b><br>
 * TechnicalActionException - Exception if the message folder can not be stored.<br>
 */
final class AddMessageFolder_MessageFolder_MessageFolder_LocalizationAdminService_Command extends Command {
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
        // Resolved once and shared by every instance of this command. A mismatch fails class
        // initialisation, not individual calls.
        try {
            // Both parameters are MessageFolder, so only the count and types distinguish this from
            // the addMessageFolder overload taking a LocalizationValidity.
            SERVICE_METHOD = LocalizationAdminService.class.getMethod("addMessageFolder", new Class[] { MessageFolder.class, MessageFolder.class });
        }
        catch (NoSuchMethodException e) {
            // The unchecked wrapper is needed because a static block cannot throw
            // NoSuchMethodException. The class then fails to initialise.
            throw new JEAFSystemException(MessageConstants.SERVICE_METHOD_DOES_NOT_EXIST,
                                          e,
                                          new String[] { LocalizationAdminService.class.getName(),
                                                         "addMessageFolder(MessageFolder.class, MessageFolder.class)" });
        }
    }

    /**
     * Parameters that are passed to the service method.
     */
    private final Object[] parameters;

    /**
     * Folder that shall be created.
     */
    private final MessageFolder folder;

    /**
     * Parent folder to which the new message folder shall be added.
     */
    private final MessageFolder parentFolder;

    /**
     * Constructor that creates a new <code>AddMessageFolder_MessageFolder_MessageFolder_LocalizationAdminService_Command</code> instance. <br><br>Creation of a
     * <code>Command</code> instance makes no sense without having the data which shall be processed. Therefore is object creation only allowed
     * by specifying a value for all parameters that are needed in order to invoke the service method <br>
     * <br>
     * <code>addMessageFolder(MessageFolder pFolder, MessageFolder pParentFolder) throws TechnicalActionException;</code><br>
     * <br>
     * 
     * @param pFolder
     *        Folder that shall be created.
     * @param pParentFolder
     *        Parent folder to which the given folder shall get added to.
     */
    AddMessageFolder_MessageFolder_MessageFolder_LocalizationAdminService_Command(MessageFolder pFolder, MessageFolder pParentFolder) {
        // Call super constructor.
        super(LocalizationAdminService.class);

        // Store all parameters.
        this.folder = pFolder;
        // Both values have the same type, so swapping folder and parentFolder here or in the array
        // would still compile. The folder to create must stay first and the parent second.
        this.parentFolder = pParentFolder;

        // Create parameter array for invocation of service method
        // addMessageFolder(MessageFolder, MessageFolder).
        this.parameters = new Object[] {
            this.folder,
            this.parentFolder
        };
    }

    /**
     * Method to execute the addMessageFolder(MessageFolder, MessageFolder) method of the service.<br>
     * <br>
     * <b>Parameters:</b> <code>pTargetService</code> - Instance of the service the command is defined for. You have to cast the given object in
     * order to
     * get
     * access to the real service instance. Otherwise invocation of the addMessageFolder(MessageFolder, MessageFolder) method is
     * impossible.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Serializable execute(Service pTargetService) {
        // Do type casting so that it is possible to invoke the expected method.
        LocalizationAdminService lService = (LocalizationAdminService)pTargetService;

        // Get trace in order to write a message which gives developers more information about what is
        // currently happening.
        Trace lTrace = XFun.getTrace();
        // Written before the start time, so it is excluded from the measured duration.
        lTrace.write(MessageConstants.EXECUTING_SERVICE_CALL, getCalledServiceMethod());

        // Invoke addMessageFolder(MessageFolder, MessageFolder) method for local service instance and
        // return the result of the method call.
        long lStartTime = System.nanoTime();
        // The arguments are read from the fields, not from the parameters array. If the service
        // method throws, no duration is traced.
        Serializable lResult = lService.addMessageFolder(this.folder, this.parentFolder);
        // This truncates to whole milliseconds, for example 3,999,999 ns is reported as "3".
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
        // The returned array is the command's own instance, not a copy.
        return this.parameters;
    }

}
