package com.velvelia.jeaf.core.servicechannel.api;

import java.util.Collection;

import com.velvelia.jeaf.core.spi.ComponentImplementation;

/**
 * Interface is implemented by the factory of every component. JEAF instantiates each listed component factory once
 * and registers its service factories.
 */
public interface ComponentFactory {
    /**
     * Method returns the component of the factory.
     * 
     * @return {@link ComponentImplementation} Component. The same instance is returned on every call.
     */
    ComponentImplementation createComponent( );

    /**
     * Method returns the factories of the services that the component provides.
     * 
     * @return {@link Collection} Service factories of the component.
     */
    Collection<ServiceFactory> getServiceFactories( );
}
