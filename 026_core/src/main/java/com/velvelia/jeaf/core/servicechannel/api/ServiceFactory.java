package com.velvelia.jeaf.core.servicechannel.api;

import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.core.spi.ComponentImplementation;
import com.velvelia.jeaf.core.spi.ServiceImplementation;

/**
 * Base class of all service factories. A service factory belongs to a component and creates the implementation and
 * the proxy of one service.
 */
public abstract class ServiceFactory {
    /**
     * Component to which the factory belongs.
     */
    private final ComponentImplementation component;

    /**
     * Constructor creates a factory for the passed component.
     * 
     * @param pComponent Component to which the factory belongs.
     */
    protected ServiceFactory( ComponentImplementation pComponent ) {
        component = pComponent;
    }

    /**
     * Method returns the component to which the factory belongs.
     * 
     * @return {@link ComponentImplementation} Component of the factory.
     */
    public final ComponentImplementation getComponent( ) {
        return component;
    }

    /**
     * Method returns the service interface whose implementation and proxy the factory creates.
     * 
     * @return {@link Class} Service interface.
     */
    public abstract Class<? extends Service> getServiceInterfaceClass( );

    /**
     * Method creates a new implementation of the service.
     * 
     * @return {@link ServiceImplementation} New service implementation.
     */
    public abstract ServiceImplementation createServiceInstance( );

    /**
     * Method creates a new proxy of the service.
     * 
     * @return {@link ServiceProxy} New service proxy, which implements the service interface.
     */
    public abstract ServiceProxy createServiceProxy( );
}
