/*
 * Ties DeprecatedServiceProvider to DeprecatedServiceProviderImpl; creating an implementation
 * involves no configuration lookup because its base class is empty.
 */
package com.velvelia.jeaf.junit.serviceproviders;

import com.velvelia.jeaf.core.annotations.ServiceProviderFactory;
import com.velvelia.jeaf.core.api.ServiceProvider;
import com.velvelia.jeaf.core.spi.ServiceProviderImplementation;

/**
 * Factory creates new implementation objects for service provider {@link DeprecatedServiceProvider}.
 */
@ServiceProviderFactory
public final class DeprecatedServiceProviderImplFactory
        extends com.velvelia.jeaf.core.servicechannel.api.ServiceProviderFactory {

    @Override
    public ServiceProviderImplementation createServiceProviderImplementation() {
        // Each call returns a distinct instance.
        return new DeprecatedServiceProviderImpl();
    }

    @Override
    public Class<? extends ServiceProvider> getServiceProviderInterface() {
        // Matches the interface that DeprecatedServiceProviderImpl implements through its base
        // class.
        return DeprecatedServiceProvider.class;
    }
}
