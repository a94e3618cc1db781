package com.velvelia.jeaf.services.usermanagement;

import com.velvelia.jeaf.core.servicechannel.api.Command;
import com.velvelia.jeaf.core.servicechannel.api.ServiceProxy;
import com.velvelia.jeaf.core.spi.TransactionBehavior;
import com.velvelia.jeaf.xfun.api.errorhandling.ApplicationException;
import com.velvelia.jeaf.xfun.api.errorhandling.FailureMessage;
import com.velvelia.jeaf.xfun.api.errorhandling.JEAFSystemException;

import java.util.List;

/**
 * This class defines the proxy for the JEAF service {@link UserManagementMigrationService}.
 */
public final class UserManagementMigrationServiceProxy extends ServiceProxy implements UserManagementMigrationService {
    /**
     * Constants to satisfy Java serialization.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor initializes the proxy.
     *
     * @param pTransactionBehavior Transaction behavior that should be performed by this service.
     */
    public UserManagementMigrationServiceProxy(TransactionBehavior pTransactionBehavior) {
        super(UserManagementMigrationService.class, pTransactionBehavior);
    }

    /**
     * Method migrates the data of the user management: persons without organizational unit are assigned to the unit
     * of their contact groups and the internal identity provider is created and assigned.
     *
     * @see UserManagementMigrationService#runMigration()
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<FailureMessage> runMigration() {
        try {
            // Get command pattern for calling the service method.
            Command lCommand = new RunMigration_UserManagementMigrationService_Command();

            // Execute command.
            return (List<FailureMessage>) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }
}
