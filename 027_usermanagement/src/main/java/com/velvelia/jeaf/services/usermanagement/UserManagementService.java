package com.velvelia.jeaf.services.usermanagement;

import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.core.api.ServiceObjectID;
import com.velvelia.jeaf.core.api.jaas.UserPrincipal;
import com.velvelia.jeaf.xfun.api.errorhandling.FailureMessage;

import java.util.List;

/**
 * Service to manage organizational units, persons, user accounts, groups, contacts and identity providers.
 */
public interface UserManagementService extends Service {
    /**
     * Method creates a new organizational unit.
     *
     * @param pOrganizationalUnit Organizational unit. The parameter must not be null.
     * @param pLoadStrategy Load strategy that defines which related objects are returned.
     * @return OrganizationalUnit Created organizational unit.
     */
    OrganizationalUnit createOrganizationalUnit(OrganizationalUnit pOrganizationalUnit,
            OrganizationalUnitLoadStrategy pLoadStrategy);

    /**
     * Method returns the organizational unit with the passed ID.
     *
     * @param pOrganizationalUnitID ID of the organizational unit. The parameter must not be null.
     * @param pLoadStrategy Load strategy that defines which related objects are returned.
     * @return OrganizationalUnit Organizational unit with the passed ID.
     */
    OrganizationalUnit getOrganizationalUnit(ServiceObjectID pOrganizationalUnitID,
            OrganizationalUnitLoadStrategy pLoadStrategy);

    /**
     * Method updates the passed organizational unit.
     *
     * @param pOrganizationalUnit Organizational unit. The parameter must not be null.
     * @param pLoadStrategy Load strategy that defines which related objects are returned.
     * @return OrganizationalUnit Updated organizational unit.
     */
    OrganizationalUnit updateOrganizationalUnit(OrganizationalUnit pOrganizationalUnit,
            OrganizationalUnitLoadStrategy pLoadStrategy);

    /**
     * Method deletes the passed organizational unit.
     *
     * @param pOrganizationalUnit Organizational unit. The parameter must not be null.
     */
    void deleteOrganizationalUnit(OrganizationalUnit pOrganizationalUnit);

    /**
     * Method returns all organizational units that match the passed query.
     *
     * @param pOrganizationalUnitQuery Query for the organizational units. The parameter must not be null.
     * @param pLoadStrategy Load strategy that defines which related objects are returned.
     * @return List Found organizational units. The list is empty if none was found.
     */
    List<OrganizationalUnit> queryOrganizationalUnits(OrganizationalUnitQuery pOrganizationalUnitQuery,
            OrganizationalUnitLoadStrategy pLoadStrategy);

    /**
     * Method adds the passed person to the passed organizational unit.
     *
     * @param pPerson Person. The parameter must not be null.
     * @param pOrganizationalUnit Organizational unit. The parameter must not be null.
     */
    void addPersonToOrganizationalUnit(Person pPerson, OrganizationalUnit pOrganizationalUnit);

    /**
     * Method creates a new person.
     *
     * @param pPerson Person. The parameter must not be null.
     * @param pParentUnit Organizational unit to which the element belongs. The parameter may be null.
     * @param pLoadStrategy Load strategy that defines which related objects are returned.
     * @return Person Created person.
     */
    Person createPerson(Person pPerson, OrganizationalUnit pParentUnit, PersonLoadStrategy pLoadStrategy);

    /**
     * Method updates the passed person.
     *
     * @param pPerson Person. The parameter must not be null.
     * @param pLoadStrategy Load strategy that defines which related objects are returned.
     * @return Person Updated person.
     */
    Person updatePerson(Person pPerson, PersonLoadStrategy pLoadStrategy);

    /**
     * Method locks the passed user account.
     *
     * @param pAccount User account. The parameter must not be null.
     * @param pLoadStrategy Load strategy that defines which related objects are returned.
     * @return UserAccount Locked user account.
     */
    UserAccount lockUserAccount(UserAccount pAccount, UserAccountLoadStrategy pLoadStrategy);

    /**
     * Method changes the password of the current user.
     *
     * @param pOldPassword Current password of the user.
     * @param pNewPassword New password of the user.
     * @return boolean true if the password was changed and false otherwise.
     */
    boolean changePassword(String pOldPassword, String pNewPassword);

    /**
     * Method sets the password of the passed user account without checking its current password.
     *
     * @param pAccount User account. The parameter must not be null.
     * @param pPassword Password.
     */
    void changePassword(UserAccount pAccount, String pPassword);

    /**
     * Method returns the person with the passed ID.
     *
     * @param pPersonID ID of the person. The parameter must not be null.
     * @param pLoadStrategy Load strategy that defines which related objects are returned.
     * @return Person Person with the passed ID.
     */
    Person getPerson(ServiceObjectID pPersonID, PersonLoadStrategy pLoadStrategy);

    /**
     * Method returns all persons that match the passed query.
     *
     * @param pPersonQuery Query for the persons. The parameter must not be null.
     * @param pLoadStrategy Load strategy that defines which related objects are returned.
     * @return List Found persons. The list is empty if none was found.
     */
    List<Person> queryPersons(PersonQuery pPersonQuery, PersonLoadStrategy pLoadStrategy);

    /**
     * Method returns information about all users that match the passed query.
     *
     * @param pUserAccountQuery Query for the user accounts. The parameter must not be null.
     * @return List Information about the found users.
     */
    List<UserInfo> queryUserAccounts(UserAccountQuery pUserAccountQuery);

    /**
     * Method deletes the passed person.
     *
     * @param pPerson Person. The parameter must not be null.
     */
    void deletePerson(Person pPerson);

    /**
     * Method returns the person of the current user.
     *
     * @param pLoadStrategy Load strategy that defines which related objects are returned.
     * @return Person Person of the current user.
     */
    Person getCurrentPerson(PersonLoadStrategy pLoadStrategy);

    /**
     * Method creates a new user account for an existing person.
     *
     * @param pUserAccount User account. The parameter must not be null.
     * @param pPassword Password.
     * @param pLoadStrategy Load strategy that defines which related objects are returned.
     * @return UserAccount Created user account.
     */
    UserAccount createUserAccount(UserAccount pUserAccount, String pPassword, UserAccountLoadStrategy pLoadStrategy);

    /**
     * Method returns the user account with the passed login name or e-mail address.
     *
     * @param pLoginName Login name or e-mail address of the user. The parameter must not be null.
     * @param pLoadStrategy Load strategy that defines which related objects are returned.
     * @return UserAccount Found user account or <code>null</code> if there is none.
     */
    UserAccount getUserAccount(String pLoginName, UserAccountLoadStrategy pLoadStrategy);

    /**
     * Method returns the user account with the passed ID.
     *
     * @param pUserAccountID ID of the user account. The parameter must not be null.
     * @param pLoadStrategy Load strategy that defines which related objects are returned.
     * @return UserAccount User account with the passed ID.
     */
    UserAccount getUserAccount(ServiceObjectID pUserAccountID, UserAccountLoadStrategy pLoadStrategy);

    /**
     * Method returns the user account of the current user.
     *
     * @param pLoadStrategy Load strategy that defines which related objects are returned.
     * @return UserAccount User account of the current user.
     */
    UserAccount getCurrentUserAccount(UserAccountLoadStrategy pLoadStrategy);

    /**
     * Method deletes the passed user account.
     *
     * @param pUserAccount User account. The parameter must not be null.
     */
    void deleteUserAccount(UserAccount pUserAccount);

    /**
     * Method returns all countries with their states.
     *
     * @return List All countries.
     */
    List<Country> getAllCountries();

    /**
     * Method returns all address types with their subtypes.
     *
     * @return List All address types.
     */
    List<AddressType> getAllAddressTypes();

    /**
     * Method returns information about the user with the passed account ID.
     *
     * @param pUserAccountID ID of the user account. The parameter must not be null.
     * @return UserInfo Information about the user. It is empty if the account does not exist.
     */
    UserInfo getUserInfo(ServiceObjectID pUserAccountID);

    /**
     * Method returns information about the current user.
     *
     * @return UserInfo Information about the current user.
     */
    UserInfo getUserInfo();

    /**
     * Method returns the principal of the user with the passed account ID.
     *
     * @param pUserAccountID ID of the user account. The parameter must not be null.
     * @return UserPrincipal Principal of the user.
     */
    UserPrincipal getUserPrincipal(ServiceObjectID pUserAccountID);

    /**
     * Method activates the user account with the passed login name.
     *
     * @param pLoginName Login name or e-mail address of the user. The parameter must not be null.
     * @param pActivationToken Activation token that was sent to the user. The parameter must not be null.
     * @return UserAccount Activated user account.
     * @throws UserManagementServiceApplicationException if the request can not be fulfilled; the error code tells
     * why.
     */
    UserAccount activateUserAccount(String pLoginName, String pActivationToken)
            throws UserManagementServiceApplicationException;

    /**
     * Method returns the address type with the passed name.
     *
     * @param pAddressTypeName Name of the address type. The parameter must not be null.
     * @return AddressType Address type with the passed name.
     * @throws UserManagementServiceSystemException if the request can not be fulfilled; the error code tells why.
     */
    AddressType getAddressType(String pAddressTypeName) throws UserManagementServiceSystemException;

    /**
     * Method returns the address subtype with the passed name of the address type with the passed name.
     *
     * @param pAddressSubtypeName Name of the address subtype.
     * @param pAddressTypeName Name of the address type. The parameter must not be null.
     * @return AddressSubtype Found address subtype.
     * @throws UserManagementServiceSystemException if the request can not be fulfilled; the error code tells why.
     */
    AddressSubtype getAddressSybtype(String pAddressSubtypeName, String pAddressTypeName)
            throws UserManagementServiceSystemException;

    /**
     * Method updates the user account of the current user.
     *
     * @param pUserAccount User account. The parameter must not be null.
     * @param pLoadStrategy Load strategy that defines which related objects are returned.
     * @return UserAccount Updated user account.
     */
    UserAccount updateCurrentUserAccount(UserAccount pUserAccount, UserAccountLoadStrategy pLoadStrategy);

    /**
     * Method returns the group with the passed ID.
     *
     * @param pGroupID ID of the group. The parameter must not be null.
     * @param pLoadStrategy Load strategy that defines which related objects are returned.
     * @return Group Group with the passed ID.
     */
    Group getGroup(ServiceObjectID pGroupID, GroupLoadStrategy pLoadStrategy);

    /**
     * Method updates the passed group.
     *
     * @param pGroup Group. The parameter must not be null.
     * @param pLoadStrategy Load strategy that defines which related objects are returned.
     * @return Group Updated group.
     */
    Group updateGroup(Group pGroup, GroupLoadStrategy pLoadStrategy);

    /**
     * Method deletes the passed group.
     *
     * @param pGroup Group. The parameter must not be null.
     */
    void deleteGroup(Group pGroup);

    /**
     * Method creates a new group that is owned by the current user.
     *
     * @param pGroup Group. The parameter must not be null.
     * @param pLoadStrategy Load strategy that defines which related objects are returned.
     * @return Group Created group.
     */
    Group createGroup(Group pGroup, GroupLoadStrategy pLoadStrategy);

    /**
     * Method returns all groups of the current user.
     *
     * @return List Groups of the current user.
     */
    List<Group> getGroups();

    /**
     * Method returns all group types.
     *
     * @return List All group types.
     */
    List<GroupType> getAllGroupTypes();

    /**
     * Method links the passed person to the passed group.
     *
     * @param pLinkStatus Status of the link.
     * @param pPerson Person. The parameter must not be null.
     * @param pGroup Group. The parameter must not be null.
     * @return LinkStatusToken Token with which the link can be confirmed.
     */
    LinkStatusToken addLinkedPerson(LinkStatus pLinkStatus, Person pPerson, Group pGroup);

    /**
     * Method removes the link between the passed person and the passed group.
     *
     * @param pPerson Person. The parameter must not be null.
     * @param pGroup Group. The parameter must not be null.
     */
    void deleteLinkedPerson(Person pPerson, Group pGroup);

    /**
     * Method changes the status of the link between the passed person and the passed group.
     *
     * @param pLinkStatus Status of the link.
     * @param pPerson Person. The parameter must not be null.
     * @param pGroup Group. The parameter must not be null.
     */
    void updateLinkedPerson(LinkStatus pLinkStatus, Person pPerson, Group pGroup);

    /**
     * Method returns the persons that are linked with the current user in the passed status.
     *
     * @param pLinkStatus Status of the link.
     * @return List Information about the linked users.
     */
    List<UserInfo> getLinkedPersonsByStatus(LinkStatus pLinkStatus);

    /**
     * Method returns information about the users of the passed persons.
     *
     * @param pPersons Persons. The parameter must not be null.
     * @return List Information about the users.
     */
    List<UserInfo> getUserInfos(List<Person> pPersons);

    /**
     * Method returns the persons that requested to be a contact of the current user.
     *
     * @return List Requesting persons.
     */
    List<Person> getRequestingContacts();

    /**
     * Method resets the password of the user account with the passed login name or e-mail address.
     *
     * @param pLoginName Login name or e-mail address of the user. The parameter must not be null.
     * @return String New password.
     * @throws UserManagementServiceApplicationException if the request can not be fulfilled; the error code tells
     * why.
     */
    String resetPassword(String pLoginName) throws UserManagementServiceApplicationException;

    /**
     * Method creates a new account for an organizational unit.
     *
     * @param pOrganizationalUnitAccount Account of an organizational unit. The parameter must not be null.
     * @param pLoadStrategy Load strategy that defines which related objects are returned.
     * @return OrganizationalUnitAccount Created account.
     */
    OrganizationalUnitAccount createOrganizationalUnitAccount(OrganizationalUnitAccount pOrganizationalUnitAccount,
            OrganizationalUnitAccountLoadStrategy pLoadStrategy);

    /**
     * Method returns the account of an organizational unit with the passed ID.
     *
     * @param pOrganizationalUnitAccountID ID of the account of an organizational unit. The parameter must not be
     * null.
     * @param pLoadStrategy Load strategy that defines which related objects are returned.
     * @return OrganizationalUnitAccount Account with the passed ID.
     */
    OrganizationalUnitAccount getOrganizationalUnitAccount(ServiceObjectID pOrganizationalUnitAccountID,
            OrganizationalUnitAccountLoadStrategy pLoadStrategy);

    /**
     * Method returns all organizational unit types.
     *
     * @return List All organizational unit types.
     */
    List<OrganizationUnitType> getAllOrganizationTypes();

    /**
     * Method returns the organizational unit type with the passed name.
     *
     * @param pOrganizationUnitTypeName Name of the organizational unit type.
     * @return OrganizationUnitType Organizational unit type with the passed name.
     */
    OrganizationUnitType getOrganizationUnitType(String pOrganizationUnitTypeName);

    /**
     * Method returns information about the members of the passed group.
     *
     * @param pGroup Group. The parameter must not be null.
     * @return List Information about the members.
     */
    List<UserInfo> getGroupMemberUserInfos(Group pGroup);

    /**
     * Method updates the passed account of an organizational unit.
     *
     * @param pOrganizationalUnitAccount Account of an organizational unit. The parameter must not be null.
     * @param pLoadStrategy Load strategy that defines which related objects are returned.
     * @return OrganizationalUnitAccount Updated account.
     */
    OrganizationalUnitAccount updateOrganizationalUnitAccount(OrganizationalUnitAccount pOrganizationalUnitAccount,
            OrganizationalUnitAccountLoadStrategy pLoadStrategy);

    /**
     * Method returns the group with the passed name of the passed organizational unit.
     *
     * @param pGroupName Name of the group. The parameter must not be null.
     * @param pParentUnit Organizational unit to which the element belongs. The parameter may be null.
     * @return Group Found group.
     */
    Group getGroup(String pGroupName, OrganizationalUnit pParentUnit);

    /**
     * Method returns information about the members of the group with the passed name of the organizational unit of
     * the passed account.
     *
     * @param pOrganizationalUnitAccountID ID of the account of an organizational unit. The parameter must not be
     * null.
     * @param pGroupName Name of the group. The parameter must not be null.
     * @return List Information about the members.
     */
    List<UserInfo> getOrganizationalUnitAccountGroupMembers(ServiceObjectID pOrganizationalUnitAccountID,
            String pGroupName);

    /**
     * Method records a successful login of the current user.
     */
    void completeLogin();

    /**
     * Method unlocks the passed user account.
     *
     * @param pAccount User account. The parameter must not be null.
     * @param pLoadStrategy Load strategy that defines which related objects are returned.
     * @return UserAccount Unlocked user account.
     */
    UserAccount unlockUserAccount(UserAccount pAccount, UserAccountLoadStrategy pLoadStrategy);

    /**
     * Method creates a new identity provider for the organizational unit of the current user.
     *
     * @param pIdentityProvider Identity provider. The parameter must not be null.
     * @return IdentityProvider Created identity provider.
     */
    IdentityProvider createIdentityProvider(IdentityProvider pIdentityProvider);

    /**
     * Method updates the passed identity provider.
     *
     * @param pIdentityProvider Identity provider. The parameter must not be null.
     */
    void updateIdentityProvider(IdentityProvider pIdentityProvider);

    /**
     * Method deletes the passed identity provider.
     *
     * @param pIdentityProvider Identity provider. The parameter must not be null.
     */
    void deleteIdentityProvider(IdentityProvider pIdentityProvider);

    /**
     * Method sets the login provider of the organizational unit of the current user.
     *
     * @param pIdentityProvider Identity provider. The parameter must not be null.
     */
    void setLoginProvider(IdentityProvider pIdentityProvider);

    /**
     * Method sets the directory service of the organizational unit of the current user.
     *
     * @param pIdentityProvider Identity provider. The parameter must not be null.
     */
    void setDirectoryService(IdentityProvider pIdentityProvider);

    /**
     * Method returns the login providers that the current user may use.
     *
     * @return List Available login providers.
     */
    List<IdentityProvider> getAvailableLoginProviders();

    /**
     * Method returns the directory services that the current user may use.
     *
     * @return List Available directory services.
     */
    List<IdentityProvider> getAvailableDirectoryServices();

    /**
     * Method tests the connection to the passed identity provider.
     *
     * @param pIdentityProvider Identity provider. The parameter must not be null.
     * @return FailureMessage Failure message or <code>null</code> if the connection works.
     */
    FailureMessage testConnection(IdentityProvider pIdentityProvider);

    /**
     * Method returns the login provider of the current user.
     *
     * @return IdentityProvider Login provider of the current user.
     */
    IdentityProvider getCurrentLoginProvider();

    /**
     * Method returns the directory service of the current user.
     *
     * @return IdentityProvider Directory service of the current user.
     */
    IdentityProvider getCurrentDirectoryService();

    /**
     * Method sets the status of the link that belongs to the passed token.
     *
     * @param pLinkStatus Status of the link.
     * @param pLinkStatusToken Token of the link. The parameter must not be null.
     */
    void updateLinkStatusByToken(LinkStatus pLinkStatus, LinkStatusToken pLinkStatusToken);

    /**
     * Method returns the user account that requested the link that belongs to the passed token.
     *
     * @param pLinkStatusToken Token of the link. The parameter must not be null.
     * @return UserAccount User account that requested the link.
     */
    UserAccount getLinkedUserAccountByToken(LinkStatusToken pLinkStatusToken);
}
