/*
 * Exercises the user management services against the stored data: organizational units, persons,
 * user accounts with activation and import, groups with linked persons, role definitions and
 * authorizations, object permissions, identity providers and the migration. setUp runs once, makes
 * "admin" the current principal for the whole class and creates the shared fixtures that the
 * helpers use: the "Postal" address type, the "Email" type read from the seed data and the "Team"
 * group type. The helpers build objects with builders and store them through the services,
 * returning what the service hands back, so tests work on stored objects with IDs and versions.
 * Tests share the stored data and mostly do not delete what they create, so each one picks its own
 * login names and object names. as runs one call with a given login name as thread principal and
 * clears it afterwards.
 */
package com.velvelia.jeaf.components.usermanagement.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velvelia.jeaf.components.usermanagement.impl.domain.PersonBO;
import com.velvelia.jeaf.core.api.JEAF;
import com.velvelia.jeaf.core.api.ServiceObjectID;
import com.velvelia.jeaf.core.api.jaas.UserPrincipal;
import com.velvelia.jeaf.core.impl.PrincipalHolder;
import com.velvelia.jeaf.core.impl.persistence.Transactions;
import com.velvelia.jeaf.core.spi.TransactionBehavior;
import com.velvelia.jeaf.services.usermanagement.AddressType;
import com.velvelia.jeaf.services.usermanagement.Authorization;
import com.velvelia.jeaf.services.usermanagement.AuthorizationAdminService;
import com.velvelia.jeaf.services.usermanagement.AuthorizationService;
import com.velvelia.jeaf.services.usermanagement.AuthorizationType;
import com.velvelia.jeaf.services.usermanagement.CommunicationAddress;
import com.velvelia.jeaf.services.usermanagement.Group;
import com.velvelia.jeaf.services.usermanagement.GroupLoadStrategy;
import com.velvelia.jeaf.services.usermanagement.GroupType;
import com.velvelia.jeaf.services.usermanagement.IdentityProvider;
import com.velvelia.jeaf.services.usermanagement.IdentityProviderImplementationType;
import com.velvelia.jeaf.services.usermanagement.IdpRequestParameter;
import com.velvelia.jeaf.services.usermanagement.LinkStatus;
import com.velvelia.jeaf.services.usermanagement.LinkStatusToken;
import com.velvelia.jeaf.services.usermanagement.ObjectAccessPrivilege;
import com.velvelia.jeaf.services.usermanagement.ObjectPermission;
import com.velvelia.jeaf.services.usermanagement.OrganizationUnitType;
import com.velvelia.jeaf.services.usermanagement.OrganizationalUnit;
import com.velvelia.jeaf.services.usermanagement.OrganizationalUnitAccount;
import com.velvelia.jeaf.services.usermanagement.OrganizationalUnitAccountLoadStrategy;
import com.velvelia.jeaf.services.usermanagement.OrganizationalUnitLoadStrategy;
import com.velvelia.jeaf.services.usermanagement.OrganizationalUnitQuery;
import com.velvelia.jeaf.services.usermanagement.Person;
import com.velvelia.jeaf.services.usermanagement.PersonLoadStrategy;
import com.velvelia.jeaf.services.usermanagement.PersonQuery;
import com.velvelia.jeaf.services.usermanagement.PostalAddress;
import com.velvelia.jeaf.services.usermanagement.RoleAssociation;
import com.velvelia.jeaf.services.usermanagement.RoleDefinition;
import com.velvelia.jeaf.services.usermanagement.UserAccount;
import com.velvelia.jeaf.services.usermanagement.UserAccountLoadStrategy;
import com.velvelia.jeaf.services.usermanagement.UserAccountQuery;
import com.velvelia.jeaf.services.usermanagement.UserInfo;
import com.velvelia.jeaf.services.usermanagement.UserManagementAdminService;
import com.velvelia.jeaf.services.usermanagement.UserManagementMessages;
import com.velvelia.jeaf.services.usermanagement.UserManagementMigrationService;
import com.velvelia.jeaf.services.usermanagement.UserManagementService;
import com.velvelia.jeaf.services.usermanagement.UserManagementServiceApplicationException;
import com.velvelia.jeaf.services.usermanagement.UserManagementServiceSystemException;
import com.velvelia.jeaf.services.usermanagement.UserState;
import com.velvelia.jeaf.spi.authorization.AuthorizationException;
import com.velvelia.jeaf.spi.identity.AccountType;
import com.velvelia.jeaf.spi.identity.IdentityProviderContext;
import com.velvelia.jeaf.spi.identity.IdentityServiceProvider;
import com.velvelia.jeaf.spi.identity.IdentityServiceProviderMessages;
import com.velvelia.jeaf.spi.identity.JEAFUserManagementIdentityServiceProvider;
import com.velvelia.jeaf.spi.persistence.PersistenceServiceProviderMessages;
import com.velvelia.jeaf.spi.persistence.PersistentObject;
import com.velvelia.jeaf.xfun.api.errorhandling.FailureMessage;
import com.velvelia.jeaf.xfun.api.errorhandling.JEAFSystemException;
import com.velvelia.jeaf.xfun.types.Period;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import javax.security.auth.login.AccountLockedException;
import javax.security.auth.login.FailedLoginException;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class UserManagementServiceTest {
    /**
     * All seven load flags on, so units created through unit() come back with address, type and
     * children filled in.
     */
    private static final OrganizationalUnitLoadStrategy UNIT_ALL =
        new OrganizationalUnitLoadStrategy(true, true, true, true, true, true, true);

    /**
     * Loads addresses, which the person tests read back through getMainAddress and getAddresses.
     */
    private static final PersonLoadStrategy WITH_ADDRESSES = new PersonLoadStrategy(true);

    /**
     * All four flags on, so createUserAccount returns the account with its person and login
     * provider, as userAccounts and accountInUnitWithoutUnitAccount read them.
     */
    private static final UserAccountLoadStrategy ACCOUNT_ALL = new UserAccountLoadStrategy(true, true, true, true);

    /**
     * Both ends null; used as the validity of authorizations, role associations and permissions
     * created here.
     */
    private static final Period ALWAYS = new Period((Date) null, (Date) null);

    /**
     * Static fields set once in setUp and shared by all tests and helpers.
     */
    private static UserManagementService service;

    private static UserManagementAdminService admin;

    private static AuthorizationAdminService authorizationAdmin;

    /**
     * Group type used by every group that group() creates.
     */
    private static GroupType team;

    /**
     * Address type given to every postal address built by postalAddress().
     */
    private static AddressType postal;

    private static AddressType email;

    @BeforeAll
    static void setUp( ) {
        // The principal is a lambda that supplies only the name, so every call without a thread
        // principal runs as "admin"; roleDefinitionsAndAuthorizations clears and restores it.
        PrincipalHolder.setCurrentPrincipal(( ) -> "admin");
        service = JEAF.getService(UserManagementService.class);
        admin = JEAF.getService(UserManagementAdminService.class);
        // The postal type is created and stored before any address uses it, since postalAddress()
        // needs the stored object with its ID.
        AddressType lPostal = AddressType.Builder.newBuilder().build();
        lPostal.setTypeName("Postal");
        postal = admin.createAddressType(lPostal);
        // "Email" is read, not created, so it must be in the seed data.
        email = service.getAddressType("Email");
        authorizationAdmin = JEAF.getService(AuthorizationAdminService.class);
        GroupType lTeam = GroupType.Builder.newBuilder().build();
        lTeam.setName("Team");
        // The returned group type replaces the local one because it carries the stored ID.
        team = admin.createGroupType(lTeam);
    }

    static UserAccount account( String pLoginName, String pFirstName ) {
        Person lPerson = service.createPerson(person(pFirstName, "Tester", pLoginName + "@example.com"), null,
            PersonLoadStrategy.LOAD_NONE);
        // Delegates to the overload that takes an already stored person.
        return account(pLoginName, lPerson);
    }

    static UserAccount account( String pLoginName, Person pPerson ) {
        UserAccount lAccount = UserAccount.Builder.newBuilder().build();
        lAccount.setLoginName(pLoginName);
        lAccount.setLocked(false);
        lAccount.setAccountType(AccountType.USER);
        lAccount.setPerson(pPerson);
        // The password is the login name plus "-pw", e.g. "max-pw", which the login checks in
        // userAccounts and loginWithoutLockedFlag rely on.
        return service.createUserAccount(lAccount, pLoginName + "-pw", ACCOUNT_ALL);
    }

    static Group group( String pName, OrganizationalUnit pUnit, Group pParent ) {
        Group lGroup = Group.Builder.newBuilder().build();
        lGroup.setName(pName);
        lGroup.setType(team);
        // Unit and parent group are optional; null leaves the link unset.
        if (pUnit != null) {
            lGroup.setParentUnit(pUnit);
        }
        if (pParent != null) {
            lGroup.addToParentGroup(pParent);
        }
        return service.createGroup(lGroup, GroupLoadStrategy.LOAD_NONE);
    }

    /**
     * The thread principal is cleared in finally even when the call throws, so a failing call
     * cannot leave later calls running as that user.
     */
    static <T> T as( String pLoginName, Supplier<T> pCall ) {
        PrincipalHolder.setThreadPrincipal(( ) -> pLoginName);
        try {
            return pCall.get();
        }
        finally {
            PrincipalHolder.setThreadPrincipal(null);
        }
    }

    static PostalAddress postalAddress( String pCity ) {
        PostalAddress lAddress = PostalAddress.Builder.newBuilder().build();
        lAddress.setStreet("Hauptstr. 1");
        // Every postal address gets 10115; personQueries depends on this value differing from
        // Ben's 80331.
        lAddress.setPostalCode(10115);
        lAddress.setCity(pCity);
        lAddress.setAddressType(postal);
        return lAddress;
    }

    /**
     * The postal address is both in the address list and the main address. With pEMail null no
     * e-mail address is added, which lets tests create several persons without the duplicate
     * e-mail check in persons rejecting them.
     */
    static Person person( String pFirstName, String pName, String pEMail ) {
        Person lPerson = Person.Builder.newBuilder().build();
        lPerson.setFirstName(pFirstName);
        lPerson.setName(pName);
        PostalAddress lAddress = postalAddress("Berlin");
        lPerson.addToAddresses(lAddress);
        lPerson.setMainAddress(lAddress);
        if (pEMail != null) {
            CommunicationAddress lEMail = CommunicationAddress.Builder.newBuilder().build();
            lEMail.setAddressValue(pEMail);
            lEMail.setAddressType(email);
            lPerson.addToAddresses(lEMail);
            lPerson.setMainEMailAddress(lEMail);
        }
        return lPerson;
    }

    /**
     * Each unit gets a Hamburg main address; organizationalUnits reads it back through the
     * returned unit.
     */
    static OrganizationalUnit unit( String pName, String pAcronym, OrganizationUnitType pType,
        OrganizationalUnit pParent ) {
        OrganizationalUnit lUnit = OrganizationalUnit.Builder.newBuilder().build();
        lUnit.setName(pName);
        lUnit.setAcronym(pAcronym);
        lUnit.setType(pType);
        if (pParent != null) {
            lUnit.setParentUnit(pParent);
        }
        PostalAddress lAddress = postalAddress("Hamburg");
        lUnit.addToAddresses(lAddress);
        lUnit.setMainAddress(lAddress);
        return service.createOrganizationalUnit(lUnit, UNIT_ALL);
    }

    static List<String> names( List<OrganizationalUnit> pUnits ) {
        // Sorted so comparisons do not depend on the order the query returns.
        return pUnits.stream().map(OrganizationalUnit::getName).sorted().collect(Collectors.toList());
    }

    @Test
    void organizationalUnits( ) {
        OrganizationUnitType lType = OrganizationUnitType.Builder.newBuilder().build();
        lType.setTypeName("Company");
        lType = admin.createOrganizationUnitType(lType);
        // Top unit with no parent; Sales below becomes its child.
        OrganizationalUnit lUnit = unit("Velvelia Software", "VS", lType, null);
        OrganizationalUnit lSales = unit("Sales", "SAL", lType, lUnit);
        // The object that the create call returned carries the stored version, so it can be updated as it is.
        assertEquals("Sales", service.updateOrganizationalUnit(lSales, OrganizationalUnitLoadStrategy.LOAD_NONE)
            .getName());
        // The address came back with the unit because UNIT_ALL loads it.
        assertEquals("Hamburg", lUnit.getMainAddress().getCity());
        // No country was set on the address, yet the stored address names "Unknown".
        assertEquals("Unknown", lUnit.getMainAddress().getCountry().getName());

        // Reloaded with all parts so the child list now holds Sales.
        OrganizationalUnit lLoaded = service.getOrganizationalUnit(lUnit.getID(), UNIT_ALL);
        assertEquals(List.of("Sales"), names(lLoaded.getChildElements().stream().map(OrganizationalUnit.class::cast)
            .collect(Collectors.toList())));
        assertEquals("Company", lLoaded.getType().getTypeName());

        // Update, then the same (now stale) object again.
        lLoaded.setName("Velvelia");
        // The update returns a new object; lLoaded keeps the version it was loaded with.
        assertEquals("Velvelia", service.updateOrganizationalUnit(lLoaded, OrganizationalUnitLoadStrategy.LOAD_NONE)
            .getName());
        // Sending lLoaded again uses the old version, which the store rejects as an optimistic
        // lock conflict rather than overwriting the first update.
        JEAFSystemException lConflict = assertThrows(JEAFSystemException.class,
            ( ) -> service.updateOrganizationalUnit(lLoaded, OrganizationalUnitLoadStrategy.LOAD_NONE));
        assertEquals(PersistenceServiceProviderMessages.OPTIMISTIC_LOCK_CONFLICT, lConflict.getErrorCode());

        OrganizationalUnitQuery lQuery = new OrganizationalUnitQuery();
        // "VELV" finds "Velvelia" in another case and as part of the name, so the name criterion
        // ignores case and matches parts.
        lQuery.setName("VELV");
        assertEquals(List.of("Velvelia"), names(service.queryOrganizationalUnits(lQuery, null)));
        lQuery.setName(null);
        // The name criterion is cleared first, so only the acronym "sal" is matched, against "SAL"
        // in another case.
        lQuery.setAcronym("sal");
        assertEquals(List.of("Sales"), names(service.queryOrganizationalUnits(lQuery, null)));

        // Compared by object ID only, as the version can differ between the two objects.
        assertEquals(lType.getID().getObjectID(), service.getOrganizationUnitType("Company").getID().getObjectID());
        UserManagementServiceSystemException lNotFound = assertThrows(UserManagementServiceSystemException.class,
            ( ) -> service.getOrganizationUnitType("Agency"));
        assertEquals(UserManagementMessages.ORGANIZATION_UNIT_TYPE_NOT_FOUND, lNotFound.getErrorCode());

        service.deleteOrganizationalUnit(lSales);
        // A deleted unit cannot be loaded; the lookup throws instead of returning null.
        assertThrows(JEAFSystemException.class, ( ) -> service.getOrganizationalUnit(lSales.getID(), null));

        // Deleting a type unlinks all of its units.
        unit("Marketing", "MKT", lType, null);
        admin.deleteOrganizationUnitType(lType);
        // The remaining unit is still there, only without its type.
        assertEquals(null, service.getOrganizationalUnit(lUnit.getID(), null).getType());
    }

    @Test
    void persons( ) {
        Person lJane = person("Jane", "Miller", "jane@example.com");
        lJane.addToAddresses(postalAddress("Leipzig"));
        // Stored with no unit; the returned person carries addresses because of WITH_ADDRESSES.
        Person lPerson = service.createPerson(lJane, null, WITH_ADDRESSES);
        assertEquals("jane@example.com", lPerson.getMainEMailAddress().getAddressValue());
        // The other postal address is in the address list, the main address only in its own slot.
        assertEquals(List.of("Leipzig"), lPerson.getAddresses().stream().filter(PostalAddress.class::isInstance)
            .map(lAddress -> ((PostalAddress) lAddress).getCity()).collect(Collectors.toList()));
        assertEquals("Berlin", lPerson.getMainAddress().getCity());
        assertEquals("Unknown", lPerson.getMainAddress().getCountry().getName());
        // Like the country, the state is filled although the test never set one, here with "N/A".
        assertEquals("N/A", lPerson.getMainAddress().getState().getName());

        // The main e-mail address of another person must not be used again.
        UserManagementServiceSystemException lDuplicate = assertThrows(UserManagementServiceSystemException.class,
            ( ) -> service.createPerson(person("John", "Other", "jane@example.com"), null, WITH_ADDRESSES));
        // The same main e-mail on a second person fails with EMAIL_ADDRESS_ALREADY_EXISTS, so
        // person() callers pass null or a unique e-mail.
        assertEquals(UserManagementMessages.EMAIL_ADDRESS_ALREADY_EXISTS, lDuplicate.getErrorCode());

        Person lLoaded = service.getPerson(lPerson.getID(), WITH_ADDRESSES);
        lLoaded.setName("Miller-Smith");
        lLoaded.getMainAddress().setCity("Potsdam");
        // The main postal and e-mail addresses are also put into the address list; the update must
        // still store the new name and city.
        lLoaded.addToAddresses(lLoaded.getMainAddress());
        lLoaded.addToAddresses(lLoaded.getMainEMailAddress());
        Person lUpdated = service.updatePerson(lLoaded, WITH_ADDRESSES);
        assertEquals("Miller-Smith", lUpdated.getName());
        assertEquals("Potsdam", lUpdated.getMainAddress().getCity());

        PersonQuery lQuery = new PersonQuery();
        // Both criteria are lower case and only parts of "Miller-Smith" and match "Potsdam" in
        // another case, and both must hold.
        lQuery.setName("smith");
        lQuery.setCity("potsdam");
        assertEquals(List.of("Jane"), service.queryPersons(lQuery, null).stream().map(Person::getFirstName)
            .collect(Collectors.toList()));

        service.deletePerson(lUpdated);
        assertThrows(JEAFSystemException.class, ( ) -> service.getPerson(lPerson.getID(), null));
        // After deletion the same query returns nothing, so the person's addresses no longer match
        // either.
        assertTrue(service.queryPersons(lQuery, null).isEmpty());
    }

    @Test
    void personQueries( ) {
        // Anna keeps the Berlin address with 10115; Ben is moved to Munich with 80331.
        Person lAnna = service.createPerson(person("Anna", "Schmidt", null), null, WITH_ADDRESSES);
        Person lBen = person("Ben", "Schmidt", null);
        lBen.getMainAddress().setCity("Munich");
        lBen.getMainAddress().setPostalCode(80331);
        lBen = service.createPerson(lBen, null, WITH_ADDRESSES);

        // No criterion: all persons.
        List<String> lAll = service.queryPersons(new PersonQuery(), null).stream().map(Person::getFirstName)
            .collect(Collectors.toList());
        // containsAll rather than equals, because persons from other tests are stored too.
        assertTrue(lAll.containsAll(List.of("Anna", "Ben")));

        // The address must be the person's own, not that of a person with the same name.
        PersonQuery lQuery = new PersonQuery();
        lQuery.setName("schmidt");
        // Both persons are named Schmidt, but only Anna lives in Berlin, so the city must be
        // checked against each person's own address.
        lQuery.setCity("berlin");
        assertEquals(List.of("Anna"), service.queryPersons(lQuery, null).stream().map(Person::getFirstName)
            .collect(Collectors.toList()));
        lQuery.setCity(null);
        // 803 occurs in Ben's 80331 but nowhere in Anna's 10115, so only Ben matches.
        lQuery.setPostalCode(803);
        assertEquals(List.of("Ben"), service.queryPersons(lQuery, null).stream().map(Person::getFirstName)
            .collect(Collectors.toList()));
        // Both are deleted so they do not show up in later person queries.
        service.deletePerson(lAnna);
        service.deletePerson(lBen);
    }

    @Test
    void accountInUnitWithoutUnitAccount( ) {
        // Such a unit has no identity providers: the defaults apply.
        OrganizationalUnit lSales = unit("Sales Department", "SD", null, null);
        // The person is created inside the unit, so the account below belongs to a unit.
        Person lBen = service.createPerson(person("Ben", "Unit", null), lSales, PersonLoadStrategy.LOAD_NONE);
        UserAccount lAccount = account("ben", lBen);
        assertEquals("Internal Identity Provider", lAccount.getLoginProvider().getName());
        assertEquals("ben", service.getUserAccount("ben", null).getLoginName());
        // Runs as "ben" so the current login provider and directory service are those of ben's
        // account.
        assertEquals("Internal Identity Provider", as("ben", ( ) -> service.getCurrentLoginProvider()).getName());
        assertEquals("Internal Identity Provider", as("ben", ( ) -> service.getCurrentDirectoryService()).getName());
    }

    @Test
    void availableLoginProvidersWithoutUnit( ) {
        // The seed admin belongs to no organizational unit.
        assertEquals(List.of("Internal Identity Provider"), service.getAvailableLoginProviders().stream()
            .map(IdentityProvider::getName).collect(Collectors.toList()));
    }

    @Test
    void userAccounts( ) throws Exception {
        UserAccount lAccount = account("max", "Max");
        assertEquals("Max", lAccount.getPerson().getFirstName());
        assertEquals("Internal Identity Provider", lAccount.getLoginProvider().getName());
        UserManagementServiceSystemException lExisting = assertThrows(UserManagementServiceSystemException.class,
            ( ) -> account("max", lAccount.getPerson()));
        assertEquals(UserManagementMessages.ACCOUNT_ALREADY_EXISTS, lExisting.getErrorCode());
        // The account is found by the e-mail that account() gave the person, not only by login
        // name.
        assertEquals("max", service.getUserAccount("max@example.com", null).getLoginName());

        // The internal identity provider checks the password that the user management stores.
        IdentityServiceProvider lProvider = JEAF.getServiceProvider(JEAFUserManagementIdentityServiceProvider.class);
        IdentityProviderContext lContext = IdentityProviderContext.Builder.newBuilder().build();
        assertEquals("max", lProvider.login("max", "max-pw", lContext).getLoginName());
        service.changePassword(lAccount, "changed");
        // After changePassword the old password fails and only "changed" works.
        assertThrows(FailedLoginException.class, ( ) -> lProvider.login("max", "max-pw", lContext));
        lProvider.login("max", "changed", lContext);

        // Locking shows in the user state and makes the provider refuse the correct password;
        // unlocking reverses both.
        service.lockUserAccount(lAccount, null);
        assertEquals(UserState.LOCKED, service.getUserInfo(lAccount.getID()).getUserState());
        assertThrows(AccountLockedException.class, ( ) -> lProvider.login("max", "changed", lContext));
        service.unlockUserAccount(lAccount, null);
        assertEquals(UserState.ACTIVE, service.getUserInfo(lAccount.getID()).getUserState());

        UserAccountQuery lQuery = new UserAccountQuery();
        lQuery.setExists(Boolean.TRUE);
        // "MAX" matches the login "max" in another case.
        lQuery.setQueryString("MAX");
        assertEquals(List.of("max"), logins(service.queryUserAccounts(lQuery)));
        // Adding the active criterion and the e-mail part "max@exa" still finds max while
        // unlocked.
        lQuery.setActive(Boolean.TRUE);
        lQuery.setQueryString("max@exa");
        assertEquals(List.of("max"), logins(service.queryUserAccounts(lQuery)));
        service.lockUserAccount(lAccount, null);
        // Relocking makes the account inactive, so the same query now finds nothing.
        assertTrue(service.queryUserAccounts(lQuery).isEmpty());
    }

    static UserAccount newAccount( String pLoginName, String pActivationToken ) {
        // The locked flag is left unset.
        UserAccount lAccount = UserAccount.Builder.newBuilder().build();
        lAccount.setLoginName(pLoginName);
        lAccount.setAccountType(AccountType.USER);
        lAccount.setActivationToken(pActivationToken);
        // Each new account gets a fresh person named after the login name with no e-mail, so
        // repeated calls do not clash.
        lAccount.setPerson(service.createPerson(person(pLoginName, "New", null), null, PersonLoadStrategy.LOAD_NONE));
        return service.createUserAccount(lAccount, pLoginName + "-pw", ACCOUNT_ALL);
    }

    @Test
    void activation( ) throws Exception {
        // The account stores the activation token "act-4711" that activateUserAccount must be
        // given.
        newAccount("newbie", "act-4711");
        UserManagementServiceApplicationException lWrong = assertThrows(
            UserManagementServiceApplicationException.class, ( ) -> service.activateUserAccount("newbie", "wrong"));
        assertEquals(UserManagementMessages.WRONG_ACTIVATION_TOKEN, lWrong.getErrorCode());
        assertEquals("newbie", service.activateUserAccount("newbie", "act-4711").getLoginName());
        UserManagementServiceApplicationException lAgain = assertThrows(
            UserManagementServiceApplicationException.class, ( ) -> service.activateUserAccount("newbie", "act-4711"));
        assertEquals(UserManagementMessages.ACCOUNT_ALREADY_ACTIVATED, lAgain.getErrorCode());
    }

    @Test
    void loginWithoutLockedFlag( ) throws Exception {
        // No token and no locked flag; the JAAS login must still succeed with the password
        // "fresh-pw".
        newAccount("fresh", null);
        assertEquals("fresh", SecurityTestData.getUserPrincipal(SecurityTestData.login("fresh", "fresh-pw")).getName());
    }

    @Test
    void importUserAccounts( ) throws Exception {
        UserAccount lAccount = UserAccount.Builder.newBuilder().build();
        lAccount.setLoginName("imported");
        lAccount.setLocked(false);
        lAccount.setAccountType(AccountType.USER);
        // The person is built but not stored; the import receives it inside the account.
        lAccount.setPerson(person("Ines", "Import", null));
        // Imports one account and returns the stored accounts; the login name survives the import.
        assertEquals("imported", admin.importUserAccounts(Set.of(lAccount), false).iterator().next().getLoginName());
        // The initial password of an imported account is not known beforehand.
        assertThrows(FailedLoginException.class, ( ) -> SecurityTestData.login("imported", "password"));
    }

    static List<String> logins( Collection<UserInfo> pUserInfos ) {
        return pUserInfos.stream().map(UserInfo::getLoginName).sorted().collect(Collectors.toList());
    }

    @Test
    void groupsAndGroupTypes( ) {
        assertTrue(service.getAllGroupTypes().stream().map(GroupType::getName).collect(Collectors.toSet())
            .containsAll(List.of("Friends", "Team")));
        Group lDevelopers = group("Developers", null, null);
        Group lTesters = group("Testers", null, lDevelopers);
        // The load strategy must fetch owner, type and children, as the next checks read all
        // three.
        Group lLoaded = service.getGroup(lDevelopers.getID(), new GroupLoadStrategy(false, true, false, false, true));
        // The owner is "admin", the current principal under which the group was created.
        assertEquals("admin", lLoaded.getOwner().getLoginName());
        assertEquals("Team", lLoaded.getType().getName());
        // Testers was created with Developers as parent, so it is Developers' only child.
        assertEquals(List.of("Testers"), lLoaded.getGroupChildElements().stream().map(e -> ((Group) e).getName())
            .collect(Collectors.toList()));
        assertTrue(service.getGroups().stream().map(Group::getName).collect(Collectors.toSet())
            .containsAll(List.of("Developers", "Testers")));

        // A person is asked to join the group and confirms with the token.
        UserAccount lEve = account("eve", "Eve");
        LinkStatusToken lToken = service.addLinkedPerson(LinkStatus.REQUESTED, lEve.getPerson(), lDevelopers);
        // The token resolves to admin, the principal under which the link was requested, not to
        // eve.
        assertEquals("admin", service.getLinkedUserAccountByToken(lToken).getLoginName());
        // A requested link does not yet make eve a member.
        assertTrue(service.getGroupMemberUserInfos(lDevelopers).isEmpty());
        service.updateLinkStatusByToken(LinkStatus.CONFIRMED, lToken);
        // After confirmation with the token eve is a member.
        assertEquals(List.of("eve"), logins(service.getGroupMemberUserInfos(lDevelopers)));
        UserManagementServiceSystemException lUsed = assertThrows(UserManagementServiceSystemException.class,
            ( ) -> service.updateLinkStatusByToken(LinkStatus.CONFIRMED, lToken));
        assertEquals(UserManagementMessages.WRONG_LINK_STATUS_TOKEN, lUsed.getErrorCode());
        // Removing the link removes eve from the members again.
        service.deleteLinkedPerson(lEve.getPerson(), lDevelopers);
        assertTrue(service.getGroupMemberUserInfos(lDevelopers).isEmpty());

        service.deleteGroup(lDevelopers);
        // The group, a parent of Testers, can be deleted and no longer loaded.
        assertThrows(JEAFSystemException.class, ( ) -> service.getGroup(lDevelopers.getID(), null));
    }

    @Test
    void updateAndDeleteChildGroup( ) {
        Group lParent = group("Parents", null, null);
        Group lChild = group("Children", null, lParent);
        // The child returned by createGroup can be renamed and updated as it is.
        lChild.setName("Kids");
        assertEquals("Kids", service.updateGroup(lChild, GroupLoadStrategy.LOAD_NONE).getName());
        assertEquals("Kids", service.getGroup(lChild.getID(), null).getName());

        // A child group is unlinked from its parent when it is deleted.
        service.deleteGroup(lChild);
        assertThrows(JEAFSystemException.class, ( ) -> service.getGroup(lChild.getID(), null));
        // The parent is loaded with its children to see that the list is empty.
        assertTrue(service.getGroup(lParent.getID(), new GroupLoadStrategy(false, true, false, false, false))
            .getGroupChildElements().isEmpty());
    }

    @Test
    void roleDefinitionsAndAuthorizations( ) {
        AuthorizationType lRead = authorizationType("read.Documents");
        AuthorizationType lWrite = authorizationType("write.Documents");
        RoleDefinition lRole = RoleDefinition.Builder.newBuilder().build();
        lRole.setName("Reader");
        Authorization lAuthorization = Authorization.Builder.newBuilder().build();
        lAuthorization.setAuthorizationType(lRead);
        lAuthorization.setValidity(ALWAYS);
        lRole.addToAuthorizations(lAuthorization);
        // The result is not kept; the role is read back by name so lRole carries its stored ID and
        // authorizations.
        authorizationAdmin.createRoleDefinition(lRole);
        lRole = authorizationAdmin.getRoleDefinition("Reader");
        assertEquals("read.Documents", lRole.getAuthorizations().iterator().next().getAuthorizationType().getName());

        UserAccount lRita = account("rita", "Rita");
        authorizationAdmin.assignRole(lRole, lRita, ALWAYS, UserAccountLoadStrategy.LOAD_NONE);
        // getUserInfo lists the role by name once it is assigned.
        assertEquals(List.of("Reader"), List.copyOf(service.getUserInfo(lRita.getID()).getRoles()));
        // The principal built for rita carries the role assigned just above.
        UserPrincipal lPrincipal = service.getUserPrincipal(lRita.getID());
        assertTrue(lPrincipal.getAssignedRoles().contains("Reader"));

        AuthorizationService lAuthorizationService = JEAF.getService(AuthorizationService.class);
        // Rita becomes the thread principal so the authorization checks below are made for her.
        PrincipalHolder.setThreadPrincipal(lPrincipal);
        try {
            // hasAuthorization answers true or false; enforceAuthorization passes silently or
            // throws AuthorizationException.
            assertTrue(lAuthorizationService.hasAuthorization(lRead));
            assertFalse(lAuthorizationService.hasAuthorization(lWrite));
            lAuthorizationService.enforceAuthorization(lRead);
            assertThrows(AuthorizationException.class, ( ) -> lAuthorizationService.enforceAuthorization(lWrite));
        }
        finally {
            // Cleared in finally so a failed assertion cannot leave rita as principal.
            PrincipalHolder.setThreadPrincipal(null);
        }
        // Nobody logged in: the check is denied.
        PrincipalHolder.setCurrentPrincipal(null);
        try {
            assertFalse(lAuthorizationService.hasAuthorization(lRead));
        }
        finally {
            // Restored to "admin" because later tests in this class rely on it.
            PrincipalHolder.setCurrentPrincipal(( ) -> "admin");
        }

        // The role is given by its unversioned ID, as assignRole takes it.
        RoleDefinition lRoleByID = RoleDefinition.Builder.newBuilder().setID(lRole.getUnversionedID()).build();
        // Unassigning takes away the role's authorization from rita's principal.
        authorizationAdmin.unassignRole(lRoleByID, lRita, UserAccountLoadStrategy.LOAD_NONE);
        assertFalse(service.getUserPrincipal(lRita.getID()).hasAuthorization("read.Documents"));
        // Once deleted, the role cannot be found by name: ROLE_DEFINITION_NOT_FOUND.
        authorizationAdmin.deleteRoleDefinition(lRole);
        UserManagementServiceSystemException lNotFound = assertThrows(UserManagementServiceSystemException.class,
            ( ) -> authorizationAdmin.getRoleDefinition("Reader"));
        assertEquals(UserManagementMessages.ROLE_DEFINITION_NOT_FOUND, lNotFound.getErrorCode());
        // Deleting an authorization type removes it from the list of all types.
        authorizationAdmin.deleteAuthorizationType(lWrite);
        assertFalse(authorizationAdmin.getAllAuthorizationTypes().stream().map(AuthorizationType::getName)
            .anyMatch("write.Documents"::equals));
    }

    /**
     * Returns the stored type, with the ID needed when it is used in authorizations and checks.
     */
    static AuthorizationType authorizationType( String pName ) {
        AuthorizationType lType = AuthorizationType.Builder.newBuilder().build();
        lType.setName(pName);
        // setUp must have run first, as authorizationAdmin is set there.
        return authorizationAdmin.createAuthorizationType(lType);
    }

    @Test
    void objectPermissions( ) {
        UserAccount lOlga = account("olga", "Olga");
        // Only the first load flag is on, so the loaded account carries its assigned permissions.
        UserAccountLoadStrategy lPermissions = new UserAccountLoadStrategy(true, false, false, false);
        UserAccount lAccount = service.getUserAccount(lOlga.getID(), lPermissions);
        // The ID has no version; the permission is added to the account and sent with the update.
        ObjectPermission lPermission =
            ObjectPermission.Builder.newBuilder().setID(new ServiceObjectID("new-permission", null)).build();
        // The permission points to olga's own person through its unversioned ID and class name.
        lPermission.setReferencedObjectID(lOlga.getPerson().getUnversionedID());
        lPermission.setClazz(Person.class.getName());
        lPermission.setValidity(ALWAYS);
        ObjectAccessPrivilege lPrivilege = ObjectAccessPrivilege.Builder.newBuilder().build();
        lPrivilege.setMayRead(true);
        lPrivilege.setMayUpdate(false);
        lPermission.setAccessPrivilege(lPrivilege);
        lAccount.addToAssignedPermissions(lPermission);
        // Updating with the permission load strategy stores the new permission with the account.
        service.updateCurrentUserAccount(lAccount, lPermissions);

        // Reloading shows the permission with its reference, class and both privilege flags as
        // they were set.
        ObjectPermission lStored = (ObjectPermission) service.getUserAccount(lOlga.getID(), lPermissions)
            .getAssignedPermissions().iterator().next();
        assertEquals(lOlga.getPerson().getUnversionedID(), lStored.getReferencedObjectID());
        assertEquals(Person.class.getName(), lStored.getClazz());
        assertEquals(Boolean.TRUE, lStored.getAccessPrivilege().getMayRead());
        assertEquals(Boolean.FALSE, lStored.getAccessPrivilege().getMayUpdate());
    }

    @Test
    void updateCurrentUserAccountWithNewRole( ) {
        UserAccount lPaul = account("paul", "Paul");
        // Only the second load flag is on, so the loaded account carries its role associations.
        UserAccountLoadStrategy lRoles = new UserAccountLoadStrategy(false, true, false, false);
        UserAccount lAccount = service.getUserAccount(lPaul.getID(), lRoles);
        // The role definition exists; role association, authorization and authorization type are new.
        RoleDefinition lPrinter = RoleDefinition.Builder.newBuilder().build();
        lPrinter.setName("Printer");
        authorizationAdmin.createRoleDefinition(lPrinter);
        AuthorizationType lType = AuthorizationType.Builder.newBuilder().setID(new ServiceObjectID("new-type", null))
            .build();
        lType.setName("print.Documents");
        Authorization lAuthorization =
            Authorization.Builder.newBuilder().setID(new ServiceObjectID("new-authorization", null)).build();
        lAuthorization.setAuthorizationType(lType);
        lAuthorization.setValidity(ALWAYS);
        // Read back so the role carries its stored ID; the new authorization is added to this
        // copy.
        RoleDefinition lRole = authorizationAdmin.getRoleDefinition("Printer");
        lRole.addToAuthorizations(lAuthorization);
        RoleAssociation lAssociation =
            RoleAssociation.Builder.newBuilder().setID(new ServiceObjectID("new-association", null)).build();
        lAssociation.setRoleDefinition(lRole);
        lAssociation.setValidity(ALWAYS);
        lAccount.addToAssignedPermissions(lAssociation);
        // A single update must store the association, the authorization and the new type together.
        service.updateCurrentUserAccount(lAccount, lRoles);
        // The new authorization type reaches paul's principal through the new association.
        assertTrue(service.getUserPrincipal(lPaul.getID()).hasAuthorization("print.Documents"));
    }

    @Test
    void identityProviders( ) {
        OrganizationalUnit lUnit = unit("Acme", "ACME", null, null);
        OrganizationalUnitAccount lUnitAccount = OrganizationalUnitAccount.Builder.newBuilder().build();
        lUnitAccount.setOrganizationalUnit(lUnit);
        lUnitAccount.setAccountType(AccountType.ORGANIZATIONAL_UNIT);
        // The unit account is stored with its unit and login provider loaded, as the next checks
        // read both.
        lUnitAccount = service.createOrganizationalUnitAccount(lUnitAccount,
            new OrganizationalUnitAccountLoadStrategy(true, false, true, false, false));
        assertEquals("Internal Identity Provider", lUnitAccount.getLoginProvider().getName());
        assertEquals("Acme", lUnitAccount.getOrganizationalUnit().getName());
        Person lIda = service.createPerson(person("Ida", "Acme", null), lUnit, PersonLoadStrategy.LOAD_NONE);
        // ida's person belongs to Acme, so providers created as ida relate to that unit.
        account("ida", lIda);

        IdentityProvider lDirectory = IdentityProvider.Builder.newBuilder().build();
        lDirectory.setName("Acme AD");
        lDirectory.setImplementation(IdentityProviderImplementationType.ActiveDirectory);
        // No directory listens there.
        lDirectory.setProviderURL("ldap://127.0.0.1:1");
        lDirectory.setDomain("acme.com");
        lDirectory.setUser("service");
        lDirectory.setPassword("service-pw");
        IdpRequestParameter lParameter = IdpRequestParameter.Builder.newBuilder().build();
        lParameter.setKey("realm");
        lParameter.setValue("acme");
        lDirectory.addToRequestParameters(lParameter);
        // Created as "ida"; the returned provider keeps the service password and the request
        // parameter.
        IdentityProvider lCreated = as("ida", ( ) -> service.createIdentityProvider(lDirectory));
        assertEquals("service-pw", lCreated.getPassword());
        assertEquals("acme", lCreated.getRequestParameters().get(0).getValue());
        // Sorted names, so ida sees the new directory next to the internal provider.
        assertEquals(List.of("Acme AD", "Internal Identity Provider"), as("ida",
            ( ) -> service.getAvailableLoginProviders().stream().map(IdentityProvider::getName).sorted()
                .collect(Collectors.toList())));
        as("ida", ( ) -> {
            // Makes the directory ida's login provider; as needs a result, hence the null.
            service.setLoginProvider(lCreated);
            return null;
        });
        assertEquals("Acme AD", as("ida", ( ) -> service.getCurrentLoginProvider().getName()));
        // The connection test reports the failure as a FailureMessage instead of throwing.
        FailureMessage lFailure = service.testConnection(lCreated);
        assertEquals(IdentityServiceProviderMessages.COMMUNICATION_ERROR_TO_AD, lFailure.getErrorCode());

        // An update replaces the request parameters.
        IdentityProvider lCurrent = as("ida", ( ) -> service.getCurrentLoginProvider());
        lCurrent.getRequestParameters().get(0).setValue("acme-corp");
        service.updateIdentityProvider(lCurrent);
        // Reading back shows the new value "acme-corp" in the first parameter.
        assertEquals("acme-corp", as("ida", ( ) -> service.getCurrentLoginProvider()).getRequestParameters().get(0)
            .getValue());

        // The admin service stores the password that it is given with the new provider.
        IdentityProvider lOther = IdentityProvider.Builder.newBuilder().build();
        lOther.setName("Other AD");
        lOther.setImplementation(IdentityProviderImplementationType.ActiveDirectory);
        // The admin service takes the password as its own argument and returns it on the new
        // provider.
        assertEquals("other-pw", admin.createIdentityProvider(lOther, "other-pw").getPassword());
    }

    @Test
    void migration( ) throws Exception {
        // Two units, each with a group; sam joins one group, mia one group in each unit.
        OrganizationalUnit lNorth = unit("North", "N", null, null);
        OrganizationalUnit lSouth = unit("South", "S", null, null);
        Group lNorthTeam = group("North Team", lNorth, null);
        Group lSouthTeam = group("South Team", lSouth, null);
        UserAccount lSam = account("sam", "Sam");
        UserAccount lMia = account("mia", "Mia");
        service.addLinkedPerson(LinkStatus.CONFIRMED, lSam.getPerson(), lNorthTeam);
        service.addLinkedPerson(LinkStatus.CONFIRMED, lMia.getPerson(), lNorthTeam);
        service.addLinkedPerson(LinkStatus.CONFIRMED, lMia.getPerson(), lSouthTeam);

        // The migration reports one failure: mia, whose groups lie in two units, starts its
        // message parameter with "mia:".
        List<FailureMessage> lFailures = JEAF.getService(UserManagementMigrationService.class).runMigration();
        assertEquals(1, lFailures.size());
        assertEquals(UserManagementMessages.MIGRATION_ISSUE, lFailures.get(0).getErrorCode());
        assertTrue(lFailures.get(0).getMessageParameters()[0].startsWith("mia:"));
        // sam's only group lies in North, so sam's person gets North as parent unit; mia's stays
        // without one.
        assertEquals("North", parentUnitName(lSam.getPerson()));
        assertEquals(null, parentUnitName(lMia.getPerson()));
    }

    static String parentUnitName( Person pPerson ) throws Exception {
        // Reads the person business object in a transaction of the user management's persistence
        // unit, since the parent unit is read from the stored object; null when it has none.
        return (String) Transactions.execute(UserManagementComponent.PERSISTENCE_UNIT_NAME,
            TransactionBehavior.REQUIRED, ( ) -> {
                PersonBO lPerson = PersistentObject.getPersistenceServiceProvider()
                    .getPersistentObject(pPerson.getID(), PersonBO.class);
                return lPerson.getParentUnit() != null ? lPerson.getParentUnit().getName() : null;
            });
    }
}
