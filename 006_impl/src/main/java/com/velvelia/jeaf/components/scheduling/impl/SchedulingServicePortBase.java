package com.velvelia.jeaf.components.scheduling.impl;

import com.velvelia.jeaf.core.annotations.JEAFServiceProvider;
import com.velvelia.jeaf.core.api.Component;
import com.velvelia.jeaf.core.api.JEAF;
import com.velvelia.jeaf.core.api.ServiceInvocationContext;
import com.velvelia.jeaf.core.spi.ServiceImplementation;
import com.velvelia.jeaf.spi.persistence.PersistenceServiceProvider;
import com.velvelia.jeaf.xfun.api.checks.Assert;
import com.velvelia.jeaf.xfun.api.trace.Trace;

/**
 * The Class SchedulingServicePortBase.
 */
abstract class SchedulingServicePortBase implements ServiceImplementation {

	/**
	 * Associated component.
	 */
	private final Component component;

	/**
	 * Trace.
	 */
	final Trace trace;

	/**
	 * Never assigned in this class. It is filled through the JEAFServiceProvider annotation, so
	 * getPersistenceServiceProvider returns null until then.
	 */
	@JEAFServiceProvider
	private PersistenceServiceProvider persistenceServiceProvider;

	/**
	 * 
	 * @param pComponent
	 */
	SchedulingServicePortBase(Component pComponent) {
		// The component is required because the trace is taken from it right away.
		Assert.assertNotNull(pComponent,"pComponent");

		component = pComponent;
		trace = component.getTrace();
	}

	/**
	 * Method to get core Persistence Service Provider. 
	 * @return Returns the PersistenServiceProvider
	 */
	protected final PersistenceServiceProvider getPersistenceServiceProvider() {
		return persistenceServiceProvider;
	}

	/**
	 * Get current service invocation context.
	 * 
	 * @return Returns the ServiceInvocationContext
	 */
	protected final ServiceInvocationContext getCurrentServiceInvocationContext() {
		// Looked up on every call rather than cached, so it reflects the current invocation.
		ServiceInvocationContext lInvocationContext;

		// Get current service invocation context.
		lInvocationContext = JEAF.getContext().getServiceInvocationContext();
		return lInvocationContext;
	}
}
