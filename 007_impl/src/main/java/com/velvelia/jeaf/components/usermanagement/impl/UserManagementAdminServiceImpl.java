package com.velvelia.jeaf.components.usermanagement.impl;

import com.velvelia.jeaf.components.usermanagement.impl.domain.AddressSubtypeBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.AddressTypeBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.CountryBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.GroupTypeBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.IdentityProviderBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.OrganizationalUnitBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.OrganizationalUnitTypeBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.StateBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.mapper.AddressSubtypeToAddressSubtypeBOConverter;
import com.velvelia.jeaf.components.usermanagement.impl.domain.mapper.AddressTypeToAddressTypeBOConverter;
import com.velvelia.jeaf.components.usermanagement.impl.domain.mapper.CountryToCountryBOConverter;
import com.velvelia.jeaf.components.usermanagement.impl.domain.mapper.GroupTypeToGroupTypeBOConverter;
import com.velvelia.jeaf.components.usermanagement.impl.domain.mapper.OrganizationUnitTypeToOrganizationalUnitTypeBOConverter;
import com.velvelia.jeaf.components.usermanagement.impl.domain.mapper.StateToStateBOConverter;
import com.velvelia.jeaf.core.api.Component;
import com.velvelia.jeaf.core.api.JEAF;
import com.velvelia.jeaf.core.api.ServiceObjectID;
import com.velvelia.jeaf.services.usermanagement.AddressSubtype;
import com.velvelia.jeaf.services.usermanagement.AddressType;
import com.velvelia.jeaf.services.usermanagement.AuthorizationAdminService;
import com.velvelia.jeaf.services.usermanagement.Country;
import com.velvelia.jeaf.services.usermanagement.GroupType;
import com.velvelia.jeaf.services.usermanagement.IdentityProvider;
import com.velvelia.jeaf.services.usermanagement.OrganizationUnitType;
import com.velvelia.jeaf.services.usermanagement.Person;
import com.velvelia.jeaf.services.usermanagement.PersonLoadStrategy;
import com.velvelia.jeaf.services.usermanagement.RoleAssociation;
import com.velvelia.jeaf.services.usermanagement.RoleDefinition;
import com.velvelia.jeaf.services.usermanagement.State;
import com.velvelia.jeaf.services.usermanagement.UserAccount;
import com.velvelia.jeaf.services.usermanagement.UserAccountLoadStrategy;
import com.velvelia.jeaf.services.usermanagement.UserManagementMessages;
import com.velvelia.jeaf.services.usermanagement.UserManagementService;
import com.velvelia.jeaf.services.usermanagement.UserManagementServiceApplicationException;
import com.velvelia.jeaf.spi.persistence.PersistenceServiceProvider;
import com.velvelia.jeaf.tools.api.encryption.EncryptionTools;
import com.velvelia.jeaf.xfun.api.checks.Check;
import com.velvelia.jeaf.xfun.api.health.CheckLevel;
import com.velvelia.jeaf.xfun.api.health.HealthCheckResult;
import com.velvelia.jeaf.xfun.types.EncryptedString;
import com.velvelia.jeaf.xfun.types.Period;

import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class UserManagementAdminServiceImpl extends UserManagementAdminServiceImplBase
{
	/**
	 * Length of the random initial password for user account in case user account was created by importer.
	 */
	private static final int INITIAL_PASSWORD_LENGTH = 12;

	/**
	 * Constructor of class.
	 * 
	 * @param pComponent
	 *        Reference to component for which service should be created. This parameter is must not be
	 *        <code>null</code>.
	 */
	UserManagementAdminServiceImpl(Component pComponent)
	{
		super(pComponent);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public HealthCheckResult check(CheckLevel pLevel)
	{
		return HealthCheckResult.CHECK_OK;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Country createCountry(Country pCountry)
	{
		Check.checkInvalidParameterNull(pCountry, "pCountry");
		CountryBO lCountryBO = CountryToCountryBOConverter.createNewTargetObject(pCountry);

		// Create service object and return it.
		return CountryToCountryBOConverter.createNewSourceObject(lCountryBO);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Country getCountry(ServiceObjectID pCountryServiceObjectId)
	{
		// Check parameters.
		Check.checkInvalidParameterNull(pCountryServiceObjectId, "pCountryServiceObjectId");

		// Load persistent domain object for country.
		CountryBO lCountryBO = getPersistenceServiceProvider().getPersistentObject(pCountryServiceObjectId, CountryBO.class);

		// Create service object and return result.
		Country lCountry;
		if (lCountryBO != null)
		{
			lCountry = CountryToCountryBOConverter.createNewSourceObject(lCountryBO);
		}
		else
		{
			lCountry = null;
		}
		return lCountry;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void deleteCountry(Country pCountry)
	{
		Check.checkInvalidParameterNull(pCountry, "pCountry");

		// Load persistent domain object for country.
		PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();
		CountryBO lCountryBO = lPersistenceServiceProvider.getPersistentObject(pCountry.getID(), CountryBO.class, false);

		// Delete persistent object.
		lPersistenceServiceProvider.delete(lCountryBO);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public State createState(State pState)
	{
		// Parameter check
		Check.checkInvalidParameterNull(pState, "state");

		// Load country to which state belongs.
		PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();
		ServiceObjectID lCountryID = pState.getCountry().getID();
		CountryBO lCountryBO = lPersistenceServiceProvider.getPersistentObject(lCountryID, CountryBO.class);

		// Create persistent domain object.
		StateBO lStateBO = StateToStateBOConverter.createNewTargetObject(pState);
		lStateBO.setCountry(lCountryBO);

		// Create service object
		State lState = StateToStateBOConverter.createNewSourceObject(lStateBO);
		Country lCountry = CountryToCountryBOConverter.createNewSourceObject(lCountryBO);
		lState.setCountry(lCountry);

		// Return service object.
		return lState;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public State getState(ServiceObjectID pStateServiceObjectId)
	{
		// Check parameters.
		Check.checkInvalidParameterNull(pStateServiceObjectId, "pStateServiceObjectId");

		// Load persistent domain object for state.
		PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();
		StateBO lStateBO = lPersistenceServiceProvider.getPersistentObject(pStateServiceObjectId, StateBO.class, false);

		// Create service object and return result.
		State lState = StateToStateBOConverter.createNewSourceObject(lStateBO);
		Country lCountry = CountryToCountryBOConverter.createNewSourceObject(lStateBO.getCountry());
		lState.setCountry(lCountry);
		return lState;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void deleteState(State pState)
	{
		Check.checkInvalidParameterNull(pState, "pState");

		// Load persistent domain object for state.
		PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();
		StateBO lStateBO = lPersistenceServiceProvider.getPersistentObject(pState.getID(), StateBO.class, false);

		// Delete persistent object.
		lPersistenceServiceProvider.delete(lStateBO);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public AddressType createAddressType(AddressType pAddressType)
	{
		Check.checkInvalidParameterNull(pAddressType, "pAddressType");

		// Convert service object into persistent domain object.
		AddressTypeBO lAddressTypeBO = AddressTypeToAddressTypeBOConverter.createNewTargetObject(pAddressType);

		// Convert subtypes
		for (AddressSubtype lNextSubtype : pAddressType.getSubtypes())
		{
			// Convert service object into persistent domain object.
			AddressSubtypeBO lAddressSubtypeBO = AddressSubtypeToAddressSubtypeBOConverter.createNewTargetObject(lNextSubtype);

			// Add new subtype to persistent object.
			lAddressTypeBO.addToSubtypes(lAddressSubtypeBO);
		}

		// Return service object for address type.
		return createAddressTypeServiceObject(lAddressTypeBO, true);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public AddressType getAddressType(ServiceObjectID pAddressTypeID)
	{
		// Assert parameter not null
		Check.checkInvalidParameterNull(pAddressTypeID, "pAddressTypeID ");

		// Load persistent domain object for address type.
		PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();
		AddressTypeBO lAddressTypeBO = lPersistenceServiceProvider.getPersistentObject(pAddressTypeID, AddressTypeBO.class, false);

		// Return new service object for address type.
		return createAddressTypeServiceObject(lAddressTypeBO, true);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void deleteAddressType(AddressType pCommunicationAdressType)
	{
		Check.checkInvalidParameterNull(pCommunicationAdressType, "pCommunicationAdressType");
		PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();
		AddressTypeBO lAddressType = lPersistenceServiceProvider.getPersistentObject(pCommunicationAdressType.getID(), AddressTypeBO.class, false);
		lPersistenceServiceProvider.delete(lAddressType);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public AddressSubtype createAddressSubtype(AddressSubtype pAddressSubtype)
	{
		Check.checkInvalidParameterNull(pAddressSubtype, "pAddressSubtype");

		// Load persistent domain object for address type.
		PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();
		ServiceObjectID lAddressTypeID = pAddressSubtype.getParentType().getID();
		AddressTypeBO lAddressTypeBO = lPersistenceServiceProvider.getPersistentObject(lAddressTypeID,
				AddressTypeBO.class, false);

		// Create new address subtype as persistent domain object.
		AddressSubtypeBO lSubtypeBO = AddressSubtypeToAddressSubtypeBOConverter.createNewTargetObject(pAddressSubtype);
		lSubtypeBO.setParentType(lAddressTypeBO);

		// Create service object.
		AddressSubtype lSubtype = AddressSubtypeToAddressSubtypeBOConverter.createNewSourceObject(lSubtypeBO);
		return lSubtype;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public AddressSubtype getAddressSubtype(ServiceObjectID pAddressSubtypeID)
	{
		Check.checkInvalidParameterNull(pAddressSubtypeID, "pAddressSubtypeID");

		// Load persistent domain object for address subtype.
		PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();
		AddressSubtypeBO lAddressSubtypeBO = lPersistenceServiceProvider.getPersistentObject(pAddressSubtypeID,
				AddressSubtypeBO.class, false);
		return AddressSubtypeToAddressSubtypeBOConverter.createNewSourceObject(lAddressSubtypeBO);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void deleteAddressSubtype(AddressSubtype pAddressSubtype)
	{
		Check.checkInvalidParameterNull(pAddressSubtype, "pAddressSubtype");
		PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();
		AddressSubtypeBO lAddressSubtypeBO = lPersistenceServiceProvider.getPersistentObject(pAddressSubtype.getID(),
				AddressSubtypeBO.class, false);
		// Delete persistent object for address subtype.
		lAddressSubtypeBO.delete();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Set<UserAccount> importUserAccounts(Set<UserAccount> pUserAccounts, boolean pIgnoreExisting) throws UserManagementServiceApplicationException
	{
		Check.checkInvalidParameterNull(pUserAccounts, "pUserAccounts");
		Set<UserAccount> lImportedUserAccounts = new HashSet<UserAccount>();
		Set<UserAccount> lUpdatedUserAccounts = new HashSet<UserAccount>();

		// Get user management service.
		UserManagementService lUserManagementService = JEAF.getService(UserManagementService.class);
		// Check if users are already existing in system and for every new user create new UserAccount.
		UserAccountLoadStrategy lUserAccountLoadStrategy = new UserAccountLoadStrategy(false, false, true, true);
		for (UserAccount lUserAccountToImport : pUserAccounts)
		{
			String lLoginName = lUserAccountToImport.getLoginName();
			UserAccount lExistingUserAccount = lUserManagementService.getUserAccount(lLoginName, lUserAccountLoadStrategy);
			UserAccount lUserAccount;
			if (lExistingUserAccount != null)
			{
				if (pIgnoreExisting == false)
				{
					throw new UserManagementServiceApplicationException(UserManagementMessages.OBJECT_ALREADY_EXISTS,
							lExistingUserAccount.getID().toString(), lExistingUserAccount.getLoginName());
				}
				lUserAccount = lExistingUserAccount;
				lUpdatedUserAccounts.add(lExistingUserAccount);
			}
			else
			{
				// Create person for new user account.
				Person lPersonToImport = lUserAccountToImport.getPerson();
				Person lCreatedPerson = lUserManagementService.createPerson(lPersonToImport, null, PersonLoadStrategy.LOAD_NONE);

				// Create new UserAccount
				lUserAccountToImport.setPerson(lCreatedPerson);
				lUserAccount = lUserManagementService.createUserAccount(lUserAccountToImport,
						EncryptionTools.getEncryptionTools().getSecureToken(INITIAL_PASSWORD_LENGTH, true), lUserAccountLoadStrategy);
				lImportedUserAccounts.add(lUserAccount);
			}

			// assign roles to User
			assignRoles(lUserAccount, lUserAccountToImport.getAssignedRoles(true));
		}

		// Log all imported and updated user accounts
		printImportUserAccounts(lImportedUserAccounts, lUpdatedUserAccounts);
		return lImportedUserAccounts;
	}

	/**
	 * Log all imported and updated user accounts
	 *
	 * @param pImportedUserAccounts
	 *        List of imported user accounts
	 * @param pUpdatedUserAccounts
	 *        List of updated (already existing) user accounts
	 */
	private void printImportUserAccounts(Collection<UserAccount> pImportedUserAccounts, Collection<UserAccount> pUpdatedUserAccounts)
	{
		Check.checkInvalidParameterNull(pImportedUserAccounts, "pImportedUserAccounts");
		Check.checkInvalidParameterNull(pUpdatedUserAccounts, "pUserAccounts");

		// Log imported user accounts
		for (UserAccount lImportedUserAccount : pImportedUserAccounts)
		{
			trace.write(UserManagementMessages.IMPORTED_USERACCOUNTS, lImportedUserAccount.getLoginName());
		}

		// Log updated user accounts
		for (UserAccount lUpdatedUserAccount : pUpdatedUserAccounts)
		{
			trace.write(UserManagementMessages.UPDATED_USERACCOUNTS, lUpdatedUserAccount.getLoginName());
		}
	}

	/**
	 * Assign new roles to a user account
	 *
	 * @param pUserAccount
	 *        The user account to which the roles are assigned
	 * @param pRoles
	 *        The roles which are to be assigned
	 */
	private void assignRoles(UserAccount pUserAccount, List<RoleAssociation> pRoles)
	{
		AuthorizationAdminService authorizationAdminService = JEAF.getService(AuthorizationAdminService.class);
		Period lValidityPeriod = new Period((Date) null, (Date) null);
		UserAccountLoadStrategy lLoadStrategy = UserAccountLoadStrategy.LOAD_NONE;
		for (RoleAssociation lRoleAssociation : pRoles)
		{
			RoleDefinition lRoleDefinition = lRoleAssociation.getRoleDefinition();
			authorizationAdminService.assignRole(lRoleDefinition, pUserAccount, lValidityPeriod, lLoadStrategy);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public GroupType createGroupType(GroupType pGroupType)
	{
		// Check parameter
		Check.checkInvalidParameterNull(pGroupType, "pGroupType");

		// Create new persistent domain object for group type.
		GroupTypeBO lGroupTypeBO = GroupTypeToGroupTypeBOConverter.createNewTargetObject(pGroupType);

		// Create service object for group type and return it.
		return GroupTypeToGroupTypeBOConverter.createNewSourceObject(lGroupTypeBO);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public GroupType getGroupType(ServiceObjectID pGroupTypeID)
	{
		// Check parameter
		Check.checkInvalidParameterNull(pGroupTypeID, "pGroupTypeID");

		// Load persistent domain object for group type.
		PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();
		GroupTypeBO lGroupTypeBO = lPersistenceServiceProvider.getPersistentObject(pGroupTypeID, GroupTypeBO.class, true);

		// Create new service object for group type and return it.
		return GroupTypeToGroupTypeBOConverter.createNewSourceObject(lGroupTypeBO);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void deleteGroupType(GroupType pGroupType)
	{
		Check.checkInvalidParameterNull(pGroupType, "pGroupType");

		// Load persistent domain object for group type.
		PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();
		GroupTypeBO lGroupType = lPersistenceServiceProvider.getPersistentObject(pGroupType.getID(), GroupTypeBO.class, false);

		// Delete persistent object.
		lPersistenceServiceProvider.delete(lGroupType);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public OrganizationUnitType createOrganizationUnitType(OrganizationUnitType pOrganizationUnitType)
	{
		Check.checkInvalidParameterNull(pOrganizationUnitType, "pOrganizationUnitType");

		// Create persistent object for org unit type.
		OrganizationalUnitTypeBO lOrganizationUnitTypeBO = OrganizationUnitTypeToOrganizationalUnitTypeBOConverter.createNewTargetObject(
				pOrganizationUnitType);

		// Create service object for org unit type and return it.
		return OrganizationUnitTypeToOrganizationalUnitTypeBOConverter.createNewSourceObject(lOrganizationUnitTypeBO);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public OrganizationUnitType getOrganizationUnitType(ServiceObjectID pOrganizationUnitTypeId)
	{
		Check.checkInvalidParameterNull(pOrganizationUnitTypeId, "pOrganizationUnitTypeId");

		// Load persistent domain object for org unit type.
		PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();
		OrganizationalUnitTypeBO lOrganizationalUnitTypeBO = lPersistenceServiceProvider.getPersistentObject(pOrganizationUnitTypeId,
				OrganizationalUnitTypeBO.class, false);

		// Create service object for org unit type.
		return OrganizationUnitTypeToOrganizationalUnitTypeBOConverter.createNewSourceObject(lOrganizationalUnitTypeBO);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void deleteOrganizationUnitType(OrganizationUnitType pOrganizationUnitType)
	{
		Check.checkInvalidParameterNull(pOrganizationUnitType, "pOrganizationUnitType");

		// Load persistent object for org unit type to be deleted.
		PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();
		OrganizationalUnitTypeBO lOrganizationalUnitTypeBO = lPersistenceServiceProvider.getPersistentObject(pOrganizationUnitType.getID(),
				OrganizationalUnitTypeBO.class, true);

		// Unlink all organization units that are linked to this organization unit type. The loop runs over a copy
		// because removeFromOrgUnit changes the set.
		Set<OrganizationalUnitBO> lOrgUnits = new HashSet<OrganizationalUnitBO>(lOrganizationalUnitTypeBO.getOrgUnit());
		for (OrganizationalUnitBO lOrgUnitBO : lOrgUnits)
		{
			lOrganizationalUnitTypeBO.removeFromOrgUnit(lOrgUnitBO);
		}

		// Delete org unit type.
		lPersistenceServiceProvider.delete(lOrganizationalUnitTypeBO);

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IdentityProvider createIdentityProvider(IdentityProvider pIdentityProvider, String pPassword)
	{
		Check.checkInvalidParameterNull(pIdentityProvider, "pIdentityProvider");

		// Create new identity provider.
		IdentityProviderBO lIdentityProviderBO = createOrUpdateIdentityProviderBO(pIdentityProvider);
		lIdentityProviderBO.setPassword(new EncryptedString(pPassword));

		// Create service object for identity provider.
		return createIdentityProviderServiceObject(lIdentityProviderBO);
	}
}
