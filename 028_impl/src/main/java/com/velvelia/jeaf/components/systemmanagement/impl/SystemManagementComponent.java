package com.velvelia.jeaf.components.systemmanagement.impl;

import com.velvelia.jeaf.core.api.MessageConstants;
import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.core.servicechannel.base.SecurityConfiguration;
import com.velvelia.jeaf.core.spi.CommunicationProtocol;
import com.velvelia.jeaf.core.spi.ComponentImplementation;
import com.velvelia.jeaf.core.spi.Layer;
import com.velvelia.jeaf.core.spi.ServiceChannelInterceptor;
import com.velvelia.jeaf.core.spi.TransactionBehavior;
import com.velvelia.jeaf.services.systemmanagement.LocalizationAdminService;
import com.velvelia.jeaf.services.systemmanagement.PropertyAdminService;
import com.velvelia.jeaf.services.systemmanagement.SystemManagementService;
import com.velvelia.jeaf.xfun.api.XFun;
import com.velvelia.jeaf.xfun.api.common.ComponentID;
import com.velvelia.jeaf.xfun.api.trace.Trace;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Component descriptor for SystemManagement. It uses the persistence unit of the JEAF components, REQUIRED
 * transactions, the integration layer and local EJB calls. It provides PropertyAdminService, LocalizationAdminService
 * and SystemManagementService.
 */
public final class SystemManagementComponent implements ComponentImplementation {
    /**
     * Name of the system management component.
     */
    private static final String COMPONENT_NAME = "SystemManagement";

    /**
     * Name of the persistence unit that is used by the component to store its persistent data.
     */
    public static final String PERSISTENCE_UNIT_NAME = "JEAFComponentsPersistenceUnit";

    /**
     * Component ID of the SystemManagement component: its name and the package of this class.
     */
    static final ComponentID COMPONENT_ID =
        new ComponentID(COMPONENT_NAME, SystemManagementComponent.class.getPackage().getName());

    /**
     * Trace for messages related to the SystemManagement component.
     */
    public static final Trace TRACE = XFun.getTraceProvider().getTrace(COMPONENT_ID);

    /**
     * Services that are provided by the component. Each has its service factory in
     * {@link SystemManagementComponentFactory}.
     */
    private final Collection<Class<? extends Service>> providedServices = Collections.unmodifiableCollection(
        Arrays.asList(PropertyAdminService.class, LocalizationAdminService.class, SystemManagementService.class));

    /**
     * Interceptors that are registered for this component: the security interceptor if JEAF security is enabled.
     */
    private final Set<ServiceChannelInterceptor> interceptors;

    /**
     * Constructor for this class.
     */
    SystemManagementComponent( ) {
        TRACE.write(MessageConstants.INITIALIZED_TRACING, COMPONENT_NAME);
        // The interceptor set is decided once, at construction.
        Set<ServiceChannelInterceptor> lInterceptors = new HashSet<ServiceChannelInterceptor>();
        SecurityConfiguration lConfiguration = SecurityConfiguration.getInstance();
        if (lConfiguration.isJEAFSecurityEnabled() == true) {
            lInterceptors.add(lConfiguration.getSecurityInterceptor());
        }
        interceptors = Collections.unmodifiableSet(lInterceptors);
    }

    @Override
    public ComponentID getComponentID( ) {
        return COMPONENT_ID;
    }

    @Override
    public String getName( ) {
        return COMPONENT_NAME;
    }

    @Override
    public String getDescription( ) {
        return "";
    }

    @Override
    public Trace getTrace( ) {
        return TRACE;
    }

    @Override
    public Collection<Class<? extends Service>> getProvidedServices( ) {
        return providedServices;
    }

    @Override
    public Collection<Class<? extends Service>> getRequiredServices( ) {
        return Collections.emptyList();
    }

    @Override
    public TransactionBehavior getTransactionBehavior( ) {
        return TransactionBehavior.REQUIRED;
    }

    @Override
    public Layer getLayer( ) {
        return Layer.INTEGRATION_LAYER;
    }

    @Override
    public CommunicationProtocol getCommunicationProtocol( ) {
        return CommunicationProtocol.LOCAL_EJB;
    }

    @Override
    public boolean hasPersistenceUnit( ) {
        return true;
    }

    @Override
    public String getPersistenceUnitName( ) {
        return PERSISTENCE_UNIT_NAME;
    }

    @Override
    public boolean isJEAFSecurityUsed( ) {
        return true;
    }

    @Override
    public Set<ServiceChannelInterceptor> getServiceChannelInterceptors( ) {
        return interceptors;
    }
}
