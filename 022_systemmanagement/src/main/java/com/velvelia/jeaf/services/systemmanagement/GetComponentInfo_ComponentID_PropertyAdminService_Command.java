package com.velvelia.jeaf.services.systemmanagement;

import com.velvelia.jeaf.core.api.MessageConstants;
import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.core.servicechannel.api.Command;
import com.velvelia.jeaf.xfun.api.XFun;
import com.velvelia.jeaf.xfun.api.common.ComponentID;
import com.velvelia.jeaf.xfun.api.errorhandling.JEAFSystemException;
import com.velvelia.jeaf.xfun.api.trace.Trace;

import java.io.Serializable;
import java.lang.reflect.Method;

/**
 * This class is a command implementation for the service method {@link PropertyAdminService#getComponentInfo(ComponentID)}
 */
final class GetComponentInfo_ComponentID_PropertyAdminService_Command extends Command {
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
			// Looked up once per class load. The name and ComponentID.class must match
			// PropertyAdminService exactly, or initialization fails.
			SERVICE_METHOD = PropertyAdminService.class.getMethod("getComponentInfo", ComponentID.class);
		} catch (NoSuchMethodException e) {
			// The exception escapes class initialization, so creating this command afterwards
			// fails as well.
			throw new JEAFSystemException(MessageConstants.SERVICE_METHOD_DOES_NOT_EXIST, e, PropertyAdminService.class.getName(), "getComponentInfo(ComponentID.class)");
		}
	}
	/**
	 * Constant holds the parameters of the method that is called.
	 */
	private final Object[] parameters;

	/**
	 * Parameter for service method.
	 */
	private final ComponentID componentID;

	/**
	 * Constructor of the class.
	 */
	GetComponentInfo_ComponentID_PropertyAdminService_Command(ComponentID pComponentID) {
		// Names the interface that execute later casts the target service to, so both must agree.
		super(PropertyAdminService.class);
		this.componentID = pComponentID;
		// Single-element array matching getComponentInfo(ComponentID).
		this.parameters = new Object[] {pComponentID};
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
		Serializable lResult = lService.getComponentInfo(this.componentID);

		// Calculate runtime of service and trace result.
		String lDuration = Long.toString((System.nanoTime() - lStartTime) / MILLISECONDS);
		// Duration is truncated to milliseconds, e.g. 999,999 ns gives "0". Skipped if
		// getComponentInfo throws.
		lTrace.write(MessageConstants.RETURNING_FROM_SERVICE_CALL, this.getCalledServiceMethod(), lDuration);

		// Per the interface contract this is never null, because the service creates a component
		// info that does not exist yet.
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
