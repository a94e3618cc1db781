package com.velvelia.jeaf.components.usermanagement.impl;

import com.velvelia.jeaf.components.usermanagement.impl.domain.GroupBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.IdentityProviderBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.LinkStatusBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.OrganizationalUnitAccountBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.OrganizationalUnitBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.PersonBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.UserAccountBO;
import com.velvelia.jeaf.core.api.Component;
import com.velvelia.jeaf.services.usermanagement.IdentityProvider;
import com.velvelia.jeaf.services.usermanagement.IdentityProviderImplementationType;
import com.velvelia.jeaf.services.usermanagement.UserManagementMessages;
import com.velvelia.jeaf.spi.persistence.PersistenceServiceProvider;
import com.velvelia.jeaf.xfun.api.XFun;
import com.velvelia.jeaf.xfun.api.errorhandling.ErrorCode;
import com.velvelia.jeaf.xfun.api.errorhandling.FailureMessage;
import com.velvelia.jeaf.xfun.api.health.CheckLevel;
import com.velvelia.jeaf.xfun.api.health.HealthCheckResult;
import com.velvelia.jeaf.xfun.api.trace.Trace;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Class represents the implementation of the JEAF's migration service for user accounts.
 *
 */
final class UserManagementMigrationServiceImpl extends UserManagementMigrationServiceImplBase {

    /**
     * Constructor
     * 
     */
    UserManagementMigrationServiceImpl(Component pComponent) {
        super(pComponent);
    }

    /*
     * (non-Javadoc)
     * @see com.velvelia.jeaf.core.api.Service#check(com.velvelia.jeaf.xfun.api.health.CheckLevel)
     */
    public HealthCheckResult check(CheckLevel pLevel) {
        return null;
    }

    /*
     * (non-Javadoc)
     * @see com.velvelia.jeaf.services.usermanagement.UserManagementMigrationService#runMigration()
     */
    public List<FailureMessage> runMigration() {
        // Cleanup runs first. Persons it attaches to a unit are then skipped by the identity
        // provider step, which handles only accounts without a parent unit.
        List<FailureMessage> lFailures = cleanupOrganizationStructure();
        createDefaultIdentityProvider();
        // Only the cleanup step reports failures; the identity provider step adds none.
        return lFailures;
    }

    /**
     * Method creates the internal identity provider if it does not exist yet and assigns it to all user accounts and
     * organizational unit accounts that have no identity provider.
     * 
     */
    private void createDefaultIdentityProvider() {
        Trace lTrace = XFun.getTrace();
        // Check if new users should be logged-in by default identity provider or not.
        boolean lDefaultIdentityProvider;
        PersistenceServiceProvider lPersistenceServiceProvider;

        // The new internal provider becomes the default login provider only when no default exists
        // yet, so an existing default keeps its role.
        if (IdentityProviderBO.queryDefaultLoginProvider(true) == null) {
            lDefaultIdentityProvider = true;
        } else {
            lDefaultIdentityProvider = false;
        }

        // Check if an Internal Identity Provider already exists or not. If not, then it must be created first.
        IdentityProviderBO lInternalIdentityProviderBO = IdentityProviderBO.getInternalIdentityProvider();
        // The provider is created only when missing, so running the migration again reuses it. The
        // flush afterwards writes it before any account refers to it.
        if (lInternalIdentityProviderBO == null) {
            // Create default identity provider.
            lTrace.info("Creating new internal identity provider");
            IdentityProvider lIdentityProvider = IdentityProvider.Builder.newBuilder().build();
            lIdentityProvider.setName("Internal Identity Provider");
            lIdentityProvider.setImplementation(IdentityProviderImplementationType.UserManagement);
            lIdentityProvider.setDefaultLoginProvider(lDefaultIdentityProvider);
            lIdentityProvider.setDefaultDirectoryService(true);
            lIdentityProvider.setAllowEMailLogin(true);

            // Save new identity provider
            lInternalIdentityProviderBO = createOrUpdateIdentityProviderBO(lIdentityProvider);

            // Write all changes to the database.
            getPersistenceServiceProvider().flush();
        } else {
            lTrace.info("Internal Identity Provider already exists.");
        }

        // Get all user accounts and assign default identity provider.
        List<UserAccountBO> lAllUserAccountBOs = getPersistenceServiceProvider().findAll(UserAccountBO.class);
        for (UserAccountBO lUserAccountBO : lAllUserAccountBOs) {
            // Every user account must have a person; a null person would stop the migration with
            // an exception here.
            OrganizationalUnitBO lParentUnit = lUserAccountBO.getPerson().getParentUnit();

            // Only user accounts without parent unit get identity providers assigned directly.
            if (lParentUnit == null) {
                // Check if a login provider and a directory service is already defined. If yes, nothing needs to be done.
                if ((lUserAccountBO.getLoginProvider() != null) && (lUserAccountBO.getDirectoryService() != null)) {
                    // Everything is fine. We can continue with the next user account.
                    lTrace.info("Preserving existing identity providers for user " + lUserAccountBO.getLoginName());
                    // Accounts that already have both providers are left completely untouched.
                    continue;
                } else {
                    // Assign internal identity provider to user account.
                    lTrace.info("Assigning Internal Identity Provider to user " + lUserAccountBO.getLoginName());
                    // Each missing provider is filled in separately, so an existing login provider
                    // or directory service is preserved.
                    if (lUserAccountBO.getLoginProvider() == null) {
                        lUserAccountBO.setLoginProvider(lInternalIdentityProviderBO);
                    }
                    if (lUserAccountBO.getDirectoryService() == null) {
                        lUserAccountBO.setDirectoryService(lInternalIdentityProviderBO);
                    }
                }
            }
        }

        // Get all organizational unit accounts and assign identity providers if needed.
        lPersistenceServiceProvider = getPersistenceServiceProvider();
        List<OrganizationalUnitAccountBO> lOrgUnitAccountBOs =
            lPersistenceServiceProvider.findAll(OrganizationalUnitAccountBO.class);
        for (OrganizationalUnitAccountBO lOrgUnitAccountBO : lOrgUnitAccountBOs) {
            IdentityProviderBO lLoginProvider = lOrgUnitAccountBO.getLoginProvider();
            // An account without a login provider gets the internal provider for both roles,
            // replacing any directory service it already had.
            if (lLoginProvider == null) {

                // If no login provider exists, then we assign the internal identity provider to the organizational unit.
                lTrace.info("Assigning Internal Identity Provider to " + lOrgUnitAccountBO.getOrganizationalUnit().getName());
                lOrgUnitAccountBO.setLoginProvider(lInternalIdentityProviderBO);
                lOrgUnitAccountBO.setDirectoryService(lInternalIdentityProviderBO);
            } else {
                // When a login provider exists, it also serves as the fallback directory service.
                if (lOrgUnitAccountBO.getDirectoryService() == null) {
                    lOrgUnitAccountBO.setDirectoryService(lLoginProvider);
                }
            }
        }
    }

    /**
     * Method to perform cleanup of user accounts. User accounts that are not assigned directly to an organizational unit
     * but belong to groups of exactly one organizational unit are assigned directly to this organizational unit.
     *
     * @return List<FailureMessage> List with all failures that were detected during execution of this migration process.
     *         This method never returns <code>null</code> but an empty list if no failures were detected.
     * 
     */
    private List<FailureMessage> cleanupOrganizationStructure() {
        Trace lTrace = XFun.getTrace();
        // Create list for failures of the migration.
        List<FailureMessage> lFailures = new ArrayList<FailureMessage>(0);

        // Accounts whose person already has a parent unit are only logged.
        lTrace.info("Starting user account migration.");

        // Get all user accounts and check if any organizational structure migration is required.
        lTrace.info("Querying all user accounts.");
        PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();
        // All accounts are loaded at once and changed in place.
        List<UserAccountBO> lAllUserAccounts = lPersistenceServiceProvider.findAll(UserAccountBO.class);

        // Iterate over all returned user accounts and check if user is assigned to organizational unit or not.
        for (UserAccountBO lNextUserAccountBO : lAllUserAccounts) {
            String lLoginName = lNextUserAccountBO.getLoginName();

            // Every account must have a person; a null person would stop the migration here.
            PersonBO lPerson = lNextUserAccountBO.getPerson();
            OrganizationalUnitBO lParentUnit = lPerson.getParentUnit();
            if (lParentUnit == null) {
                // User account may be assigned to organizational unit through group. Creating set of all detected
                // organizational units.
                Set<OrganizationalUnitBO> lUnits = new HashSet<OrganizationalUnitBO>();
                // Each link status must have a parent group, or the next line throws.
                Set<LinkStatusBO> lLinkStatusBOs = lPerson.getLinkStatus();
                for (LinkStatusBO lNextLinkStatus : lLinkStatusBOs) {
                    GroupBO lGroup = lNextLinkStatus.getParentGroup();
                    OrganizationalUnitBO lParentUnitTmp = lGroup.getParentUnit();
                    // instanceof is false for null, so groups without a parent unit are ignored.
                    if (lParentUnitTmp instanceof OrganizationalUnitBO) {
                        lUnits.add(lParentUnitTmp);
                    }
                }

                // Check how many units were detected.
                int lSize = lUnits.size();
                // The set removes duplicates, so two groups in the same unit count as one. For
                // example, groups G1 and G2 both in unit A give size 1, and the person is attached
                // to A.
                if (lSize == 0) {
                    // Nothing to do.
                    lTrace.info(lLoginName + ": Nothing to do");
                } else if (lSize == 1) {
                    // User account can be assigned to found organizational unit.
                    lParentUnit = lUnits.iterator().next();
                    lPerson.setParentUnit(lParentUnit);
                    lTrace.info(lLoginName + ": Added to organization '" + lParentUnit.getName() + "'");
                } else {
                    // User account belongs to more than one organizational unit. This is an error.
                    String lUnitNames = "";
                    // Names are joined with a space after each one, e.g. "A B ".
                    for (OrganizationalUnitBO lUnit : lUnits) {
                        lUnitNames += lUnit.getName() + " ";
                    }
                    ErrorCode lErrorCode = UserManagementMessages.MIGRATION_ISSUE;
                    String lMessage = lLoginName + ": Error. User account belongs to more than one organizational unit. "
                        + "Detected units: " + lUnitNames;
                    // The whole text is passed as the single message parameter, and no cause is
                    // attached.
                    FailureMessage lFailureMessage = new FailureMessage(lErrorCode, new String[] {lMessage}, null);
                    // The account is left without a parent unit and the migration goes on with the
                    // next account.
                    lFailures.add(lFailureMessage);
                    lTrace.error(lMessage);
                }
            } else {
                lTrace.info(lLoginName + ": Nothing to do");
            }
        }
        return lFailures;
    }
}
