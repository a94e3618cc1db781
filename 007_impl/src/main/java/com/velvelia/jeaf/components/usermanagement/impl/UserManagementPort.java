package com.velvelia.jeaf.components.usermanagement.impl;

import com.velvelia.jeaf.components.usermanagement.impl.domain.AddressBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.AddressSubtypeBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.AddressTypeBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.AuthorizationBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.AuthorizationTypeBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.CommunicationAddressBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.GroupBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.GroupTypeBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.IdentityProviderBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.IdpRequestParameterBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.ObjectPermissionBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.OrganizationalUnitAccountBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.OrganizationalUnitBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.OrganizationalUnitTypeBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.PermissionBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.PersonBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.PostalAddressBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.RoleAssociationBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.RoleDefinitionBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.UserAccountBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.mapper.AddressSubtypeToAddressSubtypeBOConverter;
import com.velvelia.jeaf.components.usermanagement.impl.domain.mapper.AddressTypeToAddressTypeBOConverter;
import com.velvelia.jeaf.components.usermanagement.impl.domain.mapper.AuthorizationToAuthorizationBOConverter;
import com.velvelia.jeaf.components.usermanagement.impl.domain.mapper.AuthorizationTypeToAuthorizationTypeBOConverter;
import com.velvelia.jeaf.components.usermanagement.impl.domain.mapper.CommunicationAddressToCommunicationAddressBOConverter;
import com.velvelia.jeaf.components.usermanagement.impl.domain.mapper.CountryToCountryBOConverter;
import com.velvelia.jeaf.components.usermanagement.impl.domain.mapper.GroupToGroupBOConverter;
import com.velvelia.jeaf.components.usermanagement.impl.domain.mapper.GroupTypeToGroupTypeBOConverter;
import com.velvelia.jeaf.components.usermanagement.impl.domain.mapper.IdentityProviderToIdentityProviderBOConverter;
import com.velvelia.jeaf.components.usermanagement.impl.domain.mapper.ObjectAccessPrivilegeToObjectPermissionBOConverter;
import com.velvelia.jeaf.components.usermanagement.impl.domain.mapper.ObjectPermissionToObjectPermissionBOConverter;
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
import com.velvelia.jeaf.services.usermanagement.Address;
import com.velvelia.jeaf.services.usermanagement.AddressSubtype;
import com.velvelia.jeaf.services.usermanagement.AddressType;
import com.velvelia.jeaf.services.usermanagement.Authorization;
import com.velvelia.jeaf.services.usermanagement.AuthorizationType;
import com.velvelia.jeaf.services.usermanagement.CommunicationAddress;
import com.velvelia.jeaf.services.usermanagement.Country;
import com.velvelia.jeaf.services.usermanagement.GroupLoadStrategy;
import com.velvelia.jeaf.services.usermanagement.GroupType;
import com.velvelia.jeaf.services.usermanagement.IdentityProvider;
import com.velvelia.jeaf.services.usermanagement.IdpRequestParameter;
import com.velvelia.jeaf.services.usermanagement.ObjectAccessPrivilege;
import com.velvelia.jeaf.services.usermanagement.ObjectPermission;
import com.velvelia.jeaf.services.usermanagement.OrganizationUnitType;
import com.velvelia.jeaf.services.usermanagement.OrganizationalUnit;
import com.velvelia.jeaf.services.usermanagement.OrganizationalUnitAccount;
import com.velvelia.jeaf.services.usermanagement.OrganizationalUnitAccountLoadStrategy;
import com.velvelia.jeaf.services.usermanagement.OrganizationalUnitLoadStrategy;
import com.velvelia.jeaf.services.usermanagement.Permission;
import com.velvelia.jeaf.services.usermanagement.Person;
import com.velvelia.jeaf.services.usermanagement.PersonLoadStrategy;
import com.velvelia.jeaf.services.usermanagement.PostalAddress;
import com.velvelia.jeaf.services.usermanagement.RoleAssociation;
import com.velvelia.jeaf.services.usermanagement.RoleDefinition;
import com.velvelia.jeaf.services.usermanagement.State;
import com.velvelia.jeaf.services.usermanagement.UserAccount;
import com.velvelia.jeaf.services.usermanagement.UserAccountLoadStrategy;
import com.velvelia.jeaf.spi.persistence.PersistenceServiceProvider;
import com.velvelia.jeaf.xfun.api.checks.Assert;
import com.velvelia.jeaf.xfun.types.EncryptedString;
import com.velvelia.jeaf.xfun.types.Period;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Class implements the UserManagement component.
 */
abstract class UserManagementPort extends UserManagementPortBase {

    /**
     * Constructor of class.
     * 
     * @param pComponent
     *        Reference to the corresponding component.
     */
    UserManagementPort( Component pComponent ) {
        super( pComponent );
    }

    /**
     * Method creates a new RoleDefinition as service object (e.g. for the port) for the role definition business object
     * that is passed as parameter.
     * 
     * @param pRoleDefinitionBO
     *        The business object that should be converted into a service object. Must not be null.
     * @param pLoadAuthorizationTypes
     *        Flag indicating if authorization types should be loaded or not.
     * @return RoleDefinition The corresponding role definition object as service object.
     */
    RoleDefinition createRoleDefinitionServiceObject( RoleDefinitionBO pRoleDefinitionBO,
            boolean pLoadAuthorizationTypes ) {
        Assert.assertNotNull( pRoleDefinitionBO, "pRoleDefinitionBO" );

        // The converter's source side is the service object, so createNewSourceObject builds the
        // RoleDefinition from the business object.
        RoleDefinition lRoleDefinition = RoleDefinitionToRoleDefinitionBOConverter.createNewSourceObject(
                pRoleDefinitionBO );

        // Should authorization types, which are part of the role definition, be loaded?
        if ( pLoadAuthorizationTypes == true ) {
            // Authorizations are copied only when the flag is set, and each one gets its
            // authorization type converted too. Without the flag the role definition has no
            // authorizations.
            Collection<AuthorizationBO> lAuthorizationBOs = pRoleDefinitionBO.getAuthorizations();
            for ( AuthorizationBO lAuthorizationBO : lAuthorizationBOs ) {
                // Convert business object of authorization into authorization as service object.
                Authorization lAuthorization = AuthorizationToAuthorizationBOConverter
                        .createNewSourceObject( lAuthorizationBO );
                lRoleDefinition.addToAuthorizations( lAuthorization );

                // Convert business object of authorization type inside authorization into service object.
                AuthorizationTypeBO lAuthorizationTypeBO = lAuthorizationBO.getAuthorizationType();
                AuthorizationType lAuthorizationType = AuthorizationTypeToAuthorizationTypeBOConverter
                        .createNewSourceObject( lAuthorizationTypeBO );
                lAuthorization.setAuthorizationType( lAuthorizationType );
            }
        }

        return lRoleDefinition;
    }

    /**
     * Method creates new RoleDefinition as service object (e.g. for the port) for the role definitions as part of the
     * given collection.
     * 
     * @param pRoleDefinitionBOs
     *        The business object that should be converted into service objects. Must not be null.
     * @param pLoadAuthorizationTypes
     *        Flag indicating if authorization types should be loaded as well.
     * @return List<RoleDefinition> List of converted service objects.
     */
    List<RoleDefinition> createRoleDefinitionServiceObjects( Collection<RoleDefinitionBO> pRoleDefinitionBOs,
            boolean pLoadAuthorizationTypes ) {
        Assert.assertNotNull( pRoleDefinitionBOs, "pRoleDefinitionBOs" );

        // The list is presized to the input. An empty collection yields an empty list, and the
        // order follows the collection's iteration order.
        List<RoleDefinition> lRoleDefinitions = new ArrayList<RoleDefinition>( pRoleDefinitionBOs.size() );
        for ( RoleDefinitionBO lRoleDefinitionBO : pRoleDefinitionBOs ) {
            RoleDefinition lRoleDefinitionServiceObject = createRoleDefinitionServiceObject( lRoleDefinitionBO,
                    pLoadAuthorizationTypes );
            lRoleDefinitions.add( lRoleDefinitionServiceObject );
        }

        return lRoleDefinitions;
    }

    /**
     * Method creates a new ObjectPermission as service object (e.g. for the port) for the object permission business
     * object that is passed as parameter.
     * 
     * @param pObjectPermissionBO
     *        The business object that should be converted into a service object. Must not be null.
     * @return ObjectPermission The converted object permission.
     */
    ObjectPermission createObjectPermissionServiceObject( ObjectPermissionBO pObjectPermissionBO ) {
        Assert.assertNotNull( pObjectPermissionBO, "pObjectPermissionBO" );

        // Create the object permission as service object.
        ObjectPermission lObjectPermission = ObjectPermissionToObjectPermissionBOConverter
                .createNewSourceObject( pObjectPermissionBO );
        // Both converters read the same business object: one produces the permission, the other
        // its access privilege, which is then attached to it.
        ObjectAccessPrivilege lObjectAccessPrivilege = ObjectAccessPrivilegeToObjectPermissionBOConverter
                .createNewSourceObject( pObjectPermissionBO );
        lObjectPermission.setAccessPrivilege( lObjectAccessPrivilege );

        // Return result.
        return lObjectPermission;
    }

    /**
     * Method creates ObjectPermissions for the permissions as part of the given Collection.
     * 
     * @param pObjectPermissionBOs
     *        The business object that should be converted into service objects.
     * @return List<ObjectPermission> The converted object permissions.
     */
    List<ObjectPermission> createObjectPermissionServiceObjects(
            Collection<ObjectPermissionBO> pObjectPermissionBOs ) {
        Assert.assertNotNull( pObjectPermissionBOs, "pObjectPermissionBOs" );

        // Each permission is converted on its own, and the result keeps the input's iteration
        // order.
        List<ObjectPermission> lObjectPermissions = new ArrayList<ObjectPermission>( pObjectPermissionBOs.size() );
        for ( ObjectPermissionBO lNextObjectPermissionBO : pObjectPermissionBOs ) {
            // Create object permission as service object.
            ObjectPermission lObjectPermission = createObjectPermissionServiceObject( lNextObjectPermissionBO );
            lObjectPermissions.add( lObjectPermission );
        }

        return lObjectPermissions;
    }

    /**
     * Method creates a UserAccount as detached object (e.g. for the port) from the corresponding business object that
     * is passed as parameter of method.
     * 
     * @param pUserAccountBO
     *        The business object that should be transformed into a service object. Must not be null.
     * @param pLoadStrategy
     *        Load strategy that defines which directly related objects should be loaded as well.
     * @return UserAccount The created user account as detached object.
     */
    UserAccount createUserAccountServiceObject( UserAccountBO pUserAccountBO, UserAccountLoadStrategy pLoadStrategy ) {
        Assert.assertNotNull( pUserAccountBO, "pUserAccountBO" );

        // Create user account as detached object.
        UserAccount lUserAccount = UserAccountToUserAccountBOConverter.createNewSourceObject( pUserAccountBO );
        // The account type is set here in addition to the converter's fields. A null load strategy
        // skips the person and the permissions below, but the login provider and the groups are
        // converted in every case.
        lUserAccount.setAccountType( pUserAccountBO.getAccountType() );

        // Load direct fields / attributes.
        if ( pLoadStrategy != null ) {
            // Should the account owner be loaded as well?
            if ( pLoadStrategy.loadPerson() == true ) {
                PersonBO lPersonBO = pUserAccountBO.getPerson();
                // Only the account strategy's address flag is passed on to the person. The person
                // conversion never attaches user accounts, which keeps it from leading back here.
                PersonLoadStrategy lPersonLoadStrategy = new PersonLoadStrategy( pLoadStrategy.loadAddresses() );
                Person lPerson = createPersonServiceObject( lPersonBO, lPersonLoadStrategy );
                lUserAccount.setPerson( lPerson );
            }

            // Should assigned permissions be loaded as well.
            if ( pLoadStrategy.loadPermissions() == true ) {
                // Process explicit assigned object permissions and add them to account.
                List<ObjectPermissionBO> lObjectPermissions = pUserAccountBO.getAssignedObjectPermissions( false );
                List<ObjectPermission> lCreateObjectPermissions = createObjectPermissionServiceObjects( lObjectPermissions );
                // Explicit object permissions and the role associations below both end up in the
                // account's assigned-permissions collection. The object permissions are handed
                // over as a read-only view.
                lUserAccount.addToAssignedPermissions( Collections.unmodifiableCollection( lCreateObjectPermissions ) );

                // Process assigned role definitions and add them directly to the user account.
                List<RoleAssociationBO> lAssignedRoles = pUserAccountBO.getAssignedRoles( false );
                for ( RoleAssociationBO lNextRoleAssociationBO : lAssignedRoles ) {
                    // Each role association carries its role definition. Authorizations are
                    // included only when the strategy asks for authorization types.
                    RoleAssociation lRoleAssociation = createRoleAssociationServiceObject( lNextRoleAssociationBO,
                            pLoadStrategy.loadAuthorizationTypes() );
                    lUserAccount.addToAssignedPermissions( lRoleAssociation );
                }
            }
        }

        // Get account provider if any.
        IdentityProviderBO lIdentityProviderBO = pUserAccountBO.getLoginProvider();
        if ( lIdentityProviderBO != null ) {
            IdentityProvider lIdentityProvider = createIdentityProviderServiceObject( lIdentityProviderBO );
            lUserAccount.setLoginProvider( lIdentityProvider );
        }

        // Set groups that are assigned to this user account. Attention: This is only set and we have to enable load
        // strategy for groups as well.
        for ( GroupBO lGroupBO : pUserAccountBO.getGroups() ) {
            // The group strategy passed here must keep user-account loading off.
            // createGroupServiceObject converts the group owner through
            // createUserAccountServiceObject, and that method converts its groups whatever its own
            // load strategy is. If user accounts were enabled here, the two methods would call
            // each other without end.
            com.velvelia.jeaf.services.usermanagement.Group lGroup =
                    createGroupServiceObject( lGroupBO, new GroupLoadStrategy( true, false, false, false, false ) );
            lUserAccount.addToGroups( lGroup );
        }

        return lUserAccount;
    }

    IdentityProvider createIdentityProviderServiceObject( IdentityProviderBO pIdentityProviderBO ) {
        Assert.assertNotNull( pIdentityProviderBO, "pIdentityProviderBO" );

        // Create identity provider as detached object.
        IdentityProvider lIdentityProvider = IdentityProviderToIdentityProviderBOConverter
                .createNewSourceObject( pIdentityProviderBO );
        EncryptedString lPassword = pIdentityProviderBO.getPassword();
        if ( lPassword != null ) {
            // The service object receives the string returned by getValue(). When no password is
            // stored, the field is left unset.
            lIdentityProvider.setPassword( lPassword.getValue() );
        }
        lIdentityProvider.setImplementation( pIdentityProviderBO.getImplementationType() );

        // Process parameter objects. Hint: Parameters are always loaded as part of an identity provider.
        for ( IdpRequestParameterBO lParamBO : pIdentityProviderBO.getRequestParameters() ) {
            // Request parameters are copied in every case, without regard to any load strategy.
            // Each one becomes a new object carrying only its key and value.
            IdpRequestParameter lParameter = IdpRequestParameter.Builder.newBuilder().build();
            lParameter.setKey( lParamBO.getKey() );
            lParameter.setValue( lParamBO.getValue() );
            lIdentityProvider.addToRequestParameters( lParameter );
        }

        return lIdentityProvider;
    }

    /**
     * Method converted / transforms a OrganizationalUnitAccountBO into a OrganizationalUnitAccount as service object.
     * 
     * @param pOrganizationalUnitAccountBO
     *        The business object that should be converted. Must not be null.
     * @param pLoadStrategy
     *        Load strategy that defines which fields / attributes / sub objects should be loaded as part of the service
     *        object.
     * @return OrganizationalUnitAccount The created service object.
     */
    OrganizationalUnitAccount createOrganizationalUnitAccountServiceObject(
            OrganizationalUnitAccountBO pOrganizationalUnitAccountBO, OrganizationalUnitAccountLoadStrategy pLoadStrategy ) {
        Assert.assertNotNull( pOrganizationalUnitAccountBO, "pOrganizationalUnitAccountBO" );

        // Create org unit account as detached object.
        OrganizationalUnitAccount lOrgUnitAccount = OrganizationalUnitAccountToOrganizationalUnitAccountBOConverter
                .createNewSourceObject( pOrganizationalUnitAccountBO );
        // The account type is set in addition to the converter's fields. A null load strategy
        // returns the account with only these values.
        lOrgUnitAccount.setAccountType( pOrganizationalUnitAccountBO.getAccountType() );

        // Load direct fields / attributes.
        if ( pLoadStrategy != null ) {
            // Should the account owner be loaded as well?
            if ( pLoadStrategy.loadOrganizationalUnit() == true ) {
                OrganizationalUnitBO lOrganizationalUnitBO = pOrganizationalUnitAccountBO.getOrganizationalUnit();
                // Only the account strategy's address, permission and authorization-type flags are
                // forwarded. Every other flag of the unit strategy is passed as false.
                OrganizationalUnitLoadStrategy lLoadStrategy = new OrganizationalUnitLoadStrategy( false,
                        pLoadStrategy.loadAddresses(), pLoadStrategy.loadPermissions(),
                        pLoadStrategy.loadAuthorizationTypes(), false, false, false );
                OrganizationalUnit lOrganizationalUnit = createOrganizationalUnitServiceObject( lOrganizationalUnitBO,
                        lLoadStrategy );
                lOrgUnitAccount.setOrganizationalUnit( lOrganizationalUnit );
            }

            // Should identity providers be loaded as well.
            if ( pLoadStrategy.loadIndentityProviders() == true ) {
                // Get account provider if any.
                IdentityProviderBO lLoginProviderBO = pOrganizationalUnitAccountBO.getLoginProvider();
                // The login provider and directory service are optional and converted only when
                // present. Unlike user accounts, which always convert their login provider, org
                // unit accounts convert providers only when the strategy's identity-provider flag
                // is set.
                if ( lLoginProviderBO != null ) {
                    IdentityProvider lLoginProvider = createIdentityProviderServiceObject( lLoginProviderBO );
                    lOrgUnitAccount.setLoginProvider( lLoginProvider );
                }

                // Get directory service of account if any.
                IdentityProviderBO lDirectoryServiceBO = pOrganizationalUnitAccountBO.getDirectoryService();
                if ( lDirectoryServiceBO != null ) {
                    IdentityProvider lDirectoryService = createIdentityProviderServiceObject( lDirectoryServiceBO );
                    lOrgUnitAccount.setDirectoryService( lDirectoryService );
                }

                // Get identity providers that are owned by the corresponding organizational unit.
                for ( IdentityProviderBO lIdentityProviderBO : pOrganizationalUnitAccountBO
                        .getOwnedIdentityProviders() ) {
                    IdentityProvider lIdentityProvider = createIdentityProviderServiceObject( lIdentityProviderBO );
                    lOrgUnitAccount.addToIdentityProviders( lIdentityProvider );
                }
            }

            // Should assigned permissions be loaded as well.
            if ( pLoadStrategy.loadPermissions() == true ) {
                Set<PermissionBO> lPermissions = pOrganizationalUnitAccountBO.getAssignedPermissions();

                // Process each related permission and add corresponding permission to organizational unit account.
                for ( PermissionBO lPermissionBO : lPermissions ) {
                    Permission lPermission = null;
                    // Each permission is converted according to its concrete subclass. Role
                    // associations forward the strategy's authorization-type flag.
                    if ( lPermissionBO instanceof ObjectPermissionBO ) {
                        ObjectPermissionBO lObjectPermissionBO = (ObjectPermissionBO)lPermissionBO;
                        lPermission = createObjectPermissionServiceObject( lObjectPermissionBO );
                    }
                    else if ( lPermissionBO instanceof RoleAssociationBO ) {
                        RoleAssociationBO lRoleAssociationBO = (RoleAssociationBO)lPermissionBO;
                        lPermission = createRoleAssociationServiceObject( lRoleAssociationBO,
                                pLoadStrategy.loadAuthorizationTypes() );
                    }
                    lOrgUnitAccount.addToAssignedPermissions( lPermission );
                }
            }
        }
        return lOrgUnitAccount;
    }

    /**
     * Method creates a UserAccount as detached object (e.g. for the port) from the corresponding business object that
     * is passed as parameter of method.
     * 
     * @param pUserAccountBOs
     *        The business object that should be converted into a service objects. Must not be null.
     * @param pLoadStrategy
     *        Load strategy that defines which directly related objects should be loaded as well.
     * @return List<UserAccount> The list of created user accounts as detached objects.
     */
    List<UserAccount> createUserAccountServiceObjects( Collection<UserAccountBO> pUserAccountBOs,
            UserAccountLoadStrategy pLoadStrategy ) {
        Assert.assertNotNull( pUserAccountBOs, "pUserAccountBOs" );

        // Every account uses the same load strategy; null is passed through and handled per
        // account.
        List<UserAccount> lUserAccounts = new ArrayList<UserAccount>( pUserAccountBOs.size() );
        for ( UserAccountBO lNextUserAccountBO : pUserAccountBOs ) {
            UserAccount lUserAccount = createUserAccountServiceObject( lNextUserAccountBO, pLoadStrategy );
            lUserAccounts.add( lUserAccount );
        }

        return lUserAccounts;
    }

    /**
     * Method converts the person as business object into a person as service object.
     * 
     * @param pPersonBO
     *        The person that should be converted. Must not be null.
     * @param pLoadStrategy
     *        Load strategy which fields / attributes and objects shall be loaded.
     * @return {@link Person} The converted person.
     */
    Person createPersonServiceObject( PersonBO pPersonBO, PersonLoadStrategy pLoadStrategy ) {
        Assert.assertNotNull( pPersonBO, "pPersonBO" );

        if ( pLoadStrategy == null ) {
            // A null strategy means LOAD_NONE, so only the person's own fields are copied.
            pLoadStrategy = PersonLoadStrategy.LOAD_NONE;
        }

        // Create person as detached object without user accounts to avoid recursion.
        Person lPerson = Person.Builder.newBuilder().setID( pPersonBO.getID() ).build();
        lPerson.setFirstName( pPersonBO.getFirstName() );
        lPerson.setName( pPersonBO.getName() );
        lPerson.setDateOfBirth( pPersonBO.getDateOfBirth() );
        lPerson.setGender( pPersonBO.getGender() );
        lPerson.setLanguage( pPersonBO.getLanguage() );
        lPerson.setImage( pPersonBO.getImage() );

        // Should addresses be loaded as well?
        if ( pLoadStrategy.loadAddresses() == true ) {
            // Copy all addresses.
            Set<AddressBO> lAddresses = pPersonBO.getAddresses();
            for ( AddressBO lNextAddressBO : lAddresses ) {
                Address lAddress = createAddressServiceObject( lNextAddressBO );

                // Is the address we are adding a postal address.
                if ( lNextAddressBO instanceof PostalAddressBO ) {
                    // Set the main address if any.
                    PostalAddressBO lMainPostalAddressBO = pPersonBO.getMainAddress();
                    if ( lMainPostalAddressBO != null ) {
                        Address lMainAddress = createAddressServiceObject( lMainPostalAddressBO );
                        lPerson.setMainAddress( (PostalAddress)lMainAddress );
                    }
                    // Not the main address, therefore simply add address to person.
                    if ( lNextAddressBO.equals( lMainPostalAddressBO ) == false ) {
                        lPerson.addToAddresses( lAddress );
                    }
                }
                // No postal address, therefore somehow a different address.
                else {
                    // Is it a communication address.
                    if ( lNextAddressBO instanceof CommunicationAddressBO ) {
                        CommunicationAddressBO lCommunicationAddressBO = (CommunicationAddressBO)lNextAddressBO;
                        Boolean lMainEMailAddress = lCommunicationAddressBO.getMainEMailAddress();

                        // The null check is required because comparing a null Boolean with true
                        // unboxes it and throws NullPointerException.
                        if ( lMainEMailAddress != null && lMainEMailAddress == true ) {
                            // A communication address flagged as main e-mail goes only into the
                            // main e-mail slot and is not added to the address list. The
                            // organizational unit conversion adds it to both.
                            lPerson.setMainEMailAddress( (CommunicationAddress)lAddress );
                        }
                        else {
                            lPerson.addToAddresses( lAddress );
                        }
                    }
                    else {
                        // The other address is not a communication address.
                        lPerson.addToAddresses( lAddress );
                    }
                }

            }
        }

        return lPerson;
    }

    /**
     * Method converts the persons as business objects into persons as service objects.
     * 
     * @param pPersonBOs
     *        The persons that should be converted. Must not be null.
     * @param pLoadStrategy
     *        Load strategy which fields / attributes and objects shall be loaded.
     * @return List<Person> The converted persons.
     */
    List<Person> createPersonServiceObjects( Collection<PersonBO> pPersonBOs, PersonLoadStrategy pLoadStrategy ) {
        Assert.assertNotNull( pPersonBOs, "pPersonBOs" );

        // Every person uses the same load strategy; null falls back to LOAD_NONE in
        // createPersonServiceObject.
        List<Person> lPersons = new ArrayList<Person>( pPersonBOs.size() );
        for ( PersonBO lNextPersonBO : pPersonBOs ) {
            Person lPerson = createPersonServiceObject( lNextPersonBO, pLoadStrategy );
            lPersons.add( lPerson );
        }

        return lPersons;
    }

    /**
     * Method creates a Group as service object for the given group business object.
     * 
     * @param pGroupBO
     *        The corresponding business object. Must not be null.
     * @param pLoadStrategy
     *        The load strategy that defines which information / objects should be loaded as part of the service object.
     * @return {@link com.velvelia.jeaf.services.usermanagement.Group} The new service object.
     */
    com.velvelia.jeaf.services.usermanagement.Group createGroupServiceObject( GroupBO pGroupBO,
            GroupLoadStrategy pLoadStrategy ) {
        Assert.assertNotNull( pGroupBO, "pGroupBO" );

        if ( pLoadStrategy == null ) {
            // A null strategy means LOAD_NONE: no permissions, no children and no owner, but the
            // group type is still set.
            pLoadStrategy = GroupLoadStrategy.LOAD_NONE;
        }

        com.velvelia.jeaf.services.usermanagement.Group lGroup = GroupToGroupBOConverter.createNewSourceObject( pGroupBO );

        // Should permissions be loaded as well.
        if ( pLoadStrategy.loadPermissions() == true ) {

            // Create assigned permissions.
            Set<PermissionBO> lPermissionBOs = pGroupBO.getOwnedPermissions();
            for ( PermissionBO lNextPermissionBO : lPermissionBOs ) {
                Permission lPermission = null;

                // Create object permission.
                if ( lNextPermissionBO instanceof ObjectPermissionBO ) {
                    lPermission = createObjectPermissionServiceObject( (ObjectPermissionBO)lNextPermissionBO );
                }
                else if ( lNextPermissionBO instanceof RoleAssociationBO ) {
                    // Create role association.
                    RoleAssociationBO lRoleAssociationBO = (RoleAssociationBO)lNextPermissionBO;
                    // Role associations owned by a group are always converted without
                    // authorization types. The organizational unit conversion forwards the
                    // strategy's flag instead.
                    lPermission = createRoleAssociationServiceObject( lRoleAssociationBO, false );
                }
                else {
                    Assert.internalError( "Unexpected subclass " + lNextPermissionBO.getClass().getName() + "." );
                }

                // Assign permission.
                lGroup.addToOwnedPermissions( lPermission );
            }
        }

        // Should recursion be used to load child groups.
        if ( pLoadStrategy.loadRecursive() == true ) {
            // Create child groups.
            for ( GroupBO lNextChildGroupBO : pGroupBO.getChildGroups() ) {
                // Child groups reuse this same strategy, so the whole subtree below this group is
                // converted. The child hierarchy must not contain a cycle, because nothing here
                // stops the recursion from revisiting a group.
                com.velvelia.jeaf.services.usermanagement.Group lChildGroup =
                        createGroupServiceObject( lNextChildGroupBO, pLoadStrategy );
                lGroup.addToGroupChildElements( lChildGroup );
            }
        }

        // Should user accounts be loaded as well.
        if ( pLoadStrategy.loadUserAccounts() == true ) {
            // When user accounts are requested, the group must have an owner, since
            // createUserAccountServiceObject asserts a non-null account. With LOAD_NONE the owner
            // has no person and no permissions, but its login provider and groups are still
            // converted.
            UserAccount lUserAccount = createUserAccountServiceObject( pGroupBO.getOwner(),
                    UserAccountLoadStrategy.LOAD_NONE );
            lGroup.setOwner( lUserAccount );
        }

        // Set group type in any case.
        GroupTypeBO lGroupTypeBO = pGroupBO.getGroupType();
        // The group type is converted in every case, with no null branch like the one for the
        // organizational unit type.
        GroupType lGroupType = GroupTypeToGroupTypeBOConverter.createNewSourceObject( lGroupTypeBO );
        lGroup.setType( lGroupType );

        return lGroup;
    }

    /**
     * Method converts a organizational unit business object into a detached organizational unit (as service object).
     * 
     * @param pOrganizationalUnitBO
     *        The organizational unit as business object. Must not be null.
     * @param pLoadStrategy
     *        The load strategy that defines which objects should be loaded as well. This is an optional parameter. If it
     *        is not set than the load strategy "LOAD_NONE" is used.
     * @return OrganizationalUnit The new created detached organizational unit as service object.
     */
    OrganizationalUnit createOrganizationalUnitServiceObject( OrganizationalUnitBO pOrganizationalUnitBO,
            OrganizationalUnitLoadStrategy pLoadStrategy ) {
        // Check parameters.
        Assert.assertNotNull( pOrganizationalUnitBO, "pOrganizationalUnitBO" );
        if ( pLoadStrategy == null ) {
            // A null strategy means LOAD_NONE: the unit gets no addresses, permissions or
            // children, but its type is still set when present.
            pLoadStrategy = OrganizationalUnitLoadStrategy.LOAD_NONE;
        }

        // Create new detached OrganizationalUnit.
        OrganizationalUnit lOrganizationalUnit = OrganizationalUnitToOrganizationalUnitBOConverter
                .createNewSourceObject( pOrganizationalUnitBO );

        // Load addresses?
        if ( pLoadStrategy.loadAddresses() == true ) {
            Set<AddressBO> lAddressesBO = pOrganizationalUnitBO.getAddresses();
            for ( AddressBO lNextAddressBO : lAddressesBO ) {
                // Convert address from Business Object into detached Object.
                Address lAddress = createAddressServiceObject( lNextAddressBO );
                // Every address goes into the address list first. Main postal and main e-mail
                // addresses are then also set in their own slots, using the same service object.
                lOrganizationalUnit.addToAddresses( lAddress );

                // Is the address we are adding a postal address.
                if ( lNextAddressBO instanceof PostalAddressBO ) {
                    // Set address as main address?
                    PostalAddressBO lPostalAddressBO = (PostalAddressBO)lNextAddressBO;
                    Boolean lMainAddress = lPostalAddressBO.getMainAddress();
                    // The same null guard as above applies; a null or false flag leaves the main
                    // address unset.
                    if ( lMainAddress != null && lMainAddress == true ) {
                        lOrganizationalUnit.setMainAddress( (PostalAddress)lAddress );
                    }
                }
                // No postal address, therefore somehow a communication address.
                else {
                    // Check for main e-Mail address.
                    if ( lNextAddressBO instanceof CommunicationAddressBO ) {
                        CommunicationAddressBO lCommunicationAddressBO = (CommunicationAddressBO)lNextAddressBO;
                        Boolean lMainEMailAddress = lCommunicationAddressBO.getMainEMailAddress();

                        if ( lMainEMailAddress != null && lMainEMailAddress == true ) {
                            lOrganizationalUnit.setMainEMailAddress( (CommunicationAddress)lAddress );
                        }
                    }
                }
            }
        }

        // Should assigned authorizations be loaded as well?
        if ( pLoadStrategy.loadPermissions() == true ) {
            // Create assigned permissions.
            Set<PermissionBO> lPermissionBOs = pOrganizationalUnitBO.getOwnedPermissions();
            for ( PermissionBO lNextPermissionBO : lPermissionBOs ) {
                Permission lPermission = null;

                // Create object permission.
                if ( lNextPermissionBO instanceof ObjectPermissionBO ) {
                    lPermission = createObjectPermissionServiceObject( (ObjectPermissionBO)lNextPermissionBO );
                }
                else if ( lNextPermissionBO instanceof RoleAssociationBO ) {
                    // Create role association.
                    RoleAssociationBO lRoleAssociationBO = (RoleAssociationBO)lNextPermissionBO;
                    lPermission = createRoleAssociationServiceObject( lRoleAssociationBO,
                            pLoadStrategy.loadAuthorizationTypes() );
                }
                else {
                    Assert.internalError( "Unexpected subclass " + lNextPermissionBO.getClass().getName() + "." );
                }

                // Assign permission.
                lOrganizationalUnit.addToOwnedPermissions( lPermission );
            }

        }

        // Should complete hierarchy of organizational units be loaded as well?
        if ( pLoadStrategy.loadRecursive() == true ) {
            // Create child units.
            for ( OrganizationalUnitBO lNextChildUnitBO : pOrganizationalUnitBO.getChildUnits() ) {
                // Child units reuse this same strategy, so the whole subtree is converted. The
                // unit hierarchy must be free of cycles for the recursion to end.
                OrganizationalUnit lChildUnit = createOrganizationalUnitServiceObject( lNextChildUnitBO,
                        pLoadStrategy );
                lOrganizationalUnit.addToChildElements( lChildUnit );
            }
        }

        // Set organizational unit type if set.
        if ( pOrganizationalUnitBO.getType() != null ) {
            // The type is optional for organizational units and is converted only when present.
            OrganizationalUnitTypeBO lOrganizationalUnitTypeBO = pOrganizationalUnitBO.getType();
            OrganizationUnitType lOrganizationUnitType = OrganizationUnitTypeToOrganizationalUnitTypeBOConverter
                    .createNewSourceObject( lOrganizationalUnitTypeBO );
            lOrganizationalUnit.setType( lOrganizationUnitType );
        }

        return lOrganizationalUnit;
    }

    /**
     * Method converts address business object into address as service object.
     * 
     * @param pAddressBO
     *        The address business object that should be transformed into service object. Must not be null.
     * @return Address The corresponding address wrapped by the service object.
     */
    Address createAddressServiceObject( AddressBO pAddressBO ) {
        Assert.assertNotNull( pAddressBO, "pAddressBO" );

        Address lAddress;
        // Postal addresses.
        if ( pAddressBO instanceof PostalAddressBO ) {
            PostalAddressBO lPostalAddressBO = (PostalAddressBO)pAddressBO;
            PostalAddress lPostalAddress = PostalAddressToPostalAddressBOConverter.createNewSourceObject( lPostalAddressBO );

            // Convert state as part of postal address if any.
            State lState = null;
            // The state is converted once, and that same object is set on the address and added to
            // the country's states below.
            if ( lPostalAddressBO.getState() != null ) {
                lState = StateToStateBOConverter.createNewSourceObject( lPostalAddressBO.getState() );
                lPostalAddress.setState( lState );
            }

            // Convert country if any.
            if ( lPostalAddressBO.getCountry() != null ) {
                // A country object is built for each address. It gets this address's state added
                // when one is present.
                Country lCountry = CountryToCountryBOConverter.createNewSourceObject( lPostalAddressBO.getCountry() );
                // Set country and state if any.
                if ( lState != null ) {
                    lCountry.addToStates( lState );
                }
                lPostalAddress.setCountry( lCountry );
            }

            lAddress = lPostalAddress;
        }
        else if ( pAddressBO instanceof CommunicationAddressBO ) {
            // Communication addresses.
            CommunicationAddressBO lCommunicationAddrBO = (CommunicationAddressBO)pAddressBO;
            lAddress = CommunicationAddressToCommunicationAddressBOConverter.createNewSourceObject( lCommunicationAddrBO );
        }
        else {
            // Only postal and communication addresses are expected here.
            Assert.internalError( "Unexpected subclasss " + pAddressBO.getClass().getName() + "." );
            // The assignment satisfies Java's definite-assignment rule, since lAddress is used on
            // the path below.
            lAddress = null;
        }

        // Convert address type in any case.
        AddressType lAddressType = createAddressTypeServiceObject( pAddressBO.getAddressType(), false );
        // The address type is converted without its subtypes; the address's own subtype is set
        // separately below.
        lAddress.setAddressType( lAddressType );

        // Handling for address sub type.
        AddressSubtypeBO lAddressSubtypeBO = pAddressBO.getAddressSubtype();
        if ( lAddressSubtypeBO != null ) {
            AddressSubtype lAddressSubtype = AddressSubtypeToAddressSubtypeBOConverter
                    .createNewSourceObject( lAddressSubtypeBO );
            lAddress.setAddressSubtype( lAddressSubtype );
        }

        return lAddress;
    }

    /**
     * Each address is converted in iteration order, and an empty collection gives an empty list.
     */
    List<Address> createAddressServiceObjects( Collection<AddressBO> pAddressBOs ) {
        Assert.assertNotNull( pAddressBOs, "pAddressBOs" );

        List<Address> lAddresses = new ArrayList<Address>( pAddressBOs.size() );
        for ( AddressBO lNextAddressBO : pAddressBOs ) {
            Address lAddress = createAddressServiceObject( lNextAddressBO );
            lAddresses.add( lAddress );
        }

        return lAddresses;
    }

    /**
     * Method creates an address type as service object for the address type BO that has been passed as parameter.
     * 
     * @param pAddressTypeBO
     *        The address type business object that should be transformed into a service object. Must not be null.
     * @param pLoadSubtypes
     *        Flag indicating if subtypes of the address type should be loaded as well.
     * @return AddressType The new address type as return result of the method.
     */
    AddressType createAddressTypeServiceObject( AddressTypeBO pAddressTypeBO, boolean pLoadSubtypes ) {
        Assert.assertNotNull( pAddressTypeBO, "pAddressTypeBO" );

        AddressType lAddressType = AddressTypeToAddressTypeBOConverter.createNewSourceObject( pAddressTypeBO );

        // Should subtypes of address types be loaded as well.
        if ( pLoadSubtypes == true ) {
            // Copy subtypes to address type object.
            for ( AddressSubtypeBO lSubtypeBO : pAddressTypeBO.getSubtypes() ) {
                // Subtypes are attached to the type only when requested. An address's own subtype
                // is converted separately in createAddressServiceObject.
                AddressSubtype lSubtype = AddressSubtypeToAddressSubtypeBOConverter
                        .createNewSourceObject( lSubtypeBO );
                lAddressType.addToSubtypes( lSubtype );
            }
        }

        return lAddressType;
    }

    /**
     * Method creates address types as service objects for the address type BOs that have been passed as parameter
     * 
     * @param pAddressTypeBOs
     *        The address type business objects that should be transformed into service objects. Must not be null.
     * @param pLoadSubtypes
     *        Flag indicating if subtypes of address types should be loaded as well.
     * @return List<AddressType> The new address types as return result of the method.
     */
    List<AddressType> createAddressTypeServiceObjects( Collection<AddressTypeBO> pAddressTypeBOs,
            boolean pLoadSubtypes ) {
        Assert.assertNotNull( pAddressTypeBOs, "pAddressTypeBOs" );

        // Every address type uses the same subtype flag.
        List<AddressType> lAddressTypes = new ArrayList<AddressType>( pAddressTypeBOs.size() );
        for ( AddressTypeBO lAddressTypeBO : pAddressTypeBOs ) {
            AddressType lAddressType = createAddressTypeServiceObject( lAddressTypeBO, pLoadSubtypes );
            lAddressTypes.add( lAddressType );
        }

        return lAddressTypes;
    }

    /**
     * Method assigns the role definition to the given user account.
     * 
     * @param pUserAccountBO
     *        The user account that should get the role definition assigned. Must not be null.
     * @param pRoleDefinitionBO
     *        The role definition that should be assigned. Must not be null.
     * @param pAssignedRoleBO
     *        The detach role association as business object that was passed as service object to the port method.
     * @param pValidityPeriod
     *        The time period in which the assigned role definition is valid.
     * @return {@link UserAccountBO} The updated user account.
     */
    UserAccountBO assignRoleDefinition( UserAccountBO pUserAccountBO, RoleDefinitionBO pRoleDefinitionBO,
            RoleAssociationBO pAssignedRoleBO, Period pValidityPeriod ) {
        // Set attributes of role association as business object that was also passed as service object to the port
        // method.
        pAssignedRoleBO.setInheritable( false );
        // None of the arguments is checked here. pAssignedRoleBO and pUserAccountBO are
        // dereferenced, and the account must already have a person. The association is marked as
        // not inheritable.
        pAssignedRoleBO.setValidity( pValidityPeriod );
        pAssignedRoleBO.setRoleDefinition( pRoleDefinitionBO );
        // The association is linked to the account here, but it is stored as an owned permission
        // of the account's person.
        pAssignedRoleBO.addToAccounts( pUserAccountBO );

        // Add role association as owned permission to person object.
        pUserAccountBO.getPerson().addToOwnedPermissions( pAssignedRoleBO );

        // The same account instance that was passed in is returned.
        return pUserAccountBO;
    }

    RoleAssociation createRoleAssociationServiceObject( RoleAssociationBO pAssociationBO,
            boolean pLoadAuthorizationTypes ) {
        Assert.assertNotNull( pAssociationBO, "pAssociationBO" );

        // Create new detached role association object.
        RoleAssociation lRoleAssociation = RoleAssociationToRoleAssociationBOConverter.createNewSourceObject( pAssociationBO );

        // Convert assigned role definition to detached service object.
        RoleDefinitionBO lRoleDefinitionBO = pAssociationBO.getRoleDefinition();
        // The association must have a role definition, because createRoleDefinitionServiceObject
        // asserts that it is not null. The flag decides whether the definition's authorizations
        // come along.
        RoleDefinition lRoleDefintion = createRoleDefinitionServiceObject( lRoleDefinitionBO,
                pLoadAuthorizationTypes );
        lRoleAssociation.setRoleDefinition( lRoleDefintion );

        return lRoleAssociation;
    }

    /**
     * Method creates the persistent permission that the passed service object describes: an object permission with
     * its access privilege or a role association.
     * 
     * @param pPermission Permission that is to be created. The parameter must not be null.
     * @return {@link PermissionBO} New permission. Never null.
     */
    PermissionBO createPermissionBO( Permission pPermission ) {
        Assert.assertNotNull( pPermission, "pPermission" );
        PermissionBO lPermissionBO;
        if ( pPermission instanceof ObjectPermission ) {
            ObjectPermission lObjectPermission = (ObjectPermission)pPermission;
            ObjectPermissionBO lObjectPermissionBO = ObjectPermissionToObjectPermissionBOConverter
                    .createNewTargetObject( lObjectPermission );
            if ( lObjectPermission.getAccessPrivilege() != null ) {
                ObjectAccessPrivilegeToObjectPermissionBOConverter.getConverter().applyMappings(
                        lObjectPermission.getAccessPrivilege(), lObjectPermissionBO, ObjectMapper.MappingType.CREATE );
            }
            lPermissionBO = lObjectPermissionBO;
        }
        else {
            lPermissionBO = RoleAssociationToRoleAssociationBOConverter.createNewTargetObject(
                    (RoleAssociation)pPermission );
        }
        return lPermissionBO;
    }

    /**
     * Method creates or updates an identity provider business object for the identity provider service object that has
     * been passed as parameter.
     * 
     * @param pIdentityProvider
     *        The new identity provider as service object. Must not be null.
     * @return {@link IdentityProviderBO} Link to identity provider business object that must be persisted.
     */
    IdentityProviderBO createOrUpdateIdentityProviderBO( IdentityProvider pIdentityProvider ) {
        Assert.assertNotNull( pIdentityProvider, "pIdentityProvider" );

        IdentityProviderBO lIdentityProviderBO;

        // Call is required to create a new identity provider.
        if ( pIdentityProvider.getID() == null ) {
            // A null ID marks a new provider. Any other ID is treated as an existing provider and
            // updated through the converter.
            lIdentityProviderBO = IdentityProviderToIdentityProviderBOConverter.createNewTargetObject( pIdentityProvider );
        }
        // Update is required.
        else {
            lIdentityProviderBO = IdentityProviderToIdentityProviderBOConverter.updatePersistentTarget( pIdentityProvider );
        }

        // Update fields that are not part of the aggregate.
        lIdentityProviderBO.setPassword( new EncryptedString( pIdentityProvider.getPassword() ) );
        lIdentityProviderBO.setImplementationType( pIdentityProvider.getImplementation() );

        // The provider is fetched once and used for every request parameter created below.
        PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();

        // Handling for identity provider request parameter.
        {
            // Remove old parameter.
            List<IdpRequestParameterBO> lParameterBOs = new ArrayList<IdpRequestParameterBO>(
                    lIdentityProviderBO.getRequestParameters() );
            // This loop runs over a copy because delete() may change the live request-parameter
            // association, and removing from a collection while iterating it directly can throw
            // ConcurrentModificationException. Every stored parameter is dropped and then rebuilt
            // from the service object, so an empty parameter list on the service object leaves the
            // provider with none.
            for ( IdpRequestParameterBO lParameterBO : lParameterBOs ) {
                lParameterBO.delete();
            }
            // Add parameter as part of identity provider.
            for ( IdpRequestParameter lParameter : pIdentityProvider.getRequestParameters() ) {
                // Each incoming parameter becomes a new persistent object attached to this
                // provider. Existing parameters are not matched by key; they were all deleted
                // above.
                IdpRequestParameterBO lParamBO = lPersistenceServiceProvider
                        .createPersistentObject( IdpRequestParameterBO.class );
                lParamBO.setKey( lParameter.getKey() );
                lParamBO.setValue( lParameter.getValue() );
                lIdentityProviderBO.addToRequestParameters( lParamBO );
            }
        }

        // New identity provider is used as default login provider?
        if ( Boolean.TRUE.equals( lIdentityProviderBO.getDefaultLoginProvider() ) ) {
            // The flag is read from the business object after the service values were applied, so
            // it reflects the incoming request. At most one default login provider is kept: the
            // current default returned by the query, if any, is cleared.
            IdentityProviderBO lDefaultLoginProvider = IdentityProviderBO.queryDefaultLoginProvider( true );
            // There might be no default login provider defined at all. In that case the query will return null.
            if ( lDefaultLoginProvider != null ) {
                lDefaultLoginProvider.setDefaultLoginProvider( false );
            }
        }

        // New identity provider is used as default directory service?
        if ( Boolean.TRUE.equals( lIdentityProviderBO.getDefaultDirectoryService() ) ) {
            // Unset default directory service on old identity provider.
            IdentityProviderBO lDefaultDirectoryService = IdentityProviderBO.queryDefaultDirectoryService( true );
            // There might be no default directory service defined at all. In that case the query will return null.
            if ( lDefaultDirectoryService != null ) {
                // Same rule as for the login provider: the previous default directory service, if
                // the query finds one, loses its flag.
                lDefaultDirectoryService.setDefaultDirectoryService( false );
            }
        }

        return lIdentityProviderBO;
    }
}
