package com.velvelia.jeaf.components.scheduling.impl;

import com.velvelia.jeaf.core.api.JEAF;
import com.velvelia.jeaf.core.servicechannel.api.Trigger;
import com.velvelia.jeaf.services.scheduling.ExecutionTrigger;
import com.velvelia.jeaf.services.scheduling.ScheduledTask;
import com.velvelia.jeaf.services.scheduling.SchedulerService;

import java.util.Iterator;
import java.util.Set;

/**
 * Runs after each cycle. It first locks all due tasks, then executes them one after another.
 */
class SchedulerServiceTrigger implements Trigger {

	@Override
	public void cycleCompleted() {
		// Get service instance
		SchedulerService lSchedulerService = JEAF.getService(SchedulerService.class);

		// Get all expired tasks.
		Set<ScheduledTask> lTasks = lSchedulerService.lockExpiredTasks();
		Iterator<ScheduledTask> lIterator = lTasks.iterator();
		while (lIterator.hasNext()) {
			// Get next scheduled task.
			ScheduledTask lNextTask = lIterator.next();

			// Try to execute the task. In case that this operation fails the exception is added as execution result.
			try {
				lSchedulerService.executeTask(lNextTask);
			} catch (RuntimeException e) {
				lSchedulerService.addExecutionResult(lNextTask, e, ExecutionTrigger.TIME);
			}
		}
	}
}
