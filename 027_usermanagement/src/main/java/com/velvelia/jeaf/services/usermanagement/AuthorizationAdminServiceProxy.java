package com.velvelia.jeaf.services.usermanagement;

import com.velvelia.jeaf.core.api.ServiceObjectID;
import com.velvelia.jeaf.core.servicechannel.api.Command;
import com.velvelia.jeaf.core.servicechannel.api.ServiceProxy;
import com.velvelia.jeaf.core.spi.TransactionBehavior;
import com.velvelia.jeaf.xfun.api.errorhandling.ApplicationException;
import com.velvelia.jeaf.xfun.api.errorhandling.JEAFSystemException;
import com.velvelia.jeaf.xfun.types.Period;

import java.util.List;

/**
 * This class defines the proxy for the JEAF service {@link AuthorizationAdminService}.
 */
public final class AuthorizationAdminServiceProxy extends ServiceProxy implements AuthorizationAdminService {
    /**
     * Constants to satisfy Java serialization.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor initializes the proxy.
     *
     * @param pTransactionBehavior Transaction behavior that should be performed by this service.
     */
    public AuthorizationAdminServiceProxy(TransactionBehavior pTransactionBehavior) {
        super(AuthorizationAdminService.class, pTransactionBehavior);
    }

    /**
     * Method creates a new role definition with its authorizations.
     *
     * @see AuthorizationAdminService#createRoleDefinition(RoleDefinition)
     */
    @Override
    public RoleDefinition createRoleDefinition(RoleDefinition pRoleDefinition) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand =
                new CreateRoleDefinition_RoleDefinition_AuthorizationAdminService_Command(pRoleDefinition);

            // Execute command.
            return (RoleDefinition) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method returns the role definition with the passed ID.
     *
     * @see AuthorizationAdminService#getRoleDefinition(ServiceObjectID)
     */
    @Override
    public RoleDefinition getRoleDefinition(ServiceObjectID pRoleDefinitionID) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand =
                new GetRoleDefinition_ServiceObjectID_AuthorizationAdminService_Command(pRoleDefinitionID);

            // Execute command.
            return (RoleDefinition) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method deletes the passed role definition.
     *
     * @see AuthorizationAdminService#deleteRoleDefinition(RoleDefinition)
     */
    @Override
    public void deleteRoleDefinition(RoleDefinition pRoleDefinition) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand =
                new DeleteRoleDefinition_RoleDefinition_AuthorizationAdminService_Command(pRoleDefinition);

            // Execute command.
            executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method returns all role definitions.
     *
     * @see AuthorizationAdminService#getAllRoleDefinitions()
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<RoleDefinition> getAllRoleDefinitions() {
        try {
            // Get command pattern for calling the service method.
            Command lCommand = new GetAllRoleDefinitions_AuthorizationAdminService_Command();

            // Execute command.
            return (List<RoleDefinition>) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method creates a new authorization type.
     *
     * @see AuthorizationAdminService#createAuthorizationType(AuthorizationType)
     */
    @Override
    public AuthorizationType createAuthorizationType(AuthorizationType pAuthorizationType) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand =
                new CreateAuthorizationType_AuthorizationType_AuthorizationAdminService_Command(pAuthorizationType);

            // Execute command.
            return (AuthorizationType) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method returns the authorization type with the passed ID.
     *
     * @see AuthorizationAdminService#getAuthorizationType(ServiceObjectID)
     */
    @Override
    public AuthorizationType getAuthorizationType(ServiceObjectID pAuthorizationTypeID) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand =
                new GetAuthorizationType_ServiceObjectID_AuthorizationAdminService_Command(pAuthorizationTypeID);

            // Execute command.
            return (AuthorizationType) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method deletes the passed authorization type.
     *
     * @see AuthorizationAdminService#deleteAuthorizationType(AuthorizationType)
     */
    @Override
    public void deleteAuthorizationType(AuthorizationType pAuthorizationType) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand =
                new DeleteAuthorizationType_AuthorizationType_AuthorizationAdminService_Command(pAuthorizationType);

            // Execute command.
            executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method returns all authorization types.
     *
     * @see AuthorizationAdminService#getAllAuthorizationTypes()
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<AuthorizationType> getAllAuthorizationTypes() {
        try {
            // Get command pattern for calling the service method.
            Command lCommand = new GetAllAuthorizationTypes_AuthorizationAdminService_Command();

            // Execute command.
            return (List<AuthorizationType>) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method assigns the passed role definition to the passed user account.
     *
     * @see AuthorizationAdminService#assignRole(RoleDefinition, UserAccount, Period, UserAccountLoadStrategy)
     */
    @Override
    public UserAccount assignRole(RoleDefinition pRoleDefinition, UserAccount pUserAccount, Period pValidityPeriod,
            UserAccountLoadStrategy pLoadStrategy) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand =
                new AssignRole_RoleDefinition_UserAccount_Period_UserAccountLoadStrategy_AuthorizationAdminService_Command(
                    pRoleDefinition, pUserAccount, pValidityPeriod, pLoadStrategy);

            // Execute command.
            return (UserAccount) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method removes the passed role definition from the passed user account.
     *
     * @see AuthorizationAdminService#unassignRole(RoleDefinition, UserAccount, UserAccountLoadStrategy)
     */
    @Override
    public UserAccount unassignRole(RoleDefinition pRoleDefinition, UserAccount pUserAccount,
            UserAccountLoadStrategy pLoadStrategy) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand =
                new UnassignRole_RoleDefinition_UserAccount_UserAccountLoadStrategy_AuthorizationAdminService_Command(
                    pRoleDefinition, pUserAccount, pLoadStrategy);

            // Execute command.
            return (UserAccount) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method returns all use case definitions.
     *
     * @see AuthorizationAdminService#getAllUseCaseDefinitions()
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<UseCaseDefinition> getAllUseCaseDefinitions() {
        try {
            // Get command pattern for calling the service method.
            Command lCommand = new GetAllUseCaseDefinitions_AuthorizationAdminService_Command();

            // Execute command.
            return (List<UseCaseDefinition>) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method returns the use case definition with the passed name.
     *
     * @see AuthorizationAdminService#getUseCaseDefinition(String)
     */
    @Override
    public UseCaseDefinition getUseCaseDefinition(String pUseCaseName) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand = new GetUseCaseDefinition_String_AuthorizationAdminService_Command(pUseCaseName);

            // Execute command.
            return (UseCaseDefinition) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method returns the role definition with the passed name.
     *
     * @see AuthorizationAdminService#getRoleDefinition(String)
     */
    @Override
    public RoleDefinition getRoleDefinition(String pName) throws UserManagementServiceSystemException {
        try {
            // Get command pattern for calling the service method.
            Command lCommand = new GetRoleDefinition_String_AuthorizationAdminService_Command(pName);

            // Execute command.
            return (RoleDefinition) executeCommand(lCommand);
        }
        catch (UserManagementServiceSystemException e) {
            // Exception has already the right format.
            throw e;
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method replaces all role definitions and authorization types with the passed ones. Role assignments of user
     * accounts are kept.
     *
     * @see AuthorizationAdminService#synchronizeRolesAndAuthorizations(List)
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<RoleDefinition> synchronizeRolesAndAuthorizations(List<RoleDefinition> pRoleDefinitions) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand =
                new SynchronizeRolesAndAuthorizations_List_AuthorizationAdminService_Command(pRoleDefinitions);

            // Execute command.
            return (List<RoleDefinition>) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }
}
