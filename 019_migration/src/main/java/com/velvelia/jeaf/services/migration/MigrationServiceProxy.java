/*
 * Runs the migration by wrapping the call in a command, passing it to the inherited ServiceProxy
 * executeCommand and rethrowing any ApplicationException unchecked.
 */
package com.velvelia.jeaf.services.migration;

import com.velvelia.jeaf.core.servicechannel.api.Command;
import com.velvelia.jeaf.core.servicechannel.api.ServiceProxy;
import com.velvelia.jeaf.core.spi.TransactionBehavior;
import com.velvelia.jeaf.xfun.api.errorhandling.ApplicationException;
import com.velvelia.jeaf.xfun.api.errorhandling.FailureMessage;
import com.velvelia.jeaf.xfun.api.errorhandling.JEAFSystemException;

import java.util.List;

public final class MigrationServiceProxy extends ServiceProxy implements MigrationService {
	/**
	 * SerialID
	 */
	private static final long serialVersionUID = 1l;

	/**
	 * The service interface class and the transaction behavior are passed up to the ServiceProxy
	 * constructor.
	 */
	public MigrationServiceProxy(TransactionBehavior pTransactionBehavior) {
		super(MigrationService.class, pTransactionBehavior);
	}

	@Override
	public List<FailureMessage> runMigration() {
		try {
			Command lCommand = new RunMigration_MigrationService_Command();
			// The returned Object is cast to the failure message list without a type check.
			return (List<FailureMessage>) executeCommand(lCommand);
		}
		catch (final ApplicationException e) {
			// The error code, the original exception as cause and the message parameters all carry
			// over into the system exception.
			throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
		}
	}
}
