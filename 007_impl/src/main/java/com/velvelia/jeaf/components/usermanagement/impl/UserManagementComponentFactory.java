/*
 * Creates one UserManagementComponent per factory and returns that same instance from every
 * createComponent call, along with a read-only collection of five service factories built around
 * it. Field initializers run before the constructor body, so the component exists, including its
 * seed-data loading, before any service factory receives it.
 */
package com.velvelia.jeaf.components.usermanagement.impl;

import com.velvelia.jeaf.core.annotations.ComponentFactory;
import com.velvelia.jeaf.core.servicechannel.api.ServiceFactory;
import com.velvelia.jeaf.core.spi.ComponentImplementation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * Factory class to produce {@link UserManagementComponent}s.
 *
 */
@ComponentFactory
public final class UserManagementComponentFactory
    implements com.velvelia.jeaf.core.servicechannel.api.ComponentFactory {
    // Singleton instance of this component.
    private final ComponentImplementation component = new UserManagementComponent();

    // Collection with all service factories for this component.
    private final Collection<ServiceFactory> serviceFactories;

    /**
     * Constructor of this factory class.
     */
    public UserManagementComponentFactory() {
        Collection<ServiceFactory> lServiceFactories = new ArrayList<ServiceFactory>();
        // Every factory gets the same component, so the services and proxies it creates share one
        // component and its transaction behavior.
        lServiceFactories.add(new AuthorizationAdminServiceFactory(this.component));
        lServiceFactories.add(new AuthorizationServiceFactory(this.component));
        lServiceFactories.add(new UserManagementAdminServiceFactory(this.component));
        lServiceFactories.add(new UserManagementMigrationServiceFactory(this.component));
        lServiceFactories.add(new UserManagementServiceFactory(this.component));
        // Wrapped read-only so callers of getServiceFactories cannot add or remove factories.
        serviceFactories = Collections.unmodifiableCollection(lServiceFactories);
    }

    /*
     *(non-Javadoc)
     * @see com.velvelia.jeaf.core.servicechannel.api.ComponentFactory#createComponent()
     */
    public ComponentImplementation createComponent() {
        // No new instance here, so the component's tracing and seed loading run once per factory.
        return component;
    }

    /*
     * (non-Javadoc)
     * @see com.velvelia.jeaf.core.servicechannel.api.ComponentFactory#getServiceFactories()
     */
    public Collection<ServiceFactory> getServiceFactories() {
        return serviceFactories;
    }

}
