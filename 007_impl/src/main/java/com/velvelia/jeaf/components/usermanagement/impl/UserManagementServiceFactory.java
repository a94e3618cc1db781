package com.velvelia.jeaf.components.usermanagement.impl;

import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.core.servicechannel.api.ServiceFactory;
import com.velvelia.jeaf.core.servicechannel.api.ServiceProxy;
import com.velvelia.jeaf.core.spi.ComponentImplementation;
import com.velvelia.jeaf.core.spi.ServiceImplementation;
import com.velvelia.jeaf.services.usermanagement.UserManagementService;
import com.velvelia.jeaf.services.usermanagement.UserManagementServiceProxy;

/**
 * Factory class to create User Management Services and their corresponding service proxies.
 *
 */
final class UserManagementServiceFactory extends ServiceFactory {

    /**
     * @param pComponent
     *        Component to which the service belongs.
     */
    public UserManagementServiceFactory(ComponentImplementation pComponent) {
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
        return UserManagementService.class;
    }

    /*
     * (non-Javadoc)
     * @see com.velvelia.jeaf.core.servicechannel.api.ServiceFactory#createServiceInstance()
     */
    public ServiceImplementation createServiceInstance() {
        // Each call creates a new service implementation bound to the shared component.
        return new UserManagementServiceImpl(getComponent());
    }

    /*
     * (non-Javadoc)
     * @see com.velvelia.jeaf.core.servicechannel.api.ServiceFactory#createServiceProxy()
     */
    public ServiceProxy createServiceProxy() {
        // Create a new service proxy instance for User Management Service.
        return new UserManagementServiceProxy(getComponent().getTransactionBehavior());
    }
}
