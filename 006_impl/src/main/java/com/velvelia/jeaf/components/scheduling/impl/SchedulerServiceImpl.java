package com.velvelia.jeaf.components.scheduling.impl;

import com.velvelia.jeaf.components.scheduling.impl.domain.ScheduledTaskBO;
import com.velvelia.jeaf.core.api.Component;
import com.velvelia.jeaf.services.scheduling.ExecutionTrigger;
import com.velvelia.jeaf.services.scheduling.ScheduledTask;
import com.velvelia.jeaf.services.scheduling.SchedulingSystemException;
import com.velvelia.jeaf.services.scheduling.TaskState;
import com.velvelia.jeaf.spi.persistence.PersistenceServiceProvider;
import com.velvelia.jeaf.xfun.api.checks.Check;
import com.velvelia.jeaf.xfun.api.health.CheckLevel;
import com.velvelia.jeaf.xfun.api.health.HealthCheckResult;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.persistence.Query;

/**
 * Scheduler service implementation. It selects due tasks and locks them, then runs them and
 * records any failure as an execution result.
 */
final class SchedulerServiceImpl extends SchedulerServiceImplBase {

	/**
	 * 
	 * Create new instance of scheduler service.
	 * 
	 * @param pComponent Component to which the Service Interface belongs.
	 */
	SchedulerServiceImpl(Component pComponent) {
		super(pComponent);
	}

	@Override
	public HealthCheckResult check(CheckLevel pLevel) {
		// No health check is provided.
		return null;
	}

	/**
	 * Get all tasks for which the scheduled task is expired.
	 * 
	 * @return Return expired tasks. If there are no expired tasks the result is empty.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Set<ScheduledTask> lockExpiredTasks() {
		// Result of this operation.
		Set<ScheduledTask> lResult = new HashSet<ScheduledTask>();

		// Current date and time
		Date lCurrentDate = new Date();
		// The current time goes into the query as a text literal in this pattern. It is formatted
		// in the JVM default time zone.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		// Create JPQL script to get all scheduled tasks that are expired.
		StringBuilder lJPQLScript = new StringBuilder();
		lJPQLScript.append("SELECT t FROM ");
		lJPQLScript.append(ScheduledTaskBO.class.getName());
		lJPQLScript.append(" t WHERE t.");
		lJPQLScript.append("taskState");
		// Selects only tasks in state SCHEDULED (stored as the TaskState name) whose nextExecution
		// is at or before now. A task set to LOCKED below no longer matches once that change is stored.
		lJPQLScript.append("='" + TaskState.SCHEDULED.name() + "' AND t.");
		lJPQLScript.append("nextExecution");
		lJPQLScript.append("<='");
		lJPQLScript.append(df.format(lCurrentDate));
		lJPQLScript.append("'");

		// Execute query
		PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();
		Query lQuery = lPersistenceServiceProvider.createJPAQLQuery(lJPQLScript.toString());
		List<ScheduledTaskBO> lTaskList = lPersistenceServiceProvider.executeQuery(lQuery, ScheduledTaskBO.class);

		// Now transform all persistent scheduled tasks into service objects.
		for (ScheduledTaskBO lScheduledTaskBO : lTaskList) {

			// Lock task so that it cannot be executed by other threads.
			lScheduledTaskBO.setTaskState(TaskState.LOCKED.name());

			// Transform persistent scheduled task into its service object
			ScheduledTask lScheduledTask = createScheduledTaskServiceObject(lScheduledTaskBO);
			lResult.add(lScheduledTask);
		}

		// The set is empty when no task is due.
		return lResult;
	}

	/**
	 * Execute scheduled task.
	 * 
	 * @param pTask Task that should be executed.
	 * @throws SchedulingSystemException Thrown in case the scheduled task cannot be executed because checks of {@link
	 *                                   SchedulerService} failed.
	 */
	@Override
	public void executeTask(ScheduledTask pTask) throws SchedulingSystemException {
		Check.checkInvalidParameterNull(pTask, "pTask");

		// Try to execute task
		try {
			// Exceptions from the execution itself are not thrown to the caller. They are stored
			// as a TIME-triggered execution result on the task.
			executeTaskInternal(pTask, ExecutionTrigger.TIME);
		} catch (Exception lEx) {
			// Add exception information as execution result to the task.
			addExecutionResult(pTask, lEx, ExecutionTrigger.TIME);
		}
	}

	/**
	 * Add execution information to a scheduled task.
	 */
	@Override
	public void addExecutionResult(ScheduledTask pTask, Exception pExecutionException, ExecutionTrigger pTrigger) {
		Check.checkInvalidParameterNull(pTask, "pTask");
		Check.checkInvalidParameterNull(pTrigger, "pTrigger");
		// All three arguments are required, so a result is always tied to a task, a trigger and an
		// exception.
		Check.checkInvalidParameterNull(pExecutionException, "pExecutionException");

		addExecutionResultInternal(pTask, pExecutionException, pTrigger);
	}
}
