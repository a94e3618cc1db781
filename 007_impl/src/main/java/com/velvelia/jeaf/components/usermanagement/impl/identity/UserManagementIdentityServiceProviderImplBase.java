/*
 * Joins the ServiceProviderImplementation, JEAFUserManagementIdentityServiceProvider and
 * IdentityServiceProvider interfaces in one package-private abstract base with no members of its
 * own; the concrete identity provider in this package extends it.
 */
package com.velvelia.jeaf.components.usermanagement.impl.identity;

import com.velvelia.jeaf.core.spi.ServiceProviderImplementation;
import com.velvelia.jeaf.spi.identity.IdentityServiceProvider;
import com.velvelia.jeaf.spi.identity.JEAFUserManagementIdentityServiceProvider;

abstract class UserManagementIdentityServiceProviderImplBase
	implements ServiceProviderImplementation, JEAFUserManagementIdentityServiceProvider, IdentityServiceProvider {
}
