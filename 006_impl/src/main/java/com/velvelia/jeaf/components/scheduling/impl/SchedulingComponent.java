package com.velvelia.jeaf.components.scheduling.impl;

import com.velvelia.jeaf.core.api.MessageConstants;
import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.core.servicechannel.base.SecurityConfiguration;
import com.velvelia.jeaf.core.spi.CommunicationProtocol;
import com.velvelia.jeaf.core.spi.ComponentImplementation;
import com.velvelia.jeaf.core.spi.Layer;
import com.velvelia.jeaf.core.spi.ServiceChannelInterceptor;
import com.velvelia.jeaf.core.spi.TransactionBehavior;
import com.velvelia.jeaf.services.scheduling.SchedulerService;
import com.velvelia.jeaf.services.scheduling.SchedulingService;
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
 * Component descriptor for Scheduling. It uses a fixed name and persistence unit, REQUIRED
 * transactions, the integration layer and local EJB calls. It provides SchedulerService and
 * SchedulingService.
 */
public final class SchedulingComponent implements ComponentImplementation {

	/**
	 * Name of the scheduling component.
	 */
	private static final String COMPONENT_NAME = "Scheduling";

	/**
	 * Description of the component. This is a very short description of the Scheduling
	 * Component. For further information about Scheduling take a look at the component
	 * documentation.
	 */
	public static final String COMPONENT_DESCRIPTION = "";

	/**
	 * Name of the persistence unit that is used by the component to store its persistent
	 * data.
	 */
	public static final String PERSISTENCE_UNIT_NAME = "JEAFComponentsPersistenceUnit";

	/**
	 * Get the JNDI name of the entity manager that can be used to access Scheduling
	 * component entities from external.
	 */
	public static final String ENTITY_MANAGER_JNDI = "JEAFComponentsEntityManagerFactory";

	/**
	 * Component ID of the Scheduling component.
	 */
	static final ComponentID COMPONENT_ID;
	static {
		// The component ID combines the component name with this class's package name. Moving the
		// class to another package changes the ID.
		Package lBasePackage = SchedulingComponent.class.getPackage();
		COMPONENT_ID = new ComponentID(COMPONENT_NAME, lBasePackage.getName());
	}

	/**
	 * Trace for messages related to the Scheduling component.
	 */
	public static final Trace TRACE = XFun.getTraceProvider().getTrace(COMPONENT_ID);

	/**
	 * Attribute that stores the name of the instance of {@link SchedulingComponent}.
	 */
	private final String name;

	/**
	 * Attribute contains the description of the {@link SchedulingComponent} instance.
	 */
	private final String description;

	/**
	 * Attribute with flag that tells if component instance uses persistence unit.
	 */
	private final boolean usesPersistenceUnit;

	/**
	 * Attribute that contains the persistence unit that is used by component instance.
	 */
	private final String persistenceUnitName;

	/**
	 * Collection with services that are provided by component.
	 */
	private final Collection<Class<? extends Service>> providedServices;

	/**
	 * Collection with services that are required by component
	 */
	private final Collection<Class<? extends Service>> requiredServices;

	/**
	 * Transaction behavior of {@link SchedulingComponent}.
	 */
	private final TransactionBehavior transactionBehavior;

	/**
	 * Attribute with flag if component instance uses JEAF's default security mechanisms.
	 */
	private final boolean usesJEAFSecurity;

	/**
	 * Layer to where the component instance belongs to.
	 */
	private final Layer layer;

	/**
	 * Protocol that instance of {@link SchedulingComponent} uses for being called.
	 */
	private final CommunicationProtocol communicationProtocol;

	/**
	 * Interceptors that are registered for this instance of {@link SchedulingComponent}.
	 */
	private final Set<ServiceChannelInterceptor> interceptors;

	/**
	 * Attribute that stores additional configuration options of {@link SchedulingComponent}.
	 */
	private final SchedulingComponentConfiguration configuration;

	/**
	 * Constructor for this class.
	 */
	SchedulingComponent() {

		/*
		 * Initialize all attributes.
		 */
		name = COMPONENT_NAME;
		this.description = COMPONENT_DESCRIPTION;
		// TRACE is a static field that is set when the class loads, so it can already be used in
		// the constructor.
		TRACE.write(MessageConstants.INITIALIZED_TRACING, name);
		// Always true, so getPersistenceUnitName never reaches its exception branch for this
		// class.
		usesPersistenceUnit = true;
		persistenceUnitName = PERSISTENCE_UNIT_NAME;
		// Both service factories pass this behavior on to the proxies they create.
		transactionBehavior = TransactionBehavior.REQUIRED;
		layer = Layer.INTEGRATION_LAYER;
		communicationProtocol = CommunicationProtocol.LOCAL_EJB;

		// Set security attribute.
		usesJEAFSecurity = true;

		// Set provided services.
		Collection<Class<? extends Service>> lProvidedServices = new ArrayList<Class<? extends Service>>();
		/*
		 * Add all services of this component.
		 */
		lProvidedServices.add(SchedulerService.class);
		// Each service listed here has a matching service factory in SchedulingComponentFactory.
		// Add or remove services in both places together.
		lProvidedServices.add(SchedulingService.class);
		// Made unmodifiable, so callers cannot change the provided services after construction.
		providedServices = Collections.unmodifiableCollection(lProvidedServices);

		// Set required services
		Collection<Class<? extends Service>> lRequiredServices = new ArrayList<Class<? extends Service>>();
		/*
		 * Add all globally required services.
		 */
		requiredServices = Collections.unmodifiableCollection(lRequiredServices);

		// Register security interceptor if JEAF security is enabled.
		Set<ServiceChannelInterceptor> lInterceptors = new HashSet<ServiceChannelInterceptor>();
		// The interceptor set is decided once, at construction. A change to the security setting
		// later has no effect on an existing instance.
		SecurityConfiguration lConfiguration = SecurityConfiguration.getInstance();
		if (lConfiguration.isJEAFSecurityEnabled() == true) {
			lInterceptors.add(lConfiguration.getSecurityInterceptor());
		}
		interceptors = Collections.unmodifiableSet(lInterceptors);

		// The configuration currently takes no options from the component ID.
		this.configuration = new SchedulingComponentConfiguration(COMPONENT_ID);
	}

	@Override
	public ComponentID getComponentID() {
		return COMPONENT_ID;
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public String getDescription() {
		return this.description;
	}

	@Override
	public Trace getTrace() {
		return TRACE;
	}

	@Override
	public final Collection<Class<? extends Service>> getProvidedServices() {
		return this.providedServices;
	}

	@Override
	public Collection<Class<? extends Service>> getRequiredServices() {
		return this.requiredServices;
	}

	@Override
	public TransactionBehavior getTransactionBehavior() {
		return this.transactionBehavior;
	}

	@Override
	public Layer getLayer() {
		return this.layer;
	}

	@Override
	public CommunicationProtocol getCommunicationProtocol() {
		return this.communicationProtocol;
	}

	@Override
	public boolean hasPersistenceUnit() {
		return this.usesPersistenceUnit;
	}

	@Override
	public String getPersistenceUnitName() {
		String lPersistenceUnitName;
		// Throws instead of returning null when the component has no persistence unit.
		if (this.usesPersistenceUnit == true) {
			lPersistenceUnitName = this.persistenceUnitName;
		} else {
			throw new JEAFSystemException(MessageConstants.COMPONENT_DOES_NOT_USE_PERSISTENCE_UNIT,
					this.name,
					"getPersistenceUnitName()");
		}
		return lPersistenceUnitName;
	}

	@Override
	public boolean isJEAFSecurityUsed() {
		return this.usesJEAFSecurity;
	}

	@Override
	public Set<ServiceChannelInterceptor> getServiceChannelInterceptors() {
		return this.interceptors;
	}

	/**
	 * Getter method for additional configuration options of this component.
	 * 
	 * @return {@link SchedulingComponentConfiguration} Object with configuration options.
	 */
	public SchedulingComponentConfiguration getConfiguration() {
		return configuration;
	}

}
