package com.velvelia.jeaf.services.usermanagement;

import com.velvelia.jeaf.core.api.ServiceObjectID;
import com.velvelia.jeaf.core.servicechannel.api.Command;
import com.velvelia.jeaf.core.servicechannel.api.ServiceProxy;
import com.velvelia.jeaf.core.spi.TransactionBehavior;
import com.velvelia.jeaf.xfun.api.errorhandling.ApplicationException;
import com.velvelia.jeaf.xfun.api.errorhandling.JEAFSystemException;

import java.util.Set;

/**
 * This class defines the proxy for the JEAF service {@link UserManagementAdminService}.
 */
public final class UserManagementAdminServiceProxy extends ServiceProxy implements UserManagementAdminService {
    /**
     * Constants to satisfy Java serialization.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor initializes the proxy.
     *
     * @param pTransactionBehavior Transaction behavior that should be performed by this service.
     */
    public UserManagementAdminServiceProxy(TransactionBehavior pTransactionBehavior) {
        super(UserManagementAdminService.class, pTransactionBehavior);
    }

    /**
     * Method creates a new country.
     *
     * @see UserManagementAdminService#createCountry(Country)
     */
    @Override
    public Country createCountry(Country pCountry) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand = new CreateCountry_Country_UserManagementAdminService_Command(pCountry);

            // Execute command.
            return (Country) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method returns the country with the passed ID.
     *
     * @see UserManagementAdminService#getCountry(ServiceObjectID)
     */
    @Override
    public Country getCountry(ServiceObjectID pCountryID) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand = new GetCountry_ServiceObjectID_UserManagementAdminService_Command(pCountryID);

            // Execute command.
            return (Country) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method deletes the passed country.
     *
     * @see UserManagementAdminService#deleteCountry(Country)
     */
    @Override
    public void deleteCountry(Country pCountry) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand = new DeleteCountry_Country_UserManagementAdminService_Command(pCountry);

            // Execute command.
            executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method creates a new state of a country.
     *
     * @see UserManagementAdminService#createState(State)
     */
    @Override
    public State createState(State pState) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand = new CreateState_State_UserManagementAdminService_Command(pState);

            // Execute command.
            return (State) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method returns the state with the passed ID.
     *
     * @see UserManagementAdminService#getState(ServiceObjectID)
     */
    @Override
    public State getState(ServiceObjectID pStateID) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand = new GetState_ServiceObjectID_UserManagementAdminService_Command(pStateID);

            // Execute command.
            return (State) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method deletes the passed state.
     *
     * @see UserManagementAdminService#deleteState(State)
     */
    @Override
    public void deleteState(State pState) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand = new DeleteState_State_UserManagementAdminService_Command(pState);

            // Execute command.
            executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method creates a new address type with its subtypes.
     *
     * @see UserManagementAdminService#createAddressType(AddressType)
     */
    @Override
    public AddressType createAddressType(AddressType pAddressType) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand = new CreateAddressType_AddressType_UserManagementAdminService_Command(pAddressType);

            // Execute command.
            return (AddressType) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method returns the address type with the passed ID.
     *
     * @see UserManagementAdminService#getAddressType(ServiceObjectID)
     */
    @Override
    public AddressType getAddressType(ServiceObjectID pAddressTypeID) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand = new GetAddressType_ServiceObjectID_UserManagementAdminService_Command(pAddressTypeID);

            // Execute command.
            return (AddressType) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method deletes the passed address type.
     *
     * @see UserManagementAdminService#deleteAddressType(AddressType)
     */
    @Override
    public void deleteAddressType(AddressType pAddressType) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand = new DeleteAddressType_AddressType_UserManagementAdminService_Command(pAddressType);

            // Execute command.
            executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method creates a new address subtype.
     *
     * @see UserManagementAdminService#createAddressSubtype(AddressSubtype)
     */
    @Override
    public AddressSubtype createAddressSubtype(AddressSubtype pAddressSubtype) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand =
                new CreateAddressSubtype_AddressSubtype_UserManagementAdminService_Command(pAddressSubtype);

            // Execute command.
            return (AddressSubtype) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method returns the address subtype with the passed ID.
     *
     * @see UserManagementAdminService#getAddressSubtype(ServiceObjectID)
     */
    @Override
    public AddressSubtype getAddressSubtype(ServiceObjectID pAddressSubtypeID) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand =
                new GetAddressSubtype_ServiceObjectID_UserManagementAdminService_Command(pAddressSubtypeID);

            // Execute command.
            return (AddressSubtype) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method deletes the passed address subtype.
     *
     * @see UserManagementAdminService#deleteAddressSubtype(AddressSubtype)
     */
    @Override
    public void deleteAddressSubtype(AddressSubtype pAddressSubtype) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand =
                new DeleteAddressSubtype_AddressSubtype_UserManagementAdminService_Command(pAddressSubtype);

            // Execute command.
            executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method imports the passed user accounts with their persons and roles.
     *
     * @see UserManagementAdminService#importUserAccounts(Set, boolean)
     */
    @Override
    @SuppressWarnings("unchecked")
    public Set<UserAccount> importUserAccounts(Set<UserAccount> pUserAccounts, boolean pIgnoreExisting)
            throws UserManagementServiceApplicationException {
        try {
            // Get command pattern for calling the service method.
            Command lCommand =
                new ImportUserAccounts_Set_boolean_UserManagementAdminService_Command(pUserAccounts, pIgnoreExisting);

            // Execute command.
            return (Set<UserAccount>) executeCommand(lCommand);
        }
        catch (UserManagementServiceApplicationException e) {
            // Exception has already the right format.
            throw e;
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method creates a new group type.
     *
     * @see UserManagementAdminService#createGroupType(GroupType)
     */
    @Override
    public GroupType createGroupType(GroupType pGroupType) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand = new CreateGroupType_GroupType_UserManagementAdminService_Command(pGroupType);

            // Execute command.
            return (GroupType) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method returns the group type with the passed ID.
     *
     * @see UserManagementAdminService#getGroupType(ServiceObjectID)
     */
    @Override
    public GroupType getGroupType(ServiceObjectID pGroupTypeID) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand = new GetGroupType_ServiceObjectID_UserManagementAdminService_Command(pGroupTypeID);

            // Execute command.
            return (GroupType) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method deletes the passed group type.
     *
     * @see UserManagementAdminService#deleteGroupType(GroupType)
     */
    @Override
    public void deleteGroupType(GroupType pGroupType) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand = new DeleteGroupType_GroupType_UserManagementAdminService_Command(pGroupType);

            // Execute command.
            executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method creates a new organizational unit type.
     *
     * @see UserManagementAdminService#createOrganizationUnitType(OrganizationUnitType)
     */
    @Override
    public OrganizationUnitType createOrganizationUnitType(OrganizationUnitType pOrganizationUnitType) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand =
                new CreateOrganizationUnitType_OrganizationUnitType_UserManagementAdminService_Command(
                    pOrganizationUnitType);

            // Execute command.
            return (OrganizationUnitType) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method returns the organizational unit type with the passed ID.
     *
     * @see UserManagementAdminService#getOrganizationUnitType(ServiceObjectID)
     */
    @Override
    public OrganizationUnitType getOrganizationUnitType(ServiceObjectID pOrganizationUnitTypeID) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand =
                new GetOrganizationUnitType_ServiceObjectID_UserManagementAdminService_Command(pOrganizationUnitTypeID);

            // Execute command.
            return (OrganizationUnitType) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method deletes the passed organizational unit type.
     *
     * @see UserManagementAdminService#deleteOrganizationUnitType(OrganizationUnitType)
     */
    @Override
    public void deleteOrganizationUnitType(OrganizationUnitType pOrganizationUnitType) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand =
                new DeleteOrganizationUnitType_OrganizationUnitType_UserManagementAdminService_Command(
                    pOrganizationUnitType);

            // Execute command.
            executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method creates a new identity provider.
     *
     * @see UserManagementAdminService#createIdentityProvider(IdentityProvider, String)
     */
    @Override
    public IdentityProvider createIdentityProvider(IdentityProvider pIdentityProvider, String pPassword) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand =
                new CreateIdentityProvider_IdentityProvider_String_UserManagementAdminService_Command(
                    pIdentityProvider, pPassword);

            // Execute command.
            return (IdentityProvider) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }
}
