package com.velvelia.jeaf.services.systemmanagement;

import com.velvelia.jeaf.core.api.MessageConstants;
import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.core.api.ServiceObjectID;
import com.velvelia.jeaf.core.servicechannel.api.Command;
import com.velvelia.jeaf.xfun.api.XFun;
import com.velvelia.jeaf.xfun.api.errorhandling.JEAFSystemException;
import com.velvelia.jeaf.xfun.api.trace.Trace;

import java.io.Serializable;
import java.lang.reflect.Method;

/**
 * This class is a command implementation for the service method {@link LocalizationAdminService#getApplicationLocalization(ServiceObjectID, LocalizationLoadStrategy)}
 */
final class GetApplicationLocalization_ServiceObjectID_LocalizationLoadStrategy_LocalizationAdminService_Command extends Command {
	/**
	 * The following constant is used to calculate milliseconds from nanoseconds.
	 */
	private static final int MILLISECONDS = 1000000;

	/**
	 * Constant holds the versionID for the class.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Constant holds a reference to the service method that is called.
	 */
	private static final Method SERVICE_METHOD;

	static{
		try {
			// Parameter types must match the interface exactly. They also select this overload of
			// getApplicationLocalization rather than the String variant.
			SERVICE_METHOD = LocalizationAdminService.class.getMethod("getApplicationLocalization", ServiceObjectID.class, LocalizationLoadStrategy.class);
		} catch (NoSuchMethodException e) {
			// Thrown from class initialization, so a signature mismatch makes the first use of
			// this class fail, and every later use fails too.
			throw new JEAFSystemException(MessageConstants.SERVICE_METHOD_DOES_NOT_EXIST, e, LocalizationAdminService.class.getName(), "getApplicationLocalization(ServiceObjectID.class, LocalizationLoadStrategy.class)");
		}
	}
	/**
	 * Constant holds the parameters of the method that is called.
	 */
	private final Object[] parameters;

	/**
	 * Parameter for service method.
	 */
	private final ServiceObjectID serviceObjectID;

	/**
	 * Parameter for service method.
	 */
	private final LocalizationLoadStrategy loadStrategy;

	/**
	 * Constructor of the class.
	 */
	GetApplicationLocalization_ServiceObjectID_LocalizationLoadStrategy_LocalizationAdminService_Command(ServiceObjectID pServiceObjectID, LocalizationLoadStrategy pLoadStrategy) {
		super(LocalizationAdminService.class);
		this.serviceObjectID = pServiceObjectID;
		this.loadStrategy = pLoadStrategy;
		// Array order must follow SERVICE_METHOD's parameter list. A null load strategy is kept as
		// is, and the service then returns only valid messages.
		this.parameters = new Object[] {pServiceObjectID, pLoadStrategy};
	}

	/**
	 * @see Command#execute(Service)
	 */
	@SuppressWarnings("deprecation")
	@Override
	public Serializable execute(Service pTargetService) {
		// Cast object to expected interface.
		LocalizationAdminService lService = (LocalizationAdminService) pTargetService;

		// Access XFun trace
		Trace lTrace = XFun.getTrace();

		// Trace that service is called
		lTrace.write(MessageConstants.EXECUTING_SERVICE_CALL, this.getCalledServiceMethod());

		// Start time measurement.
		long lStartTime = System.nanoTime();

		// Calling service.
		Serializable lResult = lService.getApplicationLocalization(this.serviceObjectID, this.loadStrategy);

		// Calculate runtime of service and trace result.
		String lDuration = Long.toString((System.nanoTime() - lStartTime) / MILLISECONDS);
		// Duration is truncated to whole milliseconds, e.g. 2,750,000 ns gives "2". This trace is
		// skipped when the service call throws.
		lTrace.write(MessageConstants.RETURNING_FROM_SERVICE_CALL, this.getCalledServiceMethod(), lDuration);

		return lResult;
	}

	/**
	 * @see Command#getServiceMethod()
	 */
	@Override
	public final Method getServiceMethod() {
		return SERVICE_METHOD;
	}

	/**
	 * @see Command#getParameters()
	 */
	@Override
	public Object[] getParameters() {
		// The same array instance is returned on every call.
		return this.parameters;
	}
}
