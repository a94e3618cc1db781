/*
 * Runs before each service call on the channel and enforces the authorization named after the
 * target method and service class. For example, method assignRole on AuthorizationAdminService
 * gives "assignRole.com.velvelia.jeaf.services.usermanagement.AuthorizationAdminService", which
 * matches the *_AUTH_TYPE keys of the ImplBase classes. When the provider denies access, its
 * AuthorizationException propagates and stops the call before it reaches the service. The
 * post-call hooks do nothing.
 */
package com.velvelia.jeaf.components.usermanagement.impl;

import com.velvelia.jeaf.core.api.JEAF;
import com.velvelia.jeaf.core.spi.ServiceCall;
import com.velvelia.jeaf.core.spi.ServiceChannelInterceptor;
import com.velvelia.jeaf.spi.authorization.AuthorizationServiceProvider;
import com.velvelia.jeaf.xfun.api.checks.Check;
import com.velvelia.jeaf.xfun.api.errorhandling.ApplicationException;
import com.velvelia.jeaf.xfun.api.errorhandling.SystemException;

/**
 * The class <code>SecurityServiceChannelInterceptor</code> implements a service channel interceptor that enforces that
 * the authorizations required by an service operation are actually granted to the caller.
 */
public final class SecurityServiceChannelInterceptor implements ServiceChannelInterceptor {

	// Methods
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void preServiceCall(ServiceCall pServiceCall) {
		Check.checkInvalidParameterNull(pServiceCall, "pServiceCall");
		AuthorizationServiceProvider lAuthorizationServiceProvider = JEAF.getServiceProvider(AuthorizationServiceProvider.class);

		String lMethodName = pServiceCall.getTargetMethod().getName();
		String lServiceName = pServiceCall.getTargetServiceClass().getName();

		// Construct name of the authorization access point.
		StringBuffer lBuffer = new StringBuffer(lMethodName.length() + lServiceName.length() + 1);
		// The buffer was sized to the exact key length: both names plus the single separator dot.
		lBuffer.append(lMethodName);
		lBuffer.append('.');
		lBuffer.append(lServiceName);

		// Throws when the caller lacks the authorization; returning normally lets the service call
		// proceed.
		lAuthorizationServiceProvider.enforceAuthorization(lBuffer.toString());
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void postServiceCall(ServiceCall pServiceCall, Object pResult) {
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void postServiceCall(ServiceCall pServiceCall, RuntimeException pRuntimeException) {
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void postServiceCall(ServiceCall pServiceCall, Error pError) {
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void postServiceCall(ServiceCall pServiceCall, ApplicationException pApplicationException) {
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void postServiceCall(ServiceCall pServiceCall, SystemException pSystemException) {
	}
}
