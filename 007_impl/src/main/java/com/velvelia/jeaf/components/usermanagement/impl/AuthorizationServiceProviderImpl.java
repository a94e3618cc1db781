/*
 * Decides whether the caller bound to the current service invocation context holds a named
 * authorization, and throws when enforcing it fails. hasAuthorization branches on the kind of
 * principal. A JEAF UserPrincipal answers for itself. A principal named "anonymous" is answered by
 * the shared anonymous principal from AbstractUserManagementLoginModule. Any other principal
 * raises an AuthorizationException. enforceAuthorization traces the user and the name, reuses
 * hasAuthorization, and turns a denial or a missing principal into an INSUFFICENT_AUTHORIZATION
 * exception carrying both names.
 */
package com.velvelia.jeaf.components.usermanagement.impl;

import com.velvelia.jeaf.core.api.JEAF;
import com.velvelia.jeaf.core.api.jaas.UserPrincipal;
import com.velvelia.jeaf.core.spi.ServiceProviderImplementation;
import com.velvelia.jeaf.services.usermanagement.UserManagementMessages;
import com.velvelia.jeaf.spi.authorization.AuthorizationException;
import com.velvelia.jeaf.spi.authorization.AuthorizationServiceProvider;
import com.velvelia.jeaf.xfun.api.checks.Assert;
import com.velvelia.jeaf.xfun.api.checks.Check;
import com.velvelia.jeaf.xfun.api.errorhandling.ErrorCode;
import com.velvelia.jeaf.xfun.api.errorhandling.SystemException;
import com.velvelia.jeaf.xfun.api.health.CheckLevel;
import com.velvelia.jeaf.xfun.api.health.HealthCheckResult;

import java.security.Principal;

final class AuthorizationServiceProviderImpl implements ServiceProviderImplementation, AuthorizationServiceProvider {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public HealthCheckResult check(CheckLevel pLevel) {
		// Check is capsulated by JEAF and not implemented here.
		return null;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @throws SystemException
	 */
	@Override
	public void initialize() throws SystemException {
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean hasAuthorization(String pAuthorizationTypeName) {
		Check.checkInvalidParameterNull(pAuthorizationTypeName, "pAuthorizationTypeName");

		// get UserPrincipal which is the current user
		Principal lCurrentPrincipal = JEAF.getContext().getServiceInvocationContext().getCurrentPrincipal();
		// Without a current principal there is no caller, so the check is denied.
		if (lCurrentPrincipal == null) {
			return false;
		}
		else if (lCurrentPrincipal instanceof UserPrincipal) {
			UserPrincipal lJEAFUserPrincipal = (UserPrincipal) lCurrentPrincipal;

			// A JEAF user principal carries its own authorizations, so the decision is delegated
			// to it.
			return lJEAFUserPrincipal.hasAuthorization(pAuthorizationTypeName);
		}
		else if ("anonymous".equals(lCurrentPrincipal.getName())) {
			// A foreign principal named "anonymous" is mapped onto the anonymous JEAF principal so
			// its authorizations apply.
			UserPrincipal lAnonymousPrincipal = getAnonymousPrincipal();
			return lAnonymousPrincipal.hasAuthorization(pAuthorizationTypeName);

		}
		else {
			// Any other principal implementation cannot be evaluated, so this is an error rather
			// than a plain denial.
			throw new AuthorizationException(UserManagementMessages.WRONG_PRINCIPAL_IMPL);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void enforceAuthorization(String pAuthorizationTypeName) throws AuthorizationException {

		// get UserPrincipal which is the current user
		Principal lCurrentPrincipal = JEAF.getContext().getServiceInvocationContext().getCurrentPrincipal();

		boolean lHasAuthorization;
		// Both branches fill these parameters so the exception always names user and
		// authorization; without a principal the user appears as the text "null".
		String[] lMessageParams;

		if (lCurrentPrincipal != null) {
			Assert.assertNotNull(lCurrentPrincipal, "lCurrentPrincipal");
			String lUser = lCurrentPrincipal.getName();

			lMessageParams = new String[] {
				lUser,
				pAuthorizationTypeName
			};
			UserManagementComponent.TRACE.write(UserManagementMessages.ENFORCING_AUTHORIZATION, lMessageParams);

			// hasAuthorization reads the principal again, so an unsupported principal type
			// surfaces as WRONG_PRINCIPAL_IMPL, not as insufficient authorization.
			lHasAuthorization = hasAuthorization(pAuthorizationTypeName);
		}
		else {
			// Null caller not allowed
			lHasAuthorization = false;
			lMessageParams = new String[] {
				"null",
				pAuthorizationTypeName
			};
		}
		if (lHasAuthorization == false) {
			ErrorCode lErrorCode = UserManagementMessages.INSUFFICENT_AUTHORIZATION;
			throw new AuthorizationException(lErrorCode, lMessageParams);
		}
	}

	/**
	 * get {@link UserPrincipal} of the anonymous user
	 * 
	 * @return UserPrincipal of anonymous user
	 */
	private synchronized UserPrincipal getAnonymousPrincipal() {
		// Synchronized on this provider instance; the principal itself comes from the login
		// module's static accessor.
		return AbstractUserManagementLoginModule.getAnonymousPrincipal();
	}
}
