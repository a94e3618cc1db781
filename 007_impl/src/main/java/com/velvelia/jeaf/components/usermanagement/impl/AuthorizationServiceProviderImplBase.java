package com.velvelia.jeaf.components.usermanagement.impl;

import com.velvelia.jeaf.core.spi.ServiceProviderImplementation;
import com.velvelia.jeaf.spi.authorization.AuthorizationServiceProvider;

/**
 * The class <code>AuthorizationServiceProviderImplBase</code> is the base class for implementations of
 * {@link AuthorizationServiceProvider AuthorizationServiceProvider}.
 * <p>
 * The class itself is a class hierarchy helper class to support merging of generated code and developed source code.
 * In JEAF it is heavily used to distinct between generated code and developed source code.
 * 
 */
abstract class AuthorizationServiceProviderImplBase implements ServiceProviderImplementation, AuthorizationServiceProvider {
}
