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
 * This class is a command implementation for the service method {@link PropertyAdminService#updateProperty(Property)}
 */
final class UpdateProperty_Property_PropertyAdminService_Command extends Command {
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
			// Resolved once at class load by name and Property.class, so any change to
			// updateProperty's signature must be mirrored here.
			SERVICE_METHOD = PropertyAdminService.class.getMethod("updateProperty", Property.class);
		} catch (NoSuchMethodException e) {
			// A failure here makes class initialization fail, so the command cannot be created at
			// all.
			throw new JEAFSystemException(MessageConstants.SERVICE_METHOD_DOES_NOT_EXIST, e, PropertyAdminService.class.getName(), "updateProperty(Property.class)");
		}
	}
	/**
	 * Constant holds the parameters of the method that is called.
	 */
	private final Object[] parameters;

	/**
	 * Parameter for service method.
	 */
	private final Property property;

	/**
	 * Constructor of the class.
	 */
	UpdateProperty_Property_PropertyAdminService_Command(Property pProperty) {
		// The same interface that execute casts the target service to.
		super(PropertyAdminService.class);
		this.property = pProperty;
		// Holds the same Property reference as the field. The order follows the single parameter.
		this.parameters = new Object[] {pProperty};
	}

	/**
	 * @see Command#execute(Service)
	 */
	@SuppressWarnings("deprecation")
	@Override
	public Serializable execute(Service pTargetService) {
		// Cast object to expected interface.
		PropertyAdminService lService = (PropertyAdminService) pTargetService;

		// Access XFun trace
		Trace lTrace = XFun.getTrace();

		// Trace that service is called
		lTrace.write(MessageConstants.EXECUTING_SERVICE_CALL, this.getCalledServiceMethod());

		// Start time measurement.
		long lStartTime = System.nanoTime();

		// Calling service.
		Serializable lResult = lService.updateProperty(this.property);

		// Calculate runtime of service and trace result.
		String lDuration = Long.toString((System.nanoTime() - lStartTime) / MILLISECONDS);
		// Truncated to whole milliseconds, e.g. 12,900,000 ns gives "12". Skipped if
		// updateProperty throws.
		lTrace.write(MessageConstants.RETURNING_FROM_SERVICE_CALL, this.getCalledServiceMethod(), lDuration);

		// Per the interface contract, this is the updated property with server-side changes, not
		// the argument itself.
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
