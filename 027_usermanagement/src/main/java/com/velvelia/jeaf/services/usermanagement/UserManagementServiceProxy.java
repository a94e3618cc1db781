package com.velvelia.jeaf.services.usermanagement;

import com.velvelia.jeaf.core.api.ServiceObjectID;
import com.velvelia.jeaf.core.api.jaas.UserPrincipal;
import com.velvelia.jeaf.core.servicechannel.api.Command;
import com.velvelia.jeaf.core.servicechannel.api.ServiceProxy;
import com.velvelia.jeaf.core.spi.TransactionBehavior;
import com.velvelia.jeaf.xfun.api.errorhandling.ApplicationException;
import com.velvelia.jeaf.xfun.api.errorhandling.FailureMessage;
import com.velvelia.jeaf.xfun.api.errorhandling.JEAFSystemException;

import java.util.List;

/**
 * This class defines the proxy for the JEAF service {@link UserManagementService}.
 */
public final class UserManagementServiceProxy extends ServiceProxy implements UserManagementService {
    /**
     * Constants to satisfy Java serialization.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor initializes the proxy.
     *
     * @param pTransactionBehavior Transaction behavior that should be performed by this service.
     */
    public UserManagementServiceProxy(TransactionBehavior pTransactionBehavior) {
        super(UserManagementService.class, pTransactionBehavior);
    }

    /**
     * Method creates a new organizational unit.
     *
     * @see UserManagementService#createOrganizationalUnit(OrganizationalUnit, OrganizationalUnitLoadStrategy)
     */
    @Override
    public OrganizationalUnit createOrganizationalUnit(OrganizationalUnit pOrganizationalUnit,
            OrganizationalUnitLoadStrategy pLoadStrategy) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand =
                new CreateOrganizationalUnit_OrganizationalUnit_OrganizationalUnitLoadStrategy_UserManagementService_Command(
                    pOrganizationalUnit, pLoadStrategy);

            // Execute command.
            return (OrganizationalUnit) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method returns the organizational unit with the passed ID.
     *
     * @see UserManagementService#getOrganizationalUnit(ServiceObjectID, OrganizationalUnitLoadStrategy)
     */
    @Override
    public OrganizationalUnit getOrganizationalUnit(ServiceObjectID pOrganizationalUnitID,
            OrganizationalUnitLoadStrategy pLoadStrategy) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand =
                new GetOrganizationalUnit_ServiceObjectID_OrganizationalUnitLoadStrategy_UserManagementService_Command(
                    pOrganizationalUnitID, pLoadStrategy);

            // Execute command.
            return (OrganizationalUnit) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method updates the passed organizational unit.
     *
     * @see UserManagementService#updateOrganizationalUnit(OrganizationalUnit, OrganizationalUnitLoadStrategy)
     */
    @Override
    public OrganizationalUnit updateOrganizationalUnit(OrganizationalUnit pOrganizationalUnit,
            OrganizationalUnitLoadStrategy pLoadStrategy) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand =
                new UpdateOrganizationalUnit_OrganizationalUnit_OrganizationalUnitLoadStrategy_UserManagementService_Command(
                    pOrganizationalUnit, pLoadStrategy);

            // Execute command.
            return (OrganizationalUnit) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method deletes the passed organizational unit.
     *
     * @see UserManagementService#deleteOrganizationalUnit(OrganizationalUnit)
     */
    @Override
    public void deleteOrganizationalUnit(OrganizationalUnit pOrganizationalUnit) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand =
                new DeleteOrganizationalUnit_OrganizationalUnit_UserManagementService_Command(pOrganizationalUnit);

            // Execute command.
            executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method returns all organizational units that match the passed query.
     *
     * @see UserManagementService#queryOrganizationalUnits(OrganizationalUnitQuery, OrganizationalUnitLoadStrategy)
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<OrganizationalUnit> queryOrganizationalUnits(OrganizationalUnitQuery pOrganizationalUnitQuery,
            OrganizationalUnitLoadStrategy pLoadStrategy) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand =
                new QueryOrganizationalUnits_OrganizationalUnitQuery_OrganizationalUnitLoadStrategy_UserManagementService_Command(
                    pOrganizationalUnitQuery, pLoadStrategy);

            // Execute command.
            return (List<OrganizationalUnit>) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method adds the passed person to the passed organizational unit.
     *
     * @see UserManagementService#addPersonToOrganizationalUnit(Person, OrganizationalUnit)
     */
    @Override
    public void addPersonToOrganizationalUnit(Person pPerson, OrganizationalUnit pOrganizationalUnit) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand =
                new AddPersonToOrganizationalUnit_Person_OrganizationalUnit_UserManagementService_Command(pPerson,
                    pOrganizationalUnit);

            // Execute command.
            executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method creates a new person.
     *
     * @see UserManagementService#createPerson(Person, OrganizationalUnit, PersonLoadStrategy)
     */
    @Override
    public Person createPerson(Person pPerson, OrganizationalUnit pParentUnit, PersonLoadStrategy pLoadStrategy) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand =
                new CreatePerson_Person_OrganizationalUnit_PersonLoadStrategy_UserManagementService_Command(pPerson,
                    pParentUnit, pLoadStrategy);

            // Execute command.
            return (Person) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method updates the passed person.
     *
     * @see UserManagementService#updatePerson(Person, PersonLoadStrategy)
     */
    @Override
    public Person updatePerson(Person pPerson, PersonLoadStrategy pLoadStrategy) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand =
                new UpdatePerson_Person_PersonLoadStrategy_UserManagementService_Command(pPerson, pLoadStrategy);

            // Execute command.
            return (Person) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method locks the passed user account.
     *
     * @see UserManagementService#lockUserAccount(UserAccount, UserAccountLoadStrategy)
     */
    @Override
    public UserAccount lockUserAccount(UserAccount pAccount, UserAccountLoadStrategy pLoadStrategy) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand =
                new LockUserAccount_UserAccount_UserAccountLoadStrategy_UserManagementService_Command(pAccount,
                    pLoadStrategy);

            // Execute command.
            return (UserAccount) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method changes the password of the current user.
     *
     * @see UserManagementService#changePassword(String, String)
     */
    @Override
    public boolean changePassword(String pOldPassword, String pNewPassword) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand =
                new ChangePassword_String_String_UserManagementService_Command(pOldPassword, pNewPassword);

            // Execute command.
            return (Boolean) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method sets the password of the passed user account without checking its current password.
     *
     * @see UserManagementService#changePassword(UserAccount, String)
     */
    @Override
    public void changePassword(UserAccount pAccount, String pPassword) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand = new ChangePassword_UserAccount_String_UserManagementService_Command(pAccount, pPassword);

            // Execute command.
            executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method returns the person with the passed ID.
     *
     * @see UserManagementService#getPerson(ServiceObjectID, PersonLoadStrategy)
     */
    @Override
    public Person getPerson(ServiceObjectID pPersonID, PersonLoadStrategy pLoadStrategy) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand =
                new GetPerson_ServiceObjectID_PersonLoadStrategy_UserManagementService_Command(pPersonID,
                    pLoadStrategy);

            // Execute command.
            return (Person) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method returns all persons that match the passed query.
     *
     * @see UserManagementService#queryPersons(PersonQuery, PersonLoadStrategy)
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<Person> queryPersons(PersonQuery pPersonQuery, PersonLoadStrategy pLoadStrategy) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand =
                new QueryPersons_PersonQuery_PersonLoadStrategy_UserManagementService_Command(pPersonQuery,
                    pLoadStrategy);

            // Execute command.
            return (List<Person>) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method returns information about all users that match the passed query.
     *
     * @see UserManagementService#queryUserAccounts(UserAccountQuery)
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<UserInfo> queryUserAccounts(UserAccountQuery pUserAccountQuery) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand = new QueryUserAccounts_UserAccountQuery_UserManagementService_Command(pUserAccountQuery);

            // Execute command.
            return (List<UserInfo>) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method deletes the passed person.
     *
     * @see UserManagementService#deletePerson(Person)
     */
    @Override
    public void deletePerson(Person pPerson) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand = new DeletePerson_Person_UserManagementService_Command(pPerson);

            // Execute command.
            executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method returns the person of the current user.
     *
     * @see UserManagementService#getCurrentPerson(PersonLoadStrategy)
     */
    @Override
    public Person getCurrentPerson(PersonLoadStrategy pLoadStrategy) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand = new GetCurrentPerson_PersonLoadStrategy_UserManagementService_Command(pLoadStrategy);

            // Execute command.
            return (Person) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method creates a new user account for an existing person.
     *
     * @see UserManagementService#createUserAccount(UserAccount, String, UserAccountLoadStrategy)
     */
    @Override
    public UserAccount createUserAccount(UserAccount pUserAccount, String pPassword,
            UserAccountLoadStrategy pLoadStrategy) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand =
                new CreateUserAccount_UserAccount_String_UserAccountLoadStrategy_UserManagementService_Command(
                    pUserAccount, pPassword, pLoadStrategy);

            // Execute command.
            return (UserAccount) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method returns the user account with the passed login name or e-mail address.
     *
     * @see UserManagementService#getUserAccount(String, UserAccountLoadStrategy)
     */
    @Override
    public UserAccount getUserAccount(String pLoginName, UserAccountLoadStrategy pLoadStrategy) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand =
                new GetUserAccount_String_UserAccountLoadStrategy_UserManagementService_Command(pLoginName,
                    pLoadStrategy);

            // Execute command.
            return (UserAccount) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method returns the user account with the passed ID.
     *
     * @see UserManagementService#getUserAccount(ServiceObjectID, UserAccountLoadStrategy)
     */
    @Override
    public UserAccount getUserAccount(ServiceObjectID pUserAccountID, UserAccountLoadStrategy pLoadStrategy) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand =
                new GetUserAccount_ServiceObjectID_UserAccountLoadStrategy_UserManagementService_Command(
                    pUserAccountID, pLoadStrategy);

            // Execute command.
            return (UserAccount) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method returns the user account of the current user.
     *
     * @see UserManagementService#getCurrentUserAccount(UserAccountLoadStrategy)
     */
    @Override
    public UserAccount getCurrentUserAccount(UserAccountLoadStrategy pLoadStrategy) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand =
                new GetCurrentUserAccount_UserAccountLoadStrategy_UserManagementService_Command(pLoadStrategy);

            // Execute command.
            return (UserAccount) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method deletes the passed user account.
     *
     * @see UserManagementService#deleteUserAccount(UserAccount)
     */
    @Override
    public void deleteUserAccount(UserAccount pUserAccount) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand = new DeleteUserAccount_UserAccount_UserManagementService_Command(pUserAccount);

            // Execute command.
            executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method returns all countries with their states.
     *
     * @see UserManagementService#getAllCountries()
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<Country> getAllCountries() {
        try {
            // Get command pattern for calling the service method.
            Command lCommand = new GetAllCountries_UserManagementService_Command();

            // Execute command.
            return (List<Country>) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method returns all address types with their subtypes.
     *
     * @see UserManagementService#getAllAddressTypes()
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<AddressType> getAllAddressTypes() {
        try {
            // Get command pattern for calling the service method.
            Command lCommand = new GetAllAddressTypes_UserManagementService_Command();

            // Execute command.
            return (List<AddressType>) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method returns information about the user with the passed account ID.
     *
     * @see UserManagementService#getUserInfo(ServiceObjectID)
     */
    @Override
    public UserInfo getUserInfo(ServiceObjectID pUserAccountID) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand = new GetUserInfo_ServiceObjectID_UserManagementService_Command(pUserAccountID);

            // Execute command.
            return (UserInfo) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method returns information about the current user.
     *
     * @see UserManagementService#getUserInfo()
     */
    @Override
    public UserInfo getUserInfo() {
        try {
            // Get command pattern for calling the service method.
            Command lCommand = new GetUserInfo_UserManagementService_Command();

            // Execute command.
            return (UserInfo) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method returns the principal of the user with the passed account ID.
     *
     * @see UserManagementService#getUserPrincipal(ServiceObjectID)
     */
    @Override
    public UserPrincipal getUserPrincipal(ServiceObjectID pUserAccountID) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand = new GetUserPrincipal_ServiceObjectID_UserManagementService_Command(pUserAccountID);

            // Execute command.
            return (UserPrincipal) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method activates the user account with the passed login name.
     *
     * @see UserManagementService#activateUserAccount(String, String)
     */
    @Override
    public UserAccount activateUserAccount(String pLoginName, String pActivationToken)
            throws UserManagementServiceApplicationException {
        try {
            // Get command pattern for calling the service method.
            Command lCommand =
                new ActivateUserAccount_String_String_UserManagementService_Command(pLoginName, pActivationToken);

            // Execute command.
            return (UserAccount) executeCommand(lCommand);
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
     * Method returns the address type with the passed name.
     *
     * @see UserManagementService#getAddressType(String)
     */
    @Override
    public AddressType getAddressType(String pAddressTypeName) throws UserManagementServiceSystemException {
        try {
            // Get command pattern for calling the service method.
            Command lCommand = new GetAddressType_String_UserManagementService_Command(pAddressTypeName);

            // Execute command.
            return (AddressType) executeCommand(lCommand);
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
     * Method returns the address subtype with the passed name of the address type with the passed name.
     *
     * @see UserManagementService#getAddressSybtype(String, String)
     */
    @Override
    public AddressSubtype getAddressSybtype(String pAddressSubtypeName, String pAddressTypeName)
            throws UserManagementServiceSystemException {
        try {
            // Get command pattern for calling the service method.
            Command lCommand =
                new GetAddressSybtype_String_String_UserManagementService_Command(pAddressSubtypeName,
                    pAddressTypeName);

            // Execute command.
            return (AddressSubtype) executeCommand(lCommand);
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
     * Method updates the user account of the current user.
     *
     * @see UserManagementService#updateCurrentUserAccount(UserAccount, UserAccountLoadStrategy)
     */
    @Override
    public UserAccount updateCurrentUserAccount(UserAccount pUserAccount, UserAccountLoadStrategy pLoadStrategy) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand =
                new UpdateCurrentUserAccount_UserAccount_UserAccountLoadStrategy_UserManagementService_Command(
                    pUserAccount, pLoadStrategy);

            // Execute command.
            return (UserAccount) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method returns the group with the passed ID.
     *
     * @see UserManagementService#getGroup(ServiceObjectID, GroupLoadStrategy)
     */
    @Override
    public Group getGroup(ServiceObjectID pGroupID, GroupLoadStrategy pLoadStrategy) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand =
                new GetGroup_ServiceObjectID_GroupLoadStrategy_UserManagementService_Command(pGroupID, pLoadStrategy);

            // Execute command.
            return (Group) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method updates the passed group.
     *
     * @see UserManagementService#updateGroup(Group, GroupLoadStrategy)
     */
    @Override
    public Group updateGroup(Group pGroup, GroupLoadStrategy pLoadStrategy) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand =
                new UpdateGroup_Group_GroupLoadStrategy_UserManagementService_Command(pGroup, pLoadStrategy);

            // Execute command.
            return (Group) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method deletes the passed group.
     *
     * @see UserManagementService#deleteGroup(Group)
     */
    @Override
    public void deleteGroup(Group pGroup) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand = new DeleteGroup_Group_UserManagementService_Command(pGroup);

            // Execute command.
            executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method creates a new group that is owned by the current user.
     *
     * @see UserManagementService#createGroup(Group, GroupLoadStrategy)
     */
    @Override
    public Group createGroup(Group pGroup, GroupLoadStrategy pLoadStrategy) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand =
                new CreateGroup_Group_GroupLoadStrategy_UserManagementService_Command(pGroup, pLoadStrategy);

            // Execute command.
            return (Group) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method returns all groups of the current user.
     *
     * @see UserManagementService#getGroups()
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<Group> getGroups() {
        try {
            // Get command pattern for calling the service method.
            Command lCommand = new GetGroups_UserManagementService_Command();

            // Execute command.
            return (List<Group>) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method returns all group types.
     *
     * @see UserManagementService#getAllGroupTypes()
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<GroupType> getAllGroupTypes() {
        try {
            // Get command pattern for calling the service method.
            Command lCommand = new GetAllGroupTypes_UserManagementService_Command();

            // Execute command.
            return (List<GroupType>) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method links the passed person to the passed group.
     *
     * @see UserManagementService#addLinkedPerson(LinkStatus, Person, Group)
     */
    @Override
    public LinkStatusToken addLinkedPerson(LinkStatus pLinkStatus, Person pPerson, Group pGroup) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand =
                new AddLinkedPerson_LinkStatus_Person_Group_UserManagementService_Command(pLinkStatus, pPerson, pGroup);

            // Execute command.
            return (LinkStatusToken) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method removes the link between the passed person and the passed group.
     *
     * @see UserManagementService#deleteLinkedPerson(Person, Group)
     */
    @Override
    public void deleteLinkedPerson(Person pPerson, Group pGroup) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand = new DeleteLinkedPerson_Person_Group_UserManagementService_Command(pPerson, pGroup);

            // Execute command.
            executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method changes the status of the link between the passed person and the passed group.
     *
     * @see UserManagementService#updateLinkedPerson(LinkStatus, Person, Group)
     */
    @Override
    public void updateLinkedPerson(LinkStatus pLinkStatus, Person pPerson, Group pGroup) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand =
                new UpdateLinkedPerson_LinkStatus_Person_Group_UserManagementService_Command(pLinkStatus, pPerson,
                    pGroup);

            // Execute command.
            executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method returns the persons that are linked with the current user in the passed status.
     *
     * @see UserManagementService#getLinkedPersonsByStatus(LinkStatus)
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<UserInfo> getLinkedPersonsByStatus(LinkStatus pLinkStatus) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand = new GetLinkedPersonsByStatus_LinkStatus_UserManagementService_Command(pLinkStatus);

            // Execute command.
            return (List<UserInfo>) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method returns information about the users of the passed persons.
     *
     * @see UserManagementService#getUserInfos(List)
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<UserInfo> getUserInfos(List<Person> pPersons) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand = new GetUserInfos_List_UserManagementService_Command(pPersons);

            // Execute command.
            return (List<UserInfo>) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method returns the persons that requested to be a contact of the current user.
     *
     * @see UserManagementService#getRequestingContacts()
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<Person> getRequestingContacts() {
        try {
            // Get command pattern for calling the service method.
            Command lCommand = new GetRequestingContacts_UserManagementService_Command();

            // Execute command.
            return (List<Person>) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method resets the password of the user account with the passed login name or e-mail address.
     *
     * @see UserManagementService#resetPassword(String)
     */
    @Override
    public String resetPassword(String pLoginName) throws UserManagementServiceApplicationException {
        try {
            // Get command pattern for calling the service method.
            Command lCommand = new ResetPassword_String_UserManagementService_Command(pLoginName);

            // Execute command.
            return (String) executeCommand(lCommand);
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
     * Method creates a new account for an organizational unit.
     *
     * @see UserManagementService#createOrganizationalUnitAccount(OrganizationalUnitAccount,
     * OrganizationalUnitAccountLoadStrategy)
     */
    @Override
    public OrganizationalUnitAccount createOrganizationalUnitAccount(
            OrganizationalUnitAccount pOrganizationalUnitAccount, OrganizationalUnitAccountLoadStrategy pLoadStrategy) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand =
                new CreateOrganizationalUnitAccount_OrganizationalUnitAccount_OrganizationalUnitAccountLoadStrategy_UserManagementService_Command(
                    pOrganizationalUnitAccount, pLoadStrategy);

            // Execute command.
            return (OrganizationalUnitAccount) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method returns the account of an organizational unit with the passed ID.
     *
     * @see UserManagementService#getOrganizationalUnitAccount(ServiceObjectID,
     * OrganizationalUnitAccountLoadStrategy)
     */
    @Override
    public OrganizationalUnitAccount getOrganizationalUnitAccount(ServiceObjectID pOrganizationalUnitAccountID,
            OrganizationalUnitAccountLoadStrategy pLoadStrategy) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand =
                new GetOrganizationalUnitAccount_ServiceObjectID_OrganizationalUnitAccountLoadStrategy_UserManagementService_Command(
                    pOrganizationalUnitAccountID, pLoadStrategy);

            // Execute command.
            return (OrganizationalUnitAccount) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method returns all organizational unit types.
     *
     * @see UserManagementService#getAllOrganizationTypes()
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<OrganizationUnitType> getAllOrganizationTypes() {
        try {
            // Get command pattern for calling the service method.
            Command lCommand = new GetAllOrganizationTypes_UserManagementService_Command();

            // Execute command.
            return (List<OrganizationUnitType>) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method returns the organizational unit type with the passed name.
     *
     * @see UserManagementService#getOrganizationUnitType(String)
     */
    @Override
    public OrganizationUnitType getOrganizationUnitType(String pOrganizationUnitTypeName) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand =
                new GetOrganizationUnitType_String_UserManagementService_Command(pOrganizationUnitTypeName);

            // Execute command.
            return (OrganizationUnitType) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method returns information about the members of the passed group.
     *
     * @see UserManagementService#getGroupMemberUserInfos(Group)
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<UserInfo> getGroupMemberUserInfos(Group pGroup) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand = new GetGroupMemberUserInfos_Group_UserManagementService_Command(pGroup);

            // Execute command.
            return (List<UserInfo>) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method updates the passed account of an organizational unit.
     *
     * @see UserManagementService#updateOrganizationalUnitAccount(OrganizationalUnitAccount,
     * OrganizationalUnitAccountLoadStrategy)
     */
    @Override
    public OrganizationalUnitAccount updateOrganizationalUnitAccount(
            OrganizationalUnitAccount pOrganizationalUnitAccount, OrganizationalUnitAccountLoadStrategy pLoadStrategy) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand =
                new UpdateOrganizationalUnitAccount_OrganizationalUnitAccount_OrganizationalUnitAccountLoadStrategy_UserManagementService_Command(
                    pOrganizationalUnitAccount, pLoadStrategy);

            // Execute command.
            return (OrganizationalUnitAccount) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method returns the group with the passed name of the passed organizational unit.
     *
     * @see UserManagementService#getGroup(String, OrganizationalUnit)
     */
    @Override
    public Group getGroup(String pGroupName, OrganizationalUnit pParentUnit) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand =
                new GetGroup_String_OrganizationalUnit_UserManagementService_Command(pGroupName, pParentUnit);

            // Execute command.
            return (Group) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method returns information about the members of the group with the passed name of the organizational unit of
     * the passed account.
     *
     * @see UserManagementService#getOrganizationalUnitAccountGroupMembers(ServiceObjectID, String)
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<UserInfo> getOrganizationalUnitAccountGroupMembers(ServiceObjectID pOrganizationalUnitAccountID,
            String pGroupName) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand =
                new GetOrganizationalUnitAccountGroupMembers_ServiceObjectID_String_UserManagementService_Command(
                    pOrganizationalUnitAccountID, pGroupName);

            // Execute command.
            return (List<UserInfo>) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method records a successful login of the current user.
     *
     * @see UserManagementService#completeLogin()
     */
    @Override
    public void completeLogin() {
        try {
            // Get command pattern for calling the service method.
            Command lCommand = new CompleteLogin_UserManagementService_Command();

            // Execute command.
            executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method unlocks the passed user account.
     *
     * @see UserManagementService#unlockUserAccount(UserAccount, UserAccountLoadStrategy)
     */
    @Override
    public UserAccount unlockUserAccount(UserAccount pAccount, UserAccountLoadStrategy pLoadStrategy) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand =
                new UnlockUserAccount_UserAccount_UserAccountLoadStrategy_UserManagementService_Command(pAccount,
                    pLoadStrategy);

            // Execute command.
            return (UserAccount) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method creates a new identity provider for the organizational unit of the current user.
     *
     * @see UserManagementService#createIdentityProvider(IdentityProvider)
     */
    @Override
    public IdentityProvider createIdentityProvider(IdentityProvider pIdentityProvider) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand =
                new CreateIdentityProvider_IdentityProvider_UserManagementService_Command(pIdentityProvider);

            // Execute command.
            return (IdentityProvider) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method updates the passed identity provider.
     *
     * @see UserManagementService#updateIdentityProvider(IdentityProvider)
     */
    @Override
    public void updateIdentityProvider(IdentityProvider pIdentityProvider) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand =
                new UpdateIdentityProvider_IdentityProvider_UserManagementService_Command(pIdentityProvider);

            // Execute command.
            executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method deletes the passed identity provider.
     *
     * @see UserManagementService#deleteIdentityProvider(IdentityProvider)
     */
    @Override
    public void deleteIdentityProvider(IdentityProvider pIdentityProvider) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand =
                new DeleteIdentityProvider_IdentityProvider_UserManagementService_Command(pIdentityProvider);

            // Execute command.
            executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method sets the login provider of the organizational unit of the current user.
     *
     * @see UserManagementService#setLoginProvider(IdentityProvider)
     */
    @Override
    public void setLoginProvider(IdentityProvider pIdentityProvider) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand = new SetLoginProvider_IdentityProvider_UserManagementService_Command(pIdentityProvider);

            // Execute command.
            executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method sets the directory service of the organizational unit of the current user.
     *
     * @see UserManagementService#setDirectoryService(IdentityProvider)
     */
    @Override
    public void setDirectoryService(IdentityProvider pIdentityProvider) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand =
                new SetDirectoryService_IdentityProvider_UserManagementService_Command(pIdentityProvider);

            // Execute command.
            executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method returns the login providers that the current user may use.
     *
     * @see UserManagementService#getAvailableLoginProviders()
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<IdentityProvider> getAvailableLoginProviders() {
        try {
            // Get command pattern for calling the service method.
            Command lCommand = new GetAvailableLoginProviders_UserManagementService_Command();

            // Execute command.
            return (List<IdentityProvider>) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method returns the directory services that the current user may use.
     *
     * @see UserManagementService#getAvailableDirectoryServices()
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<IdentityProvider> getAvailableDirectoryServices() {
        try {
            // Get command pattern for calling the service method.
            Command lCommand = new GetAvailableDirectoryServices_UserManagementService_Command();

            // Execute command.
            return (List<IdentityProvider>) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method tests the connection to the passed identity provider.
     *
     * @see UserManagementService#testConnection(IdentityProvider)
     */
    @Override
    public FailureMessage testConnection(IdentityProvider pIdentityProvider) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand = new TestConnection_IdentityProvider_UserManagementService_Command(pIdentityProvider);

            // Execute command.
            return (FailureMessage) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method returns the login provider of the current user.
     *
     * @see UserManagementService#getCurrentLoginProvider()
     */
    @Override
    public IdentityProvider getCurrentLoginProvider() {
        try {
            // Get command pattern for calling the service method.
            Command lCommand = new GetCurrentLoginProvider_UserManagementService_Command();

            // Execute command.
            return (IdentityProvider) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method returns the directory service of the current user.
     *
     * @see UserManagementService#getCurrentDirectoryService()
     */
    @Override
    public IdentityProvider getCurrentDirectoryService() {
        try {
            // Get command pattern for calling the service method.
            Command lCommand = new GetCurrentDirectoryService_UserManagementService_Command();

            // Execute command.
            return (IdentityProvider) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method sets the status of the link that belongs to the passed token.
     *
     * @see UserManagementService#updateLinkStatusByToken(LinkStatus, LinkStatusToken)
     */
    @Override
    public void updateLinkStatusByToken(LinkStatus pLinkStatus, LinkStatusToken pLinkStatusToken) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand =
                new UpdateLinkStatusByToken_LinkStatus_LinkStatusToken_UserManagementService_Command(pLinkStatus,
                    pLinkStatusToken);

            // Execute command.
            executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Method returns the user account that requested the link that belongs to the passed token.
     *
     * @see UserManagementService#getLinkedUserAccountByToken(LinkStatusToken)
     */
    @Override
    public UserAccount getLinkedUserAccountByToken(LinkStatusToken pLinkStatusToken) {
        try {
            // Get command pattern for calling the service method.
            Command lCommand =
                new GetLinkedUserAccountByToken_LinkStatusToken_UserManagementService_Command(pLinkStatusToken);

            // Execute command.
            return (UserAccount) executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }
}
