package com.velvelia.jeaf.junit.impl.internal;

import com.velvelia.jeaf.core.api.MessageConstants;
import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.core.spi.CommunicationProtocol;
import com.velvelia.jeaf.core.spi.ComponentImplementation;
import com.velvelia.jeaf.core.spi.Layer;
import com.velvelia.jeaf.core.spi.ServiceChannelInterceptor;
import com.velvelia.jeaf.core.spi.TransactionBehavior;
import com.velvelia.jeaf.junit.core.InternalStuffService;
import com.velvelia.jeaf.xfun.api.XFun;
import com.velvelia.jeaf.xfun.api.common.ComponentID;
import com.velvelia.jeaf.xfun.api.errorhandling.ErrorCode;
import com.velvelia.jeaf.xfun.api.errorhandling.JEAFSystemException;
import com.velvelia.jeaf.xfun.api.trace.Trace;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * This is the implementation of the component "InternalStuff".
 */
public final class InternalStuffComponent implements ComponentImplementation
   {
   /**
    * Name of this component.
    */
   private static final String COMPONENT_NAME = "InternalStuff";

   /**
    * This is the description of the component.
    */
   public static final String COMPONENT_DESCRIPTION = "";

   /**
    * This field contains the name of the persistence unit that is used by the component.
    */
   public final static String PERSISTENCE_UNIT_NAME = "JUnitPersistenceUnit";

   /**
    * This constant contains the JNDI name of the entity manager that is used for accessing
    * the persistence unit.
    */
   public final static String ENTITY_MANAGER_JNDI = "JUnitEntityManager";

   /**
    * This field contains the unique identifier of the component.
    */
   static final ComponentID COMPONENT_ID;

   /**
    * Name of this component.
    */
   private final String name;

   /**
    * Description of this component.
    */
   private final String description;

   /**
    * Trace for tracing technical execution of this component.
    */
   public final static Trace TRACE;

   /**
    * Runs once when the class is loaded, before any constructor. The constructor writes to TRACE,
    * so TRACE must already be set here.
    */
   static
      {
      // Initialize tracing for this component
      Package lBasePackage;
      lBasePackage = InternalStuffComponent.class.getPackage();
      // The ID pairs the component name with this class's package, here "InternalStuff" with
      // "com.velvelia.jeaf.junit.impl.internal".
      COMPONENT_ID = new ComponentID(COMPONENT_NAME, lBasePackage.getName());
      // Must follow the COMPONENT_ID assignment, because the trace is looked up by that ID.
      TRACE = XFun.getTraceProvider().getTrace(COMPONENT_ID);
      }

   /**
    * This attribute specifies if the component uses a persistence unit.
    */
   private final boolean usesPersistenceUnit;

   /**
    * Name of the persistence unit that is used. If the component does not use a persistence unit,
    * then this attribute is empty.
    */
   private final String persistenceUnitName;

   /**
    * List with the names of all services that are provided by this component.
    */
   private final Collection<Class<? extends Service>> providedServices;

   /**
    * This field contains the names of all services that are required by this component.
    */
   private final Collection<Class<? extends Service>> requiredServices;

   /**
    * This is default transaction behavior for this component. Each service can define its own
    * behavior but if not then this default will be used.
    */
   private final TransactionBehavior transactionBehavior;

   /**
    * This field defines if the implementation of this component will use JEAF security concepts for
    * enforcing authorization.
    */
   private final boolean usesJEAFSecurity;

   /**
    * This attribute contains the layer that is the logical home of the component. This information
    * is mainly for documentation and visualization.
    */
   private final Layer layer;

   /**
    * Protocol that is used by the component.
    */
   private final CommunicationProtocol communicationProtocol;

   /**
    * List with all interceptors that will be used when calling a service on this component.
    */
   private final Set<ServiceChannelInterceptor> interceptors;

   /**
    * Configuration for the component.
    */
   private final InternalStuffComponentConfiguration configuration;

   /**
    * Create new component instance.
    */
   InternalStuffComponent()
      {
      // Define component name and description.
      name = COMPONENT_NAME;
      description = COMPONENT_DESCRIPTION;

      // Inform that technical tracing is up&running.
      TRACE.write(MessageConstants.INITIALIZED_TRACING, name);

      // Define persistence schema that is used for this component.
      usesPersistenceUnit = true;
      // getPersistenceUnitName returns this value only while usesPersistenceUnit is true. With the
      // flag set to false, that method throws instead.
      persistenceUnitName = PERSISTENCE_UNIT_NAME;
      // The service factory passes this default to every proxy it creates, so it applies to each
      // InternalStuffService proxy.
      transactionBehavior = TransactionBehavior.REQUIRED;

      // Define logical home of this component.
      layer = Layer.INTEGRATION_LAYER;

      // Define protocol that is used by this component.
      communicationProtocol = CommunicationProtocol.LOCAL_EJB;
      usesJEAFSecurity = false;

      // Create list with all provided services.
      Collection<Class<? extends Service>> lProvidedServices;
      lProvidedServices = new ArrayList<Class<? extends Service>>();
      lProvidedServices.add(InternalStuffService.class);
      // Callers get a read-only view. Adding or removing through getProvidedServices throws
      // UnsupportedOperationException. The backing list is not kept anywhere else, so the contents
      // stay fixed after construction.
      providedServices = Collections.unmodifiableCollection(lProvidedServices);

      // Create list with all required services.
      Collection<Class<? extends Service>> lRequiredServices;
      // Nothing is added to this list, so getRequiredServices returns an empty, read-only
      // collection.
      lRequiredServices = new ArrayList<Class<? extends Service>>();

      // Define which services this component uses. All of them has to be listed here. No other service may
      // be used by the service implementations!
      requiredServices = Collections.unmodifiableCollection(lRequiredServices);

      // Define which interceptors have to be used for service invocations on this component
      Set<ServiceChannelInterceptor> lInterceptors;
      // No interceptors are registered, so getServiceChannelInterceptors returns an empty,
      // read-only set.
      lInterceptors = new HashSet<ServiceChannelInterceptor>();

      this.interceptors = Collections.unmodifiableSet(lInterceptors);

      // Create default configuration for the component.
      configuration = new InternalStuffComponentConfiguration(COMPONENT_ID);
      }

   /**
    * {@inheritDoc}
    */
   @Override
   public ComponentID getComponentID()
      {
      return COMPONENT_ID;
      }

   /**
    * {@inheritDoc}
    */
   @Override
   public String getName()
      {
      return name;
      }

   /**
    * {@inheritDoc}
    */
   @Override
   public String getDescription()
      {
      return description;
      }

   /**
    * {@inheritDoc}
    */
   @Override
   public Trace getTrace()
      {
      return TRACE;
      }

   /**
    * {@inheritDoc}
    */
   @Override
   public final Collection<Class<? extends Service>> getProvidedServices()
      {
      return providedServices;
      }

   /**
    * {@inheritDoc}
    */
   @Override
   public Collection<Class<? extends Service>> getRequiredServices()
      {
      return requiredServices;
      }

   /**
    * {@inheritDoc}
    */
   @Override
   public TransactionBehavior getTransactionBehavior()
      {
      return transactionBehavior;
      }

   /**
    * {@inheritDoc}
    */
   @Override
   public Layer getLayer()
      {
      return layer;
      }

   /**
    * {@inheritDoc}
    */
   @Override
   public CommunicationProtocol getCommunicationProtocol()
      {
      return communicationProtocol;
      }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean hasPersistenceUnit()
      {
      return usesPersistenceUnit;
      }

   /**
    * {@inheritDoc}
    */
   @Override
   public String getPersistenceUnitName()
      {
      String returnValue;
      // Throws rather than returning an unset name, so callers should check hasPersistenceUnit
      // first.
      if (usesPersistenceUnit)
         {
         returnValue = persistenceUnitName;
         }
      else
         {
         ErrorCode lErrorCode;
         String[] lParams;
         lErrorCode = MessageConstants.COMPONENT_DOES_NOT_USE_PERSISTENCE_UNIT;
         // The message parameters are the component name and the method that was called.
         lParams = new String[]{ name, "getPersistenceUnitName()"};
         throw new JEAFSystemException(lErrorCode, lParams);
         }
      return returnValue;
      }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean isJEAFSecurityUsed()
      {
      return usesJEAFSecurity;
      }

   /**
    * {@inheritDoc}
    */
   @Override
   public Set<ServiceChannelInterceptor> getServiceChannelInterceptors()
      {
      return interceptors;
      }

   /**
    * Method returns the technical configuration for this component.
    * 
    * @return {@link InternalStuffComponentConfiguration} Technical configuration of this component. The method is guaranteed to
    *          never return null.
    */
   public InternalStuffComponentConfiguration getConfiguration()
      {
      return configuration;
      }

   }
