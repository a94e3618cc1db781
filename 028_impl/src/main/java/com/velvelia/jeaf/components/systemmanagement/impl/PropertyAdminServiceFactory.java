/*
 * Binds PropertyAdminService to PropertyAdminServiceImpl, whose persistence provider field is
 * marked for JEAF injection, and to a proxy built with the owning component's transaction
 * behavior. It is one of three factories that SystemManagementComponentFactory creates around the
 * same component.
 */
package com.velvelia.jeaf.components.systemmanagement.impl;

import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.core.servicechannel.api.ServiceFactory;
import com.velvelia.jeaf.core.servicechannel.api.ServiceProxy;
import com.velvelia.jeaf.core.spi.ComponentImplementation;
import com.velvelia.jeaf.core.spi.ServiceImplementation;
import com.velvelia.jeaf.services.systemmanagement.PropertyAdminService;
import com.velvelia.jeaf.services.systemmanagement.PropertyAdminServiceProxy;

/**
 * Creates PropertyAdminService implementations and proxies for the component that owns this factory.
 */
final class PropertyAdminServiceFactory extends ServiceFactory {
    /**
     * Constructor for factory.
     * 
     * @param pComponent Component to which the factory belongs.
     */
    PropertyAdminServiceFactory( ComponentImplementation pComponent ) {
        super(pComponent);
    }

    @Override
    public Class<? extends Service> getServiceInterfaceClass( ) {
        return PropertyAdminService.class;
    }

    @Override
    public ServiceImplementation createServiceInstance( ) {
        // A new implementation is made on each call, and its persistence provider is not set here
        // but left to injection.
        return new PropertyAdminServiceImpl();
    }

    @Override
    public ServiceProxy createServiceProxy( ) {
        // With SystemManagementComponent as owner, the proxy gets REQUIRED transactions.
        return new PropertyAdminServiceProxy(getComponent().getTransactionBehavior());
    }
}
