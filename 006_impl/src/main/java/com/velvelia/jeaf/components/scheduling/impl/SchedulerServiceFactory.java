/*
 * Builds the SchedulerService pieces for the component it is given. It reports the interface class
 * it serves, creates an implementation object on request, and creates a proxy that carries the
 * component's transaction behavior.
 */
package com.velvelia.jeaf.components.scheduling.impl;

import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.core.servicechannel.api.ServiceFactory;
import com.velvelia.jeaf.core.servicechannel.api.ServiceProxy;
import com.velvelia.jeaf.core.spi.ComponentImplementation;
import com.velvelia.jeaf.core.spi.ServiceImplementation;
import com.velvelia.jeaf.services.scheduling.SchedulerService;
import com.velvelia.jeaf.services.scheduling.SchedulerServiceProxy;

final class SchedulerServiceFactory extends ServiceFactory {

	/**
	 * Constructor for factory.
	 * 
	 * @param pComponent Component to which the factory belongs.
	 */
	public SchedulerServiceFactory(ComponentImplementation pComponent) {
		super(pComponent);
	}

	@Override
	public Class<? extends Service> getServiceInterfaceClass() {
		return SchedulerService.class;
	}

	@Override
	public ServiceImplementation createServiceInstance() {
		// Each call creates a new SchedulerServiceImpl for the component from getComponent, and
		// nothing is cached in this factory.
		return new SchedulerServiceImpl(getComponent());
	}

	@Override
	public ServiceProxy createServiceProxy() {
		// The transaction behavior is read from the component on every call rather than stored
		// here.
		return new SchedulerServiceProxy(getComponent().getTransactionBehavior());
	}
}
