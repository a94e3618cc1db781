package com.velvelia.jeaf.components.usermanagement.impl;

import com.velvelia.jeaf.components.usermanagement.impl.util.JPAHelper;

import java.util.Map;

import javax.persistence.EntityManager;
import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginException;

/**
 * The class <code>JSELoginModuleImpl</code> implements the login module for JSE environments.
 */
public class JSELoginModuleImpl extends AbstractUserManagementLoginModule {

	// Methods
	/**
	 * For parameters see {@link javax.security.auth.spi.LoginModule#initialize LoginModule.initialize(..)}
	 */
	@Override
	public void initialize(Subject pSubject, CallbackHandler pCallbackHandler, Map<String, ?> pSharedState, Map<String, ?> pOptions) {
		// Only base initialization. Unlike the JEE module, no options are read.
		doInitialize(pSubject, pCallbackHandler, pSharedState, pOptions);
	}

	/**
	 * Method to perform the authentication of a user.
	 * 
	 * @return boolean - result of the login
	 * @throws LoginException
	 *         If authentication fails, this method throws the specific Exception.
	 */
	@Override
	public boolean login() throws LoginException {
		// Failures propagate untraced.
		return doLogin();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected synchronized EntityManager lookupEntityManager() {
		// Entity manager lookups are serialized on this module instance.
		return JPAHelper.lookupEntityManager();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void closeEntityManager(EntityManager pEntityManager) {
		// Closing goes through the same helper used for the lookup.
		JPAHelper.closeEntityManager(pEntityManager);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean commit() throws LoginException {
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
