package com.velvelia.jeaf.services.systemmanagement;

import com.velvelia.jeaf.core.api.MessageConstants;
import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.core.servicechannel.api.Command;
import com.velvelia.jeaf.xfun.api.XFun;
import com.velvelia.jeaf.xfun.api.errorhandling.JEAFSystemException;
import com.velvelia.jeaf.xfun.api.trace.Trace;

import java.io.Serializable;
import java.lang.reflect.Method;

/**
 * This class is a command implementation for the service method {@link LocalizationAdminService#updateLocalizationValidity(LocalizationValidity)}
 */
final class UpdateLocalizationValidity_LocalizationValidity_LocalizationAdminService_Command extends Command {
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
			// The exact parameter type LocalizationValidity.class is part of the lookup key and
			// must match the interface declaration.
			SERVICE_METHOD = LocalizationAdminService.class.getMethod("updateLocalizationValidity", LocalizationValidity.class);
		} catch (NoSuchMethodException e) {
			// Escapes the static initializer, so the first attempt to use this command fails and
			// the class stays uninitialized.
			throw new JEAFSystemException(MessageConstants.SERVICE_METHOD_DOES_NOT_EXIST, e, LocalizationAdminService.class.getName(), "updateLocalizationValidity(LocalizationValidity.class)");
		}
	}
	/**
	 * Constant holds the parameters of the method that is called.
	 */
	private final Object[] parameters;

	/**
	 * Parameter for service method.
	 */
	private final LocalizationValidity localizationValidity;

	/**
	 * Constructor of the class.
	 */
	UpdateLocalizationValidity_LocalizationValidity_LocalizationAdminService_Command(LocalizationValidity pLocalizationValidity) {
		super(LocalizationAdminService.class);
		this.localizationValidity = pLocalizationValidity;
		// One element, in the same order as updateLocalizationValidity's parameters.
		this.parameters = new Object[] {pLocalizationValidity};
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
		lService.updateLocalizationValidity(this.localizationValidity);

		// Calculate runtime of service and trace result.
		String lDuration = Long.toString((System.nanoTime() - lStartTime) / MILLISECONDS);
		// Elapsed nanoseconds are truncated to milliseconds, e.g. 3,400,000 ns is reported as "3".
		// Reached only if the update returns normally.
		lTrace.write(MessageConstants.RETURNING_FROM_SERVICE_CALL, this.getCalledServiceMethod(), lDuration);

		// The service method is void, so there is no result to send back, and null signals that.
		return null;
	}

	/**
	 * @see Command#getServiceMethod()
	 */
	@Override
	public final Method getServiceMethod() {
		// Shared static Method, identical for every instance.
		return SERVICE_METHOD;
	}

	/**
	 * @see Command#getParameters()
	 */
	@Override
	public Object[] getParameters() {
		return this.parameters;
	}
}
