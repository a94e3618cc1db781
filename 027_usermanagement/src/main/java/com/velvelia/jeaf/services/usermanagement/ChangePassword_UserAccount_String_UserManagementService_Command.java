package com.velvelia.jeaf.services.usermanagement;

import com.velvelia.jeaf.core.api.MessageConstants;
import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.core.servicechannel.api.Command;
import com.velvelia.jeaf.xfun.api.XFun;
import com.velvelia.jeaf.xfun.api.errorhandling.JEAFSystemException;
import com.velvelia.jeaf.xfun.api.trace.Trace;

import java.io.Serializable;
import java.lang.reflect.Method;

/**
 * This class implements a command that calls {@link UserManagementService#changePassword(UserAccount, String)}.
 */
final class ChangePassword_UserAccount_String_UserManagementService_Command extends Command {
    /**
     * Generated serial version UID for this class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constant for transforming nano seconds into milli seconds.
     */
    private static final int MILLISECONDS = 1000000;

    /**
     * Reference to method of interface {@link UserManagementService} that is called by this command.
     */
    private static final Method SERVICE_METHOD;

    /**
     * Static initialization of method object.
     */
    static {
        try {
            SERVICE_METHOD = UserManagementService.class.getMethod("changePassword", UserAccount.class, String.class);
        }
        catch (NoSuchMethodException e) {
            throw new JEAFSystemException(MessageConstants.SERVICE_METHOD_DOES_NOT_EXIST, e,
                    UserManagementService.class.getName(), "changePassword(UserAccount.class, String.class)");
        }
    }

    /**
     * Parameters for calling service method.
     */
    private final Object[] parameters;

    /**
     * Reference to method parameter account.
     */
    private final UserAccount account;

    /**
     * Reference to method parameter password.
     */
    private final String password;

    /**
     * Constructor initializes the command object for calling {@link
     * UserManagementService#changePassword(UserAccount, String)}.
     *
     * @param pAccount User account. The parameter must not be null.
     * @param pPassword Password.
     */
    ChangePassword_UserAccount_String_UserManagementService_Command(UserAccount pAccount, String pPassword) {
        super(UserManagementService.class);
        account = pAccount;
        password = pPassword;
        parameters = new Object[] { account, password };
    }

    /**
     * @see com.velvelia.jeaf.core.servicechannel.api.Command#execute(com.velvelia.jeaf.core.api.Service)
     */
    @Override
    public Serializable execute(Service pTargetService) {
        long lStartTime;
        Trace lTrace;
        long lExecutionTime;
        UserManagementService lService;

        // Cast service to correct interface type.
        lService = (UserManagementService) pTargetService;

        // Trace beginning of service call and time consumption.
        lTrace = XFun.getTrace();
        lTrace.write(MessageConstants.EXECUTING_SERVICE_CALL, getCalledServiceMethod());
        lStartTime = System.nanoTime();

        // Call target service here.
        lService.changePassword(account, password);

        // Trace end of service call and time consumption.
        lExecutionTime = (System.nanoTime() - lStartTime) / MILLISECONDS;
        lTrace.write(MessageConstants.RETURNING_FROM_SERVICE_CALL, getCalledServiceMethod(),
                Long.toString(lExecutionTime));

        // Return result.
        return null;
    }

    /**
     * @see com.velvelia.jeaf.core.servicechannel.api.Command#getServiceMethod()
     */
    @Override
    public final Method getServiceMethod() {
        return SERVICE_METHOD;
    }

    /**
     * @see com.velvelia.jeaf.core.servicechannel.api.Command#getParameters()
     */
    @Override
    public Object[] getParameters() {
        return parameters;
    }
}
