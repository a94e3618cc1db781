package com.velvelia.jeaf.junit.tx.impl;

import com.velvelia.jeaf.core.annotations.ComponentFactory;
import com.velvelia.jeaf.core.servicechannel.api.ServiceFactory;
import com.velvelia.jeaf.core.spi.ComponentImplementation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * Factory to create description for TxSupportedComponent component implementation.
 */
@ComponentFactory
public final class TxSupportedComponentComponentFactory
implements com.velvelia.jeaf.core.servicechannel.api.ComponentFactory
{
	/**
	 * The component that provides the described services.
	 */
	private final ComponentImplementation component;
	
	/**
	 * Collection containing the factories for all services that are provided by the component.
	 */
	private final Collection<ServiceFactory> serviceFactories;
	
	/**
	 * Constructor of factory.
	 */
	public TxSupportedComponentComponentFactory()
	{
		// Created once per factory. createComponent() returns this same instance on every call and
		// never builds a new one.
		component = new TxSupportedComponentComponent();
		
		// Create service factories for all services provided by the component.
		Collection<ServiceFactory> lServiceFactories = new ArrayList<ServiceFactory>();
		// The service factory shares this component instance, so the proxies it creates take that
		// component's transaction behavior.
		lServiceFactories.add( new TxSupportedServiceFactory( component ) );
		// Read-only wrapper over a list that only this constructor holds, so the set of factories
		// stays fixed.
		this.serviceFactories = Collections.unmodifiableCollection( lServiceFactories );
	}
	
	/**
	 * Method returns the component that was created by this factory.
	 * 
	 * @return ComponentImplementation Created component.
	 */
	@Override
	public ComponentImplementation createComponent()
	{
		return component;
	}

	/**
	 * Getter for service factories for all services that are provided by this component. 
	 * 
	 * @return Collection<ServiceFactory> Unmodifiable collection of the service factories.
	 */
	@Override
	public Collection<ServiceFactory> getServiceFactories()
	{
		return this.serviceFactories;
	}
}
