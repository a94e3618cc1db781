package com.velvelia.jeaf.junit.impl.persistence;

import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.core.servicechannel.api.ServiceFactory;
import com.velvelia.jeaf.core.servicechannel.api.ServiceProxy;
import com.velvelia.jeaf.core.spi.ComponentImplementation;
import com.velvelia.jeaf.core.spi.ServiceImplementation;
import com.velvelia.jeaf.junit.core.BusinessObjectTestService;
import com.velvelia.jeaf.junit.core.BusinessObjectTestServiceProxy;

/**
 * Internal service factory. This class creates service instances internally for the service
 * channel.
 *
 */
final class BusinessObjectTestServiceFactory extends ServiceFactory
   {
   /**
    * Create new service factory for the passed component.
    *
    * @param pComponent
    *           Component for which service instances and proxies will be created. This parameter must
    *           not be null.
    */
   public BusinessObjectTestServiceFactory(ComponentImplementation pComponent)
      {
      // The component is kept by the superclass. getComponent later hands it to every service
      // instance and proxy.
      super(pComponent);
      }

   /**
    * {@inheritDoc}
    */
   @Override
   public Class<? extends Service> getServiceInterfaceClass()
      {
      return BusinessObjectTestService.class;
      }

   /**
    * {@inheritDoc}
    */
   @Override
   public ServiceImplementation createServiceInstance()
      {
      // Each call builds a new implementation object, bound to the component passed to the
      // constructor.
      return new BusinessObjectTestServiceImpl(getComponent());
      }

   /**
    * {@inheritDoc}
    */
   @Override
   public ServiceProxy createServiceProxy()
      {
      // The proxy takes the component-wide default transaction behavior, which is REQUIRED for
      // PersistenceTestComponent.
      return new BusinessObjectTestServiceProxy(getComponent().getTransactionBehavior());
      }

   }
