/*
 * Maps the TxNotSupportedService interface to a fresh TxNotSupportedServiceImpl and to a
 * TxNotSupportedServiceProxy. Both are built from the component handed to the constructor and read
 * back through getComponent.
 */
package com.velvelia.jeaf.junit.tx.impl;

import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.core.servicechannel.api.ServiceFactory;
import com.velvelia.jeaf.core.servicechannel.api.ServiceProxy;
import com.velvelia.jeaf.core.spi.ComponentImplementation;
import com.velvelia.jeaf.core.spi.ServiceImplementation;
import com.velvelia.jeaf.junit.tx.TxNotSupportedService;
import com.velvelia.jeaf.junit.tx.TxNotSupportedServiceProxy;

final class TxNotSupportedServiceFactory extends ServiceFactory {
	
	public TxNotSupportedServiceFactory( ComponentImplementation pComponent )
	{
		super( pComponent );
	}

	@Override
	public Class<? extends Service> getServiceInterfaceClass()
	{
		// The interface matches the one service that TxNotSupportedComponentComponent lists as
		// provided.
		return TxNotSupportedService.class;
	}

	@Override
	public ServiceImplementation createServiceInstance()
	{
		// A new implementation object is created on every call, each bound to the same component.
		return new TxNotSupportedServiceImpl( getComponent());
	}
	@Override
	public ServiceProxy createServiceProxy()
	{
		// The proxy takes the component-wide transaction behavior, which is NOT_SUPPORTED as set in
		// TxNotSupportedComponentComponent's constructor.
		return new TxNotSupportedServiceProxy( getComponent().getTransactionBehavior() );		
	}
}
