package com.velvelia.jeaf.junit.rest.impl;

import com.velvelia.jeaf.core.api.MessageConstants;
import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.core.servicechannel.base.SecurityConfiguration;
import com.velvelia.jeaf.core.spi.CommunicationProtocol;
import com.velvelia.jeaf.core.spi.ComponentImplementation;
import com.velvelia.jeaf.core.spi.Layer;
import com.velvelia.jeaf.core.spi.ServiceChannelInterceptor;
import com.velvelia.jeaf.core.spi.TransactionBehavior;
import com.velvelia.jeaf.junit.rest.DeprecatedRESTService;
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
 * Component descriptor for DeprecatedREST. It provides {@link DeprecatedRESTService} and uses no persistence unit.
 */
public final class DeprecatedRESTComponent implements ComponentImplementation {

    /**
     * Name of the component.
     */
    private static final String COMPONENT_NAME = "DeprecatedREST";

    /**
     * Description of the component.
     */
    public static final String COMPONENT_DESCRIPTION = "";

    /**
     * Component ID of the component.
     */
    static final ComponentID COMPONENT_ID;
    static {
        Package lBasePackage = DeprecatedRESTComponent.class.getPackage();
        COMPONENT_ID = new ComponentID(COMPONENT_NAME, lBasePackage.getName());
    }

    /**
     * Trace for the component.
     */
    public static final Trace TRACE = XFun.getTraceProvider().getTrace(COMPONENT_ID);

    /**
     * Name of the component.
     */
    private final String name;

    /**
     * Description of the component.
     */
    private final String description;

    /**
     * Services that are provided by the component.
     */
    private final Collection<Class<? extends Service>> providedServices;

    /**
     * Services that are required by the component.
     */
    private final Collection<Class<? extends Service>> requiredServices;

    /**
     * Default transaction behavior of the component.
     */
    private final TransactionBehavior transactionBehavior;

    /**
     * Flag if the component uses JEAF's default security mechanisms.
     */
    private final boolean usesJEAFSecurity;

    /**
     * Layer to which the component belongs.
     */
    private final Layer layer;

    /**
     * Protocol that the component uses for being called.
     */
    private final CommunicationProtocol communicationProtocol;

    /**
     * Interceptors that are executed for each service call of the component.
     */
    private final Set<ServiceChannelInterceptor> interceptors;

    /**
     * Constructor for this class.
     */
    DeprecatedRESTComponent() {
        name = COMPONENT_NAME;
        description = COMPONENT_DESCRIPTION;
        TRACE.write(MessageConstants.INITIALIZED_TRACING, name);
        transactionBehavior = TransactionBehavior.REQUIRED;
        layer = Layer.INTEGRATION_LAYER;
        communicationProtocol = CommunicationProtocol.LOCAL_EJB;
        usesJEAFSecurity = true;

        // Each service listed here has a matching service factory in DeprecatedRESTComponentFactory.
        Collection<Class<? extends Service>> lProvidedServices = new ArrayList<Class<? extends Service>>();
        lProvidedServices.add(DeprecatedRESTService.class);
        providedServices = Collections.unmodifiableCollection(lProvidedServices);
        requiredServices = Collections.unmodifiableCollection(new ArrayList<Class<? extends Service>>());

        // Register security interceptor if JEAF security is enabled.
        Set<ServiceChannelInterceptor> lInterceptors = new HashSet<ServiceChannelInterceptor>();
        SecurityConfiguration lConfiguration = SecurityConfiguration.getInstance();
        if (lConfiguration.isJEAFSecurityEnabled() == true) {
            lInterceptors.add(lConfiguration.getSecurityInterceptor());
        }
        interceptors = Collections.unmodifiableSet(lInterceptors);
    }

    @Override
    public ComponentID getComponentID() {
        return COMPONENT_ID;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public Trace getTrace() {
        return TRACE;
    }

    @Override
    public Collection<Class<? extends Service>> getProvidedServices() {
        return providedServices;
    }

    @Override
    public Collection<Class<? extends Service>> getRequiredServices() {
        return requiredServices;
    }

    @Override
    public TransactionBehavior getTransactionBehavior() {
        return transactionBehavior;
    }

    @Override
    public Layer getLayer() {
        return layer;
    }

    @Override
    public CommunicationProtocol getCommunicationProtocol() {
        return communicationProtocol;
    }

    @Override
    public boolean hasPersistenceUnit() {
        return false;
    }

    @Override
    public String getPersistenceUnitName() {
        // The component does not use a persistence unit.
        throw new JEAFSystemException(MessageConstants.COMPONENT_DOES_NOT_USE_PERSISTENCE_UNIT,
                                      name, "getPersistenceUnitName()");
    }

    @Override
    public boolean isJEAFSecurityUsed() {
        return usesJEAFSecurity;
    }

    @Override
    public Set<ServiceChannelInterceptor> getServiceChannelInterceptors() {
        return interceptors;
    }
}
