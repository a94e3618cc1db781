package com.velvelia.jeaf.services.usermanagement;

import com.velvelia.jeaf.core.api.ServiceObjectID;
import com.velvelia.jeaf.core.servicechannel.api.Command;
import com.velvelia.jeaf.core.servicechannel.api.ServiceProxy;
import com.velvelia.jeaf.core.spi.TransactionBehavior;
import com.velvelia.jeaf.xfun.api.errorhandling.ApplicationException;
import com.velvelia.jeaf.xfun.api.errorhandling.JEAFSystemException;

import java.util.List;

/**
 * This class defines the proxy for the JEAF service {@link AuthorizationService}.
 */
public final class AuthorizationServiceProxy extends ServiceProxy implements AuthorizationService {
    /**
     * Constants to satisfy Java serialization.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor initializes the proxy.
     *
     * @param pTransactionBehavior Transaction behavior that should be performed by this service.
     */
    public AuthorizationServiceProxy(TransactionBehavior pTransactionBehavior) {
        super(AuthorizationService.class, pTransactionBehavior);
    }

    /**
     * Method checks if the current user has the passed authorization.
     *
     * @see AuthorizationService#hasAuthorization(AuthorizationType)
     */
    @Override
    public boolean hasAuthorization(AuthorizationType pAuthorizationType) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand = new HasAuthorization_AuthorizationType_AuthorizationService_Command(pAuthorizationType);

            // Execute command.
            return (Boolean) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method checks if the current user may access the object with the passed ID in the passed mode.
     *
     * @see AuthorizationService#hasAuthorization(ServiceObjectID, ObjectAccessMode)
     */
    @Override
    public boolean hasAuthorization(ServiceObjectID pServiceObjectID, ObjectAccessMode pAccessMode) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand =
                new HasAuthorization_ServiceObjectID_ObjectAccessMode_AuthorizationService_Command(pServiceObjectID,
                    pAccessMode);

            // Execute command.
            return (Boolean) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method checks if the current user may execute the passed use case.
     *
     * @see AuthorizationService#hasAuthorization(UseCaseDefinition)
     */
    @Override
    public boolean hasAuthorization(UseCaseDefinition pUseCase) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand = new HasAuthorization_UseCaseDefinition_AuthorizationService_Command(pUseCase);

            // Execute command.
            return (Boolean) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method ensures that the current user has the passed authorization. Otherwise it throws an
     * AuthorizationException.
     *
     * @see AuthorizationService#enforceAuthorization(AuthorizationType)
     */
    @Override
    public void enforceAuthorization(AuthorizationType pAuthorizationType) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand =
                new EnforceAuthorization_AuthorizationType_AuthorizationService_Command(pAuthorizationType);

            // Execute command.
            executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method ensures that the current user may access the object with the passed ID in the passed mode.
     *
     * @see AuthorizationService#enforceAuthorization(ServiceObjectID, ObjectAccessMode)
     */
    @Override
    public void enforceAuthorization(ServiceObjectID pServiceObjectID, ObjectAccessMode pAccessMode) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand =
                new EnforceAuthorization_ServiceObjectID_ObjectAccessMode_AuthorizationService_Command(
                    pServiceObjectID, pAccessMode);

            // Execute command.
            executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method returns the access privilege of the current user on the object with the passed ID.
     *
     * @see AuthorizationService#getObjectAccessPrivilege(ServiceObjectID)
     */
    @Override
    public ObjectAccessPrivilege getObjectAccessPrivilege(ServiceObjectID pServiceObjectID) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand =
                new GetObjectAccessPrivilege_ServiceObjectID_AuthorizationService_Command(pServiceObjectID);

            // Execute command.
            return (ObjectAccessPrivilege) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method returns the access privileges of the current user on the object with the passed ID.
     *
     * @see AuthorizationService#getObjectAccessPriviliges(ServiceObjectID)
     */
    @Override
    public ObjectAccessPrivilege getObjectAccessPriviliges(ServiceObjectID pServiceObjectID) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand =
                new GetObjectAccessPriviliges_ServiceObjectID_AuthorizationService_Command(pServiceObjectID);

            // Execute command.
            return (ObjectAccessPrivilege) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method returns all use cases that the current user may execute.
     *
     * @see AuthorizationService#getAllAuthorizedUseCases()
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<UseCaseDefinition> getAllAuthorizedUseCases() {
        try {
            // Get command pattern for calling the service method.
            Command lCommand = new GetAllAuthorizedUseCases_AuthorizationService_Command();

            // Execute command.
            return (List<UseCaseDefinition>) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }
}
