package com.velvelia.jeaf.services.scheduling;

import com.velvelia.jeaf.core.api.Service;

import java.util.Set;

/**
 * This interface defines the JEAF service that is in charge of executing scheduled tasks.
 */
public interface SchedulerService extends Service {
    /**
     * This method is in charge of locking all tasks that are due to be executed but are not yet locked.
     * @return Set containing all tasks that were locked.
     */
    Set<ScheduledTask> lockExpiredTasks();
    
    
    /**
     * Execute the task referenced by the given parameter.
     * @param pTask The task that should be executed.  Must not be <code>null</code>.
     * @throws SchedulingSystemException Method throws a {@link SchedulingSystemException}, if the task could not be 
     *         executed.
     */
    void executeTask(ScheduledTask pTask) throws SchedulingSystemException;

    /**
     * Adds the result of the execution of a task.
     * @param pTask The task that has just been executed.
     * @param pExecutionException Any exception that occurred while executing the task.
     * @param pTrigger the triggering event
     */
    void addExecutionResult(ScheduledTask pTask, Exception pExecutionException, ExecutionTrigger pTrigger);
}
