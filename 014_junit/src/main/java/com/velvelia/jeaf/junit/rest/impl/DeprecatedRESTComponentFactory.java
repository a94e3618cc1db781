package com.velvelia.jeaf.junit.rest.impl;

import com.velvelia.jeaf.core.annotations.ComponentFactory;
import com.velvelia.jeaf.core.servicechannel.api.ServiceFactory;
import com.velvelia.jeaf.core.spi.ComponentImplementation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * Factory for component DeprecatedREST.
 */
@ComponentFactory
public final class DeprecatedRESTComponentFactory implements com.velvelia.jeaf.core.servicechannel.api.ComponentFactory {

    /**
     * Component created by this factory class.
     */
    private final ComponentImplementation component;

    /**
     * Collection with service factories that are registered at this component factory.
     */
    private final Collection<ServiceFactory> serviceFactories;

    /**
     * Constructor for this class.
     */
    public DeprecatedRESTComponentFactory() {
        // Create component
        component = new DeprecatedRESTComponent();

        // Create service factories of the service interfaces provided by this component.
        Collection<ServiceFactory> lServiceFactories = new ArrayList<ServiceFactory>();
        lServiceFactories.add(new DeprecatedRESTServiceFactory(component));
        serviceFactories = Collections.unmodifiableCollection(lServiceFactories);
    }

    @Override
    public ComponentImplementation createComponent() {
        return component;
    }

    @Override
    public Collection<ServiceFactory> getServiceFactories() {
        return serviceFactories;
    }
}
