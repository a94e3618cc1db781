/*
 * Supplies the authorization admin service of one component in three pieces: its interface class,
 * a fresh implementation instance and a proxy that carries the component's transaction behavior.
 */
package com.velvelia.jeaf.components.usermanagement.impl;

import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.core.servicechannel.api.ServiceFactory;
import com.velvelia.jeaf.core.servicechannel.api.ServiceProxy;
import com.velvelia.jeaf.core.spi.ComponentImplementation;
import com.velvelia.jeaf.core.spi.ServiceImplementation;
import com.velvelia.jeaf.services.usermanagement.AuthorizationAdminService;
import com.velvelia.jeaf.services.usermanagement.AuthorizationAdminServiceProxy;

final class AuthorizationAdminServiceFactory extends ServiceFactory {
    /**
     * Creates a factory for the authorization admin service of the passed component.
     * 
     * @param pComponent
     */
    public AuthorizationAdminServiceFactory(ComponentImplementation pComponent) {
        super(pComponent);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<? extends Service> getServiceInterfaceClass() {
        return AuthorizationAdminService.class;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ServiceImplementation createServiceInstance() {
        // Each call builds a new implementation bound to the component given to the constructor;
        // nothing is cached here.
        return new AuthorizationAdminServiceImpl(getComponent());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ServiceProxy createServiceProxy() {
        // The proxy takes its transaction behavior from the same component whose implementation
        // createServiceInstance builds.
        return new AuthorizationAdminServiceProxy(getComponent().getTransactionBehavior());
    }
}
