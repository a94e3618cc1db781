package com.velvelia.jeaf.junit.tx.impl;

import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.core.servicechannel.api.ServiceFactory;
import com.velvelia.jeaf.core.servicechannel.api.ServiceProxy;
import com.velvelia.jeaf.core.spi.ComponentImplementation;
import com.velvelia.jeaf.core.spi.ServiceImplementation;
import com.velvelia.jeaf.junit.tx.TxRequiresNewService;
import com.velvelia.jeaf.junit.tx.TxRequiresNewServiceProxy;

/**
 * Factory that creates implementations and proxies of TxRequiresNewService.
 */
final class TxRequiresNewServiceFactory
extends ServiceFactory
{
	public TxRequiresNewServiceFactory(ComponentImplementation pComponent)
	{
		// The component passed here is what the methods below read through getComponent().
		super(pComponent);
	}

	@Override
	public Class<? extends Service> getServiceInterfaceClass()
	{
		return TxRequiresNewService.class;
	}
	
	@Override
	public ServiceImplementation createServiceInstance()
	{
		// Each call builds a new implementation bound to the owning component.
		return new TxRequiresNewServiceImpl(this.getComponent());
	}

	/**
	 * The proxy gets the component's default transaction behavior (REQUIRES_NEW for this component),
	 * not a setting of its own.
	 */
	@Override
	public ServiceProxy createServiceProxy()
	{
		// Create new service proxy instance.
		return new TxRequiresNewServiceProxy(this.getComponent().getTransactionBehavior());
	}
}
