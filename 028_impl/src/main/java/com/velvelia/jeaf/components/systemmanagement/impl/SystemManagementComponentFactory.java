package com.velvelia.jeaf.components.systemmanagement.impl;

import com.velvelia.jeaf.core.annotations.ComponentFactory;
import com.velvelia.jeaf.core.servicechannel.api.ServiceFactory;
import com.velvelia.jeaf.core.spi.ComponentImplementation;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

/**
 * Factory of the SystemManagement component and of the factories of its three services.
 */
@ComponentFactory
public final class SystemManagementComponentFactory implements
    com.velvelia.jeaf.core.servicechannel.api.ComponentFactory {
    /**
     * Component created by this factory class.
     */
    private final ComponentImplementation component = new SystemManagementComponent();

    /**
     * Service factories of the services provided by the component. All share the one component instance.
     */
    private final Collection<ServiceFactory> serviceFactories = Collections.unmodifiableCollection(Arrays.asList(
        new PropertyAdminServiceFactory(component), new LocalizationAdminServiceFactory(component),
        new SystemManagementServiceFactory(component)));

    @Override
    public ComponentImplementation createComponent( ) {
        return component;
    }

    @Override
    public Collection<ServiceFactory> getServiceFactories( ) {
        return serviceFactories;
    }
}
