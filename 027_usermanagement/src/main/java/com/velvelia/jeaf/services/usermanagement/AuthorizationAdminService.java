package com.velvelia.jeaf.services.usermanagement;

import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.core.api.ServiceObjectID;
import com.velvelia.jeaf.xfun.types.Period;

import java.util.List;

/**
 * Service to manage role definitions and authorization types and to assign roles to user accounts.
 */
public interface AuthorizationAdminService extends Service {
    /**
     * Method creates a new role definition with its authorizations.
     *
     * @param pRoleDefinition Role definition. The parameter must not be null.
     * @return RoleDefinition Created role definition.
     */
    RoleDefinition createRoleDefinition(RoleDefinition pRoleDefinition);

    /**
     * Method returns the role definition with the passed ID.
     *
     * @param pRoleDefinitionID ID of the role definition. The parameter must not be null.
     * @return RoleDefinition Role definition with the passed ID.
     */
    RoleDefinition getRoleDefinition(ServiceObjectID pRoleDefinitionID);

    /**
     * Method deletes the passed role definition.
     *
     * @param pRoleDefinition Role definition. The parameter must not be null.
     */
    void deleteRoleDefinition(RoleDefinition pRoleDefinition);

    /**
     * Method returns all role definitions.
     *
     * @return List All role definitions.
     */
    List<RoleDefinition> getAllRoleDefinitions();

    /**
     * Method creates a new authorization type.
     *
     * @param pAuthorizationType Authorization type. The parameter must not be null.
     * @return AuthorizationType Created authorization type.
     */
    AuthorizationType createAuthorizationType(AuthorizationType pAuthorizationType);

    /**
     * Method returns the authorization type with the passed ID.
     *
     * @param pAuthorizationTypeID ID of the authorization type. The parameter must not be null.
     * @return AuthorizationType Authorization type with the passed ID.
     */
    AuthorizationType getAuthorizationType(ServiceObjectID pAuthorizationTypeID);

    /**
     * Method deletes the passed authorization type.
     *
     * @param pAuthorizationType Authorization type. The parameter must not be null.
     */
    void deleteAuthorizationType(AuthorizationType pAuthorizationType);

    /**
     * Method returns all authorization types.
     *
     * @return List All authorization types.
     */
    List<AuthorizationType> getAllAuthorizationTypes();

    /**
     * Method assigns the passed role definition to the passed user account.
     *
     * @param pRoleDefinition Role definition. The parameter must not be null.
     * @param pUserAccount User account. The parameter must not be null.
     * @param pValidityPeriod Period in which the assignment is valid.
     * @param pLoadStrategy Load strategy that defines which related objects are returned.
     * @return UserAccount Updated user account.
     */
    UserAccount assignRole(RoleDefinition pRoleDefinition, UserAccount pUserAccount, Period pValidityPeriod,
            UserAccountLoadStrategy pLoadStrategy);

    /**
     * Method removes the passed role definition from the passed user account.
     *
     * @param pRoleDefinition Role definition. The parameter must not be null.
     * @param pUserAccount User account. The parameter must not be null.
     * @param pLoadStrategy Load strategy that defines which related objects are returned.
     * @return UserAccount Updated user account.
     */
    UserAccount unassignRole(RoleDefinition pRoleDefinition, UserAccount pUserAccount,
            UserAccountLoadStrategy pLoadStrategy);

    /**
     * Method returns all use case definitions.
     *
     * @return List All use case definitions.
     */
    List<UseCaseDefinition> getAllUseCaseDefinitions();

    /**
     * Method returns the use case definition with the passed name.
     *
     * @param pUseCaseName Name of the use case.
     * @return UseCaseDefinition Use case definition with the passed name.
     */
    UseCaseDefinition getUseCaseDefinition(String pUseCaseName);

    /**
     * Method returns the role definition with the passed name.
     *
     * @param pName Name of the role definition. The parameter must not be null.
     * @return RoleDefinition Role definition with the passed name.
     * @throws UserManagementServiceSystemException if the request can not be fulfilled; the error code tells why.
     */
    RoleDefinition getRoleDefinition(String pName) throws UserManagementServiceSystemException;

    /**
     * Method replaces all role definitions and authorization types with the passed ones. Role assignments of user
     * accounts are kept.
     *
     * @param pRoleDefinitions Role definitions. The parameter must not be null.
     * @return List Created role definitions.
     */
    List<RoleDefinition> synchronizeRolesAndAuthorizations(List<RoleDefinition> pRoleDefinitions);
}
