/*
 * Supplies the SchedulingService pieces for a given component. It reports the interface class it
 * stands for, creates a fresh SchedulingServiceImpl on request, and creates a
 * SchedulingServiceProxy set up with the component's transaction behavior.
 */
package com.velvelia.jeaf.components.scheduling.impl;

import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.core.servicechannel.api.ServiceFactory;
import com.velvelia.jeaf.core.servicechannel.api.ServiceProxy;
import com.velvelia.jeaf.core.spi.ComponentImplementation;
import com.velvelia.jeaf.core.spi.ServiceImplementation;
import com.velvelia.jeaf.services.scheduling.SchedulingService;
import com.velvelia.jeaf.services.scheduling.SchedulingServiceProxy;

final class SchedulingServiceFactory extends ServiceFactory {

	/**
	 * Constructor for factory.
	 * 
	 * @param pComponent Component to which the factory belongs.
	 */
	public SchedulingServiceFactory(ComponentImplementation pComponent) {
		super(pComponent);
	}

	@Override
	public Class<? extends Service> getServiceInterfaceClass() {
		return SchedulingService.class;
	}

	@Override
	public ServiceImplementation createServiceInstance() {
		// A new implementation is created on every call instead of reusing an earlier one.
		return new SchedulingServiceImpl(getComponent());
	}

	@Override
	public ServiceProxy createServiceProxy() {
		// The proxy's transaction behavior is taken from the component each time, not kept in this
		// factory.
		return new SchedulingServiceProxy(getComponent().getTransactionBehavior());
	}
}
