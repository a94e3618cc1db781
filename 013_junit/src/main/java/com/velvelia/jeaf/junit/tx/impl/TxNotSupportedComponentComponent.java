package com.velvelia.jeaf.junit.tx.impl;

import com.velvelia.jeaf.core.api.MessageConstants;
import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.core.spi.CommunicationProtocol;
import com.velvelia.jeaf.core.spi.ComponentImplementation;
import com.velvelia.jeaf.core.spi.Layer;
import com.velvelia.jeaf.core.spi.ServiceChannelInterceptor;
import com.velvelia.jeaf.core.spi.TransactionBehavior;
import com.velvelia.jeaf.junit.tx.TxNotSupportedService;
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
 * Descriptor for TxNotSupportedComponent. Every field is final and set once in the constructor,
 * and there are no setters. The collections it hands out are unmodifiable views, so the descriptor
 * cannot change after construction.
 */
public final class TxNotSupportedComponentComponent implements ComponentImplementation {
   // Constants

	 
	private static final String COMPONENT_NAME = "TxNotSupportedComponent";
	 
	/**
	 * Description of the component.
	**/
	public static final String COMPONENT_DESCRIPTION = "";
	/**
	 * Name of the persistence unit that is used by the component.
	 **/
	public static final String PERSISTENCE_UNIT_NAME = "";
	/**
	 * String representation of the JNDI name of the entity manager factory.
	 **/
	public static final String ENTITY_MANAGER_JNDI = "";
	// singleton attributes
	/**
	 * Unique ID of the component. This ID identifies the component within the given JEAF node.
	 **/
	static final ComponentID COMPONENT_ID;
	     
	// object attributes
	
	// Name of the component. 
	private final String name;
	private final String description;
	/**
	 * Trace object that will be used for all message to the trace.
	 **/
	public static final Trace TRACE;

	private final boolean usesPersistenceUnit;

	private final String persistenceUnitName;

	private final Collection<Class<? extends Service>> providedServices;

	private final Collection<Class<? extends Service>> requiredServices;

	private final TransactionBehavior transactionBehavior;

	private final boolean usesJEAFSecurity;

	private final Layer layer;

	private final CommunicationProtocol communicationProtocol;

	private final Set<ServiceChannelInterceptor> interceptors;

	private final TxNotSupportedComponentComponentConfiguration configuration;
	// class initializer
	static {
		// Fetch base package.
		Package lBasePackage = TxNotSupportedComponentComponent.class.getPackage();
		// Create id of the component.
		COMPONENT_ID = new ComponentID( COMPONENT_NAME, lBasePackage.getName() );
		// Create trace object.
		TRACE = XFun.getTraceProvider().getTrace( COMPONENT_ID );
	}

	/**
	 * Package-private, so only code in this package, such as the component factory, creates
	 * instances. COMPONENT_ID and TRACE are already set by the static initializer when this runs.
	 * The initialization message is written once for each instance.
	 */
	TxNotSupportedComponentComponent() {
		name = COMPONENT_NAME;
		description = COMPONENT_DESCRIPTION;
		TRACE.write( MessageConstants.INITIALIZED_TRACING, new String[] { name });

		// persistenceUnitName stays null because usesPersistenceUnit is false.
		// getPersistenceUnitName throws rather than returning that null.
		usesPersistenceUnit = false;
		persistenceUnitName = null;
		// This value reaches every TxNotSupportedServiceProxy, because the service factory passes
		// getTransactionBehavior() to the proxy constructor.
		transactionBehavior = TransactionBehavior.NOT_SUPPORTED;
		layer = Layer.INTEGRATION_LAYER;
		communicationProtocol = CommunicationProtocol.LOCAL_EJB;
		usesJEAFSecurity = false;
		// Each collection wraps a local that goes out of scope, so the unmodifiable view is the
		// only reference left. Required services and interceptors stay empty, which meets the rule
		// to return an empty collection rather than null.
		Collection<Class<? extends Service>> lProvidedServices = new ArrayList<Class<? extends Service>>();
		lProvidedServices.add( TxNotSupportedService.class);
		providedServices = Collections.<Class<? extends Service>>unmodifiableCollection( lProvidedServices );
		Collection<Class<? extends Service>> lRequiredServices = new ArrayList<Class<? extends Service>>();
		requiredServices = Collections.<Class<? extends Service>>unmodifiableCollection( lRequiredServices );
		Set<ServiceChannelInterceptor> lInterceptors = new HashSet<ServiceChannelInterceptor>();
		interceptors = Collections.<ServiceChannelInterceptor>unmodifiableSet( lInterceptors );
		// The configuration is keyed by the same ID that the static initializer built.
		configuration = new TxNotSupportedComponentComponentConfiguration( COMPONENT_ID );
	}
	    
	/**
	 * This method returns the ID of the component.
	 * 
	 * @return ComponentID
	**/
	public ComponentID getComponentID() {
		// Static, so every instance returns the same ID. The ID is built from COMPONENT_NAME and
		// this class's package, for example "TxNotSupportedComponent" with
		// "com.velvelia.jeaf.junit.tx.impl".
		return COMPONENT_ID;
	}
	    
	/**
	 * Method to get the name of the component. The component must return an internal name that can be used to identify
	 * the component.
	 * 
	 * @return String with the name of the component.
	**/
	public String getName() {
		return name;
	}
	    
	/**
	 * Method to get a description of the component.
	 * 
	 * @return String with a description of the component.
	**/
	public String getDescription() {
		return description;
	}

	/**
	 * This method returns the object to use for logging.
	 * 
	 * @return Trace Trace object for the component. This object must not be null.
	 **/
	public Trace getTrace() {
		// Static and shared by all instances. It is created in the static initializer from
		// COMPONENT_ID.
		return TRACE;
	}
		    
	/**
	 * Method to find information about all services that this component provides. The component must return an empty
	 * collection in case it does not provide any services. A public service is a service that is published to other
	 * components in the same node, to components in other nodes within the same cluster or even to systems outside of
	 * the cluster. A service that is a callback service only is not considered being a public service.
	 * 
	 * @return Collection<Class<? extends Service>> Collection of all public services that the component provides. This
	 *         method must not return null.
	**/
	@SuppressWarnings("unchecked")
	public final Collection<Class<? extends Service>> getProvidedServices() {
		// Returns the same view on every call. Any attempt to modify it throws
		// UnsupportedOperationException.
		return providedServices;
	}

	/**
	 * Method to find information about all services that this component requires. For each public service provided by
	 * another component the JEAF Core requires the information which interface has to be implemented to use the
	 * particular service. In case the component does not require any pubic service, an empty collection must be
	 * returned.
	 * 
	 * @return Collection<Class<? extends Service>> Collection of all service interfaces that are required by the
	 *         component.
	**/
	public Collection<Class<? extends Service>> getRequiredServices() {
		// Always empty for this component, never null.
		return requiredServices;
	}

	@Override
	public TransactionBehavior getTransactionBehavior() {
		return transactionBehavior;
	}

	/**
	 * This method returns the layer the component belongs to.
	 * 
	 * @return Layer Must not be null.
	**/
	public Layer getLayer() {
		return layer;
	}

	public CommunicationProtocol getCommunicationProtocol() {
		return communicationProtocol;
	}

	/**
	 * Always false here. Callers must check this before calling getPersistenceUnitName, which
	 * throws when it is false.
	 */
	public boolean hasPersistenceUnit() {
	   return usesPersistenceUnit;
	}
	    
	public String getPersistenceUnitName() {
	   // Check if we have a persistence unit.
	   if ( usesPersistenceUnit == true ) {
	     return persistenceUnitName;
	   } else {
	     // usesPersistenceUnit is fixed to false, so this branch is always taken. The component
	     // name and the method name are passed as message parameters.
	     throw new JEAFSystemException( MessageConstants.COMPONENT_DOES_NOT_USE_PERSISTENCE_UNIT, new String[] { name, "getPersistenceUnitName()" });
	   }
	}
	    
	public boolean isJEAFSecurityUsed() {
	   return usesJEAFSecurity;
	}
	    
	public Set<ServiceChannelInterceptor> getServiceChannelInterceptors() {
		// Empty and unmodifiable, because no interceptors are added in the constructor.
		return interceptors;
	}

	public TxNotSupportedComponentComponentConfiguration getConfiguration() {
		return configuration;
	}
}
