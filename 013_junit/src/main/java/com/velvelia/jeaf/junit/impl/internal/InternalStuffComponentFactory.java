package com.velvelia.jeaf.junit.impl.internal;

import com.velvelia.jeaf.core.annotations.ComponentFactory;
import com.velvelia.jeaf.core.servicechannel.api.ServiceFactory;
import com.velvelia.jeaf.core.spi.ComponentImplementation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * This class implements the component factory for the component "InternalStuff".
 */
@ComponentFactory
public final class InternalStuffComponentFactory implements com.velvelia.jeaf.core.servicechannel.api.ComponentFactory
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
   public InternalStuffComponentFactory()
      {
      // Create component.
      component = new InternalStuffComponent();

      // Create service factories for the component.
      Collection<ServiceFactory> lServiceFactories;
      // The component is built once per factory, and every service factory here shares that same
      // instance.
      lServiceFactories = new ArrayList<ServiceFactory>();
      lServiceFactories.add(new InternalStuffServiceFactory(component));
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
