package com.velvelia.jeaf.core.impl.persistence;

import com.velvelia.jeaf.core.api.ServiceProvider;
import com.velvelia.jeaf.core.servicechannel.api.ServiceProviderFactory;
import com.velvelia.jeaf.core.spi.ServiceProviderImplementation;
import com.velvelia.jeaf.spi.persistence.PersistenceServiceProvider;

/**
 * Factory of the JEAF persistence service provider. It is listed in META-INF/JEAF/ServiceProviderFactories of the
 * core.
 */
public final class PersistenceServiceProviderImplFactory extends ServiceProviderFactory {
    /**
     * {@inheritDoc}
     */
    @Override
    public ServiceProviderImplementation createServiceProviderImplementation( ) {
        return new PersistenceServiceProviderImpl();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<? extends ServiceProvider> getServiceProviderInterface( ) {
        return PersistenceServiceProvider.class;
    }
}
