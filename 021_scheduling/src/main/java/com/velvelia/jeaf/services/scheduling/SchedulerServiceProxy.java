package com.velvelia.jeaf.services.scheduling;

import com.velvelia.jeaf.core.servicechannel.api.Command;
import com.velvelia.jeaf.core.servicechannel.api.ServiceProxy;
import com.velvelia.jeaf.core.spi.TransactionBehavior;
import com.velvelia.jeaf.xfun.api.errorhandling.ApplicationException;
import com.velvelia.jeaf.xfun.api.errorhandling.JEAFSystemException;

import java.util.Set;

/**
 * This class defines the proxy for the JEAF service that is in charge of executing scheduled tasks.
 *
 */
public final class SchedulerServiceProxy extends ServiceProxy implements SchedulerService {
    /**
     * Constants to satisfy Java serialization.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor initializes the scheduler service proxy.
     * @param pTransactionBehavior Transaction behavior that should be performed by this service.
     */
    public SchedulerServiceProxy(TransactionBehavior pTransactionBehavior) {
        // This binds the proxy to SchedulerService, and the commands created below target the same
        // interface.
        super(SchedulerService.class, pTransactionBehavior);
    }

    /**
     * This method is in charge of locking all tasks that are due to be executed but are not yet locked.
     * @return Set containing all tasks that were locked.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Set<ScheduledTask> lockExpiredTasks() {
        // lockExpiredTasks declares no checked exceptions, so a checked ApplicationException
        // cannot pass through. The cast to Set is unchecked, and its element type is not verified
        // at runtime.
        try {
            // Get command pattern for locking expired tasks.
            Command lCommand = new LockExpiredTasks_SchedulerService_Command();

            // Execute command.
            return (Set<ScheduledTask>)executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            // The error code and message parameters are carried over, and the original exception
            // is kept as the cause.
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Execute the task referenced by the given parameter.
     * @param pTask The task that should be executed.  Must not be <code>null</code>.
     */
    @Override
    public void executeTask(ScheduledTask pTask) throws SchedulingSystemException {
        // SchedulingSystemException is handled by its own clause, so it reaches the caller as
        // declared by executeTask instead of being wrapped.
        try {
            // Get command pattern for executing the task.
            Command lCommand = new ExecuteTask_ScheduledTask_SchedulerService_Command(pTask);

            // Execute command.
            executeCommand(lCommand);
        }
        catch (SchedulingSystemException e) {
            // Exception has already the right format.
            throw e;
        }
        catch (ApplicationException e) {
            // Any other checked application error becomes a JEAFSystemException with the same code
            // and parameters.
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Adds the result of the execution of a task.
     * @param pTask The task that has just been executed.
     * @param pExecutionException Any exception that occurred while executing the task.
     * @param pTrigger the triggering event
     */
    @Override
    public void addExecutionResult(ScheduledTask pTask, Exception pExecutionException, ExecutionTrigger pTrigger) {
        // The command receives all three arguments in the order of addExecutionResult, and the
        // exception argument is passed along as given.
        try {
            // Get command pattern for adding the execution result.
            Command lCommand = new
                               AddExecutionResult_ScheduledTask_Exception_ExecutionTrigger_SchedulerService_Command(pTask,
                                                                                                                    pExecutionException,
                                                                                                                    pTrigger);

            // Execute command.
            executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            // addExecutionResult declares no checked exceptions, so the error is wrapped here.
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }
}
