package com.velvelia.jeaf.services.scheduling;

import com.velvelia.jeaf.core.api.ServiceObjectID;
import com.velvelia.jeaf.core.servicechannel.api.Command;
import com.velvelia.jeaf.core.servicechannel.api.ServiceProxy;
import com.velvelia.jeaf.core.spi.TransactionBehavior;
import com.velvelia.jeaf.xfun.api.errorhandling.ApplicationException;
import com.velvelia.jeaf.xfun.api.errorhandling.JEAFSystemException;

import java.util.Set;

/**
 * This class defines the proxy for the JEAF service that is in charge of scheduling background tasks.
 *
 */
public final class SchedulingServiceProxy extends ServiceProxy implements SchedulingService {
    /**
     * Constants to satisfy Java serialization.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor initializes the scheduling service proxy.
     * @param pTransactionBehavior Transaction behavior that should be performed by this service.
     */
    public SchedulingServiceProxy(TransactionBehavior pTransactionBehavior) {
        super(SchedulingService.class, pTransactionBehavior);
    }

    /**
     * Schedules the passed task.
     * @param pTask The task that should be scheduled.
     * @return The task that was scheduled.
     * @throws SchedulingApplicationException This exception is thrown in case the task could not be scheduled.
     */
    @Override
    public ScheduledTask scheduleTask(ScheduledTask pTask) throws SchedulingApplicationException {
        try {
            // Get command pattern for scheduling the task.
            Command lCommand = new ScheduleTask_ScheduledTask_SchedulingService_Command(pTask);

            // Execute command.
            return (ScheduledTask)executeCommand(lCommand);
        }
        catch (SchedulingApplicationException e) {
            // Exception has already the right format.
            throw e;
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Unschedules the passed task.
     * @param pTask The task that should be unscheduled.
     * @return The unscheduled task.
     */
    @Override
    public ScheduledTask unscheduleTask(ScheduledTask pTask) {
        try {
            // Get command pattern for unscheduling the task.
            Command lCommand = new UnscheduleTask_ScheduledTask_SchedulingService_Command(pTask);

            // Execute command.
            return (ScheduledTask)executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Retrieve all tasks that apply to the given query.
     * @param pQuery Query describing the tasks that should be read from persistent storage.
     * @return Set containing all tasks that apply to the given query.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Set<ScheduledTask> queryTasks(ScheduledTaskQuery pQuery) {
        try {
            // Get command pattern for querying tasks.
            Command lCommand = new QueryTasks_ScheduledTaskQuery_SchedulingService_Command(pQuery);

            // Execute command.
            return (Set<ScheduledTask>)executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Delete the passed task.
     * @param pTask The task that should be deleted.
     */
    @Override
    public void deleteTask(ScheduledTask pTask) {
        try {
            // Get command pattern for deleting the task.
            Command lCommand = new DeleteTask_ScheduledTask_SchedulingService_Command(pTask);

            // Execute command.
            executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Retrieve the task with the passed ID.
     * @param pTaskID The task's technical ID.
     * @return The task associated with <code>pTaskID</code>.
     */
    @Override
    public ScheduledTask getTask(ServiceObjectID pTaskID) {
        try {
            // Get command pattern for reading the task.
            Command lCommand = new GetTask_ServiceObjectID_SchedulingService_Command(pTaskID);

            // Execute command.
            return (ScheduledTask)executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }

    /**
     * Starts the passed task.
     * @param pTask The task that should be started.
     */
    @Override
    public void startTask(ScheduledTask pTask) {
        try {
            // Get command pattern for starting the task.
            Command lCommand = new StartTask_ScheduledTask_SchedulingService_Command(pTask);

            // Execute command.
            executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }
}
