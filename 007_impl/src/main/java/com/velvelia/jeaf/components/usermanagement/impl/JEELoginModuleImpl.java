package com.velvelia.jeaf.components.usermanagement.impl;

import com.velvelia.jeaf.components.usermanagement.impl.util.JPAHelper;
import com.velvelia.jeaf.services.usermanagement.UserManagementMessages;
import com.velvelia.jeaf.xfun.api.XFun;
import com.velvelia.jeaf.xfun.api.errorhandling.SystemException;

import java.util.Map;

import javax.naming.NamingException;
import javax.persistence.EntityManager;
import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginException;

/**
 * The class <code>JEELoginModuleImpl</code> implements the login module for JEE environments.
 */
public class JEELoginModuleImpl extends AbstractUserManagementLoginModule {

	// Constants

	private final static String SECURITY_DOMAIN = "securityDomainProperty";

	// Methods
	/**
	 * For parameters see {@link javax.security.auth.spi.LoginModule#initialize LoginModule.initialize(..)}
	 */
	@Override
	public void initialize(Subject pSubject, CallbackHandler pCallbackHandler, Map<String, ?> pSharedState, Map<String, ?> pOptions) {
		// Base initialization runs first, and always, before the options are read.
		doInitialize(pSubject, pCallbackHandler, pSharedState, pOptions);
		// This option does not hold the domain itself. It names another option key whose value is
		// the domain. With securityDomainProperty=domainKey and domainKey=X, X is traced.
		String lSecurityDomainProperty = (String) pOptions.get(SECURITY_DOMAIN);
		// Without the option, nothing is traced and initialization still succeeds.
		if (lSecurityDomainProperty != null) {
			String lSecurityDomain = (String) pOptions.get(lSecurityDomainProperty);
			UserManagementComponent.TRACE.write(UserManagementMessages.SECURITY_DOMAIN, new String[] {
				lSecurityDomain
			});
		}
	}

	/**
	 * Method to perform the authentication of a user. Errors during login are traced and rethrown.
	 * 
	 * @return boolean - result of the login
	 * @throws LoginException
	 *         If authentication fails, this method throws the specific Exception.
	 */
	@Override
	public boolean login() throws LoginException {
		boolean lLoginSuccess;
		try {
			// Each failure kind is traced and then rethrown unchanged, so callers see the same
			// exception as without tracing.
			lLoginSuccess = doLogin();
		}
		catch (SystemException e) {
			// SystemException is caught first so it is traced with its own error code rather than
			// a generic message.
			XFun.getTrace().error(e.getErrorCode(), e, new String[0]);
			throw e;
		}
		catch (RuntimeException e) {
			XFun.getTrace().error("RuntimeException during login", e);
			throw e;
		}
		catch (LoginException e) {
			XFun.getTrace().error("LoginException during login", e);
			throw e;
		}
		catch (Error e) {
			XFun.getTrace().error("Error during login", e);
			throw e;
		}
		return lLoginSuccess;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected EntityManager lookupEntityManager() throws NamingException {
		// The entity manager comes from JPAHelper. The NamingException in the signature is only
		// declared and is not raised here.
		return JPAHelper.lookupEntityManager();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void closeEntityManager(EntityManager pEntityManager) {
		JPAHelper.closeEntityManager(pEntityManager);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean commit() throws LoginException {
		// Commit, abort and logout add nothing to the base behavior.
		return doCommit();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean abort() throws LoginException {
		return doAbort();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean logout() {
		return doLogout();
	}
}
