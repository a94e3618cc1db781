package com.velvelia.jeaf.components.usermanagement.impl.identity;

import com.velvelia.jeaf.components.usermanagement.impl.UserManagementComponent;
import com.velvelia.jeaf.components.usermanagement.impl.domain.PersonBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.UserAccountBO;
import com.velvelia.jeaf.components.usermanagement.impl.util.JPAHelper;
import com.velvelia.jeaf.services.usermanagement.UserAccountQuery;
import com.velvelia.jeaf.services.usermanagement.UserManagementMessages;
import com.velvelia.jeaf.spi.identity.Identity;
import com.velvelia.jeaf.spi.identity.IdentityProviderContext;
import com.velvelia.jeaf.spi.identity.IdentityProviderSystemException;
import com.velvelia.jeaf.spi.identity.IdentityQuery;
import com.velvelia.jeaf.spi.identity.IdentityServiceProviderMessages;
import com.velvelia.jeaf.spi.identity.RegistrationMode;
import com.velvelia.jeaf.spi.persistence.PersistenceServiceProvider;
import com.velvelia.jeaf.spi.persistence.PersistentObject;
import com.velvelia.jeaf.xfun.api.XFun;
import com.velvelia.jeaf.xfun.api.checks.Check;
import com.velvelia.jeaf.xfun.api.errorhandling.ErrorCode;
import com.velvelia.jeaf.xfun.api.errorhandling.FailureMessage;
import com.velvelia.jeaf.xfun.api.errorhandling.SystemException;
import com.velvelia.jeaf.xfun.api.health.CheckLevel;
import com.velvelia.jeaf.xfun.api.health.HealthCheckResult;
import com.velvelia.jeaf.xfun.api.messages.MessageRepository;

import java.util.ArrayList;
import java.util.List;

import javax.naming.NamingException;
import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.persistence.TypedQuery;
import javax.security.auth.login.AccountExpiredException;
import javax.security.auth.login.AccountLockedException;
import javax.security.auth.login.AccountNotFoundException;
import javax.security.auth.login.CredentialExpiredException;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;

/**
 * Identity provider backed by the user management accounts. Login queries through its own entity
 * manager, while the other operations load accounts through the shared persistence service
 * provider.
 */
final class UserManagementIdentityServiceProviderImpl extends UserManagementIdentityServiceProviderImplBase {
	/**
	 * Name of the query parameter for the login name of a user.
	 */
	private final static String LOGIN_NAME = "LOGIN_NAME";

	/**
	 * Name of the query parameter for the e-Mail address of a user.
	 */
	private static final String EMAIL_ADDRESS = "EMAIL_ADDRESS";

	public void initialize() throws SystemException {
		// Nothing to initialize.
	}

	public HealthCheckResult check(final CheckLevel pLevel) {
		// Health check is not implemented.
		return null;
	}

	@Override
	public Identity register(final Identity pIdentity, final String pPassword, final RegistrationMode pRegistrationMode,
			final IdentityProviderContext pContext) {
		// Validate input parameters
		Check.checkInvalidParameterNull(pIdentity, "pIdentity");
		Check.checkInvalidParameterNull(pPassword, "pPassword");
		Check.checkInvalidParameterNull(pRegistrationMode, "pRegistrationMode");
		Check.checkInvalidParameterNull(pContext, "pContext");

		Identity lReturnValue;
		// Only re-registering an existing account is handled. Every other mode throws before any
		// account is loaded.
		if (pRegistrationMode == RegistrationMode.IDENTITY_MUST_EXIST) {
			// Get existing user account.
			UserAccountBO lUserAccountBO = lookupUserAccount(pIdentity);

			// Store new password and return identity.
			lUserAccountBO.setPassword(pPassword);
			// The identity is built after the new password has been set on the account.
			lReturnValue = lUserAccountBO.createIdentity();
		} else {
			// Create new users is not supported.
			throw new IdentityProviderSystemException(IdentityServiceProviderMessages.CREATING_JEAF_IDP_USERS_NOT_SUPPORTED);
		}
		return lReturnValue;
	}

	@Override
	public Identity login(final String pLoginname, final String pPassword, final IdentityProviderContext pContext)
		throws LoginException {
		// Validate input parameters
		Check.checkInvalidParameterNull(pLoginname, "pLoginname");
		Check.checkInvalidParameterNull(pPassword, "pPassword");
		Check.checkInvalidParameterNull(pContext, "pContext");

		// Check whether user exists
		MessageRepository lMessageRepository = XFun.getMessageRepository();
		EntityManager lEntityManager = null;
		// The check order decides which exception the caller sees when several apply. An expired
		// password is reported before the password is even compared, and a locked account with a
		// wrong password yields FailedLoginException.
		try {
			// Lookup entity manager
			lEntityManager = lookupEntityManager();

			// Check whether the user exists; if not throw exception.
			UserAccountBO lUserAccountBO = queryUserAccount(pLoginname, lEntityManager, pContext);

			// Check whether the password has expired
			if (lUserAccountBO.isPasswordExpired()) {
				ErrorCode lErrorCode = UserManagementMessages.PASSWORD_EXPIRED;
				throw new CredentialExpiredException(lMessageRepository.getMessage(lErrorCode, pLoginname));
			}

			// Check password
			if (lUserAccountBO.checkPassword(pPassword) == false) {
				ErrorCode lErrorCode = UserManagementMessages.INVALID_PASSWORD;
				throw new FailedLoginException(lMessageRepository.getMessage(lErrorCode, pLoginname));
			}

			// Check whether account has expired
			if (lUserAccountBO.isCurrentlyValid() == false) {
				ErrorCode lErrorCode = UserManagementMessages.ACCOUNT_EXPIRED;
				throw new AccountExpiredException(lMessageRepository.getMessage(lErrorCode, pLoginname));
			}

			// Check whether account has been locked
			if (Boolean.TRUE.equals(lUserAccountBO.getLocked())) {
				ErrorCode lErrorCode = UserManagementMessages.ACCOUNT_LOCKED;
				throw new AccountLockedException(lMessageRepository.getMessage(lErrorCode, pLoginname));
			}

			// Get the JEAF Identity
			return lUserAccountBO.createIdentity();
		} catch (NamingException e) {
			// Failure to obtain the entity manager is reported as a LoginException, so callers
			// only deal with login exceptions. Only the message text is carried over.
			throw new LoginException(e.getLocalizedMessage());
		} finally {
			// Runs on success and on every thrown exception. The entity manager is still null here
			// when the lookup itself failed.
			closeEntityManager(lEntityManager);
		}
	}

	/**
	 * This method is used for querying a user based on his/her e-Mail address.
	 *
	 * @param pEMailAddress E-Mail address of the user.
	 * @param pEntityManager Entity manager that is used for querying the user accounts.
	 * @return {@link List} with all user accounts whose person has the passed e-Mail address.
	 */
	@SuppressWarnings("unchecked")
	private List<UserAccountBO> queryUserAccountByEMail(final String pEMailAddress, final EntityManager pEntityManager) {
		// create JPQL query
		StringBuilder lQueryString = new StringBuilder();

		//@formatter:off		
		lQueryString.append("SELECT user FROM ");
		// The fully qualified class name is used as the entity name in the query.
		lQueryString.append(UserAccountBO.class.getName());
		lQueryString.append(" user WHERE ");
		lQueryString.append("user.");
		lQueryString.append("person");
		lQueryString.append(".");
		lQueryString.append("objectID");
		// The IN subquery matches persons having any address with this value. It yields each
		// account once, even if its person lists the address several times. Resulting JPQL:
		// "SELECT user FROM <UserAccountBO> user WHERE user.person.objectID IN (SELECT pa.objectID
		// FROM <PersonBO> AS pa, IN(pa.addresses) a WHERE a.addressValue = :EMAIL_ADDRESS)".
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
		//@formatter:on

		// Execute query
		TypedQuery<UserAccountBO> lQuery = pEntityManager.createQuery(lQueryString.toString(), UserAccountBO.class);

		// The address is bound as a parameter and never concatenated into the JPQL text.
		lQuery.setParameter(EMAIL_ADDRESS, pEMailAddress);

		return lQuery.getResultList();
	}

	@Override
	public void resetPassword(final Identity pIdentity, final String pNewPassword, final IdentityProviderContext pContext) {
		// Validate input parameters
		Check.checkInvalidParameterNull(pIdentity, "pIdentity");
		Check.checkInvalidParameterNull(pNewPassword, "pNewPassword");
		Check.checkInvalidParameterNull(pContext, "pContext");

		// Get user account and set new password
		UserAccountBO lUserAccountBO = lookupUserAccount(pIdentity);
		lUserAccountBO.setPassword(pNewPassword);
	}

	@Override
	public List<Identity> queryIdentities(final IdentityQuery pQuery, final IdentityProviderContext pContext) {
		// Query all user account based on the query parameters.
		UserAccountQuery lUserAccountQuery = new UserAccountQuery();
		lUserAccountQuery.setQueryString(pQuery.getQueryString());
		lUserAccountQuery.setActive(pQuery.getActive());
		lUserAccountQuery.setUserRole(pQuery.getUserRole());
		// Accounts are matched by query string, active flag and user role only.
		List<UserAccountBO> lUserAccounts = UserAccountBO.getUserAccountsByQuery(lUserAccountQuery);

		// Create list of query results / user identities.
		List<Identity> lResults = new ArrayList<Identity>();
		// One identity per account, in the order the accounts were returned.
		for (UserAccountBO lUserAccountBO : lUserAccounts) {
			lResults.add(lUserAccountBO.createIdentity());
		}
		return lResults;
	}

	@Override
	public boolean changePassword(final Identity pIdentity, final String pOldPassword, final String pNewPassword,
			final IdentityProviderContext pContext) {
		// Validate input parameters
		Check.checkInvalidParameterNull(pIdentity, "pIdentity");
		Check.checkInvalidParameterNull(pOldPassword, "pOldPassword");
		Check.checkInvalidParameterNull(pNewPassword, "pNewPassword");
		Check.checkInvalidParameterNull(pContext, "pContext");

		// Get user account and change password.
		UserAccountBO lUserAccountBO = lookupUserAccount(pIdentity);
		// A false result from the account is passed to the caller unchanged.
		return lUserAccountBO.changePassword(pOldPassword, pNewPassword);
	}

	@Override
	public FailureMessage testConnection(final IdentityProviderContext pContext) {
		// Check not supported.
		return null;
	}

	public boolean supportsLogin() {
		return true;
	}

	public boolean supportsQuery() {
		// JEAF Identity provider does not support querying users.
		return false;
	}

	public boolean supportsNewRegistration() {
		return false;
	}

	public boolean supportsExistingRegistration() {
		return true;
	}

	public boolean supportsPasswordChange() {
		return true;
	}

	public boolean supportsResetPassword() {
		return true;
	}

	/**
	 * Method looks up user account for the given user.
	 *
	 * @param pIdentity User identity for user whose profile should be looked up.
	 * @return {@link UserAccountBO} Persistent domain object representing the corresponding account.
	 */
	private UserAccountBO lookupUserAccount(final Identity pIdentity) {
		// The account is loaded by the identity's ID, not by login name.
		PersistenceServiceProvider lPersistenceServiceProvider = PersistentObject.getPersistenceServiceProvider();
		return lPersistenceServiceProvider.getPersistentObject(pIdentity.getID(), UserAccountBO.class);
	}

	/**
	 * Method queries the user account based on the user id.
	 *
	 * @param pUserID User ID based on which we should query the user account.
	 * @param pEntityManager Entity manager that is used for querying the user account.
	 * @param lContext Context of the identity provider.
	 * @return {@link UserAccountBO}
	 * @throws LoginException Thrown in case the user account has not been found.
	 */
	private UserAccountBO queryUserAccount(final String pUserID, final EntityManager pEntityManager,
			final IdentityProviderContext lContext) throws LoginException {
		UserAccountBO lUserAccountBO = null;

		// create JPQL query
		StringBuilder lQueryString = new StringBuilder();
		lQueryString.append("SELECT user FROM ");
		lQueryString.append(UserAccountBO.class.getName());
		lQueryString.append(" user WHERE user.");
		lQueryString.append("loginName");
		lQueryString.append(" = :");
		lQueryString.append(LOGIN_NAME);

		// Execute query
		Query lQuery = pEntityManager.createQuery(lQueryString.toString(), UserAccountBO.class);
		lQuery.setParameter(LOGIN_NAME, pUserID);
		List<UserAccountBO> lUserAccountBOs = lQuery.getResultList();
		// Exactly one login name match is required. Zero or several matches fall through to the
		// e-Mail attempt, if that is enabled.
		if (lUserAccountBOs.size() == 1) {
			// User ID aka login name was entered correctly, so we don't have to query anything more.
			lUserAccountBO = lUserAccountBOs.get(0);
		} else if ((lContext.getAllowEMailLogin() != null) && (lContext.getAllowEMailLogin().booleanValue() == true)) {
			// Login name has not been found. Now check whether e-Mail address has been entered.
			List<UserAccountBO> lAccountBOs = queryUserAccountByEMail(pUserID, pEntityManager);
			// Two accounts sharing the address give no account rather than an arbitrary pick. That
			// ends in AccountNotFoundException.
			if (lAccountBOs.size() == 1) {
				lUserAccountBO = lAccountBOs.get(0);
			}
		}
		if (lUserAccountBO != null) {
			return lUserAccountBO;
		} else {
			ErrorCode lErrorCode = UserManagementMessages.ACCOUNT_DOES_NOT_EXIST;
			// The failed login name is traced before the exception leaves this method.
			UserManagementComponent.TRACE.write(lErrorCode, pUserID);
			throw new AccountNotFoundException(XFun.getMessageRepository().getMessage(lErrorCode, pUserID));
		}
	}

	/**
	 * This method looks up a entity manager that is used by the JEAF identity provider for accessing the persistent
	 * user data.
	 *
	 * @return {@link EntityManager} that might be used for accessing the persistent user data.
	 * @throws NamingException Thrown in case the entity manager can't be accessed because the underlying data source is
	 * not available in the naming service.
	 */
	private synchronized EntityManager lookupEntityManager() throws NamingException {
		// Synchronized on this provider instance, so concurrent logins obtain entity managers one
		// at a time.
		return JPAHelper.lookupEntityManager();
	}

	/**
	 * Utility method for closing entity manager.
	 *
	 * @param lEntityManager {@link EntityManager} that should be closed
	 */
	private void closeEntityManager(final EntityManager lEntityManager) {
		JPAHelper.closeEntityManager(lEntityManager);
	}
}
