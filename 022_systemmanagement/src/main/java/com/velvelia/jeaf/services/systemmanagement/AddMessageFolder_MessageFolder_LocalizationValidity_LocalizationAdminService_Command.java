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
 * <code>Command</code> of type <code>AddMessageFolder_MessageFolder_LocalizationValidity_LocalizationAdminService_Command</code> can be used
 * to invoke the service method addMessageFolder(MessageFolder, LocalizationValidity) of
 * service LocalizationAdminService if such invocation shall be conveyed by the service channel infrastructure.<br><br>
 * Description of the method addMessageFolder(MessageFolder, LocalizationValidity) given by the service interface LocalizationAdminService is as follows:<br>
 * <br>
 * <code>addMessageFolder(MessageFolder pFolder, LocalizationValidity pLocalizationValidity) throws TechnicalActionException;</code><br>
 * <br>
 * <b>Parameters:</b><br>
 * <code>pFolder</code> - Folder that shall be created.<br>
 * <code>pLocalizationValidity</code> - Localization validity that shall be added.<br>
 * <br>
 * <b>Returns:</b><br>
 * Result of the service method.<br>
 * <br>
 * <b>Throws:</b><br>
 * TechnicalActionException - Exception if message folder can not be created.<br>
 */
final class AddMessageFolder_MessageFolder_LocalizationValidity_LocalizationAdminService_Command extends Command {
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
        // Looked up once per class load and shared by all instances. A failure here surfaces on
        // first use of the class.
        try {
            // The types must match addMessageFolder(MessageFolder, LocalizationValidity) exactly
            // and in this order. The overload taking two MessageFolder arguments is a different
            // Method and would not be found by these types.
            SERVICE_METHOD = LocalizationAdminService.class.getMethod("addMessageFolder",
                                                                      new Class[] { MessageFolder.class, LocalizationValidity.class });
        }
        catch (NoSuchMethodException e) {
            // JEAFSystemException is unchecked, which lets it leave the static block. Class
            // initialisation then fails, and the class cannot be used afterwards.
            throw new JEAFSystemException(MessageConstants.SERVICE_METHOD_DOES_NOT_EXIST,
                                          e,
                                          new String[] { LocalizationAdminService.class.getName(),
                                                         "addMessageFolder(MessageFolder.class, LocalizationValidity.class)" });
        }
    }

    /**
     * Parameters that are passed to the service method.
     */
    private final Object[] parameters;

    /**
     * First parameter which defines the folder that shall be created.
     */
    private final MessageFolder folder;

    /**
     * Second parameter which defines the localization validity that shall be added.
     */
    private final LocalizationValidity localizationValidity;

    /**
     * Constructor that creates a new <code>AddMessageFolder_MessageFolder_LocalizationValidity_LocalizationAdminService_Command</code> instance. <br><br>Creation of a
     * <code>Command</code> instance makes no sense without having the data which shall be processed. Therefore is object creation only allowed by
     * specifying a value for all parameters that are needed in order to invoke the service method <br>
     * <br>
     * <code>addMessageFolder(MessageFolder pFolder, LocalizationValidity pLocalizationValidity) throws TechnicalActionException;</code><br>
     * <br>
     * 
     * @param pFolder
     *        Folder that shall be created.
     * @param pLocalizationValidity
     *        Localization validity that shall be added.
     */
    AddMessageFolder_MessageFolder_LocalizationValidity_LocalizationAdminService_Command(MessageFolder pFolder, LocalizationValidity pLocalizationValidity) {
        // Call super constructor.
        super(LocalizationAdminService.class);

        // Store all parameters.
        this.folder = pFolder;
        // Stored unchecked, so null reaches the service method as is. The array order below must
        // stay folder first, validity second, to match the types given to getMethod.
        this.localizationValidity = pLocalizationValidity;

        // Create parameter array for invocation of service method
        // addMessageFolder(MessageFolder, LocalizationValidity).
        this.parameters = new Object[] {
            this.folder,
            this.localizationValidity
        };
    }

    /**
     * Method to execute the addMessageFolder(MessageFolder, LocalizationValidity) method of the service.<br>
     * <br>
     * <b>Parameters:</b> <code>pTargetService</code> - Instance of the service the command is defined for. You have to cast the given object in
     * order to
     * get
     * access to the real service instance. Otherwise invocation of the addMessageFolder(MessageFolder, LocalizationValidity) method is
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
        // This is traced before timing starts, so writing it does not add to the reported
        // duration.
        lTrace.write(MessageConstants.EXECUTING_SERVICE_CALL, getCalledServiceMethod());

        // Invoke addMessageFolder(MessageFolder, LocalizationValidity) method for local service instance
        // and return the result of the method call.
        long lStartTime = System.nanoTime();
        // The fields are passed, not the parameters array, so editing the array from getParameters
        // has no effect here. An exception from the service method skips the closing trace.
        Serializable lResult = lService.addMessageFolder(this.folder, this.localizationValidity);
        // This is whole milliseconds by truncating division: 999,999 ns gives "0" and 1,500,000 ns
        // gives "1".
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
        // This returns the command's own array rather than a copy.
        return this.parameters;
    }

}
