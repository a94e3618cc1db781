package com.velvelia.jeaf.services.systemmanagement;

import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.xfun.api.health.HealthCheckResult;

import java.util.Set;

/**
 * The service allows to retrieve different kind of system information as well as to perform health checks.
 */
public interface SystemManagementService extends Service {
	
	/**
	 * Method to check if all services of all active components are available. 
	 * 
	 * @return Results of all service checks. The method may never return null. If no services are active (this should
	 * never be the case), then an empty set is returned.
	 */
	public Set<HealthCheckResult> checkAllComponents();
	
	/**
	 * Method to check if all services of a given component instance are available. 
	 * 
	 * @param pComponentInfo {@link ComponentInfo} instance for which all services should be checked.
	 * 
	 * @return Results of all service checks. The method may never return null. If no services are active (this should
	 * never be the case), then an empty set is returned.
	 */
	public Set<HealthCheckResult> checkComponent(ComponentInfo pComponentInfo);

	/**
	 * Method to check if all service providers are available. 
	 * 
	 * @return Results of all service checks. The method may never return null. If no services are active (this should
	 * never be the case), then an empty set is returned.
	 */
	public Set<HealthCheckResult> checkAllServiceProviders();

	/**
	 * Method to check if a given service is available.
	 * 
	 * @param pServiceInfo {@link ServiceInfo} to be checked.
	 * 
	 * @return Result of the service check. The method may never return null.
	 */
	public HealthCheckResult checkService(ServiceInfo pServiceInfo);
	
	/**
	 * Method to check if a given service provider is available. 
	 * 
	 * @param pServiceProviderInfo {@link ServiceProviderInfo} instance to be checked.
	 * 
	 * @return Result of the service provider check. The method may never return null.
	 */
	public HealthCheckResult checkServiceProvider(ServiceProviderInfo pServiceProviderInfo);
	
	/**
	 * Method to return all active components of the application. A component is active when its components are executed
	 * in this {@link com.velvelia.jeaf.core.api.AppContext}/JVM.
	 * 
	 * @return {@link Set} with all active components. The method may never return null. If no components are active (this should
	 * never be the case), then an empty set is returned.
	 */
	public Set<ComponentInfo> getAllActiveComponents();
	
	/**
	 * Method to return all service providers that are active. A service provider is active if its instance is created
	 * and managed by the current AppContext. Service providers may be shared among components. Therefore it 
	 * could be possible that the same service provider will be active for more than one component of the AppContext. 
	 * 
	 * @return {@link Set} with all active service providers. The method may never return null. If no service providers are active 
	 * (this should never be the case), then an empty set is returned.
	 */
	public Set<ServiceProviderInfo> getAllAvailableServiceProviders();
	
	/**
	 * Method to return all services that are available. A service is available if it is registered with a 
	 * service provider (service endpoint) and the service endpoint is active.
	 * 
	 * @return {@link Set} with all available. The method may never return null. If no services are available (this should never be the case), 
	 * then an empty set is returned.
	 */
	public Set<ServiceInfo> getAllAvailableServices();
}
