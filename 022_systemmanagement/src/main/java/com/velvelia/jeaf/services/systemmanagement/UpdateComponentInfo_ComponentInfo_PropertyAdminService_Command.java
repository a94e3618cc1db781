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
 * This class is a command implementation for the service method {@link PropertyAdminService#updateComponentInfo(ComponentInfo)}
 */
final class UpdateComponentInfo_ComponentInfo_PropertyAdminService_Command extends Command {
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
			// Reflective lookup by name and exact parameter type. Renaming updateComponentInfo or
			// changing its parameter breaks class initialization.
			SERVICE_METHOD = PropertyAdminService.class.getMethod("updateComponentInfo", ComponentInfo.class);
		} catch (NoSuchMethodException e) {
			// Not caught anywhere in this class, so a failed lookup leaves the class unusable in
			// this class loader.
			throw new JEAFSystemException(MessageConstants.SERVICE_METHOD_DOES_NOT_EXIST, e, PropertyAdminService.class.getName(), "updateComponentInfo(ComponentInfo.class)");
		}
	}
	/**
	 * Constant holds the parameters of the method that is called.
	 */
	private final Object[] parameters;

	/**
	 * Parameter for service method.
	 */
	private final ComponentInfo componentInfo;

	/**
	 * Constructor of the class.
	 */
	UpdateComponentInfo_ComponentInfo_PropertyAdminService_Command(ComponentInfo pComponentInfo) {
		super(PropertyAdminService.class);
		this.componentInfo = pComponentInfo;
		// Holds the same reference as componentInfo, in the method's parameter order.
		this.parameters = new Object[] {pComponentInfo};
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
		Serializable lResult = lService.updateComponentInfo(this.componentInfo);

		// Calculate runtime of service and trace result.
		String lDuration = Long.toString((System.nanoTime() - lStartTime) / MILLISECONDS);
		// Integer division truncates, e.g. 1,999,999 ns reports "1". The trace is skipped when the
		// update throws.
		lTrace.write(MessageConstants.RETURNING_FROM_SERVICE_CALL, this.getCalledServiceMethod(), lDuration);

		// Per the interface contract, this is the updated instance with server-side changes, not
		// the one passed in.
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
