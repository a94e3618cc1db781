/*
 * Creates a single TxNotSupportedComponentComponent in the constructor and registers one
 * TxNotSupportedServiceFactory that holds that same instance. Later calls only return these stored
 * objects, so every caller sees one shared component.
 */
package com.velvelia.jeaf.junit.tx.impl;

import com.velvelia.jeaf.core.annotations.ComponentFactory;
import com.velvelia.jeaf.core.servicechannel.api.ServiceFactory;
import com.velvelia.jeaf.core.spi.ComponentImplementation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

@ComponentFactory
public final class TxNotSupportedComponentComponentFactory implements com.velvelia.jeaf.core.servicechannel.api.ComponentFactory {
	private final ComponentImplementation component;
	private final Collection<ServiceFactory> serviceFactories;

	public TxNotSupportedComponentComponentFactory() {
	   	component = new TxNotSupportedComponentComponent();
		Collection<ServiceFactory> lServiceFactories = new ArrayList<ServiceFactory>();
		lServiceFactories.add( new TxNotSupportedServiceFactory( component ));
		// The wrapper is unmodifiable, so callers of getServiceFactories cannot add or remove
		// entries; attempts throw UnsupportedOperationException.
		serviceFactories = Collections.<ServiceFactory>unmodifiableCollection( lServiceFactories );
	}

	@Override
	public ComponentImplementation createComponent()
	{
		// No new component is built here; this is the object created in the constructor.
		return component;
	}

	@Override
	public Collection<ServiceFactory> getServiceFactories()
	{
		return serviceFactories;
	}
}
