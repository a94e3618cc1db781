package com.velvelia.jeaf.services.scheduling;

import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.core.api.ServiceObjectID;

import java.util.Set;

/**
 * This interface defines the JEAF service that is in charge of scheduling background tasks.
 *
 */
public interface SchedulingService extends Service {
    /**
     * Schedules the passed task.
     * @param pTask The task that should be scheduled.
     * @return The task that was scheduled.
     * @throws SchedulingApplicationException This exception is thrown in case the task could not be scheduled.
     */
    ScheduledTask scheduleTask(ScheduledTask pTask) throws SchedulingApplicationException;

    /**
     * Unschedules the passed task.
     * @param pTask The task that should be unscheduled.
     * @return The unscheduled task.
     */
    ScheduledTask unscheduleTask(ScheduledTask pTask);

    /**
     * Retrieve all tasks that apply to the given query.   
     * @param pQuery Query describing the tasks that should be read from persistent storage.  Must not be 
     *        <code>null</code>.
     * @return Set containing all tasks that apply to the given query.
     */
    Set<ScheduledTask> queryTasks(ScheduledTaskQuery pQuery);

    /**
     * Delete the passed task.
     * @param pTask The task that should be deleted.  Must not be <code>null</code>.
     */
    void deleteTask(ScheduledTask pTask);

    /**
     * Retrieve the task with the passed ID.
     * @param pTaskID The task's technical ID. Must not be <code>null</code>.
     * @return The task associated with <code>pTaskID</code>.
     */
    ScheduledTask getTask(ServiceObjectID pTaskID);

    /**
     * Starts the passed task.
     * @param pTask The task that should be started.
     */
    public void startTask(ScheduledTask pTask);
}
