package com.velvelia.jeaf.components.usermanagement.impl;

import com.velvelia.jeaf.core.annotations.ServiceProviderFactory;
import com.velvelia.jeaf.core.api.ServiceProvider;
import com.velvelia.jeaf.core.spi.ServiceProviderImplementation;
import com.velvelia.jeaf.spi.authorization.AuthorizationServiceProvider;

/**
 * The class <code>AuthorizationServiceProviderImplFactory</code> implements a service provider factory for the
 * AuthorizationServiceProvider provider.
 */
@ServiceProviderFactory
public final class AuthorizationServiceProviderImplFactory
    extends com.velvelia.jeaf.core.servicechannel.api.ServiceProviderFactory {

  /**
   * Creates a new factory.
   */
   public AuthorizationServiceProviderImplFactory() {
    // No state is set up here.
    super();
  }

  /**
   * Method creates a new {@link AuthorizationServiceProviderImpl AuthorizationServiceProviderImpl} instance and
   * returns that instance.
   * 
   * @return {@link ServiceProviderImplementation}. New provider implementation. This method never returns
   *         <code>null</code>.
   */
  @Override
 public ServiceProviderImplementation createServiceProviderImplementation() {
    // Each call returns a new, separate provider. Its initialize method is not called here.
    return new AuthorizationServiceProviderImpl();
  }

  /**
   * Method returns the interface that should be used to access functionality of the implemented service provider.
   * 
   * @return Class<? extends {@link ServiceProvider}>
   */
  @Override
 public Class<? extends ServiceProvider> getServiceProviderInterface() {
    // Callers fetch the provider through
    // JEAF.getServiceProvider(AuthorizationServiceProvider.class), which matches this interface.
    return AuthorizationServiceProvider.class;
  }

}
