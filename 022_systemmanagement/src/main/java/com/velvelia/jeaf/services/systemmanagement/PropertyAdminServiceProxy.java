/*
 * Implements the property administration service on the client side: each method wraps its
 * arguments in a command object and hands it to the inherited executeCommand, then casts the
 * returned object to the method's result type. These methods declare no checked exception, except
 * createProperty. So a checked ApplicationException raised while executing is rethrown as an
 * unchecked JEAFSystemException that keeps the error code, the original exception as cause, and
 * the message parameters. No state is kept beyond what the base proxy holds.
 */
package com.velvelia.jeaf.services.systemmanagement;

import com.velvelia.jeaf.core.servicechannel.api.Command;
import com.velvelia.jeaf.core.servicechannel.api.ServiceProxy;
import com.velvelia.jeaf.core.spi.TransactionBehavior;
import com.velvelia.jeaf.xfun.api.common.ComponentID;
import com.velvelia.jeaf.xfun.api.errorhandling.ApplicationException;
import com.velvelia.jeaf.xfun.api.errorhandling.JEAFSystemException;

import java.util.Set;

/**
 * Proxy of the PropertyAdminService: each call is conveyed as a command through the service channel.
 */
public final class PropertyAdminServiceProxy extends ServiceProxy implements PropertyAdminService {
	/**
	 * SerialID
	 */
	private static final long serialVersionUID = 1l;

	/**
	 * Hands the service interface and the caller's transaction behavior to the base proxy, whose
	 * executeCommand runs every command below.
	 */
	public PropertyAdminServiceProxy(TransactionBehavior pTransactionBehavior) {
		super(PropertyAdminService.class, pTransactionBehavior);
	}

	@Override
	public ComponentInfo getComponentInfo(ComponentID pComponentID) {
		try {
			Command lCommand = new GetComponentInfo_ComponentID_PropertyAdminService_Command(pComponentID);
			// The cast expects the command to yield a ComponentInfo; any other result type fails
			// here with a ClassCastException.
			return (ComponentInfo) executeCommand(lCommand);
		}
		catch (final ApplicationException e) {
			// Keeps the error code and parameters so the caller still sees the original error
			// details despite the unchecked wrapper.
			throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
		}
	}

	@Override
	public ComponentInfo createComponentInfo(ComponentInfo pComponentInfo) {
		try {
			Command lCommand = new CreateComponentInfo_ComponentInfo_PropertyAdminService_Command(pComponentInfo);
			return (ComponentInfo) executeCommand(lCommand);
		}
		catch (final ApplicationException e) {
			throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public Set<ComponentInfo> getAllComponentInfos() {
		try {
			Command lCommand = new GetAllComponentInfos_PropertyAdminService_Command();
			// Generics are erased, so only the Set itself is checked here; a wrong element type
			// surfaces later, when the set is read.
			return (Set<ComponentInfo>) executeCommand(lCommand);
		}
		catch (final ApplicationException e) {
			throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
		}
	}

	@Override
	public ComponentInfo updateComponentInfo(ComponentInfo pComponentInfo) {
		try {
			Command lCommand = new UpdateComponentInfo_ComponentInfo_PropertyAdminService_Command(pComponentInfo);
			return (ComponentInfo) executeCommand(lCommand);
		}
		catch (final ApplicationException e) {
			throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
		}
	}

	@Override
	public void deleteComponentInfo(ComponentInfo pComponentInfo) {
		try {
			Command lCommand = new DeleteComponentInfo_ComponentInfo_PropertyAdminService_Command(pComponentInfo);
			// The command's result is discarded because deletion returns nothing.
			executeCommand(lCommand);
		}
		catch (final ApplicationException e) {
			throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
		}
	}

	@Override
	public Property createProperty(Property pProperty, ComponentInfo pComponentInfo) throws PropertyApplicationException {
		try {
			Command lCommand = new CreateProperty_Property_ComponentInfo_PropertyAdminService_Command(pProperty, pComponentInfo);
			return (Property) executeCommand(lCommand);
		}
		catch (final PropertyApplicationException e) {
			// Declared by the service method, so it is passed on as it is.
			throw e;
		}
		catch (final ApplicationException e) {
			// Any application exception other than PropertyApplicationException is wrapped, the
			// same way as in the other methods.
			throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
		}
	}

	@Override
	public Property updateProperty(Property pProperty) {
		try {
			Command lCommand = new UpdateProperty_Property_PropertyAdminService_Command(pProperty);
			return (Property) executeCommand(lCommand);
		}
		catch (final ApplicationException e) {
			throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
		}
	}

	@Override
	public void deleteProperty(Property pProperty) {
		try {
			Command lCommand = new DeleteProperty_Property_PropertyAdminService_Command(pProperty);
			// Deletion goes through the channel like every other call, so execution failures
			// surface as JEAFSystemException.
			executeCommand(lCommand);
		}
		catch (final ApplicationException e) {
			throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
		}
	}
}
