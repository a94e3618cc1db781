/*
 * Client-side implementation of SystemManagementService that turns each call into a command object
 * and hands it to the inherited executeCommand of ServiceProxy. The command carries the call's
 * arguments, and the returned Object is cast to the interface's result type. An
 * ApplicationException raised on the way is rethrown as a JEAFSystemException with the same error
 * code and message parameters, and with the original as cause. Every method follows this pattern,
 * so a new interface method needs its own command class and the same try/catch.
 */
package com.velvelia.jeaf.services.systemmanagement;

import com.velvelia.jeaf.core.servicechannel.api.Command;
import com.velvelia.jeaf.core.servicechannel.api.ServiceProxy;
import com.velvelia.jeaf.core.spi.TransactionBehavior;
import com.velvelia.jeaf.xfun.api.errorhandling.ApplicationException;
import com.velvelia.jeaf.xfun.api.errorhandling.JEAFSystemException;
import com.velvelia.jeaf.xfun.api.health.HealthCheckResult;

import java.util.Set;

/**
 * Proxy of the SystemManagementService: each call is conveyed as a command through the service channel.
 */
public final class SystemManagementServiceProxy extends ServiceProxy implements SystemManagementService {
	/**
	 * SerialID
	 */
	private static final long serialVersionUID = 1l;

	/**
	 * Registers SystemManagementService as the interface this proxy serves and passes on the
	 * transaction behavior under which the commands run.
	 */
	public SystemManagementServiceProxy(TransactionBehavior pTransactionBehavior) {
		super(SystemManagementService.class, pTransactionBehavior);
	}

	/**
	 * The cast from the Object result to a generic Set cannot be checked at runtime, hence the
	 * suppressed warning; the element type is not verified here.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Set<HealthCheckResult> checkAllComponents() {
		try {
			Command lCommand = new CheckAllComponents_SystemManagementService_Command();
			return (Set<HealthCheckResult>) executeCommand(lCommand);
		}
		catch (final ApplicationException e) {
			// The interface method declares no checked exception, so the ApplicationException is
			// wrapped in the unchecked JEAFSystemException, which keeps the error code and
			// parameters for the caller.
			throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public Set<HealthCheckResult> checkComponent(ComponentInfo pComponentInfo) {
		try {
			// The passed ComponentInfo travels inside the command; the proxy does not check it for
			// null.
			Command lCommand = new CheckComponent_ComponentInfo_SystemManagementService_Command(pComponentInfo);
			return (Set<HealthCheckResult>) executeCommand(lCommand);
		}
		catch (final ApplicationException e) {
			throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public Set<HealthCheckResult> checkAllServiceProviders() {
		try {
			Command lCommand = new CheckAllServiceProviders_SystemManagementService_Command();
			return (Set<HealthCheckResult>) executeCommand(lCommand);
		}
		catch (final ApplicationException e) {
			throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
		}
	}

	/**
	 * The result is a single HealthCheckResult and the cast is non-generic, so no warning needs
	 * suppressing here.
	 */
	@Override
	public HealthCheckResult checkService(ServiceInfo pServiceInfo) {
		try {
			Command lCommand = new CheckService_ServiceInfo_SystemManagementService_Command(pServiceInfo);
			return (HealthCheckResult) executeCommand(lCommand);
		}
		catch (final ApplicationException e) {
			throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
		}
	}

	@Override
	public HealthCheckResult checkServiceProvider(ServiceProviderInfo pServiceProviderInfo) {
		try {
			Command lCommand = new CheckServiceProvider_ServiceProviderInfo_SystemManagementService_Command(pServiceProviderInfo);
			return (HealthCheckResult) executeCommand(lCommand);
		}
		catch (final ApplicationException e) {
			throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public Set<ComponentInfo> getAllActiveComponents() {
		try {
			Command lCommand = new GetAllActiveComponents_SystemManagementService_Command();
			return (Set<ComponentInfo>) executeCommand(lCommand);
		}
		catch (final ApplicationException e) {
			throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public Set<ServiceProviderInfo> getAllAvailableServiceProviders() {
		try {
			Command lCommand = new GetAllAvailableServiceProviders_SystemManagementService_Command();
			return (Set<ServiceProviderInfo>) executeCommand(lCommand);
		}
		catch (final ApplicationException e) {
			throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public Set<ServiceInfo> getAllAvailableServices() {
		try {
			Command lCommand = new GetAllAvailableServices_SystemManagementService_Command();
			return (Set<ServiceInfo>) executeCommand(lCommand);
		}
		catch (final ApplicationException e) {
			throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
		}
	}
}
