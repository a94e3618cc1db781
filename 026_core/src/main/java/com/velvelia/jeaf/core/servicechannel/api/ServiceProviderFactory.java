package com.velvelia.jeaf.core.servicechannel.api;

import com.velvelia.jeaf.core.api.ServiceProvider;
import com.velvelia.jeaf.core.spi.ServiceProviderImplementation;

/**
 * Base class of all service provider factories. JEAF creates one service provider per service provider interface
 * through its factory and initializes it once.
 */
public abstract class ServiceProviderFactory {
    /**
     * Constructor for subclasses.
     */
    protected ServiceProviderFactory( ) {
    }

    /**
     * Method creates a new service provider implementation. The implementation must implement the interface that is
     * returned by {@link #getServiceProviderInterface()}.
     * 
     * @return {@link ServiceProviderImplementation} New service provider implementation.
     */
    public abstract ServiceProviderImplementation createServiceProviderImplementation( );

    /**
     * Method returns the interface through which the service provider is accessed.
     * 
     * @return {@link Class} Service provider interface.
     */
    public abstract Class<? extends ServiceProvider> getServiceProviderInterface( );
}
