/*
 * Ties the TxNeverService interface to its implementation and proxy for the component passed to
 * the constructor. Both the service instance and the proxy read that component through
 * getComponent.
 */
package com.velvelia.jeaf.junit.tx.impl;

import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.core.servicechannel.api.ServiceFactory;
import com.velvelia.jeaf.core.servicechannel.api.ServiceProxy;
import com.velvelia.jeaf.core.spi.ComponentImplementation;
import com.velvelia.jeaf.core.spi.ServiceImplementation;
import com.velvelia.jeaf.junit.tx.TxNeverService;
import com.velvelia.jeaf.junit.tx.TxNeverServiceProxy;

final class TxNeverServiceFactory extends ServiceFactory {
	
	public TxNeverServiceFactory( ComponentImplementation pComponent )
	{
		super( pComponent );
	}

	@Override
	public Class<? extends Service> getServiceInterfaceClass()
	{
		// This interface matches the single service that TxNeverComponentComponent lists in its
		// provided services.
		return TxNeverService.class;
	}

	@Override
	public ServiceImplementation createServiceInstance()
	{
		// Each call makes a new TxNeverServiceImpl bound to the stored component.
		return new TxNeverServiceImpl( getComponent());
	}
	@Override
	public ServiceProxy createServiceProxy()
	{
		// The proxy takes the component-wide transaction behavior, which is NEVER as set in
		// TxNeverComponentComponent's constructor.
		return new TxNeverServiceProxy( getComponent().getTransactionBehavior() );		
	}
}
