package com.velvelia.jeaf.components.usermanagement.impl;

import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.core.servicechannel.api.ServiceFactory;
import com.velvelia.jeaf.core.servicechannel.api.ServiceProxy;
import com.velvelia.jeaf.core.spi.ComponentImplementation;
import com.velvelia.jeaf.core.spi.ServiceImplementation;
import com.velvelia.jeaf.services.usermanagement.UserManagementAdminService;
import com.velvelia.jeaf.services.usermanagement.UserManagementAdminServiceProxy;

/**
 * The class <code>UserManagementAdminServiceFactory</code> implements a service factory for the
 * UserManagementAdminService service.
 */
final class UserManagementAdminServiceFactory extends ServiceFactory {

  // Methods

  /**
   * Creates a new factory for the passed component.
   */
   public UserManagementAdminServiceFactory(ComponentImplementation pComponent) {
    // The component is kept by ServiceFactory and used for every instance and proxy created later.
    super(pComponent);
  }

  /**
   * Method returns the service interface that is implemented by the service implementation that is created by this factory.  
   *    
   * @return {@link UserManagementAdminService UserManagementAdminService}.<code>class</code>. Class object of the service that is
   *         represented by this builder object. The method always returns the same value for all class instances of a 
   *         concrete builder.
   */
  @Override
 public Class<? extends Service> getServiceInterfaceClass() {
    // The same class object is returned on every call and for every factory instance.
    return UserManagementAdminService.class;
  }

  /**
   * Method creates and returns an instance of the concrete service.
   * 
   * @return {@link ServiceImplementation}. Service instance.
   */
  @Override
 public ServiceImplementation createServiceInstance() {
    // Each call builds a new service instance bound to this factory's component. No instance is
    // shared or cached here.
    return new UserManagementAdminServiceImpl(getComponent());
  }

  /**
   * Method creates an returns a concrete proxy of the concrete service.
   * 
   * @return {@link UserManagementAdminServiceProxy UserManagementAdminServiceProxy}. Service proxy which can be used by remote
   *         service clients to access services in a transparent way.
   */
  @Override
 public ServiceProxy createServiceProxy() {
    // The proxy is configured with the component's transaction behavior, so remote callers get the
    // component's transaction handling.
    return new UserManagementAdminServiceProxy(getComponent().getTransactionBehavior());
  }

}
