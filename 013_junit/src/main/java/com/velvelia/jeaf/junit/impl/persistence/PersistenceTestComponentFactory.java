package com.velvelia.jeaf.junit.impl.persistence;

import com.velvelia.jeaf.core.annotations.ComponentFactory;
import com.velvelia.jeaf.core.servicechannel.api.ServiceFactory;
import com.velvelia.jeaf.core.spi.ComponentImplementation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * This class implements the component factory for the component "PersistenceTest".
 */
@ComponentFactory
public final class PersistenceTestComponentFactory implements com.velvelia.jeaf.core.servicechannel.api.ComponentFactory
   {
   /**
    * Instance of the factories' component.
    */
   private final ComponentImplementation component;

   /**
    * Collection with all service factories of the component.
    */
   private final Collection<ServiceFactory> serviceFactories;

   /**
    * Create factory instance.
    */
   public PersistenceTestComponentFactory()
      {
      // Create component.
      component = new PersistenceTestComponent();

      // Create service factories for the component.
      Collection<ServiceFactory> lServiceFactories;
      // The component is built once per factory, and every service factory here shares that same
      // instance.
      lServiceFactories = new ArrayList<ServiceFactory>();
      // Only BusinessObjectTestService gets a factory here. It matches the single entry in the
      // component's provided services.
      lServiceFactories.add(new BusinessObjectTestServiceFactory(component));
      serviceFactories = Collections.unmodifiableCollection(lServiceFactories);
      }

   /**
    * {@inheritDoc}
    */
   @Override
   public ComponentImplementation createComponent()
      {
      // Returns the instance built in the constructor, so repeated calls yield the same object
      // rather than a new component.
      return component;
      }

   /**
    * {@inheritDoc}
    */
   @Override
   public Collection<ServiceFactory> getServiceFactories()
      {
      return serviceFactories;
      }

   }
