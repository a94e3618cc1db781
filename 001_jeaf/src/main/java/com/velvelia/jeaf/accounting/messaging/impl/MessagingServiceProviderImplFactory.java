/*
 * Pairs the MessagingServiceProvider interface with its implementation, so each create call builds
 * a new object whose base constructor fetches the component configuration.
 */
package com.velvelia.jeaf.accounting.messaging.impl;

import com.velvelia.jeaf.accounting.messaging.MessagingServiceProvider;
import com.velvelia.jeaf.core.annotations.ServiceProviderFactory;
import com.velvelia.jeaf.core.api.ServiceProvider;
import com.velvelia.jeaf.core.spi.ServiceProviderImplementation;

/**
 * Factory creates new implementation objects for service provider
 * {@link MessagingServiceProvider}.
 */
@ServiceProviderFactory
public final class MessagingServiceProviderImplFactory
        extends com.velvelia.jeaf.core.servicechannel.api.ServiceProviderFactory {

    @Override
    public ServiceProviderImplementation createServiceProviderImplementation() {
        // Returns a new instance on every call, so nothing is shared between callers; construction
        // reads the configuration through XFun and fails if that lookup throws.
        return new MessagingServiceProviderImpl();
    }

    @Override
    public Class<? extends ServiceProvider> getServiceProviderInterface() {
        return MessagingServiceProvider.class;
    }
}
