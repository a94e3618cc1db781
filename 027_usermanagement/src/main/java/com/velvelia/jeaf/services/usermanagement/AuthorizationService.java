package com.velvelia.jeaf.services.usermanagement;

import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.core.api.ServiceObjectID;

import java.util.List;

/**
 * Service to check the authorizations of the current user.
 */
public interface AuthorizationService extends Service {
    /**
     * Method checks if the current user has the passed authorization.
     *
     * @param pAuthorizationType Authorization type. The parameter must not be null.
     * @return boolean true if the current user has the authorization and false otherwise.
     */
    boolean hasAuthorization(AuthorizationType pAuthorizationType);

    /**
     * Method checks if the current user may access the object with the passed ID in the passed mode.
     *
     * @param pServiceObjectID ID of the object.
     * @param pAccessMode Mode of the access.
     * @return boolean true if the access is allowed and false otherwise.
     */
    boolean hasAuthorization(ServiceObjectID pServiceObjectID, ObjectAccessMode pAccessMode);

    /**
     * Method checks if the current user may execute the passed use case.
     *
     * @param pUseCase Use case.
     * @return boolean true if the use case may be executed and false otherwise.
     */
    boolean hasAuthorization(UseCaseDefinition pUseCase);

    /**
     * Method ensures that the current user has the passed authorization. Otherwise it throws an
     * AuthorizationException.
     *
     * @param pAuthorizationType Authorization type. The parameter must not be null.
     */
    void enforceAuthorization(AuthorizationType pAuthorizationType);

    /**
     * Method ensures that the current user may access the object with the passed ID in the passed mode.
     *
     * @param pServiceObjectID ID of the object.
     * @param pAccessMode Mode of the access.
     */
    void enforceAuthorization(ServiceObjectID pServiceObjectID, ObjectAccessMode pAccessMode);

    /**
     * Method returns the access privilege of the current user on the object with the passed ID.
     *
     * @param pServiceObjectID ID of the object.
     * @return ObjectAccessPrivilege Access privilege of the current user.
     */
    ObjectAccessPrivilege getObjectAccessPrivilege(ServiceObjectID pServiceObjectID);

    /**
     * Method returns the access privileges of the current user on the object with the passed ID.
     *
     * @param pServiceObjectID ID of the object.
     * @return ObjectAccessPrivilege Access privileges of the current user.
     */
    ObjectAccessPrivilege getObjectAccessPriviliges(ServiceObjectID pServiceObjectID);

    /**
     * Method returns all use cases that the current user may execute.
     *
     * @return List Authorized use cases.
     */
    List<UseCaseDefinition> getAllAuthorizedUseCases();
}
