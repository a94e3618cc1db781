/*
 * Supplies the Active Directory identity provider: createServiceProviderImplementation builds the
 * implementation, and getServiceProviderInterface reports ActiveDirectoryIdentityServiceProvider
 * as the interface it serves.
 */
package com.velvelia.jeaf.components.usermanagement.impl.identity;

import com.velvelia.jeaf.core.annotations.ServiceProviderFactory;
import com.velvelia.jeaf.core.api.ServiceProvider;
import com.velvelia.jeaf.core.spi.ServiceProviderImplementation;
import com.velvelia.jeaf.spi.identity.ActiveDirectoryIdentityServiceProvider;

@ServiceProviderFactory
public final class ActiveDirectoryIdentityServiceProviderImplFactory
        extends com.velvelia.jeaf.core.servicechannel.api.ServiceProviderFactory {

    /**
     * {@inheritDoc}
     */
    @Override
    public ServiceProviderImplementation createServiceProviderImplementation() {
        // Each call returns a new instance rather than a shared one.
        return new ActiveDirectoryIdentityServiceProviderImpl();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<? extends ServiceProvider> getServiceProviderInterface() {
        // Returns the provider interface, not the implementation class, so the type reported here
        // matches what callers look up.
        return ActiveDirectoryIdentityServiceProvider.class;
    }

}
