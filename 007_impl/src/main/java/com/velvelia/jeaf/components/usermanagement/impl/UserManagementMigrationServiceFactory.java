package com.velvelia.jeaf.components.usermanagement.impl;

import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.core.servicechannel.api.ServiceFactory;
import com.velvelia.jeaf.core.servicechannel.api.ServiceProxy;
import com.velvelia.jeaf.core.spi.ComponentImplementation;
import com.velvelia.jeaf.core.spi.ServiceImplementation;
import com.velvelia.jeaf.services.usermanagement.UserManagementMigrationService;
import com.velvelia.jeaf.services.usermanagement.UserManagementMigrationServiceProxy;

/**
 * Service factory for {@link UserManagementMigrationService}
 *
 */
final class UserManagementMigrationServiceFactory extends ServiceFactory {

    /**
     * @param pComponent
     *        Component to which the service belongs.
     */
    public UserManagementMigrationServiceFactory(ComponentImplementation pComponent) {
        // The component is kept by the base class and read back through getComponent().
        super(pComponent);
    }

    /*
     * (non-Javadoc)
     * @see com.velvelia.jeaf.core.servicechannel.api.ServiceFactory#getServiceInterfaceClass()
     */
    public Class<? extends Service> getServiceInterfaceClass() {
        // This must name the same interface that the service implementation reports as its service
        // type.
        return UserManagementMigrationService.class;
    }

    /*
     * (non-Javadoc)
     * @see com.velvelia.jeaf.core.servicechannel.api.ServiceFactory#createServiceInstance()
     */
    public ServiceImplementation createServiceInstance() {
        // Each call creates a new service implementation bound to the shared component.
        return new UserManagementMigrationServiceImpl(getComponent());
    }

    /*
     * (non-Javadoc)
     * @see com.velvelia.jeaf.core.servicechannel.api.ServiceFactory#createServiceProxy()
     */
    public ServiceProxy createServiceProxy() {
        // Create a new service proxy instance for User Management Migration Service.
        return new UserManagementMigrationServiceProxy(getComponent().getTransactionBehavior());
    }
}
