package com.velvelia.jeaf.components.usermanagement.impl;

import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.core.servicechannel.api.ServiceFactory;
import com.velvelia.jeaf.core.servicechannel.api.ServiceProxy;
import com.velvelia.jeaf.core.spi.ComponentImplementation;
import com.velvelia.jeaf.core.spi.ServiceImplementation;
import com.velvelia.jeaf.services.usermanagement.AuthorizationService;
import com.velvelia.jeaf.services.usermanagement.AuthorizationServiceProxy;

/**
 * The class <code>AuthorizationServiceFactory</code> implements a service factory for the AuthorizationService service.
 */
final class AuthorizationServiceFactory extends ServiceFactory {

  // Methods

  /**
   * Creates a new factory for the passed component.
   */
   public AuthorizationServiceFactory(ComponentImplementation pComponent) {
    super(pComponent);
  }

  /**
   * Method returns the service interface that is implemented by the service implementation that is created by this factory.  
   *    
   * @return {@link AuthorizationService AuthorizationService}.<code>class</code>. Class object of the service that is
   *         represented by this builder object. The method always returns the same value for all class instances of a 
   *         concrete builder.
   */
  @Override
 public Class<? extends Service> getServiceInterfaceClass() {
    // The same class object is returned on every call and for every factory instance.
    return AuthorizationService.class;
  }

  /**
   * Method creates and returns an instance of the concrete service.
   * 
   * @return {@link ServiceImplementation}. Service instance.
   */
  @Override
 public ServiceImplementation createServiceInstance() {
    // Each call builds a new service instance bound to the component this factory was created for.
    // No instance is cached here.
    return new AuthorizationServiceImpl(getComponent());
  }

  /**
   * Method creates an returns a concrete proxy of the concrete service.
   * 
   * @return {@link AuthorizationServiceProxy AuthorizationServiceProxy}. Service proxy which can be used by remote
   *         service clients to access services in a transparent way.
   */
  @Override
 public ServiceProxy createServiceProxy() {
    // The proxy gets the component's transaction behavior, so remote calls through the proxy
    // follow the same transaction settings as the component.
    return new AuthorizationServiceProxy(getComponent().getTransactionBehavior());
  }

}
