/*
 * Links MyServiceProvider to MyServiceProviderImpl.
 */
package com.velvelia.jeaf.junit.serviceproviders;

import com.velvelia.jeaf.core.annotations.ServiceProviderFactory;
import com.velvelia.jeaf.core.api.ServiceProvider;
import com.velvelia.jeaf.core.spi.ServiceProviderImplementation;

/**
 * Factory creates new implementation objects for service provider {@link MyServiceProvider}.
 */
@ServiceProviderFactory
public final class MyServiceProviderImplFactory extends com.velvelia.jeaf.core.servicechannel.api.ServiceProviderFactory {

    @Override
    public ServiceProviderImplementation createServiceProviderImplementation() {
        // Builds a new object per call; its base constructor looks up the configuration for the
        // MyServiceProviderImpl component ID, so each instance holds its own configuration
        // reference.
        return new MyServiceProviderImpl();
    }

    @Override
    public Class<? extends ServiceProvider> getServiceProviderInterface() {
        return MyServiceProvider.class;
    }
}
