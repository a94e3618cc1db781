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
 * This class is a command implementation for the service method {@link LocalizationAdminService#getApplicationLocalization(String, LocalizationLoadStrategy)}
 */
final class GetApplicationLocalization_String_LocalizationLoadStrategy_LocalizationAdminService_Command extends Command {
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
			// String.class picks the overload taking an application ID. The lookup is by exact
			// signature, so both types here must follow the interface.
			SERVICE_METHOD = LocalizationAdminService.class.getMethod("getApplicationLocalization", String.class, LocalizationLoadStrategy.class);
		} catch (NoSuchMethodException e) {
			// An unchecked exception in a static initializer makes the class fail to initialize,
			// so no command of this type can be created.
			throw new JEAFSystemException(MessageConstants.SERVICE_METHOD_DOES_NOT_EXIST, e, LocalizationAdminService.class.getName(), "getApplicationLocalization(String.class, LocalizationLoadStrategy.class)");
		}
	}	
	/**
	 * Constant holds the parameters of the method that is called.
	 */
	private final Object[] parameters;

	/**
	 * Parameter for service method.
	 */
	private final String applicationID;
	
	/**
	 * Parameter for service method.
	 */
	private final LocalizationLoadStrategy loadStrategy;

	/**
	 * Constructor of the class.
	 */
	GetApplicationLocalization_String_LocalizationLoadStrategy_LocalizationAdminService_Command(String pApplicationID, LocalizationLoadStrategy pLoadStrategy) {
		super(LocalizationAdminService.class);
		this.applicationID = pApplicationID;
		this.loadStrategy = pLoadStrategy;
		// Kept in the same order as the method's parameters, because getParameters hands this
		// array out alongside SERVICE_METHOD.
		this.parameters = new Object[] {pApplicationID, pLoadStrategy};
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
		Serializable lResult = lService.getApplicationLocalization(this.applicationID, this.loadStrategy);
		
		// Calculate runtime of service and trace result.
		String lDuration = Long.toString((System.nanoTime() - lStartTime) / MILLISECONDS);
		// Whole milliseconds by integer division, so a call under 1 ms reports "0". Not written if
		// the service throws.
		lTrace.write(MessageConstants.RETURNING_FROM_SERVICE_CALL, this.getCalledServiceMethod(), lDuration);
		
		// May be null, since the service returns null when no application matches the ID.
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
		return this.parameters;
	}
}
