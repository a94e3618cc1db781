package com.velvelia.jeaf.components.scheduling.impl;

import com.velvelia.jeaf.core.annotations.ComponentFactory;
import com.velvelia.jeaf.core.servicechannel.api.ServiceFactory;
import com.velvelia.jeaf.core.spi.ComponentImplementation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

@ComponentFactory
public final class SchedulingComponentFactory implements com.velvelia.jeaf.core.servicechannel.api.ComponentFactory {

	/**
	 * Component created by this factory class.
	 */
	private final ComponentImplementation component;

	/**
	 * Collection with service factories that are registered at this component factory.
	 */
	private final Collection<ServiceFactory> serviceFactories;

	/**
	 * Constructor for this class.
	 */
	public SchedulingComponentFactory() {

		// Create component
		this.component = new SchedulingComponent();

		/*
		 * Create service factories of the service interfaces provided by this component.
		 */
		Collection<ServiceFactory> lServiceFactories = new ArrayList<ServiceFactory>();
		// Both factories share this one component instance, so their proxies use the same
		// transaction behavior.
		lServiceFactories.add(new SchedulerServiceFactory(component));
		lServiceFactories.add(new SchedulingServiceFactory(component));
		// Make sure that collection of service factories cannot be modified
		this.serviceFactories = Collections.unmodifiableCollection(lServiceFactories);
	}

	@Override
	public ComponentImplementation createComponent() {
		// Returns the same instance on every call and never creates a new component.
		return this.component;
	}

	@Override
	public Collection<ServiceFactory> getServiceFactories() {
		return this.serviceFactories;
	}

}
