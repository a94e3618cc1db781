package com.velvelia.jeaf.components.usermanagement.impl.identity;

import com.velvelia.jeaf.core.spi.ServiceProviderImplementation;
import com.velvelia.jeaf.spi.identity.ActiveDirectoryIdentityServiceProvider;
import com.velvelia.jeaf.spi.identity.IdentityServiceProvider;

/**
 * {@link ServiceProviderImplementation Service provider implementation} that allows to interact with Microsoft's
 * Active Directory.
 */
abstract class ActiveDirectoryIdentityServiceProviderImplBase implements ServiceProviderImplementation,
        ActiveDirectoryIdentityServiceProvider, IdentityServiceProvider {
}
