/*
 * Public factory, marked with @ServiceProviderFactory, that pairs the
 * JEAFUserManagementIdentityServiceProvider interface with the package-private implementation
 * class, so instances can be obtained outside this package.
 */
package com.velvelia.jeaf.components.usermanagement.impl.identity;

import com.velvelia.jeaf.core.annotations.ServiceProviderFactory;
import com.velvelia.jeaf.core.api.ServiceProvider;
import com.velvelia.jeaf.core.spi.ServiceProviderImplementation;
import com.velvelia.jeaf.spi.identity.JEAFUserManagementIdentityServiceProvider;

@ServiceProviderFactory
public final class UserManagementIdentityServiceProviderImplFactory extends com.velvelia.jeaf.core.servicechannel.api.ServiceProviderFactory {
   /**
    * Builds a new implementation on every call; nothing is cached or shared between calls.
    */
   public ServiceProviderImplementation createServiceProviderImplementation() {
      return new UserManagementIdentityServiceProviderImpl();
   }

   /**
    * Names the interface that instances from this factory implement.
    */
   public Class<? extends ServiceProvider> getServiceProviderInterface() {
      return JEAFUserManagementIdentityServiceProvider.class;
   }

}
