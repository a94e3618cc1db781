package com.velvelia.jeaf.junit.tx.impl;

import com.velvelia.jeaf.core.api.MessageConstants;
import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.core.spi.CommunicationProtocol;
import com.velvelia.jeaf.core.spi.ComponentImplementation;
import com.velvelia.jeaf.core.spi.Layer;
import com.velvelia.jeaf.core.spi.ServiceChannelInterceptor;
import com.velvelia.jeaf.core.spi.TransactionBehavior;
import com.velvelia.jeaf.junit.tx.TxSupportedService;
import com.velvelia.jeaf.xfun.api.XFun;
import com.velvelia.jeaf.xfun.api.common.ComponentID;
import com.velvelia.jeaf.xfun.api.errorhandling.JEAFSystemException;
import com.velvelia.jeaf.xfun.api.trace.Trace;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Component definition for component TxSupportedComponent.
 */
public final class TxSupportedComponentComponent
implements ComponentImplementation 
{
	/**
	 * Default name of the component. 
	 */
	private static final String COMPONENT_NAME="TxSupportedComponent";

	/**
	 * Default description of the component. The description might be empty if there no description was defined.
	 */
	public static final String COMPONENT_DESCRIPTION="";
	
	/**
	 * Definition of the persistence unit if it was used.
	 */
	public static final String PERSISTENCE_UNIT_NAME="";
	
	/**
	 * Definition of the JNDI name for the entity manager if it was used.
	 */
	public static final String ENTITY_MANAGER_JNDI="";

	/**
	 * ComponentID for the component.
	 */
	static final ComponentID COMPONENT_ID;
	
	/**
	 * Name of the component. 
	 */
	private final String name;

	/**
	 * Text that describes the purpose of the component. 
	 */
	private final String description;
	
	/**
	 * Trace for the component.
	 */
	public static final Trace TRACE;
	
	/**
	 * Flag indicating if component uses a persistence unit or not.
	 */
	private final boolean usesPersistenceUnit;

	/**
	 * Name of the persistence unit, null if the component does not use one.
	 */
	private final String persistenceUnitName;
	
	/**
	 * All services that are provided by the component. Once a component is build the collection of provided services is
	 * fixed. That's why it is not possible to add additional services at runtime.
	 */
	private final Collection<Class<? extends Service>> providedServices;

	/**
	 * All external service that are required by the component. Once a component is build the collection of required
	 * services is fixed. That's why it is not possible to add additional services at runtime.
	 * Format: Interface Classes of Services
	 */
	private final Collection<Class<? extends Service>> requiredServices;
	
	/**
	 * Default kind of transaction management that is used by the component.
	 */
	private final TransactionBehavior transactionBehavior;
	
	/**
	 * Flag that indicates if JEAF security layer is used for the component.
	 */
	private final boolean usesJEAFSecurity;
	
	/**
	 * Layer that the component belongs to.
	 */
	private final Layer layer;
	
	/**
	 * Communication protocol that is to be used for remote calls. 
	 */
	private final CommunicationProtocol communicationProtocol;
	
	/**
	 * Collection containing all service channel interceptors that are executed for each service call of the component. 
	 */
	private final Set<ServiceChannelInterceptor> interceptors;
	
	/**
	 * Object that provides access to configuration information for this component.
	 */ 
	private final TxSupportedComponentComponentConfiguration configuration;

	
	/**
	 * Runs once when the class is loaded, before any constructor. TRACE and COMPONENT_ID are
	 * therefore already set when the constructor writes its trace entry and builds the
	 * configuration.
	 */
	static 
	{
		// Create Meta Information for the component
		Package lBasePackage = TxSupportedComponentComponent.class.getPackage();
		// The ID combines the fixed component name with this class's package name. The trace
		// lookup below needs it, so it must be assigned first.
		COMPONENT_ID = new ComponentID( COMPONENT_NAME, lBasePackage.getName());
		
		// Create trace for the component
		TRACE = XFun.getTraceProvider().getTrace( COMPONENT_ID );
	}

	/**
	 * Create meta information for the component.
	 */
	TxSupportedComponentComponent()
	{
		// name has to be assigned before the trace entry below, which passes it as the message
		// parameter.
		name = COMPONENT_NAME;
		description = COMPONENT_DESCRIPTION;
		TRACE.write( MessageConstants.INITIALIZED_TRACING, new String[]{ name });
		
		// Both fields are final and fixed here. hasPersistenceUnit() therefore always returns
		// false, and getPersistenceUnitName() always throws for this component.
		this.usesPersistenceUnit = false;
		this.persistenceUnitName = null;
		// The service factory hands this default to every proxy it creates for the provided
		// service.
		transactionBehavior = TransactionBehavior.SUPPORTS;
		layer = Layer.INTEGRATION_LAYER;
		communicationProtocol = CommunicationProtocol.LOCAL_EJB;
		usesJEAFSecurity = false;
		// The collections are filled through local references that never leave the constructor and
		// are then wrapped read-only. The getters return fixed content that callers cannot change.
		Collection<Class<? extends Service>> lProvidedServices = new ArrayList<Class<? extends Service>>();
		lProvidedServices.add( TxSupportedService.class );
		providedServices = Collections.unmodifiableCollection( lProvidedServices );
		// Stays empty: the component declares no required service.
		Collection<Class<? extends Service>> lRequiredServices = new ArrayList<Class<? extends Service>>();
		requiredServices = Collections.unmodifiableCollection( lRequiredServices );
		// An empty set rather than null, so getServiceChannelInterceptors() never returns null.
		Set<ServiceChannelInterceptor> lInterceptors = new HashSet<ServiceChannelInterceptor>();
		this.interceptors = Collections.unmodifiableSet( lInterceptors );
		
		// Create configuration object.
		configuration = new TxSupportedComponentComponentConfiguration( COMPONENT_ID );
	}
	
	/**
	 * Get ID of the component.
	 * 
	 * @return ComponentID Unique ID of the component.
	 */
	@Override
	public ComponentID getComponentID()
	{
		// The same static ID is returned by every instance of this class.
		return COMPONENT_ID;
	}

	/**
	 * @return String Name of the component.
	 */
	@Override
	public String getName()
	{
		return name;
	}

	/**
	 * @return String Text that describes the purpose of the component.
	 */
	@Override
	public String getDescription()
	{
		return description;
	}

	/**
	 * Get trace for the component. With the trace you are able to generate trace entries with your component specific
	 * ID.
	 * 
	 * @return Component specific trace object.
	 */
	@Override
	public Trace getTrace()
	{
		return TRACE;
	}
	
	/**
	 * Method returns a collection with all services that are provided by the described component. It is not possible to
	 * modify the returned collection! This method will never return null. 
	 * 
	 * @return Collection<Class<? extends Service>> Collection of all services that are provided by the component. The
	 * returned collection provides the interface class of the service. 
	 */
	public final Collection<Class<? extends Service>> getProvidedServices()
	{
		return providedServices;
	}
	
	/**
	 * Method returns a collection with all services that are required by the described component to operate correctly.
	 * It is not possible to modify the returned collection! This method will never return null. 
	 * 
	 * @return Collection<Class<? extends Service>> Collection of all services that are required by the component. The
	 * returned collection provides the interface class of the service. 
	 */
	public Collection<Class<? extends Service>> getRequiredServices()
	{
		return requiredServices;
	}
	
	/**
	 * Method returns the default kind of transaction management that is used by the described component.
	 * 
	 * @return TransactionBehavior Default kind of transaction management that is used by the component.
	 */
	@Override
	public TransactionBehavior getTransactionBehavior()
	{
		return transactionBehavior;
	}
	
	/**
	 * Method returns the layer the described component belongs to.
	 * 
	 * @return Layer Layer of the described component.
	 */
	public Layer getLayer()
	{
		return layer;
	}

	/**
	 * Method returns the used communication protocol that may be used for remote calls. The protocol defines how 
	 * remote calls are to be established.
	 * 
	 * @return CommunicationProtocol Communication protocol that will be used for remote calls.
	 */
	public CommunicationProtocol getCommunicationProtocol()
	{
		return communicationProtocol;
	}
	
	/**
	 * Method to check if the component uses a persistence unit or not. Returns true if a persistence unit is used by 
	 * the component. 
	 * 
	 * @return boolean
	 */
	public boolean hasPersistenceUnit()
	{
		return usesPersistenceUnit;
	}
	
	/**
	 * Method returns the name of the persistence unit that the component uses.
	 * 
	 * @return String Name of the persistence unit that this component uses. The method throws an exception if this
	 * component is not working with a persistence unit. 
	 */
	public String getPersistenceUnitName()
	{
		// Guard so that the null name is never handed out when no persistence unit is used.
		if(this.usesPersistenceUnit)
		{
			// Return name of the persistence unit. 
			return this.persistenceUnitName;
		}
		else
		{
			// The message receives the component name and the called method's name as its
			// parameters.
			throw new JEAFSystemException( MessageConstants.COMPONENT_DOES_NOT_USE_PERSISTENCE_UNIT, 
										   new String[] {name, "getPersistenceUnitName()"});
		}
	}
	
	/**
	 * Method returns true if the component requires a JEAF security layer to work properly.
	 * 
	 * @return boolean True if the component requires a JEAF security layer to work properly. Otherwise false is returned.
	 */
	public boolean isJEAFSecurityUsed()
	{
		return usesJEAFSecurity;
	}

	/**
	 * Method to return a collection containing all service channel interceptors that are executed for each service call
	 * of the component.
	 * 
	 * @return Set<ServiceChannelInterceptor> This method will never return null.
	 */
	@Override
	public Set<ServiceChannelInterceptor> getServiceChannelInterceptors()
	{
		return this.interceptors;
	}

	/**
	 * Method returns configuration object for the component implementation.
	 * 
	 * @return {@link TxSupportedComponentComponentConfiguration} A component configuration object will be returned.
	 * This method will never return null.
	 */
	public TxSupportedComponentComponentConfiguration getConfiguration()
	{
		return configuration;
	}
}
