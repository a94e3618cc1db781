/*
 * Reports on the live JEAF runtime by reading the components, service factories and service
 * providers that Runtime holds, and runs their health checks. Services are checked through a new
 * instance made by each matching factory, providers by calling the registered provider itself;
 * both use MIN_EFFORT_CHECK and pass through check(HealthCheckResult), which turns null into
 * CHECK_OK. Results are gathered in HashSets, so the same result object is kept once: three
 * services that each return CHECK_OK give a set with one element. Lookups by component ID, service
 * interface or provider interface throw JEAFSystemException when nothing matches.
 */
package com.velvelia.jeaf.components.systemmanagement.impl;

import com.velvelia.jeaf.core.api.MessageConstants;
import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.core.api.ServiceProvider;
import com.velvelia.jeaf.core.impl.Runtime;
import com.velvelia.jeaf.core.servicechannel.api.ServiceFactory;
import com.velvelia.jeaf.core.spi.ComponentImplementation;
import com.velvelia.jeaf.core.spi.ServiceImplementation;
import com.velvelia.jeaf.core.spi.ServiceProviderImplementation;
import com.velvelia.jeaf.services.systemmanagement.ComponentInfo;
import com.velvelia.jeaf.services.systemmanagement.ServiceInfo;
import com.velvelia.jeaf.services.systemmanagement.ServiceProviderInfo;
import com.velvelia.jeaf.services.systemmanagement.SystemManagementMessages;
import com.velvelia.jeaf.services.systemmanagement.SystemManagementService;
import com.velvelia.jeaf.xfun.api.checks.Check;
import com.velvelia.jeaf.xfun.api.errorhandling.JEAFSystemException;
import com.velvelia.jeaf.xfun.api.health.CheckLevel;
import com.velvelia.jeaf.xfun.api.health.HealthCheckResult;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Implementation of the SystemManagementService: it reads the components, services and service providers of the JEAF
 * runtime and runs their health checks.
 */
final class SystemManagementServiceImpl implements SystemManagementService, ServiceImplementation {
    /**
     * Level of the health checks that the service runs.
     */
    private static final CheckLevel CHECK_LEVEL = CheckLevel.MIN_EFFORT_CHECK;

    @Override
    public Class<? extends Service> getServiceType( ) {
        return SystemManagementService.class;
    }

    @Override
    public HealthCheckResult check( CheckLevel pLevel ) {
        // This service's own check inspects nothing and always reports CHECK_OK.
        return HealthCheckResult.CHECK_OK;
    }

    @Override
    public Set<HealthCheckResult> checkAllComponents( ) {
        Set<HealthCheckResult> lResults = new HashSet<HealthCheckResult>();
        // One check per registered service factory across all components; the results are not
        // grouped by component.
        for (ServiceFactory lServiceFactory : Runtime.getServiceFactories()) {
            lResults.add(check(lServiceFactory));
        }
        return lResults;
    }

    /**
     * {@inheritDoc} Each service of the component is checked.
     */
    @Override
    public Set<HealthCheckResult> checkComponent( ComponentInfo pComponentInfo ) {
        Check.checkInvalidParameterNull(pComponentInfo, "pComponentInfo");
        // The component is matched by ComponentID equality, and the first match ends the search.
        for (ComponentImplementation lComponent : Runtime.getComponents()) {
            if (lComponent.getComponentID().equals(pComponentInfo.getComponentID())) {
                Set<HealthCheckResult> lResults = new HashSet<HealthCheckResult>();
                for (ServiceFactory lServiceFactory : Runtime.getServiceFactories()) {
                    // A factory is counted as part of the component when its component's ID is
                    // equal, not when it holds the same instance.
                    if (lServiceFactory.getComponent().getComponentID().equals(lComponent.getComponentID())) {
                        lResults.add(check(lServiceFactory));
                    }
                }
                // A known component without service factories yields an empty set, not an
                // exception.
                return lResults;
            }
        }
        // Reached only when no runtime component has the passed component ID, which includes a
        // null component ID.
        throw new JEAFSystemException(SystemManagementMessages.COMPONENT_NOT_DEFINED,
            String.valueOf(pComponentInfo.getComponentID()));
    }

    @Override
    public Set<HealthCheckResult> checkAllServiceProviders( ) {
        Set<HealthCheckResult> lResults = new HashSet<HealthCheckResult>();
        for (ServiceProviderImplementation lProvider : Runtime.getServiceProviders().values()) {
            // Providers are checked directly, without creating a new instance as is done for
            // services.
            lResults.add(check(lProvider.check(CHECK_LEVEL)));
        }
        return lResults;
    }

    @Override
    public HealthCheckResult checkService( ServiceInfo pServiceInfo ) {
        Check.checkInvalidParameterNull(pServiceInfo, "pServiceInfo");
        for (ServiceFactory lServiceFactory : Runtime.getServiceFactories()) {
            // The first factory whose interface class equals the requested one is checked, and the
            // search stops there.
            if (lServiceFactory.getServiceInterfaceClass().equals(pServiceInfo.getServiceInterface())) {
                return check(lServiceFactory);
            }
        }
        throw new JEAFSystemException(MessageConstants.SERVICE_NOT_AVAILABLE,
            String.valueOf(pServiceInfo.getServiceInterface()));
    }

    @Override
    public HealthCheckResult checkServiceProvider( ServiceProviderInfo pServiceProviderInfo ) {
        Check.checkInvalidParameterNull(pServiceProviderInfo, "pServiceProviderInfo");
        // Providers are looked up in the runtime map keyed by provider interface class, so an
        // unregistered interface gives null here.
        ServiceProviderImplementation lProvider =
            Runtime.getServiceProviders().get(pServiceProviderInfo.getServiceProviderInterface());
        if (lProvider == null) {
            throw new JEAFSystemException(MessageConstants.SERVICE_PROVIDER_NOT_AVAILABLE,
                String.valueOf(pServiceProviderInfo.getServiceProviderInterface()));
        }
        // The provider's result goes through the same null-to-CHECK_OK mapping as service results.
        return check(lProvider.check(CHECK_LEVEL));
    }

    @Override
    public Set<ComponentInfo> getAllActiveComponents( ) {
        Set<ComponentInfo> lComponentInfos = new HashSet<ComponentInfo>();
        for (ComponentImplementation lComponent : Runtime.getComponents()) {
            // The built info has only name, base package and component ID; it has no persisted ID,
            // cache TTL or properties, unlike the infos of PropertyAdminService.
            lComponentInfos.add(ComponentInfo.Builder.newBuilder().setName(lComponent.getComponentID().getName())
                .setBasePackage(lComponent.getComponentID().getBasePackage())
                .setComponentID(lComponent.getComponentID()).build());
        }
        return lComponentInfos;
    }

    @Override
    public Set<ServiceProviderInfo> getAllAvailableServiceProviders( ) {
        Set<ServiceProviderInfo> lProviderInfos = new HashSet<ServiceProviderInfo>();
        for (Map.Entry<Class<? extends ServiceProvider>, ServiceProviderImplementation> lEntry : Runtime
            .getServiceProviders().entrySet()) {
            // The implementation class name is taken from the runtime class of the registered
            // provider object.
            lProviderInfos.add(ServiceProviderInfo.Builder.newBuilder().setServiceProviderInterface(lEntry.getKey())
                .setImplementationClassName(lEntry.getValue().getClass().getName()).build());
        }
        return lProviderInfos;
    }

    @Override
    public Set<ServiceInfo> getAllAvailableServices( ) {
        Set<ServiceInfo> lServiceInfos = new HashSet<ServiceInfo>();
        for (ServiceFactory lServiceFactory : Runtime.getServiceFactories()) {
            // One info per factory, carrying the ID of the component that owns the factory.
            lServiceInfos.add(ServiceInfo.Builder.newBuilder().setServiceInterface(lServiceFactory.getServiceInterfaceClass())
                .setComponentID(lServiceFactory.getComponent().getComponentID()).build());
        }
        return lServiceInfos;
    }

    /**
     * @return {@link HealthCheckResult} Result of the check of a new implementation of the service of the passed
     * factory.
     */
    private static HealthCheckResult check( ServiceFactory pServiceFactory ) {
        // Each call creates a new service instance only for this check, so the result describes a
        // fresh instance and not one that is already serving calls.
        return check(pServiceFactory.createServiceInstance().check(CHECK_LEVEL));
    }

    /**
     * @return {@link HealthCheckResult} Passed result; a check without result reports nothing wrong, so null becomes
     * {@link HealthCheckResult#CHECK_OK}.
     */
    private static HealthCheckResult check( HealthCheckResult pResult ) {
        // With this mapping no caller ever adds null to a result set or returns null.
        return pResult != null ? pResult : HealthCheckResult.CHECK_OK;
    }
}
