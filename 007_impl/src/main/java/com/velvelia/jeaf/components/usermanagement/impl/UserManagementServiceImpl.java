package com.velvelia.jeaf.components.usermanagement.impl;

import com.velvelia.jeaf.components.usermanagement.impl.domain.AccountBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.AddressBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.AddressSubtypeBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.AddressTypeBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.AuthorizationBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.AuthorizationTypeBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.CommunicationAddressBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.CountryBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.GroupBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.GroupTypeBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.IdentityProviderBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.LinkStatusBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.LinkStatusTokenBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.OrganizationalElementBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.OrganizationalUnitAccountBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.OrganizationalUnitBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.OrganizationalUnitTypeBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.PermissionBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.PersonBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.PostalAddressBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.RoleAssociationBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.RoleDefinitionBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.StateBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.UserAccountBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.mapper.AuthorizationToAuthorizationBOConverter;
import com.velvelia.jeaf.components.usermanagement.impl.domain.mapper.AuthorizationTypeToAuthorizationTypeBOConverter;
import com.velvelia.jeaf.components.usermanagement.impl.domain.mapper.CommunicationAddressToCommunicationAddressBOConverter;
import com.velvelia.jeaf.components.usermanagement.impl.domain.mapper.CountryToCountryBOConverter;
import com.velvelia.jeaf.components.usermanagement.impl.domain.mapper.GroupToGroupBOConverter;
import com.velvelia.jeaf.components.usermanagement.impl.domain.mapper.GroupTypeToGroupTypeBOConverter;
import com.velvelia.jeaf.components.usermanagement.impl.domain.mapper.LinkStatusTokenToLinkStatusTokenBOConverter;
import com.velvelia.jeaf.components.usermanagement.impl.domain.mapper.OrganizationUnitTypeToOrganizationalUnitTypeBOConverter;
import com.velvelia.jeaf.components.usermanagement.impl.domain.mapper.OrganizationalUnitAccountToOrganizationalUnitAccountBOConverter;
import com.velvelia.jeaf.components.usermanagement.impl.domain.mapper.OrganizationalUnitToOrganizationalUnitBOConverter;
import com.velvelia.jeaf.components.usermanagement.impl.domain.mapper.PostalAddressToPostalAddressBOConverter;
import com.velvelia.jeaf.components.usermanagement.impl.domain.mapper.RoleAssociationToRoleAssociationBOConverter;
import com.velvelia.jeaf.components.usermanagement.impl.domain.mapper.RoleDefinitionToRoleDefinitionBOConverter;
import com.velvelia.jeaf.components.usermanagement.impl.domain.mapper.StateToStateBOConverter;
import com.velvelia.jeaf.components.usermanagement.impl.domain.mapper.UserAccountToUserAccountBOConverter;
import com.velvelia.jeaf.core.api.Component;
import com.velvelia.jeaf.core.api.ObjectMapper;
import com.velvelia.jeaf.core.api.ServiceInvocationContext;
import com.velvelia.jeaf.core.api.ServiceObjectID;
import com.velvelia.jeaf.core.api.jaas.UserPrincipal;
import com.velvelia.jeaf.services.usermanagement.Address;
import com.velvelia.jeaf.services.usermanagement.AddressSubtype;
import com.velvelia.jeaf.services.usermanagement.AddressType;
import com.velvelia.jeaf.services.usermanagement.Authorization;
import com.velvelia.jeaf.services.usermanagement.AuthorizationType;
import com.velvelia.jeaf.services.usermanagement.CommunicationAddress;
import com.velvelia.jeaf.services.usermanagement.Country;
import com.velvelia.jeaf.services.usermanagement.Group;
import com.velvelia.jeaf.services.usermanagement.GroupLoadStrategy;
import com.velvelia.jeaf.services.usermanagement.GroupType;
import com.velvelia.jeaf.services.usermanagement.IdentityProvider;
import com.velvelia.jeaf.services.usermanagement.IdentityProviderImplementationType;
import com.velvelia.jeaf.services.usermanagement.LinkStatus;
import com.velvelia.jeaf.services.usermanagement.LinkStatusToken;
import com.velvelia.jeaf.services.usermanagement.OrganizationUnitType;
import com.velvelia.jeaf.services.usermanagement.OrganizationalElement;
import com.velvelia.jeaf.services.usermanagement.OrganizationalUnit;
import com.velvelia.jeaf.services.usermanagement.OrganizationalUnitAccount;
import com.velvelia.jeaf.services.usermanagement.OrganizationalUnitAccountLoadStrategy;
import com.velvelia.jeaf.services.usermanagement.OrganizationalUnitLoadStrategy;
import com.velvelia.jeaf.services.usermanagement.OrganizationalUnitQuery;
import com.velvelia.jeaf.services.usermanagement.Permission;
import com.velvelia.jeaf.services.usermanagement.Person;
import com.velvelia.jeaf.services.usermanagement.PersonLoadStrategy;
import com.velvelia.jeaf.services.usermanagement.PersonQuery;
import com.velvelia.jeaf.services.usermanagement.PostalAddress;
import com.velvelia.jeaf.services.usermanagement.RoleAssociation;
import com.velvelia.jeaf.services.usermanagement.RoleDefinition;
import com.velvelia.jeaf.services.usermanagement.State;
import com.velvelia.jeaf.services.usermanagement.UserAccount;
import com.velvelia.jeaf.services.usermanagement.UserAccountLoadStrategy;
import com.velvelia.jeaf.services.usermanagement.UserAccountQuery;
import com.velvelia.jeaf.services.usermanagement.UserInfo;
import com.velvelia.jeaf.services.usermanagement.UserManagementMessages;
import com.velvelia.jeaf.services.usermanagement.UserManagementServiceApplicationException;
import com.velvelia.jeaf.services.usermanagement.UserManagementServiceSystemException;
import com.velvelia.jeaf.services.usermanagement.UserState;
import com.velvelia.jeaf.spi.identity.Identity;
import com.velvelia.jeaf.spi.identity.IdentityProviderContext;
import com.velvelia.jeaf.spi.identity.IdentityQuery;
import com.velvelia.jeaf.spi.identity.IdentityServiceProvider;
import com.velvelia.jeaf.spi.identity.IdentityState;
import com.velvelia.jeaf.spi.identity.RegistrationMode;
import com.velvelia.jeaf.spi.persistence.PersistenceServiceProvider;
import com.velvelia.jeaf.spi.persistence.PersistentObjectID;
import com.velvelia.jeaf.tools.api.Tools;
import com.velvelia.jeaf.tools.api.collections.CollectionTools;
import com.velvelia.jeaf.tools.api.encryption.EncryptionTools;
import com.velvelia.jeaf.tools.api.string.StringTools;
import com.velvelia.jeaf.xfun.api.XFun;
import com.velvelia.jeaf.xfun.api.checks.Assert;
import com.velvelia.jeaf.xfun.api.checks.Check;
import com.velvelia.jeaf.xfun.api.errorhandling.ErrorCode;
import com.velvelia.jeaf.xfun.api.errorhandling.FailureMessage;
import com.velvelia.jeaf.xfun.api.health.CheckLevel;
import com.velvelia.jeaf.xfun.api.health.HealthCheckResult;
import com.velvelia.jeaf.xfun.types.Period;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.persistence.Query;

/**
 * Implementation class for the service obiect.
 */
final class UserManagementServiceImpl extends UserManagementServiceImplBase {

  // **************************************************************************
  // * ATTRIBUTES
  // *
  // **************************************************************************
  /* This section should only contain constants, strings and enums */

  private static final int PASSWORD_TOKEN_LENGTH = 12;

  // **************************************************************************
  // * STATIC VARIABLES
  // *
  // **************************************************************************

  // **************************************************************************
  // * INSTANCE VARIABLES
  // *
  // **************************************************************************
  /* This sections should only contain instance variables */

  // **************************************************************************
  // * CONSTRUCTORS
  // *
  // **************************************************************************
  /* This section should always contain all constructors */

  /**
   * Default constructor.
   */
  UserManagementServiceImpl( Component pComponent ) {
    // Initialize super class.
    super(pComponent);
  }

  // **************************************************************************
  // * SPECIFIC PUBLIC METHODS
  // *
  // **************************************************************************
  /* This section should only contain public specific methods */

  /**
   * Method checks the current status of the service object.
   * 
   * @param pLevel If this parameter is set to CheckLevel.MIN_EFFORT_CHECK then the check is performed with minimum
   * effort, e.g. just return CHECK_OK. If a more accurate and thorough check shall be performed then this parameter can
   * be set to CheckLevel.HIGH_EFFORT_CHECK.
   * 
   * @return Method returns the result of the check. This result can be a standard code (see HealthCheckResult) or a
   * service object specific string.
   */
  @Override
  public HealthCheckResult check( CheckLevel pLevel ) {
    // The service object is always up and running.
    return HealthCheckResult.CHECK_OK;
  }

  @Override
  public OrganizationalUnit createOrganizationalUnit( OrganizationalUnit pOrganizationalUnit,
    OrganizationalUnitLoadStrategy pLoadStrategy ) {
    // Check input parameters
    Check.checkInvalidParameterNull(pOrganizationalUnit, "pOrganizationalUnit");

    // Create the organization unit
    OrganizationalUnitBO lOrganizationalUnitBO = createOrganizationalUnitBO(pOrganizationalUnit);

    // Create service object.
    return createOrganizationalUnitServiceObject(lOrganizationalUnitBO, pLoadStrategy);
  }

  @Override
  public OrganizationalUnit getOrganizationalUnit( ServiceObjectID pOrganizationlUnitID,
    OrganizationalUnitLoadStrategy pLoadStrategy ) {
    Check.checkInvalidParameterNull(pOrganizationlUnitID, "pOrganizationlUnitID");

    // Get the persistence service Provider for the OrganizationalUnit BO.
    PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();
    OrganizationalUnitBO lOrganiaztionalUnitBO = lPersistenceServiceProvider.getPersistentObject(pOrganizationlUnitID,
      OrganizationalUnitBO.class, false);

    // Create the service object.
    return createOrganizationalUnitServiceObject(lOrganiaztionalUnitBO, pLoadStrategy);
  }

  @Override
  public OrganizationalUnit updateOrganizationalUnit( OrganizationalUnit pOrganizationalUnit,
    OrganizationalUnitLoadStrategy pLoadStrategy ) {
    // Check input parameters
    Check.checkInvalidParameterNull(pOrganizationalUnit, "pOrganizationalUnit");

    // Create organizationalUnitBO
    OrganizationalUnitBO lOrgUnitBO = OrganizationalUnitToOrganizationalUnitBOConverter
        .updatePersistentTarget(pOrganizationalUnit);
    // Update the Addresses

    if (pLoadStrategy.loadAddresses()) {
      // Get old addresses of the base entity.
      Set<AddressBO> lAllAddressesBO = lOrgUnitBO.getAddresses();
      // update addresses from organization unit
      Set<AddressBO> lAddressesBO = updateAdderesses(pOrganizationalUnit);
      // iterate through old list | check if update list contain removed
      // elements and delete them
      for (AddressBO lAddressBO : lAllAddressesBO) {
        boolean isUpdated = false;
        for (AddressBO lUpdatedBO : lAddressesBO) {
          if (lAddressBO.getID().equals(lUpdatedBO.getID())) {
            isUpdated = true;
          }
        }
        if (!isUpdated) {
          // Delete element
          lAddressBO.delete();
        }
      }
      lOrgUnitBO.clearAddresses();
      lOrgUnitBO.addToAddresses(lAddressesBO);
    }
    return createOrganizationalUnitServiceObject(lOrgUnitBO, pLoadStrategy);
  }

  @Override
  public void deleteOrganizationalUnit( OrganizationalUnit pOrganizationalUnit ) {
    PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();
    ServiceObjectID lServiceObjectID = pOrganizationalUnit.getID();
    OrganizationalUnitBO lOrganizationalUnitBO = lPersistenceServiceProvider.getPersistentObject(
      lServiceObjectID, OrganizationalUnitBO.class, false);

    // Unset permissions and roles
    List<RoleAssociationBO> lRoleAssociations = CollectionTools.getCollectionTools().filter(
      lOrganizationalUnitBO.getOwnedPermissions(), RoleAssociationBO.class);
    for (RoleAssociationBO lRoleAssociationBO : lRoleAssociations) {
      lRoleAssociationBO.unsetRoleDefinition();
    }
    // Delete organizationalUnit
    lOrganizationalUnitBO.delete();
  }

  @Override
  public List<OrganizationalUnit> queryOrganizationalUnits( OrganizationalUnitQuery pOrganizationalUnitQuery,
    OrganizationalUnitLoadStrategy pLoadStrategy ) {
    Check.checkInvalidParameterNull(pOrganizationalUnitQuery, "pOrganizationalUnitQuery");
    // Execute query
    List<OrganizationalUnitBO> lOrgUnitBOs = OrganizationalUnitBO.getOrganizationalUnitByQuery(pOrganizationalUnitQuery);

    // Create the list for the result set
    List<OrganizationalUnit> lOrgUnits;

    if (lOrgUnitBOs != null && !lOrgUnitBOs.isEmpty()) {
      lOrgUnits = new ArrayList<>(lOrgUnitBOs.size());
      for (OrganizationalUnitBO lOrganizationalUnitBO : lOrgUnitBOs) {
        OrganizationalUnit lOrgUnit = createOrganizationalUnitServiceObject(lOrganizationalUnitBO, pLoadStrategy);
        lOrgUnits.add(lOrgUnit);
      }
    }
    else {
      lOrgUnits = Collections.emptyList();
    }
    return lOrgUnits;

  }

  @Override
  public void addPersonToOrganizationalUnit( Person pPerson, OrganizationalUnit pOrganizationalUnit ) {
    Check.checkInvalidParameterNull(pPerson, "pPerson");
    Check.checkInvalidParameterNull(pOrganizationalUnit, "pOrganizationalUnit");
    PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();
    ServiceObjectID lOrgUnitID = pOrganizationalUnit.getUnversionedID();
    OrganizationalUnitBO lOrganizationalUnitBO = lPersistenceServiceProvider.getPersistentObject(
      lOrgUnitID, OrganizationalUnitBO.class, false);
    ServiceObjectID lPersonID = pPerson.getUnversionedID();
    PersonBO lPersonBO = lPersistenceServiceProvider.getPersistentObject(lPersonID, PersonBO.class, false);
    lOrganizationalUnitBO.addToChildElements(lPersonBO);
  }

  /**
   * Method creates a new person.
   * 
   * @param pPerson Person The new person
   * @param pLoadStrategy PersonLoadStrategy The PersonLoadStrategy
   * @return Person The new person with all information that has been created during processing.
   */
  @Override
  public Person createPerson( Person pPerson, OrganizationalUnit pParentUnit, PersonLoadStrategy pLoadStrategy ) {
    // Check input parameters
    Check.checkInvalidParameterNull(pPerson, "pPerson");

    // Get the PersistenceServiceProvider for Person BOs.
    PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();

    // Create new Person BO.
    PersonBO lPersonBO = lPersistenceServiceProvider.createPersistentObject(PersonBO.class);

    // Update values of person business object.
    setPersonBusinessObject(pPerson, lPersonBO);

    // Get the main addresses of the person.
    PostalAddress lMainAddress = pPerson.getMainAddress();
    CommunicationAddress lCommunicationAddress = pPerson.getMainEMailAddress();

    // Check if communication address already exists, if not unique.
    if (lCommunicationAddress != null) {
      List<CommunicationAddressBO> lCommAddressBOs = CommunicationAddressBO.queryEMailAddress(lCommunicationAddress
          .getAddressValue());
      if ((lCommAddressBOs.size() > 0 && getEMailUnique())
          && (lCommunicationAddress.equals(pPerson.getMainEMailAddress()))) {
        boolean isCorrectUser = true;
        for (CommunicationAddressBO lExistingAddressBO : lCommAddressBOs) {
          OrganizationalElementBO lOwner = lExistingAddressBO.getOwner();
          PersistentObjectID lPersistentObjectID = lOwner.getID();
          ServiceObjectID lTransformToServiceObjectID = lPersistentObjectID.transformToServiceObjectID();
          ServiceObjectID lServiceObjectID = pPerson.getID();
          if (!lTransformToServiceObjectID.equals(lServiceObjectID)) {
            isCorrectUser = false;
          }
          if (!isCorrectUser) {
            String[] lParams = { lCommunicationAddress.getAddressValue() };
            // Error handling for if email already exists.
            throw new UserManagementServiceSystemException(UserManagementMessages.EMAIL_ADDRESS_ALREADY_EXISTS,
              lParams);
          }
        }
      }
    }
    // Create addresses
    for (Address lAddress : pPerson.getAddresses()) {
      AddressBO lAddressBO = createAddressBO(lAddress);

      // Add address to person
      lPersonBO.addToAddresses(lAddressBO);

      // Set flag for main address if necessary.
      if ((lAddress instanceof PostalAddress) && (lAddress.equals(lMainAddress))) {
        PostalAddressBO lPostalAddressBO = (PostalAddressBO) lAddressBO;
        lPostalAddressBO.setMainAddress(true);
      }
      else if ((lAddress instanceof CommunicationAddress) && (lAddress.equals(lCommunicationAddress))) {
        // Set main to address if type equals to mail
        if (lAddress.getAddressType().getTypeName().equals("Email")) {
          CommunicationAddressBO lCommunicationAddressBO = (CommunicationAddressBO) lAddressBO;
          lCommunicationAddressBO.setMainEMailAddress(true);
        }
      }
    }
    if (null != pParentUnit) {
      ServiceObjectID lUnitID = pParentUnit.getUnversionedID();
      Class<OrganizationalUnitBO> lClass = OrganizationalUnitBO.class;
      OrganizationalUnitBO lUnitBO = lPersistenceServiceProvider.getPersistentObject(lUnitID, lClass, false);
      lPersonBO.setParentUnit(lUnitBO);
    }

    return createPersonServiceObject(lPersonBO, pLoadStrategy);
  }

  public Person updatePerson( Person pPerson, PersonLoadStrategy pLoadStrategy ) {
    // Check input parameters
    Check.checkInvalidParameterNull(pPerson, "person");

    // Get the PersistenceServiceProvider for Person BOs.
    PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();

    ServiceObjectID lPersonID = pPerson.getUnversionedID();
    // Update Person BO and set values.
    PersonBO lPersonBO = lPersistenceServiceProvider.getPersistentObject(lPersonID, PersonBO.class);
    setPersonBusinessObject(pPerson, lPersonBO);

    // Schedule update of addresses if necessary.
    if ((null != pLoadStrategy) && (pLoadStrategy.loadAddresses())) {
      // Save old addresses. They are required for the deletion.
      Set<AddressBO> lAllAddressesBO = lPersonBO.getAddresses();

      // Now update the addresses.
      Set<AddressBO> lUpdatedAddressesBO = updateAddresses(pPerson);

      // Iterate through old list and check if any of the addresses has
      // been removed. In this case delete the address.
      for (AddressBO lAddressBO : lAllAddressesBO) {
        // Check if an updated address with the same ID exists. In this case
        // the address must not be deleted.
        boolean isUpdated = false;
        for (AddressBO lUpdatedBO : lUpdatedAddressesBO) {
          if (lAddressBO.getID().equals(lUpdatedBO.getID())) {
            isUpdated = true;
          }
        }
        if (!isUpdated) {
          // Delete element
          lAddressBO.delete();
        }
      }

      // Remove all old addresses and set new addresses.
      lPersonBO.clearAddresses();
      lPersonBO.addToAddresses(lUpdatedAddressesBO);
    }

    return createPersonServiceObject(lPersonBO, pLoadStrategy);
  }

  /**
   * Method sets all values of a person business object.
   * 
   * @param pPerson Person The corresponding person service object.
   * @param pPersonBO PersonBO The person business object for which all values shall be updated.
   */
  private void setPersonBusinessObject( Person pPerson, PersonBO pPersonBO ) {
    pPersonBO.setFirstName(pPerson.getFirstName());
    pPersonBO.setName(pPerson.getName());
    pPersonBO.setDateOfBirth(pPerson.getDateOfBirth());
    pPersonBO.setGender(pPerson.getGender());
    pPersonBO.setLanguage(pPerson.getLanguage());
    pPersonBO.setImage(pPerson.getImage());
  }

  public UserAccount lockUserAccount( UserAccount pAccount, UserAccountLoadStrategy pLoadStrategy ) {
    // Check input parameters.
    Check.checkInvalidParameterNull(pAccount, "pAccount");

    return setUserAccountState(pAccount, pLoadStrategy, true);
  }

  public boolean changePassword( String pOldPaswd, String pNewPaswd ) {
    Check.checkInvalidParameterNull(pOldPaswd, "pOldPaswd");
    Check.checkInvalidParameterNull(pNewPaswd, "pNewPaswd");

    // Get current user account.
    UserAccountBO lUserAccountBO = getCurrentUserAccountBO();

    // Create identity for account
    Identity lIdentity = lUserAccountBO.createIdentity();

    // Create identity service provider.
    IdentityProviderContext lIdentityContext = lUserAccountBO.getLoginProviderContext();
    IdentityServiceProvider lIdentityServiceProvider = lUserAccountBO.getLoginServiceProvider();

    // Change the password and return the result.
    return lIdentityServiceProvider.changePassword(lIdentity, pOldPaswd, pNewPaswd, lIdentityContext);
  }

  @Override
  public void changePassword( UserAccount pAccount, String pPassword ) {
    // Get user account.
    PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();
    UserAccountBO lUserAccountBO = lPersistenceServiceProvider.getPersistentObject(pAccount.getID(),
      UserAccountBO.class);

    // Create identity for account
    Identity lIdentity = lUserAccountBO.createIdentity();

    // Create identity service provider.
    IdentityProviderContext lIdentityContext = lUserAccountBO.getLoginProviderContext();
    IdentityServiceProvider lIdentityServiceProvider = lUserAccountBO.getLoginServiceProvider();

    // Reset the password.
    lIdentityServiceProvider.resetPassword(lIdentity, pPassword, lIdentityContext);
  }

  public Person getPerson( ServiceObjectID pPersonID, PersonLoadStrategy pLoadStrategy ) {
    // Check and forward call.
    Check.checkInvalidParameterNull(pPersonID, "pPersonID");

    // Get the PersistenceServiceProvider for Person BOs.
    PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();

    // Get Person BO and create the service pattern.
    PersonBO lPersonBO = lPersistenceServiceProvider.getPersistentObject(
        PersistentObjectID.createFromServiceObjectID(pPersonID), PersonBO.class, false);

    // Return service object.
    return createPersonServiceObject(lPersonBO, pLoadStrategy);
  }

  public List<Person> queryPersons( PersonQuery pPersonQuery, PersonLoadStrategy pLoadStrategy ) {
    // Check input parameters.
    Check.checkInvalidParameterNull(pPersonQuery, "pPersonQuery");

    // Do the query.
    List<PersonBO> lPersonBOs = PersonBO.getPersonByQuery(pPersonQuery);

    // Create the list for the result set
    List<Person> lPersons;

    if ((lPersonBOs != null) && (!lPersonBOs.isEmpty())) {
      // Create Person service objects.
      lPersons = createPersonServiceObjects(lPersonBOs, pLoadStrategy);
    }
    else {
      lPersons = Collections.emptyList();
    }

    return lPersons;
  }

  public List<UserInfo> queryUserAccounts( UserAccountQuery pUserAccountQuery ) {
    // Check input parameters
    Check.checkInvalidParameterNull(pUserAccountQuery, "pUserAccountQuery");

    List<UserInfo> lResults;
    if (Boolean.TRUE.equals(pUserAccountQuery.getExists())) {
      // Create load strategy. The strategy is not very costly and ensures that already existing values might not be
      // destroyed
      UserAccountLoadStrategy lLoadStrategy = new UserAccountLoadStrategy(false, false, true, true);

      // Execute query in the database.
      List<UserAccountBO> lUserAccounts = UserAccountBO.getUserAccountsByQuery(pUserAccountQuery);

      // Create all user info objects.
      lResults = new ArrayList<UserInfo>(lUserAccounts.size());
      for (UserAccountBO lUserAccountBO : lUserAccounts) {
        UserAccount lUser = createUserAccountServiceObject(lUserAccountBO, lLoadStrategy);
        lResults.add(lUser.toUserInfo());
      }
    }
    else {
      // Create query to query identities.
      IdentityQuery lQuery = IdentityQuery.Builder.newBuilder().build();
      lQuery.setQueryString(pUserAccountQuery.getQueryString());
      lQuery.setActive(pUserAccountQuery.getActive());
      lQuery.setUserRole(pUserAccountQuery.getUserRole());

      // Get service provider and context.
      UserAccountBO lCurrentUserAccountBO = getCurrentUserAccountBO();
      IdentityServiceProvider lDirectoryServiceProvider = lCurrentUserAccountBO.getDirectoryServiceProvider();
      IdentityProviderContext lContext = lCurrentUserAccountBO.getDirectoryServiceContext();

      // Execute query
      List<Identity> lIdentities = lDirectoryServiceProvider.queryIdentities(lQuery, lContext);

      // Create UserInfo objects
      lResults = new ArrayList<UserInfo>(lIdentities.size());
      for (Identity lIdentity : lIdentities) {
        UserInfo lUserInfo = toUserInfo(lIdentity);
        lResults.add(lUserInfo);
      }
    }
    return lResults;
  }

  /**
   * Method creates an instance of class UserInfo from an Identity object.
   * 
   * @param pIdentity Identity The identity from which the UserInfo object shall be created.
   * 
   * @return UserInfo The UserInfo instance representing the identity.
   */
  private UserInfo toUserInfo( Identity pIdentity ) {
    // Get/create the service object id.
    ServiceObjectID lServiceObjectID = pIdentity.getID();

    UserInfo lUserInfo;
    if (lServiceObjectID != null) {
      lUserInfo = UserInfo.Builder.newBuilder().setID(lServiceObjectID).build();
    }
    else {
      lUserInfo = UserInfo.Builder.newBuilder().build();
    }
    lUserInfo.setFirstName(pIdentity.getFirstName());
    lUserInfo.setName(pIdentity.getName());
    lUserInfo.setEMailAddress(pIdentity.getEmail());
    lUserInfo.setLoginName(pIdentity.getLoginName());

    // UserState
    IdentityState lIdentityState = pIdentity.getState();
    if (lIdentityState == IdentityState.ACTIVE) {
      lUserInfo.setUserState(UserState.ACTIVE);
    }
    else {
      lUserInfo.setUserState(UserState.LOCKED);
    }

    // Default user language.
    lUserInfo.setUserLanguage(XFun.getLocaleProvider().getCurrentLocale());

    // Return the filled user info object.
    return lUserInfo;
  }

  public void deletePerson( Person pPerson ) {
    PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();

    // Delete person with unset of permissions
    ServiceObjectID lServiceObjectID = pPerson.getID();
    PersonBO lPersonBO = lPersistenceServiceProvider.getPersistentObject(lServiceObjectID, PersonBO.class,
      false);

    // Unset Permissions and roles
    List<RoleAssociationBO> lRoleAssociations = CollectionTools.getCollectionTools().filter(
      lPersonBO.getOwnedPermissions(), RoleAssociationBO.class);
    for (RoleAssociationBO lRoleAssociationBO : lRoleAssociations) {
      lRoleAssociationBO.unsetRoleDefinition();
    }

    // Person delete
    lPersonBO.delete();

  }

  @Override
  public Person getCurrentPerson( PersonLoadStrategy pLoadStrategy ) {
    // Get user account service object.
    UserAccountBO lCurrentUserAccountBO = getCurrentUserAccountBO();

    // Create and return person service object.
    return createPersonServiceObject(lCurrentUserAccountBO.getPerson(), pLoadStrategy);
  }

  @Override
  public UserAccount createUserAccount( UserAccount pUserAccount, String pPassword,
    UserAccountLoadStrategy pLoadStrategy ) {
    Check.checkInvalidParameterNull(pUserAccount, "pUserAccount");
    Check.checkInvalidParameterNull(pPassword, "pPassword");

    // Validate that a login name has been specified.
    String lLoginName = pUserAccount.getLoginName();
    StringTools lStringTools = Tools.getStringTools();
    if (lStringTools.isNotBlank(lLoginName)) {
      // Check that the login name is unique
      UserAccountBO lExistingUserAccount = UserAccountBO.queryByLoginName(lLoginName, true);
      if (lExistingUserAccount != null) {
        //Login name already exists. Error handling
        ErrorCode lErrorCode = UserManagementMessages.ACCOUNT_ALREADY_EXISTS;
        throw new UserManagementServiceSystemException(lErrorCode, new String[] { lLoginName });
      }
      // Get default roles from configuration
      String lDefaultRoleNames = getDefaultRoleNames();
      List<RoleDefinitionBO> lRoleDefinitions = new ArrayList<RoleDefinitionBO>();
      if (Tools.getStringTools().isNotBlank(lDefaultRoleNames)) {
        // Role names are separated by commas.
        String lSeparator = ",";
        String[] lNames = lDefaultRoleNames.split(lSeparator);
        // Loop default names and search for roles
        for (String lDefaultName : lNames) {
          RoleDefinitionBO lFoundRoleDefinitionBO = RoleDefinitionBO.getRoledefintionbyName(lDefaultName, true);
          if (lFoundRoleDefinitionBO != null) {
            // Add found role definition to the list
            lRoleDefinitions.add(lFoundRoleDefinitionBO);
          }
        }
      }
      // No login name exists. Create the new user account.
      UserAccountBO lNewUserAccountBO = UserAccountToUserAccountBOConverter.createNewTargetObject(pUserAccount);

      // Set login counter to 0
      lNewUserAccountBO.setLoginCounter(0);

      // Set account type based on value from user account.
      lNewUserAccountBO.setAccountType(pUserAccount.getAccountType());

      // Get the persistence service object
      PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();

      // Get BO for person and link the persisted user account.
      ServiceObjectID lPersonID = pUserAccount.getPerson().getUnversionedID();
      PersonBO lPersonBO = lPersistenceServiceProvider.getPersistentObject(lPersonID, PersonBO.class, false);
      // Assign a the user account to person
      lPersonBO.setAccount(lNewUserAccountBO);
      // Assign role definitions from dafaultroles value
      for (RoleDefinitionBO lRoleDefinitionBO : lRoleDefinitions) {
        // Create Role Association
        RoleAssociationBO lAssignedRoleBO = lPersistenceServiceProvider
            .createPersistentObject(RoleAssociationBO.class);
        // Assign the role to the user account
        lNewUserAccountBO = assignRoleDefinition(lNewUserAccountBO, lRoleDefinitionBO, lAssignedRoleBO, new Period(
          (Date) null, (Date) null));
      }
      // Save user account now
      lPersistenceServiceProvider.flush();

      // If user_account is assigned directly to person, set default sources (login/directory service)
      if (lPersonBO.isSinglePerson()) {
        IdentityProviderBO lDefaultLoginProvider = IdentityProviderBO.queryDefaultLoginProvider();
        lNewUserAccountBO.setLoginProvider(lDefaultLoginProvider);
        IdentityProviderBO lDefaultDirectoryService = IdentityProviderBO.queryDefaultDirectoryService();
        lNewUserAccountBO.setDirectoryService(lDefaultDirectoryService);
      }

      // Create identity for account.
      Identity lIdentity = lNewUserAccountBO.createIdentity();

      // Create identity service provider.
      IdentityProviderContext lIdentityContext = lNewUserAccountBO.getDirectoryServiceContext();
      IdentityServiceProvider lIdentityServiceProvider = lNewUserAccountBO.getDirectoryServiceProvider();

      // Create identity in identity provider
      RegistrationMode lRegistrationMode = RegistrationMode.IDENTITY_MUST_EXIST;
      Identity lUpdatedIdentity = lIdentityServiceProvider.register(lIdentity, pPassword, lRegistrationMode,
        lIdentityContext);
      // Update user account with data from identity.
      lNewUserAccountBO.updateFromIdentity(lUpdatedIdentity);

      // Create the user account object.
      return createUserAccountServiceObject(lNewUserAccountBO, pLoadStrategy);
    }
    else {
      // No login name given. Error handling
      ErrorCode lErrorCode = UserManagementMessages.NO_LOGIN_NAME;
      throw new UserManagementServiceSystemException(lErrorCode);
    }
  }

  @Override
  public UserAccount getUserAccount( String pLoginName, UserAccountLoadStrategy pLoadStrategy ) {
    UserAccountBO lUserAccountBO = null;

    // Lookup by e-mail address first, then by login name.
    List<UserAccountBO> lUserAccountBOs = UserAccountBO.getUsersByEMailAddress(pLoginName);
    if (lUserAccountBOs.size() == 1) {
      lUserAccountBO = lUserAccountBOs.get(0);
    }
    if (lUserAccountBO == null) {
      lUserAccountBO = UserAccountBO.queryByLoginName(pLoginName, true);
    }

    UserAccount lUserAccount;
    if (lUserAccountBO != null) {
      lUserAccount = createUserAccountServiceObject(lUserAccountBO, pLoadStrategy);
    }
    else {
      lUserAccount = null;
    }

    // Return the created UserAccount or null
    return lUserAccount;
  }

  public UserAccount getUserAccount( ServiceObjectID pUserAccountOID, UserAccountLoadStrategy pLoadStrategy ) {
    // Get user account with given oid.
    PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();
    UserAccountBO lUserAccountBO = lPersistenceServiceProvider.getPersistentObject(pUserAccountOID,
      UserAccountBO.class, false);

    // Create and return user account service object.
    return createUserAccountServiceObject(lUserAccountBO, pLoadStrategy);
  }

  @Override
  public UserAccount getCurrentUserAccount( UserAccountLoadStrategy pLoadStrategy ) {
    // Forward call.
    UserAccountBO lUserAccountBO = getCurrentUserAccountBO();
    return createUserAccountServiceObject(lUserAccountBO, pLoadStrategy);
  }

  /**
   * Method returns the user account of the current user.
   * 
   * @return UserAccountBO The user account of the current user.
   */
  protected UserAccountBO getCurrentUserAccountBO() {
    // Get current user account.
    ServiceInvocationContext lContext = getCurrentServiceInvocationContext();
    String lUserID = lContext.getCurrentPrincipal().getName();
    UserAccountBO lUserAccountBO = UserAccountBO.queryByLoginName(lUserID, false);

    // Return the user account.
    return lUserAccountBO;
  }

  public void deleteUserAccount( UserAccount pUserAccount ) {
    // Get persistence service provider for user account
    PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();
    // Get user account business object.
    UserAccountBO lUserAccountBO = lPersistenceServiceProvider.getPersistentObject(pUserAccount.getID(),
      UserAccountBO.class);
    // Remove the association between person and user account
    lUserAccountBO.unsetPerson();
    // and delete the user account.
    lPersistenceServiceProvider.delete(lUserAccountBO);
  }

  public List<Country> getAllCountries() {

    PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();
    List<CountryBO> lCountryBOs = lPersistenceServiceProvider.findAll(CountryBO.class);

    // Convert all CountryBOs into service objects.
    List<Country> lCountries = new ArrayList<Country>(lCountryBOs.size());
    for (CountryBO lCountryBO : lCountryBOs) {
      Country lCountry = CountryToCountryBOConverter.createNewSourceObject(lCountryBO);
      lCountries.add(lCountry);
      // Set states
      Set<StateBO> lStateBOs = lCountryBO.getStates();
      List<State> lStates = StateToStateBOConverter.createNewSourceObjects(lStateBOs);
      lCountry.addToStates(lStates);
    }
    return lCountries;
  }

  /**
   * {@inheritDoc}
   */
  public List<AddressType> getAllAddressTypes() {
    // Returns all address types with subtype
    PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();
    List<AddressTypeBO> lCommunicationTypeBOs = lPersistenceServiceProvider.findAll(AddressTypeBO.class);
    return createAddressTypeServiceObjects(lCommunicationTypeBOs, true);
  }

  @Override
  public UserInfo getUserInfo( ServiceObjectID pUserAccountOID ) {
    PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();
    AccountBO lAccountBO = lPersistenceServiceProvider.getPersistentObject(pUserAccountOID, AccountBO.class, true);

    UserInfo lUserInfo;
    if (lAccountBO != null) {
      lUserInfo = createUserInfo(lAccountBO);
    }
    else {
      lUserInfo = UserInfo.Builder.newBuilder().build();
    }
    return lUserInfo;
  }

  @Override
  public UserInfo getUserInfo() {
    // Forward call.
    UserAccountBO lCurrentUserAccountBO = getCurrentUserAccountBO();
    return createUserInfo(lCurrentUserAccountBO);
  }

  @Override
  public UserPrincipal getUserPrincipal( ServiceObjectID pUserAccountOID ) {
    PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();
    UserAccountBO lUserAccountBO = lPersistenceServiceProvider.getPersistentObject(pUserAccountOID,
      UserAccountBO.class, false);

    // Create, initialize and return user principal.
    return lUserAccountBO.createUserPrincipal(null);
  }

  // **************************************************************************
  // * GENERIC PUBLIC METHODS
  // *
  // **************************************************************************
  /* This section should only contain public generic methods e.g. toString() */

  // **************************************************************************
  // * GETTER & SETTER
  // *
  // **************************************************************************
  /* This section should only contain the getters and setters. */

  // **************************************************************************
  // * PROTECTED METHODS
  // *
  // **************************************************************************
  /* This section should only contain protected methods */

  // **************************************************************************
  // * PRIVATE METHODS
  // *
  // **************************************************************************
  /* This section should only contain private methods */
  /**
   * Method creates a new address business object.
   * 
   * @param pAddress Address The address that shall be converted into a business object.
   * 
   * @return AddressBO The business object that represents the given address.
   */
  private AddressBO createAddressBO( Address pAddress ) {
    // Check input parameters.
    Assert.assertNotNull(pAddress, "pAddress");
    Assert.assertNotNull(pAddress.getAddressType(), "pAddress.getAddressType()");

    AddressBO lAddressBO = null;
    if (pAddress instanceof PostalAddress) {
      lAddressBO = createPostalAddressBO((PostalAddress) pAddress);
    }
    else if (pAddress instanceof CommunicationAddress) {
      lAddressBO = CommunicationAddressToCommunicationAddressBOConverter
          .createNewTargetObject((CommunicationAddress) pAddress);
    }
    else {
      Assert.internalError("Unexpected subclasss " + pAddress.getClass().getName() + ".");
    }

    AddressType lAddressType = pAddress.getAddressType();
    AddressSubtype lAddressSubtype = pAddress.getAddressSubtype();
    PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();

    // Assign address type.
    ServiceObjectID lAddressTypeID = lAddressType.getID();
    AddressTypeBO lAddressTypeBO = lPersistenceServiceProvider
        .getPersistentObject(lAddressTypeID, AddressTypeBO.class, false);
    lAddressBO.setAddressType(lAddressTypeBO);
    // Assign address subtype if necessary.
    if (lAddressSubtype != null) {
      ServiceObjectID lSubtypeID = lAddressSubtype.getID();
      AddressSubtypeBO lSubtypeBO = lPersistenceServiceProvider.getPersistentObject(lSubtypeID,
        AddressSubtypeBO.class, false);

      // Check if there is a type bo
      if (null != lAddressTypeBO) {
        // Check if the subtype of the address type
        if (!lAddressTypeBO.isAddressSubtypeOfAddressType(lSubtypeBO)) {
          // Address subtype and address type cannot be linked. Error handling
          throw new UserManagementServiceSystemException(UserManagementMessages.INVALID_ADDRESS_SUBTYPE, new String[] {
            lAddressSubtype.getSubtypeName(), lAddressType.getTypeName() });
        }
        // Set subtype
        lAddressBO.setAddressSubtype(lSubtypeBO);
      }
    }

    // Return the created address BO.
    return lAddressBO;
  }

  /**
   * Method creates a new AddressBO instance and performs all necessary linking.
   * 
   * @param pPostalAddress PostalAddress The postal address for which a corresponding business object shall be created.
   * @return PostalAddressBO The created PostalAddressBO
   */
  private PostalAddressBO createPostalAddressBO( PostalAddress pPostalAddress ) {
    // Check input parameters.
    Assert.assertNotNull(pPostalAddress, "pPostalAddress");

    CountryBO lCountryBO = null;
    StateBO lStateBO = null;

    PostalAddressBO lAddressBO = PostalAddressToPostalAddressBOConverter.createNewTargetObject(pPostalAddress);
    PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();

    // Assign country
    if ((pPostalAddress.getCountry() == null) || (pPostalAddress.getCountry().getID() == null)) {
      lCountryBO = CountryBO.getCountryByName("Unknown");
      lAddressBO.setCountry(lCountryBO);
    }
    else {
      ServiceObjectID lCountryID = pPostalAddress.getCountry().getID();
      lCountryBO = lPersistenceServiceProvider.getPersistentObject(lCountryID, CountryBO.class, false);
      lAddressBO.setCountry(lCountryBO);
    }

    // Assign state
    if ((pPostalAddress.getState() == null) || (pPostalAddress.getState().getID() == null)) {
      lStateBO = StateBO.getStateByName("N/A");
      lAddressBO.setState(lStateBO);
    }
    else {
      ServiceObjectID lStateID = pPostalAddress.getState().getID();
      lStateBO = lPersistenceServiceProvider.getPersistentObject(lStateID, StateBO.class, false);
      // Check if state can be linked to country
      if (lCountryBO != null) {
        if (!lCountryBO.isStateOfCountry(lStateBO)) {
          // State and country cannot be linked. Error handling.
          throw new UserManagementServiceSystemException(UserManagementMessages.INVALID_STATE, new String[] {
            pPostalAddress.getState().getName(), pPostalAddress.getCountry().getName() });
        }
        lAddressBO.setState(lStateBO);
      }

    }
    return lAddressBO;
  }

  /**
   * Method creates a new OrganizationalUnitBO instance and performs all necessary linking.
   * 
   * @param pOrganizationalUnit OrganizationalUnit The organizationalUnit which shall be represented by the business
   *          object.
   * 
   * @return OrganizationalUnitBO The business object that represents the given organizationalUnit
   */
  private OrganizationalUnitBO createOrganizationalUnitBO( OrganizationalUnit pOrganizationalUnit ) {
    // check input parameters
    Assert.assertNotNull(pOrganizationalUnit, "pOrganizationalUnit");

    // Get the source objects and apply the mappings to the target object.
    OrganizationalUnitBO lOrganizationalUnitBO = OrganizationalUnitToOrganizationalUnitBOConverter
        .createNewTargetObject(pOrganizationalUnit);
    PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();

    OrganizationUnitType lOrganizationUnitType = pOrganizationalUnit.getType();
    if (lOrganizationUnitType != null) {
      ServiceObjectID lOrganizationalUnitTypeID = lOrganizationUnitType.getID();
      OrganizationalUnitTypeBO lOrganizationalUnitTypBO = lPersistenceServiceProvider.getPersistentObject(
        lOrganizationalUnitTypeID, OrganizationalUnitTypeBO.class, false);
      lOrganizationalUnitBO.setType(lOrganizationalUnitTypBO);
    }

    // create associations (with address and communication)
    createAssociationsForOrgUnit(pOrganizationalUnit, lOrganizationalUnitBO);

    // OrganizationalUnitBO do have child elements which need to be linked, too.
    for (OrganizationalElement lNextOrgElement : pOrganizationalUnit.getChildElements()) {
      if (lNextOrgElement instanceof OrganizationalUnit) {
        createOrganizationalUnitBO((OrganizationalUnit) lNextOrgElement);
      }
    }
    return lOrganizationalUnitBO;

  }

  /**
   * Creates persistence layer associations for an organizational unit. These associations comprise associations from
   * organizational unit to all of its addresses and from the organizational unit to its parent unit if existent.
   * 
   * @param pOrganizationUnit The OrganizationalUnit. The content of this object shall be converted into persistence
   *          layer associations.
   * @param pOrganizationUnitBO OrganizationalUnitBO This business object shall represent the given organization unit
   *          including all of its associations.
   */
  private void createAssociationsForOrgUnit( OrganizationalUnit pOrganizationUnit,
    OrganizationalUnitBO pOrganizationUnitBO ) {
    // Check input parameters
    Assert.assertNotNull(pOrganizationUnit, "pOrganizationUnit");
    Assert.assertNotNull(pOrganizationUnitBO, "pOrganizationalElementBO");

    // Create addresses

    PostalAddress lMainAddress = pOrganizationUnit.getMainAddress();
    CommunicationAddress communicationAddress = pOrganizationUnit.getMainEMailAddress();
    for (Address lAddress : pOrganizationUnit.getAddresses()) {

      AddressBO lAddressBO = createAddressBO(lAddress);

      // Add address to organizational unit
      pOrganizationUnitBO.addToAddresses(lAddressBO);

      // Set flag for main address if necessary.
      if ((lAddress instanceof PostalAddress) && (lAddress.equals(lMainAddress))) {
        PostalAddressBO lPostalAddressBO = (PostalAddressBO) lAddressBO;
        lPostalAddressBO.setMainAddress(true);
      }
      else if ((lAddress instanceof CommunicationAddress) && (lAddress.equals(communicationAddress))) {
        // Set main to address if type equals to mail
        if (lAddress.getAddressType().getTypeName().equals("Email")) {
          CommunicationAddressBO lCommunicationAddressBO = (CommunicationAddressBO) lAddressBO;
          lCommunicationAddressBO.setMainEMailAddress(true);
        }
      }
    }

    OrganizationalUnit lParent = pOrganizationUnit.getParentUnit();
    // Link parent if existent
    if (lParent != null) {
      PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();
      ServiceObjectID lParentUnitID = lParent.getID();
      OrganizationalUnitBO lParentUnitBO = lPersistenceServiceProvider.getPersistentObject(lParentUnitID,
        OrganizationalUnitBO.class, false);
      lParentUnitBO.addToChildElements(pOrganizationUnitBO);
    }

  }

  public UserAccount activateUserAccount( String pLoginName, String pActivationToken )
      throws UserManagementServiceApplicationException {
    Assert.assertNotNull(pLoginName, "pLoginName");
    Assert.assertNotNull(pActivationToken, "pActivationToken");

    UserAccountLoadStrategy lLoadStrategy = new UserAccountLoadStrategy(false, false, true, true);

    // Get user account with given login name.
    UserAccount lUserAccount = getUserAccount(pLoginName, lLoadStrategy);

    if (lUserAccount == null) {
      throw new UserManagementServiceApplicationException(UserManagementMessages.ACCOUNT_DOES_NOT_EXIST, new String[] {
        pLoginName });
    }
    else {
      // The stored token and activation state are those of the business object.
      PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();
      ServiceObjectID lUserAccountOID = lUserAccount.getUnversionedID();
      UserAccountBO lUserAccountBO = lPersistenceServiceProvider.getPersistentObject(lUserAccountOID,
        UserAccountBO.class);
      // check if the account is already activated
      if (lUserAccountBO.isActivated()) {
        throw new UserManagementServiceApplicationException(UserManagementMessages.ACCOUNT_ALREADY_ACTIVATED);
      }
      else {
        // Compare tokens
        if (pActivationToken.equals(lUserAccountBO.getActivationToken())) {
          // Unset activationToken in database
          lUserAccountBO.setActivationToken(null);

          // Set account as activated
          lUserAccountBO.setValidity(new Period(lUserAccount.getValidity().getStart(), null));
          // Flush changes into database
          lPersistenceServiceProvider.flush();
          // Create the object for the response
          UserAccount lResult = createUserAccountServiceObject(lUserAccountBO, lLoadStrategy);
          return lResult;
        }
        else {
          // Activation failed
          throw new UserManagementServiceApplicationException(UserManagementMessages.WRONG_ACTIVATION_TOKEN);
        }
      }
    }
  }

  public AddressType getAddressType( String pAddressTypeName ) throws UserManagementServiceSystemException {
    Check.checkInvalidParameterNull(pAddressTypeName, "pAddressTypeName");
    // Get the criteria and query BOs from database.
    AddressTypeBO lAddressTypeBO = AddressTypeBO.queryAddressTypeByName(pAddressTypeName);

    // Create the BO for the response
    return createAddressTypeServiceObject(lAddressTypeBO, true);
  }

  public AddressSubtype getAddressSybtype( String pAddressSubtype, String pAddressType )
      throws UserManagementServiceSystemException {
    //Get Addres Types
    List<AddressType> lAddressTypes = getAllAddressTypes();
    AddressType lFoundAddressType = null;
    AddressSubtype lFoundAddressSubtype = null;

    //Compare list with address Type Name
    for (AddressType lAddressType : lAddressTypes) {
      if (lAddressType.getTypeName().equals(pAddressType)) {
        lFoundAddressType = lAddressType;

        //Compare list with Address Subtype name
        Set<AddressSubtype> lAddressSuptypes = lAddressType.getSubtypes();
        for (AddressSubtype lAddressSuptype : lAddressSuptypes) {
          if (lAddressSuptype.getSubtypeName().equals(pAddressSubtype)) {
            lFoundAddressSubtype = lAddressSuptype;
          }
        }
      }
    }
    if ((lFoundAddressType == null) || (lFoundAddressSubtype == null)) {
      // Error handling for if address type could not be found in data model
      throw new UserManagementServiceSystemException(UserManagementMessages.ADDRESS_TYPE_NOT_FOUND,
        new String[] { pAddressSubtype });
    }
    else {
      return lFoundAddressSubtype;
    }
  }

  @Override
  public UserAccount updateCurrentUserAccount( UserAccount pUserAccount, UserAccountLoadStrategy pLoadStrategy ) {
    // Check input value.
    Assert.assertNotNull(pUserAccount, "pUserAccount");

    // Get the updated user account.
    UserAccountBO lUpdatedUserAccountBO = UserAccountToUserAccountBOConverter.updatePersistentTarget(pUserAccount);

    // Set account type.
    lUpdatedUserAccountBO.setAccountType(pUserAccount.getAccountType());

    // Get PersistenceServiceProvider
    PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();

    // Deal with permission if necessary
    if (pLoadStrategy.loadPermissions()) {
      Set<Permission> lPermissions = pUserAccount.getAssignedPermissions();
      for (Permission lPermission : lPermissions) {
        PermissionBO lPermissionBO = lPersistenceServiceProvider.getPersistentObject(
          PersistentObjectID.createFromServiceObjectID(lPermission.getUnversionedID()), PermissionBO.class);
        if (lPermissionBO == null) {
          // Create the PermissionBO
          lPermissionBO = createPermissionBO(lPermission);
          // Link the permission to the user
          lUpdatedUserAccountBO.addToAssignedPermissions(lPermissionBO);
        }
        else {
          // Permission does exist, check if it has been added
          Set<PermissionBO> lPermissionsBO = lUpdatedUserAccountBO.getAssignedPermissions();
          boolean inList = false;
          for (PermissionBO lNextFoundPermission : lPermissionsBO) {
            if (lNextFoundPermission.getID().equals(lPermissionBO.getID())) {
              inList = true;
              break;
            }
          }
          if (!inList) {
            // Link the permission to the account
            lUpdatedUserAccountBO.addToAssignedPermissions(lPermissionBO);
          }
        }

      }
    }

    // Deal with assigned role associations if necessary
    if (pLoadStrategy.loadAuthorizationTypes()) {
      List<RoleAssociation> lRoleAssociations = pUserAccount.getAssignedRoles(true);
      for (RoleAssociation lRoleAssociation : lRoleAssociations) {
        // Get role association BO.
        RoleAssociationBO lRoleAssociationBO = lPersistenceServiceProvider.getPersistentObject(
          PersistentObjectID.createFromServiceObjectID(lRoleAssociation.getUnversionedID()), RoleAssociationBO.class);

        // Role association exists. Check if it is already assigned to the account.
        if (null != lRoleAssociationBO) {
          // Get role association
          List<RoleAssociationBO> lRolaAssociationsBO = lUpdatedUserAccountBO.getAssignedRoles(false);
          boolean inList = false;
          for (RoleAssociationBO lNextFoundPermission : lRolaAssociationsBO) {
            if (lNextFoundPermission.getID().equals(lRoleAssociationBO.getID())) {
              inList = true;
              break;
            }
          }
          if (!inList) {
            // Link the permission to the account
            lUpdatedUserAccountBO.addToAssignedPermissions(lRoleAssociationBO);
          }
        }
        else {
          // Role association is new. Create BO
          lRoleAssociationBO = RoleAssociationToRoleAssociationBOConverter.createNewTargetObject(lRoleAssociation);
          // Link the role association to the user account.
          lUpdatedUserAccountBO.addToAssignedPermissions(lRoleAssociationBO);
        }

        // Get role definition.
        RoleDefinition lRoleDefinition = lRoleAssociation.getRoleDefinition();
        RoleDefinitionBO lRoleDefinitionBO = lPersistenceServiceProvider.getPersistentObject(
          PersistentObjectID.createFromServiceObjectID(lRoleDefinition.getUnversionedID()), RoleDefinitionBO.class);
        if (lRoleDefinitionBO == null) {
          // It has to be created first.
          lRoleDefinitionBO = RoleDefinitionToRoleDefinitionBOConverter.createNewTargetObject(lRoleDefinition);
        }
        // Assign the roledefinition to the roleassociation
        lRoleAssociationBO.setRoleDefinition(lRoleDefinitionBO);

        Set<Authorization> lAuthorizations = lRoleDefinition.getAuthorizations();
        for (Authorization lAuthorization : lAuthorizations) {
          AuthorizationBO lAuthorizationBO = lPersistenceServiceProvider.getPersistentObject(
            PersistentObjectID.createFromServiceObjectID(lAuthorization.getUnversionedID()), AuthorizationBO.class);

          // Get the authorizationtype
          AuthorizationType lAuthorizationType = lAuthorization.getAuthorizationType();
          AuthorizationTypeBO lAuthorizationTypeBO = lPersistenceServiceProvider.getPersistentObject(
            PersistentObjectID.createFromServiceObjectID(lAuthorizationType.getUnversionedID()),
            AuthorizationTypeBO.class);
          if (lAuthorizationTypeBO == null) {
            // Authorization type does not exist yet, so it has to be created first from the client DTO.
            lAuthorizationTypeBO = AuthorizationTypeToAuthorizationTypeBOConverter
                .createNewTargetObject(lAuthorizationType);
          }
          // Check if this is an existing or a new authorization
          if (lAuthorizationBO == null) {
            // Create the authorization
            lAuthorizationBO = AuthorizationToAuthorizationBOConverter.createNewTargetObject(lAuthorization);
            // Link
            lRoleDefinitionBO.addToAuthorizations(lAuthorizationBO);
          }
          else {
            // Check if authorization is in list.
            Set<AuthorizationBO> lAuthorizationsBO = lRoleDefinitionBO.getAuthorizations();
            boolean inList = false;
            for (AuthorizationBO lNextDefinition : lAuthorizationsBO) {
              if (lNextDefinition.getID().equals(lAuthorizationBO.getID())) {
                inList = true;
                break;
              }
            }
            if (!inList) {
              // Link the authorization to the role definition
              lRoleDefinitionBO.addToAuthorizations(lAuthorizationBO);
            }
          }
          //Assign the authorization type to the authorization
          lAuthorizationBO.setAuthorizationType(lAuthorizationTypeBO);
        }
      }

    }

    // Deal with person if necessary.
    if (pLoadStrategy.loadPerson()) {
      // Create PersonLoadStrategy
      Person lPerson = updatePerson(pUserAccount.getPerson(), new PersonLoadStrategy(pLoadStrategy.loadAddresses()));
      PersonBO lPersonBO = lPersistenceServiceProvider.getPersistentObject(lPerson.getUnversionedID(), PersonBO.class);
      lUpdatedUserAccountBO.setPerson(lPersonBO);
    }

    // Save changes into database.
    lPersistenceServiceProvider.flush();

    // Create the user account object.
    return createUserAccountServiceObject(lUpdatedUserAccountBO, pLoadStrategy);
  }

  /**
   * Method updates the address beans of a person from a Person object.
   * 
   * @param pPerson Person The person whose address beans shall be updated.
   * 
   * @return Set<AddressBO> A set with all address beans from person object.
   */
  private Set<AddressBO> updateAddresses( Person pPerson ) {
    PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();
    Set<AddressBO> lresult = new HashSet<AddressBO>();
    for (Address lAddress : pPerson.getAddresses()) {
      // ident type of address
      if (lAddress instanceof PostalAddress) {
        PostalAddress lPostalAddress = (PostalAddress) lAddress;
        PostalAddressBO lUpdatedAddressBO = PostalAddressToPostalAddressBOConverter
            .createNewTargetObject(lPostalAddress);
        if (lUpdatedAddressBO != null) {
          Country lCountry = lPostalAddress.getCountry();
          State lState = lPostalAddress.getState();
          // Update country and state
          lUpdatedAddressBO = updateCountry(lUpdatedAddressBO, lCountry);
          lUpdatedAddressBO = updateState(lUpdatedAddressBO, lState);

          // Set flag for main address if necessary.
          if (lAddress.equals(pPerson.getMainAddress())) {
            lUpdatedAddressBO.setMainAddress(true);
          }
          // Assign address type.
          AddressTypeBO lAddressTypeBO = lPersistenceServiceProvider.getPersistentObject(
            lAddress.getAddressType().getUnversionedID(), AddressTypeBO.class);
          lUpdatedAddressBO.setAddressType(lAddressTypeBO);

          // Assign address subtype if necessary.
          if (lAddress.getAddressSubtype() != null) {
            AddressSubtypeBO lAddressSubtypeBO = lPersistenceServiceProvider.getPersistentObject(lAddress
                .getAddressSubtype().getUnversionedID(), AddressSubtypeBO.class);
            // Set subtype
            lUpdatedAddressBO.setAddressSubtype(lAddressSubtypeBO);
          }
          lresult.add(lUpdatedAddressBO);
        }
      }
      else if (lAddress instanceof CommunicationAddress) {
        CommunicationAddress lCommunicationAddress = (CommunicationAddress) lAddress;
        // check if mail address already exists

        boolean lIsMailUnique = true;
        List<CommunicationAddressBO> lCommAddressBOs = CommunicationAddressBO.queryEMailAddress(lCommunicationAddress
            .getAddressValue());
        if ((lCommAddressBOs.size() > 0 && getEMailUnique())
            && (lCommunicationAddress.equals(pPerson.getMainEMailAddress()))) {
          for (CommunicationAddressBO lExistingAddressBO : lCommAddressBOs) {
            OrganizationalElementBO lOwner = lExistingAddressBO.getOwner();
            PersistentObjectID lPersistentObjectID = lOwner.getID();
            ServiceObjectID lTransformToServiceObjectID = lPersistentObjectID.transformToServiceObjectID();
            ServiceObjectID lServiceObjectID = pPerson.getID();
            if (!(lTransformToServiceObjectID.getObjectID().equals(lServiceObjectID.getObjectID()))) {
              lIsMailUnique = false;
            }
            else {
              lIsMailUnique = true;
              break;
            }
          }
        }

        if (lIsMailUnique) {
          CommunicationAddressBO lCommAddressBO;
          // Get communication BO if it is an existing address and give it
          // priority of listening
          if (lCommunicationAddress.getID() != null) {
            ServiceObjectID lAddressID = lCommunicationAddress.getUnversionedID();
            // Address exists now, try to get the address by ID, false if trashbin is active
            lCommAddressBO = lPersistenceServiceProvider.getPersistentObject(lAddressID, CommunicationAddressBO.class,
              true);
            if (lCommAddressBO != null) {
              // Update address from service object to persistent
              // object
              CommunicationAddressToCommunicationAddressBOConverter.getConverter().applyMappings(lCommunicationAddress,
                lCommAddressBO, ObjectMapper.MappingType.UPDATE);
              // Set main add flag if necessary
              if (lCommunicationAddress.equals(pPerson.getMainEMailAddress())) {
                lCommAddressBO.setMainEMailAddress(true);
              }
            }
          }
          else {
            // New address: Create communication address BO
            lCommAddressBO = CommunicationAddressToCommunicationAddressBOConverter
                .createNewTargetObject(lCommunicationAddress);
          }
          if (lCommAddressBO != null) {
            // Assign address type.
            AddressTypeBO lAddressTypeBO = lPersistenceServiceProvider.getPersistentObject(lCommunicationAddress
                .getAddressType().getUnversionedID(), AddressTypeBO.class);
            // Assign address subtype if necessary.
            if (lCommunicationAddress.getAddressSubtype() != null) {
              AddressSubtypeBO lAddressSubtypeBO = lPersistenceServiceProvider.getPersistentObject(
                lCommunicationAddress.getAddressSubtype().getUnversionedID(), AddressSubtypeBO.class);
              // Set subtype
              lCommAddressBO.setAddressSubtype(lAddressSubtypeBO);
            }
            // Set type
            lCommAddressBO.setAddressType(lAddressTypeBO);
            if (lCommunicationAddress.equals(pPerson.getMainEMailAddress())) {
              lCommAddressBO.setMainEMailAddress(true);
            }
            lresult.add(lCommAddressBO);
          }
        }
        else {
          String[] lParams = { lCommunicationAddress.getAddressValue() };
          // Error handling for if email already exists.
          throw new UserManagementServiceSystemException(UserManagementMessages.EMAIL_ADDRESS_ALREADY_EXISTS, lParams);
        }
      }
    }
    return lresult;
  }

  /**
   * Method updates the address beans of an organization unit from an organization unit object.
   * 
   * @param pOrganizationalUnit OrganizationalUnit The organization unit whose address beans shall be updated.
   * 
   * @return Set<AddressBO> A set with all address beans from organization unit object.
   */
  private Set<AddressBO> updateAdderesses( OrganizationalUnit pOrganizationalUnit ) {
    PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();
    Set<AddressBO> lResult = new HashSet<AddressBO>();
    for (Address lAddress : pOrganizationalUnit.getAddresses()) {
      // ident type of address
      if (lAddress instanceof PostalAddress) {
        PostalAddress lPostalAddress = (PostalAddress) lAddress;
        PostalAddressBO lUpdatedAddressBO = PostalAddressToPostalAddressBOConverter
            .createNewTargetObject(lPostalAddress);

        if (lUpdatedAddressBO != null) {
          Country lCountry = lPostalAddress.getCountry();
          State lState = lPostalAddress.getState();
          // Update country and state
          lUpdatedAddressBO = updateCountry(lUpdatedAddressBO, lCountry);
          lUpdatedAddressBO = updateState(lUpdatedAddressBO, lState);

          // Set flag for main address if necessary.
          if (lAddress.equals(pOrganizationalUnit.getMainAddress())) {
            lUpdatedAddressBO.setMainAddress(true);
          }

          // Assign address type.
          ServiceObjectID lAddressTypeID = lAddress.getAddressType().getUnversionedID();
          AddressTypeBO lAddressTypeBO = lPersistenceServiceProvider.getPersistentObject(lAddressTypeID,
            AddressTypeBO.class);
          lUpdatedAddressBO.setAddressType(lAddressTypeBO);

          // Assign address subtype if necessary.
          if (lAddress.getAddressSubtype() != null) {
            ServiceObjectID lSubtypeID = lAddress.getAddressSubtype().getUnversionedID();
            AddressSubtypeBO lAddressSubtypeBO = lPersistenceServiceProvider.getPersistentObject(lSubtypeID,
              AddressSubtypeBO.class);
            // Set subtype
            lUpdatedAddressBO.setAddressSubtype(lAddressSubtypeBO);
          }
          lResult.add(lUpdatedAddressBO);
        }
      }
      else if (lAddress instanceof CommunicationAddress) {
        CommunicationAddress lCommunicationAddress = (CommunicationAddress) lAddress;
        CommunicationAddressBO lUpdatedAddressBO = null;

        // Get communication BO if it is an existing address and give it priority of listening
        if (lAddress.getID() != null) {
          if (lPersistenceServiceProvider.getPersistentObject(lCommunicationAddress.getUnversionedID(),
            CommunicationAddressBO.class, true) != null) {
            lUpdatedAddressBO = CommunicationAddressToCommunicationAddressBOConverter
                .updatePersistentTarget(lCommunicationAddress);
            lResult.add(lUpdatedAddressBO);
          }
        }
        else {
          // Create communication address BO
          lUpdatedAddressBO = CommunicationAddressToCommunicationAddressBOConverter
              .createNewTargetObject(lCommunicationAddress);
        }
        if (lUpdatedAddressBO != null) {
          // Assign address type.
          AddressTypeBO lAddressTypeBO = lPersistenceServiceProvider.getPersistentObject(lAddress.getAddressType()
              .getUnversionedID(), AddressTypeBO.class);

          // Assign address subtype if necessary.
          AddressSubtypeBO lAddressSubtypeBO = null;
          if (lAddress.getAddressSubtype() != null) {
            lAddressSubtypeBO = lPersistenceServiceProvider.getPersistentObject(lAddress
                .getAddressSubtype().getUnversionedID(), AddressSubtypeBO.class);
          }
          // Set type and subtype
          lUpdatedAddressBO.setAddressType(lAddressTypeBO);
          if (lAddressSubtypeBO != null) {
            lUpdatedAddressBO.setAddressSubtype(lAddressSubtypeBO);
          }
          lResult.add(lUpdatedAddressBO);
        }
      }
    }
    return lResult;
  }

  /**
   * Method updates the Country of an Address with ServiceObject Country
   * 
   * @param pAddressBO PostalAddresBO of type postalAddress
   * @param pCountry Country with new data
   * 
   * @return PostalAddressBO with updated country
   */
  private PostalAddressBO updateCountry( PostalAddressBO pAddressBO, Country pCountry ) {
    // Initialize persistent layer
    PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();
    List<Country> lCountries = getAllCountries();
    for (Country lCountry : lCountries) {
      if (pCountry != null && pCountry.getName().equals(lCountry.getName())) {
        // Get corresponding countryBO
        CountryBO lCountryBO = lPersistenceServiceProvider.getPersistentObject(lCountry.getID(), CountryBO.class);
        // Set countryBO of address
        pAddressBO.setCountry(lCountryBO);
      }
    }
    return pAddressBO;
  }

  /**
   * Method updates the State of an Address with ServiceObject Country
   * 
   * @param pAddressBO PostalAddressBO of type postalAddress
   * @param pState State with new data
   * 
   * @return PostalAddressBO with updated State
   */
  private PostalAddressBO updateState( PostalAddressBO pAddressBO, State pState ) {
    // Initialize persistent layer
    PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();
    List<Country> lCountries = getAllCountries();
    for (Country lCountry : lCountries) {
      Set<State> lStates = lCountry.getStates();
      for (State lState : lStates) {
        if (pState != null) {
          if ((lState != null) && (pState.getName().equals(lState.getName()))) {
            StateBO lStateBO = lPersistenceServiceProvider.getPersistentObject(lState.getID(), StateBO.class);
            pAddressBO.setState(lStateBO);
          }

        }
      }
    }
    return pAddressBO;
  }

  /**
   * Method creates a {@link UserInfo} instance from an {@link AccountBO}.
   * 
   * @param pAccountBO {@link AccountBO} On which the {@link UserInfo} object shall be created.
   * 
   * @return {@link UserInfo} A new user info instance that is based on the given account business object.
   */
  private UserInfo createUserInfo( AccountBO pAccountBO ) {
    // Create basic user info object.
    UserInfo lUserInfo = UserInfo.Builder.newBuilder().setID(pAccountBO.getID()).build();

    // Check account type and create standard values for user accounts except account type.
    if (pAccountBO instanceof UserAccountBO) {
      UserAccountBO lUserAccountBO = (UserAccountBO) pAccountBO;
      PersonBO lPersonBO = lUserAccountBO.getPerson();
      lUserInfo.setFirstName(lPersonBO.getFirstName());
      lUserInfo.setName(lPersonBO.getName());
      lUserInfo.setLoginName(lUserAccountBO.getLoginName());
      lUserInfo.setUserLanguage(lPersonBO.getLanguage());
      lUserInfo.setGender(lPersonBO.getGender());
      lUserInfo.setImage(lPersonBO.getImage());
      lUserInfo.setDateOfBirth(lPersonBO.getDateOfBirth());

      // User State
      if (Boolean.TRUE.equals(lUserAccountBO.getLocked())) {
        lUserInfo.setUserState(UserState.LOCKED);
      }
      else {
        lUserInfo.setUserState(UserState.ACTIVE);
      }
      // Set the account type
      lUserInfo.setAccountType(pAccountBO.getAccountType());

      // Complete UserInfo with the main e-mail address.
      CommunicationAddressBO lMainEMailAddress = lPersonBO.getMainEMailAddress();
      if (lMainEMailAddress != null) {
        lUserInfo.setEMailAddress(lMainEMailAddress.getAddressValue());
      }

      // Assigned roles
      List<RoleAssociationBO> lAssignedRoles = lUserAccountBO.getAssignedRoles(false);
      for (RoleAssociationBO lNextRoleAssociationBO : lAssignedRoles) {
        RoleDefinitionBO lRoleDefinition = lNextRoleAssociationBO.getRoleDefinition();
        lUserInfo.addToRoles(lRoleDefinition.getRoleName());
      }
    }
    else if (pAccountBO instanceof OrganizationalUnitAccountBO) {
      OrganizationalUnitAccountBO lOrganizationalUnitAccountBO = (OrganizationalUnitAccountBO) pAccountBO;
      OrganizationalUnitBO lOrganizationalUnitBO = lOrganizationalUnitAccountBO.getOrganizationalUnit();
      lUserInfo.setCompanyName(lOrganizationalUnitBO.getName());

      // AccountType
      lUserInfo.setAccountType(pAccountBO.getAccountType());
    }

    // Return the user info instance.
    return lUserInfo;
  }

  public Group getGroup( ServiceObjectID pGroupID, GroupLoadStrategy pLoadStrategy ) {

    Check.checkInvalidParameterNull(pGroupID, "pGroupID");

    // Get the PersistenceServiceProvider for Group BOs.
    PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();

    // Get Group BO and create the service object.
    GroupBO lGroupBO = lPersistenceServiceProvider.getPersistentObject(pGroupID, GroupBO.class, false);

    // Return service object.
    return createGroupServiceObject(lGroupBO, pLoadStrategy);
  }

  /**
   * {@inheritDoc}
   */
  public Group updateGroup( Group pGroup, GroupLoadStrategy pLoadStrategy ) {
    // Check and forward call.
    Check.checkInvalidParameterNull(pGroup, "pGroup");
    GroupBO lGroupBO = GroupToGroupBOConverter.updatePersistentTarget(pGroup);
    return createGroupServiceObject(lGroupBO, pLoadStrategy);
  }

  public void deleteGroup( Group pGroup ) {
    PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();

    // Get group BO
    ServiceObjectID lServiceObjectID = pGroup.getUnversionedID();
    GroupBO lGroupBO = lPersistenceServiceProvider.getPersistentObject(lServiceObjectID, GroupBO.class,
      false);

    // Unset Permissions and roles
    List<RoleAssociationBO> lRoleAssociations = CollectionTools.getCollectionTools().filter(
      lGroupBO.getOwnedPermissions(), RoleAssociationBO.class);
    for (RoleAssociationBO lRoleAssociationBO : lRoleAssociations) {
      lRoleAssociationBO.unsetRoleDefinition();
    }

    // Unset parent element (UserAccount)
    lGroupBO.unsetOwner();

    // Unlink the group from the groups it is a child element of.
    Query lQuery = lPersistenceServiceProvider.createJPAQLQuery("SELECT g FROM " + GroupBO.class.getName()
        + " g WHERE :group MEMBER OF g.groupChildElements");
    lQuery.setParameter("group", lGroupBO);
    for (GroupBO lParentGroupBO : lPersistenceServiceProvider.executeQuery(lQuery, GroupBO.class)) {
      lParentGroupBO.removeFromGroupChildElements(lGroupBO);
    }

    // Group delete
    lGroupBO.delete();
  }

  public Group createGroup( Group pGroup, GroupLoadStrategy pLoadStrategy ) {
    // Check and forward call.
    Check.checkInvalidParameterNull(pGroup, "pGroup");
    GroupBO lGroupBO = createGroupBO(pGroup);
    return createGroupServiceObject(lGroupBO, pLoadStrategy);
  }

  /**
   * Method creates a new GroupBO instance and performs all necessary linking.
   * 
   * @param pGroup Group The group which shall be represented by the business object.
   * 
   * @return GroupBO The business object that represents the given group
   */
  private GroupBO createGroupBO( Group pGroup ) {
    // check input parameters
    Assert.assertNotNull(pGroup, "pGroup");

    // Get the source objects and apply the mappings to the target object.
    GroupBO lGroupBO = GroupToGroupBOConverter.createNewTargetObject(pGroup);

    PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();

    // Group must have a GroupType
    ServiceObjectID lGroupTypeServiceID = pGroup.getType().getID();
    GroupTypeBO lGroupTypBO = lPersistenceServiceProvider.getPersistentObject(lGroupTypeServiceID,
      GroupTypeBO.class, false);
    lGroupBO.setGroupType(lGroupTypBO);

    // create associations with parent groups
    createAssociationsForGroup(pGroup, lGroupBO);

    // GroupBO do have child elements which need to be linked, too.
    for (OrganizationalElement lNextOrgElement : pGroup.getGroupChildElements()) {
      if (lNextOrgElement instanceof Group) {
        createGroupBO((Group) lNextOrgElement);
      }
    }

    // Link the OrganizationUnit if existing
    OrganizationalUnit lOrganizationalUnit = pGroup.getParentUnit();
    if ((lOrganizationalUnit != null) && (null != lOrganizationalUnit.getID())) {
      OrganizationalUnitBO lOrganizationalUnitBO = lPersistenceServiceProvider
          .getPersistentObject(lOrganizationalUnit.getID(), OrganizationalUnitBO.class, false);
      lGroupBO.setParentUnit(lOrganizationalUnitBO);
    }

    // Link current Account as Parent
    UserAccountBO lUserAccountBO = getCurrentUserAccountBO();
    lGroupBO.setOwner(lUserAccountBO);

    return lGroupBO;

  }

  /**
   * Creates persistence layer associations for a group. These associations link the group to all of its parent
   * groups.
   * 
   * @param pGroup The Group. The content of this object shall be converted into persistence layer
   *          associations.
   * @param pGroupBO GroupBO This business object shall represent the given group including all of its
   *          associations.
   */
  private void createAssociationsForGroup( Group pGroup, GroupBO pGroupBO ) {
    // Check input parameters
    Assert.assertNotNull(pGroup, "pGroup");
    Assert.assertNotNull(pGroupBO, "pGroupBO");

    // Does the group belong to a group

    List<Group> lParents = pGroup.getParentGroup();
    PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();
    if (lParents != null) {
      for (Group lParent : lParents) {
        ServiceObjectID lParentGroupID = lParent.getID();
        GroupBO lParentGroupBO = lPersistenceServiceProvider.getPersistentObject(lParentGroupID, GroupBO.class, false);
        lParentGroupBO.addToGroupChildElements(pGroupBO);
      }
    }

  }

  /**
   * {@inheritDoc}
   */
  public List<Group> getGroups() {
    // Result list
    List<Group> lResult = new ArrayList<Group>();

    UserAccount lCurrentUser = getCurrentUserAccount(UserAccountLoadStrategy.LOAD_NONE);

    // Get GroupBOs
    List<GroupBO> lGroupBOs = GroupBO.queryGroups(lCurrentUser.getLoginName(), true);
    // create groups
    for (GroupBO lGroupBO : lGroupBOs) {
      Group lGroup = GroupToGroupBOConverter.createNewSourceObject(lGroupBO);
      lResult.add(lGroup);
    }
    // Return created groups
    return lResult;
  }

  public List<GroupType> getAllGroupTypes() {
    List<GroupType> lResults = new ArrayList<GroupType>();
    PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();
    List<GroupTypeBO> lGroupTypeBOs = lPersistenceServiceProvider.findAll(GroupTypeBO.class);
    for (GroupTypeBO lGroupTypeBO : lGroupTypeBOs) {
      GroupType lGroupType = GroupTypeToGroupTypeBOConverter.createNewSourceObject(lGroupTypeBO);
      lResults.add(lGroupType);
    }
    return lResults;
  }

  public LinkStatusToken addLinkedPerson( LinkStatus pLinkStatus, Person pPerson, Group pGroup ) {
    Assert.assertNotNull(pLinkStatus, "pLinkStatus");
    Assert.assertNotNull(pPerson, "pPerson");
    Assert.assertNotNull(pGroup, "pGroup");

    PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();

    // Create LinkedPersons
    // Get LinkStatusBO and fill it
    LinkStatusBO lLinkStatusBO = lPersistenceServiceProvider
        .createPersistentObject(LinkStatusBO.class);

    // Get persisted PersonBO
    PersonBO lPersonBO =
        lPersistenceServiceProvider.getPersistentObject(
            PersistentObjectID.createFromServiceObjectID(pPerson.getUnversionedID()), PersonBO.class, false);
    // Get persisted GroupBO
    GroupBO lGroupBO = lPersistenceServiceProvider.getPersistentObject(
      PersistentObjectID.createFromServiceObjectID(pGroup.getUnversionedID()), GroupBO.class, false);

    // Fill link status BO
    lLinkStatusBO.setChildElements(lPersonBO);
    lLinkStatusBO.setParentGroup(lGroupBO);
    lLinkStatusBO.setStatus(pLinkStatus);
    // LinkStatusToken:
    LinkStatusTokenBO lLinkStatusTokenBO = LinkStatusTokenBO.createLinkStatusToken(lLinkStatusBO);

    // Create the linkStatustokenBO to object
    return LinkStatusTokenToLinkStatusTokenBOConverter.createNewSourceObject(lLinkStatusTokenBO);
  }

  public void deleteLinkedPerson( Person pPerson, Group pGroup ) {
    Assert.assertNotNull(pPerson, "pPerson");
    Assert.assertNotNull(pGroup, "pGroup");

    PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();

    // Get persisted PersonBO
    PersonBO lPersonBO = lPersistenceServiceProvider.getPersistentObject(
      PersistentObjectID.createFromServiceObjectID(pPerson.getUnversionedID()), PersonBO.class, false);
    // Get persisted GroupBO
    GroupBO lGroupBO = lPersistenceServiceProvider.getPersistentObject(
      PersistentObjectID.createFromServiceObjectID(pGroup.getUnversionedID()), GroupBO.class, false);

    // Get LinkStatusBO to delete
    LinkStatusBO lLinkStatusBO = null;
    lLinkStatusBO = LinkStatusBO.getLinkStatusByPersonAndGroup(lPersonBO, lGroupBO);

    // Unset properties
    lLinkStatusBO.unsetChildElements();
    lLinkStatusBO.unsetParentGroup();

    // Delete link status
    lLinkStatusBO.delete();
  }

  @Override
  public void updateLinkedPerson( LinkStatus pLinkStatus, Person pPerson, Group pGroup ) {
    Assert.assertNotNull(pPerson, "pPerson");
    Assert.assertNotNull(pGroup, "pGroup");

    PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();

    // Get persisted PersonBO
    PersonBO lPersonBO = lPersistenceServiceProvider.getPersistentObject(
      PersistentObjectID.createFromServiceObjectID(pPerson.getUnversionedID()), PersonBO.class, false);
    // Get persisted GroupBO
    GroupBO lGroupBO = lPersistenceServiceProvider.getPersistentObject(
      PersistentObjectID.createFromServiceObjectID(pGroup.getUnversionedID()), GroupBO.class, false);

    // Get LinkStatusBO to update
    LinkStatusBO lLinkStatusBO = null;
    lLinkStatusBO = LinkStatusBO.getLinkStatusByPersonAndGroup(lPersonBO, lGroupBO);

    // Set new linkStatus
    lLinkStatusBO.setStatus(pLinkStatus);
  }

  @Override
  public List<UserInfo> getLinkedPersonsByStatus( LinkStatus pLinkStatus ) {
    Assert.assertNotNull(pLinkStatus, "pLinkStatus");

    List<UserInfo> lResult = new ArrayList<UserInfo>();

    // Get LinkStatusBOs to grab the group and get all person with linked group.
    UserAccount lCurrentUser = getCurrentUserAccount(UserAccountLoadStrategy.LOAD_NONE);

    List<LinkStatusBO> lStatusBOs = null;
    lStatusBOs = LinkStatusBO.getLinkStatusByStatusAndOwner(pLinkStatus, lCurrentUser.getLoginName());

    // Use LinkStatusBO to get GroupBO and all Persons out of it
    for (LinkStatusBO lStatusBO : lStatusBOs) {
      // Get Groupbo
      GroupBO lGroupBO = lStatusBO.getParentGroup();
      GroupTypeBO lGroupTypeBO = lGroupBO.getGroupType();
      if (lGroupTypeBO.getName().equals("Friends")) {
        // Transform linkbo object to personbo-Object
        PersonBO lPersonBO = (PersonBO) lStatusBO.getChildElements();
        // get User Account from Person
        AccountBO lUserAccountBO = lPersonBO.getAccount();

        UserInfo lUserInfo = createUserInfo(lUserAccountBO);
        // Add it to list
        lResult.add(lUserInfo);
      }
    }

    // We also have to get other owner of confirmed friends groups
    if (pLinkStatus.equals(LinkStatus.CONFIRMED)) {
      lStatusBOs.addAll(LinkStatusBO.getLinkStatusByStatusAndUserId(pLinkStatus, lCurrentUser.getLoginName()));
      for (LinkStatusBO lStatusBO : lStatusBOs) {
        // Get Groupbo
        GroupBO lGroupBO = lStatusBO.getParentGroup();
        GroupTypeBO lGroupTypeBO = lGroupBO.getGroupType();
        if (lGroupTypeBO.getName().equals("Friends")) {
          // get User Account from group owner
          UserAccountBO lUserAccountBO = lGroupBO.getOwner();
          if (!lUserAccountBO.getLoginName().equals(lCurrentUser.getLoginName())) {
            UserInfo lUserInfo = createUserInfo(lUserAccountBO);
            lResult.add(lUserInfo);
          }
        }
      }

    }
    return lResult;
  }

  public List<UserInfo> getUserInfos( List<Person> pPersonList ) {
    Assert.assertNotNull(pPersonList, "pPerson");

    //Get all serviceObjectIDs from current list

    List<String> lPersonServiceObjectIds = new ArrayList<String>();
    for (Person lPerson : pPersonList) {
      lPersonServiceObjectIds.add(PersistentObjectID.createFromServiceObjectID(lPerson.getUnversionedID()).toString());
    }
    // Get UserAccountBOs belong to Person List
    List<UserAccountBO> lUserAccountBOs = UserAccountBO.getUserAccountsByUserIds(lPersonServiceObjectIds);

    // create go through UserAccount List and create UserInfo List
    List<UserInfo> lResult = new ArrayList<UserInfo>();
    for (UserAccountBO lUserAccountBO : lUserAccountBOs) {
      UserInfo lInfo = createUserInfo(lUserAccountBO);
      lResult.add(lInfo);
    }
    // Return created user infos
    return lResult;

  }

  @Override
  public List<Person> getRequestingContacts() {
    List<Person> lResult = new ArrayList<Person>();
    UserAccount lCurrentUser = getCurrentUserAccount(UserAccountLoadStrategy.LOAD_NONE);
    List<LinkStatusBO> lStatusBOs = LinkStatusBO.getLinkStatusByStatusAndUserId(LinkStatus.REQUESTED,
      lCurrentUser.getLoginName());
    for (LinkStatusBO lStatusBO : lStatusBOs) {
      // Get group from Bo
      GroupBO lGroupBO = lStatusBO.getParentGroup();
      if (lGroupBO.getName().equals("Friends")) {

        // create person out of group owner
        Person lPerson = createPersonServiceObject(lGroupBO.getOwner().getPerson(), PersonLoadStrategy.LOAD_NONE);
        lResult.add(lPerson);
      }
    }
    return lResult;
  }

  @Override
  public String resetPassword( String pLoginName ) throws UserManagementServiceApplicationException {
    // Check input parameter.
    Check.checkInvalidParameterNull(pLoginName, "pLoginName");

    // Get user account by e-mail address or login name.
    UserAccountBO lUserAccountBO = null;

    List<UserAccountBO> lUserAccountBOs = UserAccountBO.getUsersByEMailAddress(pLoginName);
    if (lUserAccountBOs.size() == 1) {
      lUserAccountBO = lUserAccountBOs.get(0);
    }
    if (lUserAccountBO == null) {
      lUserAccountBO = UserAccountBO.queryByLoginName(pLoginName, true);
    }

    if ((lUserAccountBO == null) || Boolean.TRUE.equals(lUserAccountBO.getLocked())) {
      // Error handling: If user could not be found.
      if (lUserAccountBO == null) {
        throw new UserManagementServiceApplicationException(UserManagementMessages.ACCOUNT_DOES_NOT_EXIST,
          new String[] { pLoginName });
        // Error handling: If user account has been locked.
      }
      else {
        throw new UserManagementServiceApplicationException(
          UserManagementMessages.RESET_PASSWORD_LOCKED_USER_ACCOUNT);
      }
    }

    // Reset the password by creating a new secure password and reset the password in identity provider.
    String lNewPassword = EncryptionTools.getEncryptionTools().getSecureToken(PASSWORD_TOKEN_LENGTH, true);

    // Create identity for account
    Identity lIdentity = lUserAccountBO.createIdentity();

    // Create identity service provider.
    IdentityProviderContext lIdentityContext = lUserAccountBO.getLoginProviderContext();
    IdentityServiceProvider lIdentityServiceProvider = lUserAccountBO.getLoginServiceProvider();

    // Reset the password.
    lIdentityServiceProvider.resetPassword(lIdentity, lNewPassword, lIdentityContext);

    // If the user account has not been activated, validity period must be set.
    if (!lUserAccountBO.isActivated()) {
      lUserAccountBO.setActivationToken(null);
      lUserAccountBO.setValidity(new Period(lUserAccountBO.getValidity().getStart(), null));
    }

    // Return the new password.
    return lNewPassword;
  }

  public OrganizationalUnitAccount createOrganizationalUnitAccount(
    OrganizationalUnitAccount pOrganizationalUnitAccount, OrganizationalUnitAccountLoadStrategy pLoadStrategy ) {
    // Check input parameters
    Check.checkInvalidParameterNull(pOrganizationalUnitAccount, "pOrganizationalUnitAccount");

    // Get default providers for new organizational unit account.
    IdentityProviderBO lDefaultLoginProvider = IdentityProviderBO.queryDefaultLoginProvider();
    IdentityProviderBO lDefaultDirectoryService = IdentityProviderBO.queryDefaultDirectoryService();

    // Create organizational unit account BO.
    OrganizationalUnitAccountBO lNewOrganizationalUnitAccountBO = OrganizationalUnitAccountToOrganizationalUnitAccountBOConverter
        .createNewTargetObject(pOrganizationalUnitAccount);

    // Set account type
    lNewOrganizationalUnitAccountBO.setAccountType(pOrganizationalUnitAccount.getAccountType());

    // Get the persistence service object
    PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();

    // Get BO for organizationalUnit and link the persisted organizationalUnit account.
    OrganizationalUnit lOrganizationalUnit = pOrganizationalUnitAccount.getOrganizationalUnit();
    ServiceObjectID lOrganizationalUnitID = lOrganizationalUnit.getUnversionedID();
    OrganizationalUnitBO lOrganizationalUnitBO = lPersistenceServiceProvider.getPersistentObject(
      lOrganizationalUnitID, OrganizationalUnitBO.class, false);
    lNewOrganizationalUnitAccountBO.setOrganizationalUnit(lOrganizationalUnitBO);

    // Set default providers
    lNewOrganizationalUnitAccountBO.setLoginProvider(lDefaultLoginProvider);
    lNewOrganizationalUnitAccountBO.setDirectoryService(lDefaultDirectoryService);

    // Create the organizational unit account object.
    return createOrganizationalUnitAccountServiceObject(lNewOrganizationalUnitAccountBO, pLoadStrategy);
  }

  public OrganizationalUnitAccount getOrganizationalUnitAccount( ServiceObjectID pOrganizationalUnitAccountID,
    OrganizationalUnitAccountLoadStrategy pLoadStrategy ) {
    // Check input parameters
    Check.checkInvalidParameterNull(pOrganizationalUnitAccountID, "pOrganizationalUnitAccountID");

    // Now get OrganizationalUnitAccount from persistent object.
    PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();
    OrganizationalUnitAccountBO lOrganizationalUnitAccountBO = lPersistenceServiceProvider.getPersistentObject(
      pOrganizationalUnitAccountID, OrganizationalUnitAccountBO.class, false);

    // Create the organizational unit account object.
    return createOrganizationalUnitAccountServiceObject(lOrganizationalUnitAccountBO, pLoadStrategy);
  }

  public List<OrganizationUnitType> getAllOrganizationTypes() {
    List<OrganizationUnitType> lResults = new ArrayList<OrganizationUnitType>();
    PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();
    List<OrganizationalUnitTypeBO> lOrganizationalUnitTypeBOs = lPersistenceServiceProvider
        .findAll(OrganizationalUnitTypeBO.class);
    for (OrganizationalUnitTypeBO lOrganizationalUnitTypeBO : lOrganizationalUnitTypeBOs) {
      OrganizationUnitType lOrganizationUnitType = OrganizationUnitTypeToOrganizationalUnitTypeBOConverter
          .createNewSourceObject(lOrganizationalUnitTypeBO);
      lResults.add(lOrganizationUnitType);
    }
    return lResults;
  }

  public OrganizationUnitType getOrganizationUnitType( String pOrganizationUnitTypeName ) {
    List<OrganizationUnitType> lOrganizationUnitTypes = getAllOrganizationTypes();
    OrganizationUnitType lOrganizationUnitType = null;

    // Compare list with organization unit type name
    for (OrganizationUnitType lNextType : lOrganizationUnitTypes) {
      if (lNextType.getTypeName().equals(pOrganizationUnitTypeName)) {
        lOrganizationUnitType = lNextType;
      }
    }
    if (lOrganizationUnitType == null) {
      // Error handling for if organization unit type could not be found in data model
      throw new UserManagementServiceSystemException(UserManagementMessages.ORGANIZATION_UNIT_TYPE_NOT_FOUND,
        new String[] { pOrganizationUnitTypeName });
    }
    else {
      return lOrganizationUnitType;
    }
  }

  @Override
  public List<UserInfo> getGroupMemberUserInfos( Group pGroup ) {
    List<UserInfo> lResult = new ArrayList<UserInfo>();

    PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();

    // Get the GroupBO
    GroupBO lGroupBO = lPersistenceServiceProvider.getPersistentObject(
      PersistentObjectID.createFromServiceObjectID(pGroup.getUnversionedID()), GroupBO.class, false);

    // Get all linkStatus with comfirmed status
    List<LinkStatusBO> lStatusBOs = LinkStatusBO.getLinkStatusByStatusAndGroup(LinkStatus.CONFIRMED, lGroupBO);
    for (LinkStatusBO lStatusBO : lStatusBOs) {
      // Create PersonBO
      PersonBO lPersonBO = (PersonBO) lStatusBO.getChildElements();
      // Get UserAccountBO
      UserAccountBO lUserAccountBO = lPersonBO.getAccount();
      // Create UserInfo out of UserAccountBO
      UserInfo lUserInfo = createUserInfo(lUserAccountBO);
      // Add it to list
      lResult.add(lUserInfo);
    }

    // Also add owners of groups in which the current user is a confirmed member.
    UserAccount lCurrentUser = getCurrentUserAccount(UserAccountLoadStrategy.LOAD_NONE);
    lStatusBOs.addAll(LinkStatusBO.getLinkStatusByStatusAndUserId(LinkStatus.CONFIRMED, lCurrentUser.getLoginName()));
    for (LinkStatusBO lStatusBO : lStatusBOs) {
      // Get Groupbo
      GroupBO lFoundGroupBO = lStatusBO.getParentGroup();
      // get User Account from group owner
      UserAccountBO lUserAccountBO = lFoundGroupBO.getOwner();
      createUserInfo(lUserAccountBO);
      if (!lUserAccountBO.getLoginName().equals(lCurrentUser.getLoginName())) {
        lResult.add(createUserInfo(lUserAccountBO));
      }
    }

    return lResult;
  }

  @Override
  public OrganizationalUnitAccount updateOrganizationalUnitAccount(
    OrganizationalUnitAccount pOrganizationalUnitAccount, OrganizationalUnitAccountLoadStrategy pLoadStrategy ) {
    // Check input value.
    Assert.assertNotNull(pOrganizationalUnitAccount, "pOrganizationalUnitAccount");

    // Get the updated organizational unit account.
    OrganizationalUnitAccountBO lUpdatedOrganizationalUnitBO = OrganizationalUnitAccountToOrganizationalUnitAccountBOConverter
        .updatePersistentTarget(pOrganizationalUnitAccount);

    // Get PersistenceServiceProvider
    PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();

    // Deal with permission if necessary
    if (null != pLoadStrategy) {
      if (pLoadStrategy.loadPermissions()) {
        Set<Permission> lPermissions = pOrganizationalUnitAccount.getAssignedPermissions();
        for (Permission lPermission : lPermissions) {
          PermissionBO lPermissionBO = lPersistenceServiceProvider.getPersistentObject(
            PersistentObjectID.createFromServiceObjectID(lPermission.getUnversionedID()), PermissionBO.class);
          if (lPermissionBO == null) {
            // Create the PermissionBO
            lPermissionBO = createPermissionBO(lPermission);
            // Link the permission to the account
            lUpdatedOrganizationalUnitBO.addToAssignedPermissions(lPermissionBO);
          }
          else {
            // Permission does exist, check if it has been added
            Set<PermissionBO> lPermissionsBO = lUpdatedOrganizationalUnitBO.getAssignedPermissions();
            boolean inList = false;
            for (PermissionBO lNextFoundPermission : lPermissionsBO) {
              if (lNextFoundPermission.getID().equals(lPermissionBO.getID())) {
                inList = true;
                break;
              }
            }
            if (!inList) {
              // Link the permission to the account
              lUpdatedOrganizationalUnitBO.addToAssignedPermissions(lPermissionBO);
            }
          }

        }
      }

      if (pLoadStrategy.loadOrganizationalUnit()) {
        OrganizationalUnit lOrganizationalUnit = pOrganizationalUnitAccount.getOrganizationalUnit();
        // Create OrganizationalUnitLoad strategy
        OrganizationalUnitLoadStrategy lLoadStrategy = new OrganizationalUnitLoadStrategy(false,
          pLoadStrategy.loadAddresses(), false, false, false, false, false);
        OrganizationalUnit lOrganisationUnitUpdate = updateOrganizationalUnit(lOrganizationalUnit, lLoadStrategy);
        OrganizationalUnitBO lOrganisationUnitBOUpdate = lPersistenceServiceProvider.getPersistentObject(
          lOrganisationUnitUpdate.getUnversionedID(), OrganizationalUnitBO.class);
        // Now update the reference to the entity itself
        lUpdatedOrganizationalUnitBO.setOrganizationalUnit(lOrganisationUnitBOUpdate);
      }
    }
    // Create the organizational unit account object.
    return createOrganizationalUnitAccountServiceObject(lUpdatedOrganizationalUnitBO, pLoadStrategy);

  }

  @Override
  public Group getGroup( String pGroupName, OrganizationalUnit pParentUnit ) {
    Assert.assertNotNull(pGroupName, "pGroupName");
    Assert.assertNotNull(pParentUnit, "pParentUnit");
    // Create persistenceobject filter.
    ServiceObjectID lOrgUnitID = pParentUnit.getID();
    PersistentObjectID lPersistentObjectID = PersistentObjectID.createFromServiceObjectID(lOrgUnitID);
    String lPersistenObjectIDString = lPersistentObjectID.toString();

    // Carry out query
    GroupBO lGroupBO = GroupBO.queryGroupsByNameAndParentUnit(pGroupName, lPersistenObjectIDString, false);

    // Return the created group
    GroupLoadStrategy lLoadStrategy = new GroupLoadStrategy(true, false, false, false, true);
    return createGroupServiceObject(lGroupBO, lLoadStrategy);

  }

  @Override
  public List<UserInfo> getOrganizationalUnitAccountGroupMembers( ServiceObjectID pOrgUnitAccountOID, String pGroupName ) {
    List<UserInfo> lResult = new ArrayList<UserInfo>();

    // load organizationUnitAccount with load strategy
    OrganizationalUnitAccountLoadStrategy lLoadStrategy = new OrganizationalUnitAccountLoadStrategy(false, false, true,
        false, false);
    OrganizationalUnitAccount lOrganizationalUnitAccount = getOrganizationalUnitAccount(pOrgUnitAccountOID,
      lLoadStrategy);

    // Look for coressponding account/OrganizationUnitAccount
    OrganizationalUnit lOrganizationalUnit = lOrganizationalUnitAccount.getOrganizationalUnit();
    PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();
    OrganizationalUnitBO lOrganizationalUnitBO = lPersistenceServiceProvider.getPersistentObject(
      lOrganizationalUnit.getUnversionedID(), OrganizationalUnitBO.class);

    // Get GroupBO
    GroupBO lGroupBO = GroupBO.queryGroupsByNameAndParentUnit(pGroupName,
      lOrganizationalUnitBO.getID().getObjectID(), false);

    // Get all linkStatus with comfirmed status
    List<LinkStatusBO> lStatusBOs = LinkStatusBO.getLinkStatusByStatusAndGroup(LinkStatus.CONFIRMED, lGroupBO);
    for (LinkStatusBO lStatusBO : lStatusBOs) {
      // Create PersonBO
      PersonBO lPersonBO = (PersonBO) lStatusBO.getChildElements();
      // Get UserAccountBO
      UserAccountBO lUserAccountBO = lPersonBO.getAccount();
      // Create UserInfo out of UserAccountBO
      UserInfo lUserInfo = createUserInfo(lUserAccountBO);
      // Add it to list
      lResult.add(lUserInfo);
    }

    // Also add owners of groups with the same name in which the current user is a confirmed member.
    UserAccount lCurrentUser = getCurrentUserAccount(UserAccountLoadStrategy.LOAD_NONE);

    lStatusBOs.addAll(LinkStatusBO.getLinkStatusByStatusAndUserId(LinkStatus.CONFIRMED, lCurrentUser.getLoginName()));
    for (LinkStatusBO lStatusBO : lStatusBOs) {
      // Get Groupbo
      GroupBO lFoundGroupBO = lStatusBO.getParentGroup();
      // get User Account from group owner
      UserAccountBO lUserAccountBO = lFoundGroupBO.getOwner();
      if (!lUserAccountBO.getLoginName().equals(lCurrentUser.getLoginName())) {
        if (lFoundGroupBO.getName().equals(lGroupBO.getName())) {
          lResult.add(createUserInfo(lUserAccountBO));

        }
      }

    }
    return lResult;
  }

  @Override
  public void completeLogin() {
    UserAccountBO lUserAccountBO = getCurrentUserAccountBO();
    Integer lLoginCounter = lUserAccountBO.getLoginCounter();
    if (lLoginCounter == null) {
      lLoginCounter = 1;

    }
    else {
      lLoginCounter++;
    }
    lUserAccountBO.setLoginCounter(lLoginCounter);
    Date lLastLoginDate = new Date();
    lUserAccountBO.setLastLoginDate(lLastLoginDate);
  }

  public UserAccount unlockUserAccount( UserAccount pAccount, UserAccountLoadStrategy pLoadStrategy ) {
    // Check input parameters.
    Check.checkInvalidParameterNull(pAccount, "pAccount");

    return setUserAccountState(pAccount, pLoadStrategy, false);
  }

  /**
   * Method locks/unlocks the given user account.
   * 
   * @param pAccount UserAccount The account for which the lock status has to be changed.
   * @param pLoadStrategy UserAccountLoadStrategy The load strategy.
   * @param pIsLocked boolean True if the user shall be locked. The method shall unlock a user account if false is set.
   * @return UserAccount The modified user account.
   */
  private UserAccount setUserAccountState( UserAccount pAccount, UserAccountLoadStrategy pLoadStrategy,
    boolean pIsLocked ) {
    // Get user account with given oid.
    PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();
    UserAccountBO lUserAccountBO = lPersistenceServiceProvider.getPersistentObject(pAccount.getID(),
      UserAccountBO.class);

    // Now lock or unlock user account.
    lUserAccountBO.setLocked(pIsLocked);

    // Create and return user account service object.
    return createUserAccountServiceObject(lUserAccountBO, pLoadStrategy);
  }

  public IdentityProvider createIdentityProvider( IdentityProvider pIdentityProvider ) {
    // Check input parameters
    Check.checkInvalidParameterNull(pIdentityProvider, "pIdentityProvider");

    // Ensure that the provider is not the default login provider nor directory service.
    pIdentityProvider.setDefaultLoginProvider(false);
    pIdentityProvider.setDefaultDirectoryService(false);

    // Create backend representation.
    IdentityProviderBO lIdentityProviderBO = createOrUpdateIdentityProviderBO(pIdentityProvider);

    // Get organization unit the service belongs to.
    UserAccountBO lCurrentUserAccountBO = getCurrentUserAccountBO();
    OrganizationalUnitBO lParentUnit = lCurrentUserAccountBO.getPerson().getParentUnit();
    lParentUnit.getOrganizationalUnitAccount().addToOwnedIdentityProviders(lIdentityProviderBO);

    // Create and return service object
    return createIdentityProviderServiceObject(lIdentityProviderBO);
  }

  public void updateIdentityProvider( IdentityProvider pIdentityProvider ) {
    createOrUpdateIdentityProviderBO(pIdentityProvider);
  }

  public void deleteIdentityProvider( IdentityProvider pIdentityProvider ) {
    getPersistenceServiceProvider().remove(pIdentityProvider.getID(), IdentityProviderBO.class);
  }

  public void setLoginProvider( IdentityProvider pLoginProvider ) {
    // Check input parameters
    Check.checkInvalidParameterNull(pLoginProvider, "pLoginProvider");

    // Get organization unit the service belongs to.
    UserAccountBO lCurrentUserAccountBO = getCurrentUserAccountBO();
    OrganizationalUnitBO lParentUnit = lCurrentUserAccountBO.getPerson().getParentUnit();

    // Get business object of login provider.
    ServiceObjectID lServiceObjectID = pLoginProvider.getUnversionedID();
    IdentityProviderBO lIdentityProviderBO = getPersistenceServiceProvider()
        .getPersistentObject(lServiceObjectID, IdentityProviderBO.class, false);

    // Set new login provider
    lParentUnit.getOrganizationalUnitAccount().setLoginProvider(lIdentityProviderBO);
  }

  public void setDirectoryService( IdentityProvider pDirectoryService ) {
    // Check input parameters
    Check.checkInvalidParameterNull(pDirectoryService, "pDirectoryService");

    // Get organization unit the service belongs to.
    UserAccountBO lCurrentUserAccountBO = getCurrentUserAccountBO();
    OrganizationalUnitBO lParentUnit = lCurrentUserAccountBO.getPerson().getParentUnit();

    // Get business object of directory service.
    ServiceObjectID lServiceObjectID = pDirectoryService.getUnversionedID();
    IdentityProviderBO lDirectoryServiceBO = getPersistenceServiceProvider()
        .getPersistentObject(lServiceObjectID, IdentityProviderBO.class, false);

    // Set directory service
    lParentUnit.getOrganizationalUnitAccount().setDirectoryService(lDirectoryServiceBO);
  }

  public List<IdentityProvider> getAvailableLoginProviders() {
    // Get owned identity providers
    List<IdentityProvider> lLoginProviders = getIdentityProviders();

    // Get default login provider and add it to the list
    IdentityProviderBO lDefaultIdentityProviderBO = IdentityProviderBO.queryDefaultLoginProvider();
    IdentityProvider lDefaultLoginProvider = createIdentityProviderServiceObject(lDefaultIdentityProviderBO);
    lLoginProviders.add(lDefaultLoginProvider);
    return lLoginProviders;
  }

  public List<IdentityProvider> getAvailableDirectoryServices() {
    // Get owned identity providers
    List<IdentityProvider> lDirectoryServices = getIdentityProviders();

    // Get default directory service and add it to the list
    IdentityProviderBO lDefaultDirectoryServiceBO = IdentityProviderBO.queryDefaultDirectoryService();
    IdentityProvider lDefaultDirectoryService = createIdentityProviderServiceObject(lDefaultDirectoryServiceBO);
    lDirectoryServices.add(lDefaultDirectoryService);
    return lDirectoryServices;
  }

  /**
   * Method returns all (external) identity providers the user can choose from. The list is read from the organizational
   * unit account that belongs to the organizational unit to which the user belongs.
   * 
   * @return List<IdentityProvider> The list of external identity providers the user can choose from.
   */
  private List<IdentityProvider> getIdentityProviders() {
    // Get organizational unit account.
    UserAccountBO lCurrentUserAccountBO = getCurrentUserAccountBO();
    OrganizationalUnitBO lParentUnitBO = lCurrentUserAccountBO.getPerson().getParentUnit();

    // Get all identity providers owned by the organization unit and add them to the list. A user
    // without a unit or unit account has none.
    List<IdentityProvider> lIdentityProviders = new ArrayList<IdentityProvider>();
    if (lParentUnitBO != null && lParentUnitBO.getOrganizationalUnitAccount() != null) {
      OrganizationalUnitAccountBO lAccountBO = lParentUnitBO.getOrganizationalUnitAccount();
      for (IdentityProviderBO lIdentityProviderBO : lAccountBO.getOwnedIdentityProviders()) {
        // Create and add service object.
        IdentityProvider lIdentityProvider = createIdentityProviderServiceObject(lIdentityProviderBO);
        lIdentityProviders.add(lIdentityProvider);
      }
    }
    return lIdentityProviders;
  }

  public FailureMessage testConnection( IdentityProvider pIdentityProvider ) {
    // Check input parameters
    Check.checkInvalidParameterNull(pIdentityProvider, "pIdentityProvider");

    // Initialize context for test
    IdentityProviderContext lContext = IdentityProviderContext.Builder.newBuilder().build();
    lContext.setUser(pIdentityProvider.getUser());
    lContext.setPassword(pIdentityProvider.getPassword());
    lContext.setProviderURL(pIdentityProvider.getProviderURL());
    lContext.setSearchBase(pIdentityProvider.getSearchBase());
    lContext.setDomain(pIdentityProvider.getDomain());
    lContext.setConnectTimeout(pIdentityProvider.getConnectTimeout());
    lContext.setReadTimeout(pIdentityProvider.getReadTimeout());
    lContext.setAcceptAllCertificates(pIdentityProvider.getAcceptAllCertificates());

    // Get service provider for identity provider and execute the test.
    IdentityProviderImplementationType lType = pIdentityProvider.getImplementation();
    IdentityServiceProvider lIdentityServiceProvider = IdentityProviderBO.getIdentityServiceProvider(lType);

    // Return the result of the test.
    return lIdentityServiceProvider.testConnection(lContext);
  }

  public IdentityProvider getCurrentLoginProvider() {
    // Get user account
    UserAccountBO lCurrentUserAccountBO = getCurrentUserAccountBO();

    // Get organization unit the service belongs to.
    OrganizationalUnitBO lParentUnit = lCurrentUserAccountBO.getPerson().getParentUnit();

    // Get the login provider from organization unit if any is available
    IdentityProviderBO lIdentityProviderBO;
    if (lParentUnit != null && lParentUnit.getOrganizationalUnitAccount() != null) {
      lIdentityProviderBO = lParentUnit.getOrganizationalUnitAccount().getLoginProvider();
      if (lIdentityProviderBO == null) {
        lIdentityProviderBO = IdentityProviderBO.queryDefaultLoginProvider();
      }
    }
    else {
      lIdentityProviderBO = lCurrentUserAccountBO.getLoginProvider();
    }

    // Create and return the service object
    return createIdentityProviderServiceObject(lIdentityProviderBO);
  }

  public IdentityProvider getCurrentDirectoryService() {
    // Get user account
    UserAccountBO lCurrentUserAccountBO = getCurrentUserAccountBO();

    // Get organization unit the service belongs to.
    OrganizationalUnitBO lParentUnit = lCurrentUserAccountBO.getPerson().getParentUnit();

    // Get the directory service from organization unit if any is available
    IdentityProviderBO lIdentityProviderBO;
    if (lParentUnit != null && lParentUnit.getOrganizationalUnitAccount() != null) {
      lIdentityProviderBO = lParentUnit.getOrganizationalUnitAccount().getDirectoryService();
      if (lIdentityProviderBO == null) {
        lIdentityProviderBO = IdentityProviderBO.queryDefaultDirectoryService();
      }
    }
    else {
      lIdentityProviderBO = lCurrentUserAccountBO.getDirectoryService();
    }
    // Create and return the service object
    return createIdentityProviderServiceObject(lIdentityProviderBO);

  }

  /**
   * {@inheritDoc}
   */
  public void updateLinkStatusByToken( LinkStatus pLinkStatus, LinkStatusToken pToken ) {
    Assert.assertNotNull(pToken, "pToken");

    // Get LinkStatus TokenBO by token
    LinkStatusTokenBO lTokenBO = LinkStatusTokenBO.getLinkStatusToken(pToken.getToken());

    // Error handling: No token could be found
    if (lTokenBO != null) {
      LinkStatusBO lLinkStatusBO = lTokenBO.getLinkStatus();
      if (lLinkStatusBO != null) {
        // Update Status and delete token. Access to source is not longer necessary
        lLinkStatusBO.setStatus(pLinkStatus);

        // Delete link status token
        LinkStatusTokenBO lLinkStatusTokenBO = lLinkStatusBO.getLinkStatusToken();
        // Unlink from link status
        lLinkStatusBO.unsetLinkStatusToken();
        // Delete entity
        lLinkStatusTokenBO.delete();
      }
      else {
        // Error handling: LinkStatus to LinkStatusToken is wrong
        throw new UserManagementServiceSystemException(UserManagementMessages.WRONG_LINK_STATUS_TOKEN);
      }
    }
    else {
      // Error handling: A LinkStatus Token could not be found in database
      throw new UserManagementServiceSystemException(UserManagementMessages.WRONG_LINK_STATUS_TOKEN);
    }

  }

  /**
   * {@inheritDoc}
   */
  public UserAccount getLinkedUserAccountByToken( LinkStatusToken pLinkStatusToken ) {
    Assert.assertNotNull(pLinkStatusToken, "pLinkStatusToken");

    // Get LinkStatus TokenBO by token
    LinkStatusTokenBO lTokenBO = LinkStatusTokenBO.getLinkStatusToken(pLinkStatusToken.getToken());
    if (lTokenBO != null) {
      LinkStatusBO lLinkStatusBO = LinkStatusBO.getLinkStatusByToken(lTokenBO);
      if (lLinkStatusBO != null) {
        // Find LinkStatus source User
        UserAccountBO lRequestSender = lLinkStatusBO.getParentGroup().getOwner();
        UserAccountLoadStrategy lLoadStrategy = new UserAccountLoadStrategy(false, false, true, false);
        return createUserAccountServiceObject(lRequestSender, lLoadStrategy);
      }
      else {
        // Error handling: LinkStatus to LinkStatusToken is wrong
        throw new UserManagementServiceSystemException(UserManagementMessages.WRONG_LINK_STATUS_TOKEN);
      }
    }
    else {
      // Error handling: A LinkStatus Token could not be found in database
      throw new UserManagementServiceSystemException(UserManagementMessages.WRONG_LINK_STATUS_TOKEN);
    }
  }
}
