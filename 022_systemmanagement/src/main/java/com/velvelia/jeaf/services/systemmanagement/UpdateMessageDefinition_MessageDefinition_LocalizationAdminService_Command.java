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
 * This class is a command implementation for the service method {@link LocalizationAdminService#updateMessageDefinition(MessageDefinition)}
 */
final class UpdateMessageDefinition_MessageDefinition_LocalizationAdminService_Command extends Command {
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
			// The lookup depends on the name updateMessageDefinition and the parameter
			// MessageDefinition.class staying as declared in LocalizationAdminService.
			SERVICE_METHOD = LocalizationAdminService.class.getMethod("updateMessageDefinition", MessageDefinition.class);
		} catch (NoSuchMethodException e) {
			// The method description string only feeds the error message. The exception aborts
			// class initialization.
			throw new JEAFSystemException(MessageConstants.SERVICE_METHOD_DOES_NOT_EXIST, e, LocalizationAdminService.class.getName(), "updateMessageDefinition(MessageDefinition.class)");
		}
	}
	/**
	 * Constant holds the parameters of the method that is called.
	 */
	private final Object[] parameters;

	/**
	 * Parameter for service method.
	 */
	private final MessageDefinition messageDefinition;

	/**
	 * Constructor of the class.
	 */
	UpdateMessageDefinition_MessageDefinition_LocalizationAdminService_Command(MessageDefinition pMessageDefinition) {
		super(LocalizationAdminService.class);
		this.messageDefinition = pMessageDefinition;
		// Parameter array in signature order, built once here.
		this.parameters = new Object[] {pMessageDefinition};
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
		lService.updateMessageDefinition(this.messageDefinition);

		// Calculate runtime of service and trace result.
		String lDuration = Long.toString((System.nanoTime() - lStartTime) / MILLISECONDS);
		// The millisecond value rounds down, e.g. 500,000 ns becomes "0". Not traced if the update
		// throws.
		lTrace.write(MessageConstants.RETURNING_FROM_SERVICE_CALL, this.getCalledServiceMethod(), lDuration);

		// Always null, because updateMessageDefinition returns void.
		return null;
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
		// Returns the array created in the constructor, not a fresh one.
		return this.parameters;
	}
}
