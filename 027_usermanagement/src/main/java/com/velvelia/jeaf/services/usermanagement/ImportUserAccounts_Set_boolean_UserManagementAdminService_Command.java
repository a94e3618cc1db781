package com.velvelia.jeaf.services.usermanagement;

import com.velvelia.jeaf.core.api.MessageConstants;
import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.core.servicechannel.api.Command;
import com.velvelia.jeaf.xfun.api.XFun;
import com.velvelia.jeaf.xfun.api.errorhandling.JEAFSystemException;
import com.velvelia.jeaf.xfun.api.trace.Trace;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Set;

/**
 * This class implements a command that calls {@link UserManagementAdminService#importUserAccounts(Set, boolean)}.
 */
final class ImportUserAccounts_Set_boolean_UserManagementAdminService_Command extends Command {
    /**
     * Generated serial version UID for this class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constant for transforming nano seconds into milli seconds.
     */
    private static final int MILLISECONDS = 1000000;

    /**
     * Reference to method of interface {@link UserManagementAdminService} that is called by this command.
     */
    private static final Method SERVICE_METHOD;

    /**
     * Static initialization of method object.
     */
    static {
        try {
            SERVICE_METHOD = UserManagementAdminService.class.getMethod("importUserAccounts", Set.class, boolean.class);
        }
        catch (NoSuchMethodException e) {
            throw new JEAFSystemException(MessageConstants.SERVICE_METHOD_DOES_NOT_EXIST, e,
                    UserManagementAdminService.class.getName(), "importUserAccounts(Set.class, boolean.class)");
        }
    }

    /**
     * Parameters for calling service method.
     */
    private final Object[] parameters;

    /**
     * Reference to method parameter userAccounts.
     */
    private final Set<UserAccount> userAccounts;

    /**
     * Reference to method parameter ignoreExisting.
     */
    private final boolean ignoreExisting;

    /**
     * Constructor initializes the command object for calling {@link
     * UserManagementAdminService#importUserAccounts(Set, boolean)}.
     *
     * @param pUserAccounts User accounts that should be imported. The parameter must not be null.
     * @param pIgnoreExisting Flag indicates if already existing user accounts are accepted. Otherwise they cause an
     * exception.
     */
    ImportUserAccounts_Set_boolean_UserManagementAdminService_Command(Set<UserAccount> pUserAccounts,
            boolean pIgnoreExisting) {
        super(UserManagementAdminService.class);
        userAccounts = pUserAccounts;
        ignoreExisting = pIgnoreExisting;
        parameters = new Object[] { userAccounts, ignoreExisting };
    }

    /**
     * @see com.velvelia.jeaf.core.servicechannel.api.Command#execute(com.velvelia.jeaf.core.api.Service)
     */
    @Override
    public Serializable execute(Service pTargetService) throws UserManagementServiceApplicationException {
        long lStartTime;
        Trace lTrace;
        long lExecutionTime;
        UserManagementAdminService lService;
        Serializable lResult;

        // Cast service to correct interface type.
        lService = (UserManagementAdminService) pTargetService;

        // Trace beginning of service call and time consumption.
        lTrace = XFun.getTrace();
        lTrace.write(MessageConstants.EXECUTING_SERVICE_CALL, getCalledServiceMethod());
        lStartTime = System.nanoTime();

        // Call target service here.
        lResult = (Serializable) lService.importUserAccounts(userAccounts, ignoreExisting);

        // Trace end of service call and time consumption.
        lExecutionTime = (System.nanoTime() - lStartTime) / MILLISECONDS;
        lTrace.write(MessageConstants.RETURNING_FROM_SERVICE_CALL, getCalledServiceMethod(),
                Long.toString(lExecutionTime));

        // Return result.
        return lResult;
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
