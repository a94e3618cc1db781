package com.velvelia.jeaf.components.usermanagement.impl;

import com.velvelia.jeaf.components.usermanagement.impl.domain.PersonBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.UserAccountBO;
import com.velvelia.jeaf.core.api.jaas.UserPrincipal;
import com.velvelia.jeaf.services.usermanagement.UserManagementMessages;
import com.velvelia.jeaf.spi.identity.Identity;
import com.velvelia.jeaf.spi.identity.IdentityProviderContext;
import com.velvelia.jeaf.spi.identity.IdentityServiceProvider;
import com.velvelia.jeaf.xfun.api.XFun;
import com.velvelia.jeaf.xfun.api.checks.Assert;
import com.velvelia.jeaf.xfun.api.errorhandling.ErrorCode;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.naming.NamingException;
import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.persistence.TypedQuery;
import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.AccountNotFoundException;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

public abstract class AbstractUserManagementLoginModule implements LoginModule {
    /**
     * Named parameters shared by the account queries below; each value must match the ":"
     * placeholder text appended to the query string.
     */
    private static final String LOGIN_NAME = "LOGIN_NAME", EMAIL_ADDRESS = "EMAIL_ADDRESS";

    /**
     * This option determines if a password check should be performed during login or not. Main purpose of this is
     * allowing proxy logins e.g. after a service call. To avoid that passwords have to be passed around or even be
     * written to log files, disabling password check allows login without that information.
     */
    public static final String DISABLE_PASSWORD_CHECK = "disablePasswordCheck";

    /**
     * Shared by all module instances and created once on the first doLogin; guarded by the lock on
     * UserPrincipal.class.
     */
    private static UserPrincipal anonymousPrincipal;

    public static final String ROLES_GROUP_NAME = "rolesGroupName";

    /**
     * Attribute for the principal that is available after a successful login.
     */
    private UserPrincipal principal;

    /**
     * Attributes that stores subject.
     */
    private Subject subject;

    /**
     * Attribute for callback handler for asking for user name and password.
     */
    private CallbackHandler callbackHandler;

    /**
     * Attribute for storing if password check should be disabled or not.
     */
    private boolean disablePasswordCheck = false;

    private String rolesGroupName;

    /**
     * Attribute for storing if commit has been completed successfully.
     */
    private boolean commitCompleted = false;

    /**
     * Must run before doLogin, because resetAttributes clears the subject and callback handler
     * after every logout or abort.
     */
    protected final void doInitialize(Subject pSubject, CallbackHandler pCallbackHandler, Map<String, ?> pSharedState,
            Map<String, ?> pOptions) {
        // Check method call parameters.
        Assert.assertNotNull(pSubject, "pSubject");
        Assert.assertNotNull(pCallbackHandler, "pCallbackHandler");

        // Store data that will be used during login.
        this.subject = pSubject;
        this.callbackHandler = pCallbackHandler;

        // With no options map the password check stays enabled and rolesGroupName is left unset,
        // so the "Roles" default below only applies when options are passed.
        if (pOptions != null) {
            // Determine if password check is enabled or not.
            String lOptionValue = (String) pOptions.get(DISABLE_PASSWORD_CHECK);
            // Boolean.valueOf yields true only for "true" in any case; a missing or other value
            // keeps the check enabled.
            this.disablePasswordCheck = Boolean.valueOf(lOptionValue);

            // Determine roles group name.
            this.rolesGroupName = (String) pOptions.get(ROLES_GROUP_NAME);
            if (this.rolesGroupName == null) {
                this.rolesGroupName = "Roles";
            }
        }
    }

    protected final boolean doLogin() throws LoginException {

        // Prepare anonymous user for access after a login failed.
        synchronized (UserPrincipal.class) {
            // The anonymous login skips the password check, so a null password is fine. If it
            // fails, the field stays null, the user login goes on, and every later doLogin retries
            // it before prompting.
            if (anonymousPrincipal == null) {
                // Try to login anonymous user.
                try {
                    anonymousPrincipal = this.performLogin("anonymous", null, true);
                } catch (LoginException e) {
                    // Access after a failed login stays without anonymous principal.
                }
            }
        }

        // Prepare callbacks for asking for user name and password.
        Callback[] lCallbacks = new Callback[2];
        // Both callbacks go to the handler in one call, so name and password are gathered
        // together.
        NameCallback lNameCallback = new NameCallback("User-ID: ");
        lCallbacks[0] = lNameCallback;
        boolean lShowPassword = false;
        PasswordCallback lPasswordCallback = new PasswordCallback("Password: ", lShowPassword);
        lCallbacks[1] = lPasswordCallback;

        // Ask for user id and password.
        try {
            // Content of password callback will be cleared in any case. Thus we need a copy.
            callbackHandler.handle(lCallbacks);
            String lUserID = lNameCallback.getName();
            // Maybe anonymous user tries to login. In this case we will not do anything
            if (lUserID == null) {
                // A handler that supplies no name is treated as the anonymous user.
                lUserID = "anonymous";
            }
            char[] lPasswordChar = lPasswordCallback.getPassword();
            // A missing password becomes an empty string instead of null before it reaches the
            // identity provider.
            String lPassword = "";
            if (lPasswordChar != null) {
                lPassword = new String(lPasswordChar);
            }

            // Clear content of password in any case
            lPasswordCallback.clearPassword();

            // Write log message saying that login process is started.
            UserManagementComponent.TRACE.write(UserManagementMessages.TRYING_LOGIN, new String[] { lUserID });

            // Perform login including password check and store resulting principal.
            this.principal = performLogin(lUserID, lPassword, this.disablePasswordCheck);

            // Write log message saying that login has succeeded.
            UserManagementComponent.TRACE.write(UserManagementMessages.LOGIN_SUCCESSFUL, new String[] { lUserID });

            return true;
        } catch (IOException e) {
            // Only the message is carried into the LoginException; the original exception is not
            // attached as cause.
            throw new LoginException(e.getLocalizedMessage());
        } catch (UnsupportedCallbackException e) {
            throw new LoginException(e.getLocalizedMessage());
        }
    }

    /**
     * Blank or null user IDs fail with AccountNotFoundException without touching the database. A
     * NamingException from the lookup is rethrown as LoginException, and the finally block then
     * passes a null entity manager to closeEntityManager.
     */
    private UserPrincipal performLogin(String pUserID, String pPassword, boolean pDisablePasswordCheck)
            throws LoginException {
        UserPrincipal lPrincipal;
        // Check if login name is specified.
        if ((pUserID != null) && (pUserID.trim().length() > 0)) {
            EntityManager lEntityManager = null;
            try {
                lEntityManager = lookupEntityManager();

                // Search for user account based on login name.
                UserAccountBO lUserAccountBO = queryUserAccount(pUserID, lEntityManager);

                // Check if password matches.
                String lOAuthToken = null;
                // With the check disabled no provider call happens: the principal carries a null
                // OAuth token and account data is not refreshed from the identity.
                if (pDisablePasswordCheck == false) {
                    IdentityServiceProvider lIdentityServiceProvider = lUserAccountBO.getLoginServiceProvider();
                    IdentityProviderContext lContext = lUserAccountBO.getLoginProviderContext();

                    Identity lIdentity = lIdentityServiceProvider.login(pUserID, pPassword, lContext);
                    // Use token for future service calls.
                    lOAuthToken = lIdentity.getOAuthToken();

                    // Password matches. But data of user might have changed. Thus we update data from service provider.
                    lUserAccountBO.updateFromIdentity(lIdentity);
                }

                // Create user principal with all information about the user account.
                lPrincipal = lUserAccountBO.createUserPrincipal(lOAuthToken);

            } catch (NamingException e) {
                throw new LoginException(e.getLocalizedMessage());
            } finally {
                // In any case we have to close entity manager.
                closeEntityManager(lEntityManager);
            }
        }
        // Login name is undefined or empty.
        else {
            ErrorCode lErrorCode = UserManagementMessages.ACCOUNT_DOES_NOT_EXIST;
            UserManagementComponent.TRACE.write(lErrorCode, pUserID);
            throw new AccountNotFoundException(XFun.getMessageRepository().getMessage(lErrorCode, pUserID));
        }
        return lPrincipal;
    }

    /**
     * Search for user account based on login name or email address.
     * 
     */
    private UserAccountBO queryUserAccount(String pUserID, EntityManager pEntityManager) throws LoginException {
        UserAccountBO lUserAccountBO = null;

        // Create query string for searching for user account.
        StringBuilder lQueryString = new StringBuilder();
        lQueryString.append("SELECT user FROM ");
        lQueryString.append(UserAccountBO.class.getName());
        lQueryString.append(" user WHERE user.");
        lQueryString.append("loginName");
        lQueryString.append(" = :");
        lQueryString.append(LOGIN_NAME);

        // Prepare query and set parameter value.
        Query lQuery = pEntityManager.createQuery(lQueryString.toString(), UserAccountBO.class);
        lQuery.setParameter(LOGIN_NAME, pUserID);

        // Execute query and determine user account from result.
        List<UserAccountBO> lUserAccountBOs = lQuery.getResultList();
        // Only a single match counts. Zero or several accounts with this login name fall back to
        // the email lookup, which also needs exactly one hit.
        if (lUserAccountBOs.size() == 1) {
            lUserAccountBO = lUserAccountBOs.get(0);
        }
        // Maybe person tries to login with its email address
        else {
            List<UserAccountBO> lAccountBOs = getUserAccountByEMail(pUserID, pEntityManager);
            if (lAccountBOs.size() == 1) {
                lUserAccountBO = lAccountBOs.get(0);
            }
        }

        // Login name is unknown.
        if (lUserAccountBO == null) {
            ErrorCode lErrorCode = UserManagementMessages.ACCOUNT_DOES_NOT_EXIST;
            UserManagementComponent.TRACE.write(lErrorCode, pUserID);
            throw new AccountNotFoundException(XFun.getMessageRepository().getMessage(lErrorCode, pUserID));
        }
        return lUserAccountBO;
    }

    /**
     * Finds accounts whose person has any address whose value equals the input. The address type
     * is not filtered, so more than one hit is possible.
     */
    private List<UserAccountBO> getUserAccountByEMail(String pEMailAddress, EntityManager pEntityManager) {
        StringBuilder lQueryString = new StringBuilder();
        lQueryString.append("SELECT user FROM ");
        lQueryString.append(UserAccountBO.class.getName());
        lQueryString.append(" user WHERE ");
        lQueryString.append("user.");
        lQueryString.append("person");
        lQueryString.append(".");
        lQueryString.append("objectID");
        lQueryString.append(" IN (SELECT pa.");
        lQueryString.append("objectID");
        lQueryString.append(" FROM ");
        lQueryString.append(PersonBO.class.getName());
        lQueryString.append(" AS pa, IN(pa.");
        lQueryString.append("addresses");
        lQueryString.append(") a WHERE a.");
        lQueryString.append("addressValue");
        lQueryString.append(" = :");
        lQueryString.append(EMAIL_ADDRESS);
        lQueryString.append(")");
        TypedQuery<UserAccountBO> lQuery = pEntityManager.createQuery(lQueryString.toString(), UserAccountBO.class);
        lQuery.setParameter(EMAIL_ADDRESS, pEMailAddress);
        return lQuery.getResultList();
    }

    /**
     * Method that should lookup entity manager for performing user management persistence from J2EE application server.
     * 
     * @return {@link EntityManager} The entity manager that should be used. Never <code>null</code>.
     */
    protected abstract EntityManager lookupEntityManager() throws NamingException;

    /**
     * Method is called when entity manager has been used and action persisted.
     * 
     * @param pEntityManager The entity manager {@link EntityManager} that will be closed.
     */
    protected abstract void closeEntityManager(EntityManager pEntityManager);

    /**
     * The principal is set only by a successful doLogin. Without it the subject is left untouched
     * and false is returned.
     */
    protected final boolean doCommit() throws LoginException {
        if (this.principal != null) {
            // Create and add approbiate groups and add user to the relavant one.
            // Add principal representing logged in user.
            Set lPrincipals = this.subject.getPrincipals();
            lPrincipals.add(this.principal);

            // Let's create roles for the group. Every role is defined as separate principal. All roles will be added to
            // the configured roles group.
            Group lRolesGroup = new Group(this.rolesGroupName);
            for (String lRoleName : this.principal.getAssignedRoles()) {
                lRolesGroup.addMember(new RolePrincipal(lRoleName));
            }
            this.subject.getPrincipals().add(lRolesGroup);

            // Well done. Commit was successful
            this.commitCompleted = true;
            UserManagementComponent.TRACE.write(UserManagementMessages.COMMIT_SUCCESSFUL,
                    this.principal.getLoginName());
        } else {
            this.commitCompleted = false;
        }
        return this.commitCompleted;
    }

    /**
     * Three states: login failed, login succeeded but commit did not, or commit done and the
     * subject already changed.
     */
    protected final boolean doAbort() throws LoginException {
        // Let's see in which state we are it.

        boolean lResult;
        if (this.principal == null) {
            // Login wasn't successful.
            lResult = false;
        } else if (this.commitCompleted == false) {
            // Hmmm commit wasn't done. Thus we simply have to reset attributes of login module instance and we are fine.
            resetAttributes();
            lResult = true;
        } else {
            // Commit already added principals to the subject, so the full logout path is needed to
            // remove them.
            logout();
            lResult = true;
        }
        return lResult;
    }

    /**
     * Valid only after a successful login, since principal and subject must both be set.
     */
    protected final boolean doLogout() {
        Assert.assertNotNull(this.principal, "principal");
        Assert.assertNotNull(this.subject, "subject");

        this.subject.getPrincipals().remove(this.principal);
        // Groups are equal by name: this removes the roles group that doCommit added.
        this.subject.getPrincipals().remove(new Group(this.rolesGroupName));

        // Reset attributes for next login attempt.
        resetAttributes();
        return true;
    }

    /**
     * The password-check flag and roles group name survive the reset; subject and handler do not.
     */
    private void resetAttributes() {
        this.principal = null;
        this.subject = null;
        this.callbackHandler = null;
        this.commitCompleted = false;
    }

    /**
     * Method to determined principal representing logged in user.
     * 
     * @return {@link UserPrincipal} Principal of the logged in user or <code>null</code> if no login has been done
     *         successfully before.
     */
    protected final UserPrincipal getPrincipal() {
        return this.principal;
    }

    /**
     * Method to determine anonymous principal to grant access to persons that haven't logged in successfully.
     * 
     * @return {@link UserPrincipal} Anonymous principal or <code>null</code> if no login has been performed yet.
     */
    static UserPrincipal getAnonymousPrincipal() {
        // Stays null until the first doLogin, or while the anonymous login keeps failing.
        return anonymousPrincipal;
    }
}
