/*
 * Manages role definitions, authorization types and the roles assigned to user accounts. Each
 * public method checks its arguments, loads or creates persistent BOs through the persistence
 * provider, and maps the result back into a service object. The main path is
 * synchronizeRolesAndAuthorizations, which runs in a fixed order. It first records every account's
 * role names with their validity and the names of roles that have no authorizations. It then
 * deletes all role definitions and authorization types, rebuilds them from the given list,
 * restores the empty roles by name, reassigns the recorded roles by name and traces the outcome.
 * Pending changes are flushed between stages, before the next stage's lookups run.
 */
package com.velvelia.jeaf.components.usermanagement.impl;

import com.velvelia.jeaf.components.usermanagement.impl.domain.AuthorizationBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.AuthorizationTypeBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.RoleAssociationBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.RoleDefinitionBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.UserAccountBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.mapper.AuthorizationTypeToAuthorizationTypeBOConverter;
import com.velvelia.jeaf.components.usermanagement.impl.domain.mapper.RoleDefinitionToRoleDefinitionBOConverter;
import com.velvelia.jeaf.core.api.Component;
import com.velvelia.jeaf.core.api.ServiceObjectID;
import com.velvelia.jeaf.services.usermanagement.Authorization;
import com.velvelia.jeaf.services.usermanagement.AuthorizationType;
import com.velvelia.jeaf.services.usermanagement.RoleDefinition;
import com.velvelia.jeaf.services.usermanagement.UseCaseDefinition;
import com.velvelia.jeaf.services.usermanagement.UserAccount;
import com.velvelia.jeaf.services.usermanagement.UserAccountLoadStrategy;
import com.velvelia.jeaf.services.usermanagement.UserManagementMessages;
import com.velvelia.jeaf.services.usermanagement.UserManagementServiceSystemException;
import com.velvelia.jeaf.spi.persistence.PersistenceServiceProvider;
import com.velvelia.jeaf.xfun.api.checks.Assert;
import com.velvelia.jeaf.xfun.api.checks.Check;
import com.velvelia.jeaf.xfun.api.health.CheckLevel;
import com.velvelia.jeaf.xfun.api.health.HealthCheckResult;
import com.velvelia.jeaf.xfun.types.Period;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Package-private and final. Persistence access, the trace writer and the mapping helpers used
 * here, such as createRoleDefinitionServiceObject, createUserAccountServiceObject and
 * assignRoleDefinition, are inherited from the base class.
 */
@SuppressWarnings("deprecation")
final class AuthorizationAdminServiceImpl extends AuthorizationAdminServiceImplBase {

    /**
     * Hands the owning component to the base class, which supplies the persistence provider used
     * by every method below.
     */
    AuthorizationAdminServiceImpl( Component pComponent ) {
        super( pComponent );
    }

    /**
     * This method allows to check if the service is up and running or if there is some problem. The level of the check is given as parameter.
     * 
     * @param pLevel Level of the check.
     * 
     * @return Result of the health check. Will never return <code>null</code>.
     */
    @Override
    public HealthCheckResult check( CheckLevel pLevel ) {
        // TODO: Please implement here the appropriate functionality to perform any health check.
        return HealthCheckResult.CHECK_OK;
    }

    @Override
    public RoleDefinition createRoleDefinition( RoleDefinition pRoleDefinition ) {
        // The role's authorizations are resolved by the IDs of their authorization types, so each
        // type passed in must already exist under that ID.
        Check.checkInvalidParameterNull( pRoleDefinition, "pRoleDefinition" );
        RoleDefinitionBO lRoleDefinitionBO = createRoleDefinitionBO( pRoleDefinition, false );
        return createRoleDefinitionServiceObject( lRoleDefinitionBO, true );
    }

    @Override
    public RoleDefinition getRoleDefinition( ServiceObjectID pRoleDefinitionID ) {
        Check.checkInvalidParameterNull( pRoleDefinitionID, "pRoleDefinitionID" );

        PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();
        // The lookup uses the versioned ID exactly as given, and the loaded BO is mapped back
        // through the same helper that createRoleDefinition uses.
        RoleDefinitionBO lRoleDefinitionBO = lPersistenceServiceProvider.getPersistentObject( pRoleDefinitionID, RoleDefinitionBO.class, false );
        return createRoleDefinitionServiceObject( lRoleDefinitionBO, true );
    }

    @Override
    public void deleteRoleDefinition( RoleDefinition pRoleDefintion ) {
        Check.checkInvalidParameterNull( pRoleDefintion, "pRoleDefintion" );

        PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();
        // The BO is loaded by the versioned ID of the passed object. Deletion then goes through
        // deleteRoleDefinitionBO, which first detaches accounts from the role's associations.
        RoleDefinitionBO lRoleDefinitionBO = lPersistenceServiceProvider.getPersistentObject( pRoleDefintion.getID(), RoleDefinitionBO.class, false );
        deleteRoleDefinitionBO( lRoleDefinitionBO );
    }

    @Override
    public List<RoleDefinition> getAllRoleDefinitions() {
        // Loads and maps every stored role. The name lookups below run this full load again on
        // each call.
        List<RoleDefinitionBO> lAllRoleDefinitionBOs = getAllRoleDefinitionBOs();
        return createRoleDefinitionServiceObjects( lAllRoleDefinitionBOs, true );
    }

    @Override
    public AuthorizationType createAuthorizationType( AuthorizationType pAuthorizationType ) {
        Check.checkInvalidParameterNull( pAuthorizationType, "pAuthorizationType" );

        // Converts the service object into a BO and maps that BO straight back.
        // createRoleDefinitions uses the name of the returned object to record which types it has
        // already created.
        AuthorizationTypeBO lAuthorizationTypeBO = AuthorizationTypeToAuthorizationTypeBOConverter.createNewTargetObject( pAuthorizationType );
        return AuthorizationTypeToAuthorizationTypeBOConverter.createNewSourceObject( lAuthorizationTypeBO );
    }

    @Override
    public AuthorizationType getAuthorizationType( ServiceObjectID pAuthorizationTypeID ) {
        Check.checkInvalidParameterNull( pAuthorizationTypeID, "pAuthorizationTypeID" );

        PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();
        AuthorizationTypeBO lAuthorizationTypeBO =
            lPersistenceServiceProvider.getPersistentObject( pAuthorizationTypeID, AuthorizationTypeBO.class, false );
        return AuthorizationTypeToAuthorizationTypeBOConverter.createNewSourceObject( lAuthorizationTypeBO );
    }

    @Override
    public void deleteAuthorizationType( AuthorizationType pAuthorizationType ) {
        Check.checkInvalidParameterNull( pAuthorizationType, "pAuthorizationType" );

        PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();
        AuthorizationTypeBO lAuthType =
            lPersistenceServiceProvider.getPersistentObject( pAuthorizationType.getID(), AuthorizationTypeBO.class, false );
        // Only the type BO itself is deleted here; authorizations that reference it are not
        // touched.
        lPersistenceServiceProvider.delete( lAuthType );
    }

    @Override
    public List<AuthorizationType> getAllAuthorizationTypes() {
        List<AuthorizationTypeBO> lAllAuthorizationTypeBOs = getAllAuthorizationTypeBOs();
        return AuthorizationTypeToAuthorizationTypeBOConverter.createNewSourceObjects( lAllAuthorizationTypeBOs );
    }

    @Override
    public UserAccount assignRole( RoleDefinition pRoleDefinition, UserAccount pUserAccount, Period pValidityPeriod,
        UserAccountLoadStrategy pLoadStrategy ) {
        Check.checkInvalidParameterNull( pRoleDefinition, "pRoleDefinition" );
        Check.checkInvalidParameterNull( pUserAccount, "pUserAccount" );

        PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();
        // The account is loaded by its unversioned ID. The private overload then creates a new
        // association on every call, so assigning the same role twice gives the account two
        // associations.
        ServiceObjectID lUserOID = pUserAccount.getUnversionedID();
        UserAccountBO lUserAccountBO = lPersistenceServiceProvider.getPersistentObject( lUserOID, UserAccountBO.class, false );
        assignRole( pRoleDefinition, lUserAccountBO, pValidityPeriod );

        return createUserAccountServiceObject( lUserAccountBO, pLoadStrategy );
    }

    @Override
    public UserAccount unassignRole( RoleDefinition pRoleDefinition, UserAccount pUserAccount, UserAccountLoadStrategy pLoadStrategy ) {
        Check.checkInvalidParameterNull( pRoleDefinition, "pRoleDefinition" );
        Check.checkInvalidParameterNull( pUserAccount, "pUserAccount" );

        PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();
        ServiceObjectID lUserAccountID = pUserAccount.getUnversionedID();
        UserAccountBO lUserAccountBO = lPersistenceServiceProvider.getPersistentObject( lUserAccountID, UserAccountBO.class, false );

        // Walks the account's current associations looking for the requested role. If none
        // matches, the account is returned unchanged.
        List<RoleAssociationBO> lAssignedRoles = lUserAccountBO.getAssignedRoles( false );
        for (RoleAssociationBO lRoleAssociationBO : lAssignedRoles) {
            // Check if RoleDefinition is equal to given role definition and if yes remove role association.
            RoleDefinitionBO lRoleDefinitonBO = lRoleAssociationBO.getRoleDefinition();
            // The stored role's ID is converted to a service object ID so that its unversioned
            // part can be compared with the caller's unversioned ID.
            ServiceObjectID lServiceObjectID = lRoleDefinitonBO.getID().transformToServiceObjectID();

            // Roles are matched by unversioned ID. The loop stops after the first match, so only one
            // association to that role is removed even if the account holds several.
            if (pRoleDefinition.getUnversionedID().equals( lServiceObjectID.getUnversionedObjectID() )) {
                // The association is removed from the account before it is deleted, so the account
                // keeps no reference to the deleted object.
                lUserAccountBO.removeFromAssignedPermissions( lRoleAssociationBO );
                lPersistenceServiceProvider.delete( lRoleAssociationBO );
                break;
            }
        }
        return createUserAccountServiceObject( lUserAccountBO, pLoadStrategy );
    }

    @Override
    public List<UseCaseDefinition> getAllUseCaseDefinitions() {
        Assert.internalError( "Method not yet implemented." );
        return null;
    }

    @Override
    public UseCaseDefinition getUseCaseDefinition( String pUseCaseName ) {
        Assert.internalError( "Method not yet implemented." );
        return null;
    }

    @Override
    public RoleDefinition getRoleDefinition( String pName )
        throws UserManagementServiceSystemException {
        // Passing false makes a missing name raise ROLE_DEFINITION_NOT_FOUND instead of returning
        // null.
        return getRoleDefinition( pName, false );
    }

    /**
     * Obviously unassigned(deleted) roles and privileges must be cleared from the relevant related object.
     */
    @Override
    public List<RoleDefinition> synchronizeRolesAndAuthorizations( List<RoleDefinition> pRoleDefinitions ) {
        Assert.assertNotNull( pRoleDefinitions, "pRoleDefinitions" );
        // create user role definition cache.
        PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();

        // This snapshot must be taken before the deletions below, because afterwards the old
        // associations can no longer give role names. Example: account A holding "Admin" with
        // validity P1 and "Viewer" with P2 is recorded as {A: {Admin: P1, Viewer: P2}}. Later,
        // assignRoleDefinitions finds the new "Admin" by name and gives A a fresh association with
        // validity P1.
        Map<UserAccountBO, Map<String, Period>> lUserRoleDefCache = createUserRoleDefinitionCache();
        // Records roles whose authorization set is empty, for example "Guest". They are recreated
        // by name further down so that accounts holding them can get them back even when the
        // import list leaves them out.
        List<String> lEmptyRoleNames = createEmptyRoleDefinitionNameCache();

        List<RoleDefinitionBO> lAllRoleDefinitionBOs = getAllRoleDefinitionBOs();
        for (RoleDefinitionBO lNextRoleDefinitionBO : lAllRoleDefinitionBOs) {
            // deleteRoleDefinitionBO clears the accounts from each association before deleting the
            // role.
            deleteRoleDefinitionBO( lNextRoleDefinitionBO );
        }

        // Delete existing authorizations to be recreated.
        List<AuthorizationTypeBO> lAllAuthorizationTypeBOs = getAllAuthorizationTypeBOs();
        for (AuthorizationTypeBO lAuthorizationTypeBO : lAllAuthorizationTypeBOs) {
            lPersistenceServiceProvider.delete( lAuthorizationTypeBO );
        }

        // Writes the deletions out before any new types or roles are created.
        lPersistenceServiceProvider.flush();
        // Creates each authorization type once per name, then creates each role with its
        // authorizations matched to those types by name.
        List<RoleDefinition> lCreatedRoleDefinitions = createRoleDefinitions( pRoleDefinitions );
        lPersistenceServiceProvider.flush();

        // Create empty imported role definitions too
        List<RoleDefinition> lCreateRoleDefinitionsByName = createRoleDefinitionsByName( lEmptyRoleNames );
        // createRoleDefinitionsByName returns the existing definition when the name already
        // exists. A formerly empty role that is also in the import list, such as "Guest",
        // therefore appears in this list twice.
        lCreatedRoleDefinitions.addAll( lCreateRoleDefinitionsByName );
        lPersistenceServiceProvider.flush();

        // Reassignment runs only after all roles are flushed, because it finds each role by name
        // among the stored definitions.
        assignRoleDefinitions( lUserRoleDefCache );
        // Traces the created roles and the input roles whose names are missing from the created
        // list.
        printImportRoleDefinitionTypeResults( lCreatedRoleDefinitions, pRoleDefinitions );
        return lCreatedRoleDefinitions;
    }

    /**
     * For each recorded account and each role name it held, assigns the new role of that name with
     * the old validity, flushing after each assignment.
     */
    private void assignRoleDefinitions( Map<UserAccountBO, Map<String, Period>> pUserRoleDefinitions ) {
        PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();
        Set<Map.Entry<UserAccountBO, Map<String, Period>>> lEntrySet = pUserRoleDefinitions.entrySet();
        for (Map.Entry<UserAccountBO, Map<String, Period>> lEntry : lEntrySet) {
            UserAccountBO lUserAccountBO = lEntry.getKey();
            Map<String, Period> lRoleDefinitionNames = lEntry.getValue();
            Set<Map.Entry<String, Period>> lNextEntrySet = lRoleDefinitionNames.entrySet();
            for (Map.Entry<String, Period> lNextEntry : lNextEntrySet) {
                String lNextRoleName = lNextEntry.getKey();
                Period lValidityPeriod = lNextEntry.getValue();

                // Create and assign role assocation bo for given role definition
                RoleDefinition lRoleDefinition = getRoleDefinition( lNextRoleName, true );
                // A recorded name with no role after the import gives null here, and that
                // assignment is silently dropped.
                if (lRoleDefinition != null) {
                    assignRole( lRoleDefinition, lUserAccountBO, lValidityPeriod );
                    lPersistenceServiceProvider.flush();
                }
            }
        }
    }

    /**
     * Returns one definition per name: the stored one if that name exists, otherwise a newly
     * created role that has only a name.
     */
    private List<RoleDefinition> createRoleDefinitionsByName( List<String> pRoleDefinitionNames ) {
        List<RoleDefinition> lCreatedRoleDefinitions = new ArrayList<RoleDefinition>();
        for (String lNextName : pRoleDefinitionNames) {
            // Load role definition if there is already one with that name.
            RoleDefinition lExistingRoleDefinition = getRoleDefinition( lNextName, true );
            if (lExistingRoleDefinition == null) {
                // The new definition has no authorizations, so createRoleDefinition resolves no
                // authorization types for it.
                lExistingRoleDefinition = RoleDefinition.Builder.newBuilder().build();
                lExistingRoleDefinition.setName( lNextName );
                lExistingRoleDefinition = createRoleDefinition( lExistingRoleDefinition );
            }
            lCreatedRoleDefinitions.add( lExistingRoleDefinition );
        }
        return lCreatedRoleDefinitions;
    }

    private List<RoleDefinition> createRoleDefinitions( List<RoleDefinition> pRoleDefinitions ) {
        Check.checkInvalidParameterNull( pRoleDefinitions, "pRoleDefinitions" );
        List<String> lAuthorizationTypeNames = new ArrayList<String>();
        List<RoleDefinition> lCreatedRoleDefinitions = new ArrayList<RoleDefinition>();
        // The type names collected in this loop are shared across all roles, so a type used by
        // several roles is created only once.
        for (RoleDefinition lNextRoleDefinition : pRoleDefinitions) {
            Set<Authorization> lAuthorizations = lNextRoleDefinition.getAuthorizations();
            for (Authorization lNextAuthorization : lAuthorizations) {
                AuthorizationType lAuthorizationType = lNextAuthorization.getAuthorizationType();

                // Deduplicates types by the incoming name. Example: roles R1 and R2 both carry
                // "READ". R1 creates the type and adds "READ" to the list, so R2 skips it, and the
                // list ends as ["READ"].
                if (!lAuthorizationTypeNames.contains( lAuthorizationType.getName() )) {
                    lAuthorizationType = createAuthorizationType( lAuthorizationType );
                    String lName = lAuthorizationType.getName();
                    lAuthorizationTypeNames.add( lName );
                }
            }

            PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();
            // Pending type creations are flushed before the role's authorizations look their types
            // up by name.
            lPersistenceServiceProvider.flush();
            // Matching by name ties each authorization to the type created in this pass rather
            // than to the ID carried by the incoming object.
            RoleDefinitionBO lRoleDefinitionBO = createRoleDefinitionBO( lNextRoleDefinition, true );
            lNextRoleDefinition = createRoleDefinitionServiceObject( lRoleDefinitionBO, true );
            lCreatedRoleDefinitions.add( lNextRoleDefinition );
        }

        // Traces one message per authorization type name created above.
        printImportAuthorizationTypeResults( lAuthorizationTypeNames );

        return lCreatedRoleDefinitions;
    }

    /**
     * Builds a HashMap keyed by account BO, whose values map role name to validity. If an account
     * holds two associations to roles with the same name, the later one's validity overwrites the
     * earlier one.
     */
    private Map<UserAccountBO, Map<String, Period>> createUserRoleDefinitionCache() {
        Map<UserAccountBO, Map<String, Period>> lUserRoleDefCache = new HashMap<UserAccountBO, Map<String, Period>>();
        PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();
        List<UserAccountBO> lAllUserAccountBOs = lPersistenceServiceProvider.findAll( UserAccountBO.class );
        for (UserAccountBO lNextUserAccountBO : lAllUserAccountBOs) {
            Map<String, Period> lAssignedRoleNames = new HashMap<String, Period>();
            // The true flag is passed here, while unassignRole passes false.
            List<RoleAssociationBO> lRoleAssociationsBO = lNextUserAccountBO.getAssignedRoles( true );
            for (RoleAssociationBO lNextRoleAssociationBO : lRoleAssociationsBO) {
                RoleDefinitionBO lRoleDefinitionBO = lNextRoleAssociationBO.getRoleDefinition();
                String lRoleName = lRoleDefinitionBO.getRoleName();
                Period lValidity = lNextRoleAssociationBO.getValidity();
                lAssignedRoleNames.put( lRoleName, lValidity );
            }
            lUserRoleDefCache.put( lNextUserAccountBO, lAssignedRoleNames );
        }
        return lUserRoleDefCache;
    }

    /**
     * Collects the names of stored roles whose authorization set is empty. The names are kept in
     * findAll order, and duplicates are kept as well.
     */
    private List<String> createEmptyRoleDefinitionNameCache() {
        List<String> lEmptyRoleNames = new ArrayList<String>();
        PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();
        List<RoleDefinitionBO> lAllRoleDefinitionBOs = lPersistenceServiceProvider.findAll( RoleDefinitionBO.class );
        for (RoleDefinitionBO lRoleDefinitionBO : lAllRoleDefinitionBOs) {
            Set<AuthorizationBO> lAuthorizations = lRoleDefinitionBO.getAuthorizations();
            if (lAuthorizations.isEmpty()) {
                String lRoleName = lRoleDefinitionBO.getRoleName();
                lEmptyRoleNames.add( lRoleName );
            }
        }
        return lEmptyRoleNames;
    }

    /**
     * Detaches the accounts from every association of the role before the role is deleted. The
     * associations themselves are not deleted here.
     */
    private void deleteRoleDefinitionBO( RoleDefinitionBO pRoleDefinitionBO ) {
        // First of all all associated authorizations must be removed from it.
        Set<RoleAssociationBO> lAssociationBOs = pRoleDefinitionBO.getAssociations();
        for (RoleAssociationBO lNextRoleAssociationBO : lAssociationBOs) {
            lNextRoleAssociationBO.clearAccounts();
        }

        PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();
        lPersistenceServiceProvider.delete( pRoleDefinitionBO );
    }

    private List<RoleDefinitionBO> getAllRoleDefinitionBOs() {
        PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();
        return lPersistenceServiceProvider.findAll( RoleDefinitionBO.class );
    }

    private List<AuthorizationTypeBO> getAllAuthorizationTypeBOs() {
        PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();
        return lPersistenceServiceProvider.findAll( AuthorizationTypeBO.class );
    }

    /**
     * Assigns a role to the given user account using the given role definition and validity.
     *
     * @param pRoleDefinition Role to be assigned to the user account.
     * @param pUserAccountBO User account that should be assigned to the role.
     * @param pValidityPeriod Validity of the role assignment.
     */
    private UserAccountBO assignRole( RoleDefinition pRoleDefinition, UserAccountBO pUserAccountBO, Period pValidityPeriod ) {
        // Loads the role BO by the definition's unversioned ID and creates a new association
        // object. assignRoleDefinition then links the account, role and validity and returns the
        // account BO.
        PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();
        // Create and assign role assocation bo for given role definition
        ServiceObjectID lRoleDefinitionOID = pRoleDefinition.getUnversionedID();
        RoleDefinitionBO lRoleDefinitionBO =
            lPersistenceServiceProvider.getPersistentObject( lRoleDefinitionOID, RoleDefinitionBO.class, false );
        RoleAssociationBO lAssignedRoleBO = lPersistenceServiceProvider.createPersistentObject( RoleAssociationBO.class );

        return assignRoleDefinition( pUserAccountBO, lRoleDefinitionBO, lAssignedRoleBO, pValidityPeriod );
    }

    private void printImportAuthorizationTypeResults( Collection<String> pImportedAuthTypes ) {
        // Uses Assert rather than Check, unlike the other helpers here.
        Assert.assertNotNull( pImportedAuthTypes, "pImportedAuthTypes" );

        for (String lImportedAuthTypeName : pImportedAuthTypes) {
            String[] lParams = {lImportedAuthTypeName};
            // Each name is passed as the only parameter of the IMPORTED_AUTHORIZATIONTYPES
            // message.
            trace.write( UserManagementMessages.IMPORTED_AUTHORIZATIONTYPES, lParams );
        }
    }

    private void printImportRoleDefinitionTypeResults( Collection<RoleDefinition> pImportedRoleDefs,
        Collection<RoleDefinition> pRoleDefinitions ) {
        // Both collections must be non-null; either may be empty, in which case no message is
        // written for it.
        Check.checkInvalidParameterNull( pImportedRoleDefs, "pImportedRoleDefs" );
        Check.checkInvalidParameterNull( pRoleDefinitions, "pRoleDefinitions" );
        // Trace imported role definitions.
        String lClassName = this.getClass().getName();
        for (RoleDefinition lImportedRoleDef : pImportedRoleDefs) {
            String lImportedRoleDefName = lImportedRoleDef.getName();
            String[] lParams = {lImportedRoleDefName, lClassName};
            trace.write( UserManagementMessages.IMPORTED_ROLEDEFINITIONS, lParams );
        }

        // Trace skipped role definitions.
        Collection<RoleDefinition> lSkippedRoleDefs = getAlreadyExistingRoleDefinitions( pRoleDefinitions, pImportedRoleDefs );
        for (RoleDefinition lSkippedRoleDef : lSkippedRoleDefs) {
            String lSkippedRoleDefName = lSkippedRoleDef.getName();
            String[] lParams = {lSkippedRoleDefName, lClassName};
            trace.write( UserManagementMessages.SKIPPED_ROLEDEFINITIONS, lParams );
        }
    }

    /**
     * Returns the definitions from the first collection whose names appear nowhere in the second,
     * comparing every pair by name. Example: input {A, B} and created {A} give [B].
     */
    private Collection<RoleDefinition> getAlreadyExistingRoleDefinitions( Collection<RoleDefinition> pRoleDefinitions,
        Collection<RoleDefinition> pImportedRoleDefs ) {
        Check.checkInvalidParameterNull( pRoleDefinitions, "pRoleDefinitions" );
        Check.checkInvalidParameterNull( pImportedRoleDefs, "pImportedRoleDefs" );

        Collection<RoleDefinition> lResult = new ArrayList<RoleDefinition>();
        for (RoleDefinition lRoleDef : pRoleDefinitions) {
            boolean isInList = false;
            for (RoleDefinition lImportedRoleDef : pImportedRoleDefs) {
                // The inner loop does not stop on a match; a single match is enough to mark the
                // name as found.
                if (lRoleDef.getName().equals( lImportedRoleDef.getName() )) {
                    isInList = true;
                }
            }
            if (!isInList) {
                lResult.add( lRoleDef );
            }
        }
        return lResult;
    }

    /**
     * Searches every stored role by exact name and returns the last match, since the loop does not
     * break. When pIgnoreNotFound is true, a missing name gives null instead of an exception.
     */
    private RoleDefinition getRoleDefinition( String pName, boolean pIgnoreNotFound )
        throws UserManagementServiceSystemException {
        RoleDefinition lRoleDefinition = null;

        List<RoleDefinition> lRoleDefinitions = getAllRoleDefinitions();
        for (RoleDefinition lNextRoleDefinition : lRoleDefinitions) {
            // The call is made on the stored name, so a stored role with a null name would fail
            // here.
            if (lNextRoleDefinition.getName().equals( pName )) {
                lRoleDefinition = lNextRoleDefinition;
            }
        }
        if (lRoleDefinition == null && (pIgnoreNotFound == false)) {
            throw new UserManagementServiceSystemException( UserManagementMessages.ROLE_DEFINITION_NOT_FOUND, new String[] {pName} );
        }

        return lRoleDefinition;
    }

    /**
     * Creates for the given {@link RoleDefinition} its appropriate persistence representation
     * {@link com.velvelia.jeaf.components.usermanagement.impl.domain.RoleDefinitionBO bo} and persists it.
     * 
     * @param pRoleDefinition The <code>RoleDefinition</code> that should be persisted.
     * @param pIdentifyByName true, if the method should try to identify associated {@link AuthorizationType AuthorizationTypes}first with their ID
     *        or with their name.
     * @return A {@link com.velvelia.jeaf.components.usermanagement.impl.domain.RoleDefinitionBO bo}
     */
    private RoleDefinitionBO createRoleDefinitionBO( RoleDefinition pRoleDefinition, boolean pIdentifyByName ) {
        // The converter builds the role BO, and this method then adds one new AuthorizationBO for
        // each authorization of the service object.
        RoleDefinitionBO lRoleDefinitionBO = RoleDefinitionToRoleDefinitionBOConverter.createNewTargetObject( pRoleDefinition );

        // get the and set for all associated authorization the according authorization type.
        Collection<Authorization> lAuthorizations = pRoleDefinition.getAuthorizations();
        // Create and assign AuthorizationBOs
        for (Authorization lAuthorization : lAuthorizations) {
            PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();

            Class<AuthorizationTypeBO> lAuthTypeClass = AuthorizationTypeBO.class;
            AuthorizationTypeBO lAuthorizationTypeBO = null;
            AuthorizationType lAuthorizationType = lAuthorization.getAuthorizationType();
            // By name: scans all stored types and takes the first whose non-null name equals the
            // requested one. If none matches, the BO stays null and is assigned as it is.
            if (pIdentifyByName) {
                // Lookup authorization type with the same name.
                String lAuthorizationTypeName = lAuthorizationType.getName();
                List<AuthorizationType> lAllAuthorizationTypes = getAllAuthorizationTypes();
                for (AuthorizationType lNextAuthorizationType : lAllAuthorizationTypes) {
                    String lNextName = lNextAuthorizationType.getName();
                    if (lNextName != null && lNextName.equals( lAuthorizationTypeName )) {
                        lAuthorizationTypeBO =
                            lPersistenceServiceProvider.getPersistentObject( lNextAuthorizationType.getID(), lAuthTypeClass, false );
                        break;
                    }
                }
            }
            else {
                // By ID: loads the type using the versioned ID carried by the service object.
                ServiceObjectID lServiceObjectID = lAuthorizationType.getID();
                lAuthorizationTypeBO =
                    lPersistenceServiceProvider.getPersistentObject( lServiceObjectID, lAuthTypeClass, false );
            }

            // A fresh AuthorizationBO is created for each authorization, copying its validity and
            // linking it to the resolved type.
            AuthorizationBO lAuthorizationBO = lPersistenceServiceProvider.createPersistentObject( AuthorizationBO.class );
            lAuthorizationBO.setValidity( lAuthorization.getValidity() );
            lAuthorizationBO.setAuthorizationType( lAuthorizationTypeBO );

            // The authorization is attached to the new role BO, which is what the caller maps back
            // into a service object.
            lRoleDefinitionBO.addToAuthorizations( lAuthorizationBO );
        }

        return lRoleDefinitionBO;
    }
}
