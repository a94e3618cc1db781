/*
 * Implements the scheduling service's internal operations on persisted scheduled tasks.
 * createScheduledTaskServiceObject converts a ScheduledTaskBO into a ScheduledTask service object,
 * together with its execution strategy, scheduling info, state and execution results.
 * executeTaskInternal loads the BO by the task's unversioned ID and checks its state against the
 * trigger. It then runs the target ScheduleableService and records a successful result through
 * addExecutionResultInternal. Finally it advances the state, using
 * setTaskStateAndNextExecutionTaskForPeriodicTask and calculateNextExecutionTime for periodic
 * tasks. Task states and trigger types are kept in the BOs as enum name strings.
 */
package com.velvelia.jeaf.components.scheduling.impl;

import com.velvelia.jeaf.components.scheduling.impl.domain.ExecutionResultBO;
import com.velvelia.jeaf.components.scheduling.impl.domain.ExecutionStrategyBO;
import com.velvelia.jeaf.components.scheduling.impl.domain.OneTimeExecutionBO;
import com.velvelia.jeaf.components.scheduling.impl.domain.PeriodicExecutionBO;
import com.velvelia.jeaf.components.scheduling.impl.domain.ScheduledTaskBO;
import com.velvelia.jeaf.components.scheduling.impl.domain.mapper.ExecutionResultToExecutionResultBOConverter;
import com.velvelia.jeaf.components.scheduling.impl.domain.mapper.OneTimeExecutionToOneTimeExecutionBOConverter;
import com.velvelia.jeaf.components.scheduling.impl.domain.mapper.PeriodicExecutionToPeriodicExecutionBOConverter;
import com.velvelia.jeaf.components.scheduling.impl.domain.mapper.ScheduledTaskToScheduledTaskBOConverter;
import com.velvelia.jeaf.core.api.Component;
import com.velvelia.jeaf.core.api.JEAF;
import com.velvelia.jeaf.core.api.ObjectMapper;
import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.core.api.ServiceObjectID;
import com.velvelia.jeaf.services.scheduling.ExecutionResult;
import com.velvelia.jeaf.services.scheduling.ExecutionTrigger;
import com.velvelia.jeaf.services.scheduling.OneTimeExecution;
import com.velvelia.jeaf.services.scheduling.PeriodicExecution;
import com.velvelia.jeaf.services.scheduling.ScheduleableService;
import com.velvelia.jeaf.services.scheduling.ScheduledTask;
import com.velvelia.jeaf.services.scheduling.SchedulingInfo;
import com.velvelia.jeaf.services.scheduling.SchedulingMessages;
import com.velvelia.jeaf.services.scheduling.SchedulingSystemException;
import com.velvelia.jeaf.services.scheduling.TaskState;
import com.velvelia.jeaf.spi.persistence.PersistenceServiceProvider;
import com.velvelia.jeaf.xfun.api.XFun;
import com.velvelia.jeaf.xfun.api.checks.Check;
import com.velvelia.jeaf.xfun.api.datatypeconverter.DatatypeConverter;

import java.util.Calendar;
import java.util.Set;

/**
 * The Class SchedulingServicePort.
 * 
 */
abstract class SchedulingServicePort extends SchedulingServicePortBase {

	SchedulingServicePort(Component pComponent) {
		super(pComponent);
	}

	public ScheduledTask createScheduledTaskServiceObject(ScheduledTaskBO pScheduledTaskBO) {
		Check.checkInvalidParameterNull(pScheduledTaskBO, "pScheduledTaskBO");

		ScheduledTask lCreatedTask = ScheduledTaskToScheduledTaskBOConverter.createNewSourceObject(pScheduledTaskBO);

		// Only the two known strategy subtypes are converted, so a null or other strategy leaves
		// the service object's strategy unset.
		ExecutionStrategyBO lExecStrategyBO = pScheduledTaskBO.getExecutionStrategy();
		if (lExecStrategyBO instanceof OneTimeExecutionBO) {
			OneTimeExecutionBO lOneTimeExecBO = (OneTimeExecutionBO) lExecStrategyBO;
			OneTimeExecution lOneTimeExec = OneTimeExecutionToOneTimeExecutionBOConverter
					.createNewSourceObject(lOneTimeExecBO);
			lCreatedTask.setExecutionStrategy(lOneTimeExec);
		} else if (lExecStrategyBO instanceof PeriodicExecutionBO) {
			PeriodicExecutionBO lPeriodicExecBO = (PeriodicExecutionBO) lExecStrategyBO;
			PeriodicExecution lPeriodicExec = PeriodicExecutionToPeriodicExecutionBOConverter
					.createNewSourceObject(lPeriodicExecBO);
			lCreatedTask.setExecutionStrategy(lPeriodicExec);
		}
		SchedulingInfo lInfo = pScheduledTaskBO.getSchedulingInfo();
		// Scheduling info is copied only when present, so a null leaves whatever the new task
		// object already holds.
		if (lInfo != null) {
			lCreatedTask.setAdditionInfo(pScheduledTaskBO.getSchedulingInfo());
		}

		// The BO keeps the state as an enum name string, and Enum.valueOf throws
		// IllegalArgumentException for a string that names no TaskState constant, for example
		// "Scheduled" instead of "SCHEDULED".
		TaskState lTaskState = TaskState.valueOf(pScheduledTaskBO.getTaskState());
		lCreatedTask.setCurrentState(lTaskState);

		Set<ExecutionResultBO> lExecutionResultsBO = pScheduledTaskBO.getExecutionResults();
		for (ExecutionResultBO lExecutionResultBO : lExecutionResultsBO) {
			ExecutionResult lExecutionResult = ExecutionResultToExecutionResultBOConverter
					.createNewSourceObject(lExecutionResultBO);
			DatatypeConverter<String, ExecutionTrigger> lExecutionTriggerConverter = XFun.getDatatypeConverterRegistry()
					.getConverter(String.class, ExecutionTrigger.class);
			// addExecutionResultInternal stores trigger types as names such as "TIME", and the
			// registered String-to-ExecutionTrigger converter turns them back into the enum here.
			lExecutionResult.setTrigger(lExecutionTriggerConverter.convert(lExecutionResultBO.getTriggerType()));
			lCreatedTask.addToExecutionResults(lExecutionResult);
		}

		return lCreatedTask;
	}

	/**
	 * Metohd to set task state and task next execution
	 * 
	 * @param pPeriodicExecutionBO
	 * @param pScheduledTaskBO
	 * @return
	 */
	public ScheduledTaskBO setTaskStateAndNextExecutionTaskForPeriodicTask(PeriodicExecutionBO pPeriodicExecutionBO,
			ScheduledTaskBO pScheduledTaskBO) {
		// SCHEDULED is set first because calculateNextExecutionTime adds a period only when the
		// state is SCHEDULED; a task arriving here LOCKED would otherwise keep its old next
		// execution.
		pScheduledTaskBO.setTaskState(TaskState.SCHEDULED.name());
		Calendar lNextExecTimeNew = calculateNextExecutionTime(pPeriodicExecutionBO, pScheduledTaskBO);
		// more executions to do?
		if (lNextExecTimeNew.after(pPeriodicExecutionBO.getEndTime()) == false) {
			pScheduledTaskBO.setNextExecution(lNextExecTimeNew);
		} else {
			// Reached when the next execution would follow the end time, so a next run exactly
			// at the end time still takes place.
			pScheduledTaskBO.setTaskState(TaskState.EXECUTED.name());
			pScheduledTaskBO.setNextExecution(null);
		}
		return pScheduledTaskBO;
	}

	/**
	 * Method to calculate next execution time
	 * 
	 * @param pExecutionStrategyBO
	 * @param pScheduledTaskBO
	 */
	public Calendar calculateNextExecutionTime(ExecutionStrategyBO pExecutionStrategyBO,
			ScheduledTaskBO pScheduledTaskBO) {
		// The result starts from the stored next execution, and non-periodic tasks or tasks not in
		// SCHEDULED state get it back unchanged.
		Calendar lNextExecutionTime = pScheduledTaskBO.getNextExecution();

		if (pExecutionStrategyBO instanceof PeriodicExecutionBO
				&& pScheduledTaskBO.getTaskState().equals(TaskState.SCHEDULED.name())) {
			PeriodicExecutionBO lPeriodicExecutionBO = (PeriodicExecutionBO) pExecutionStrategyBO;
			// The period counts in days (Calendar.DATE), and Calendar.add changes the object
			// returned by getNextExecution in place, for example day 10 plus period 3 gives day
			// 13, with month rollover handled by Calendar.
			lNextExecutionTime.add(Calendar.DATE, lPeriodicExecutionBO.getPeriod());
		}
		return lNextExecutionTime;
	}

	/**
	 * Method to add task execution result
	 * 
	 * @param pTask
	 * @param pExecutionException
	 * @param pTrigger
	 */
	public void addExecutionResultInternal(ScheduledTask pTask, Exception pExecutionException, ExecutionTrigger pTrigger) {
		// The task and trigger must be non-null, while the exception may be null and then marks a
		// successful run.
		Check.checkInvalidParameterNull(pTask, "pTask");
		Check.checkInvalidParameterNull(pTrigger, "pTrigger");
		ServiceObjectID lTaskID = pTask.getUnversionedID();

		//Get Persistence Service Provider  
		PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();

		//Get BO
		ScheduledTaskBO lScheduledTaskBO = lPersistenceServiceProvider.getPersistentObject(lTaskID, ScheduledTaskBO.class);

		//add execution result to set
		ExecutionResultBO lExecutionResultBO = getPersistenceServiceProvider().createPersistentObject(ExecutionResultBO.class);
		// The result is stamped with the time of recording, which in executeTaskInternal comes
		// after the service call has returned.
		lExecutionResultBO.setExecutionTime(Calendar.getInstance());
		if (pExecutionException != null) {
			lExecutionResultBO.setException(pExecutionException);
			// A missing message falls back to the exception class name, so a bare
			// NullPointerException gives "java.lang.NullPointerException".
			if (pExecutionException.getMessage() == null)
				lExecutionResultBO.setErrorMessage(pExecutionException.getClass().getName());
			else
				lExecutionResultBO.setErrorMessage(pExecutionException.getMessage());
			lExecutionResultBO.setSuccessful(false);
		} else {
			lExecutionResultBO.setSuccessful(true);
		}
		// The trigger is stored as its enum name, which createScheduledTaskServiceObject converts
		// back.
		lExecutionResultBO.setTriggerType(pTrigger.name());

		// The result is attached to the BO loaded by the task's unversioned ID, not to the service
		// object that was passed in.
		lScheduledTaskBO.addToExecutionResults(lExecutionResultBO);
	}

	/**
	 * method to check and process the manual/Time trigger
	 * 
	 * @param pTask
	 * @param pTrigger
	 * @throws SchedulingSystemException
	 */
	public void executeTaskInternal(ScheduledTask pTask, ExecutionTrigger pTrigger)
			throws SchedulingSystemException {

		// get Persistence service Provider
		PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();

		ServiceObjectID lTaskID = pTask.getUnversionedID();
		ScheduledTaskBO lScheduledTaskBO = lPersistenceServiceProvider.getPersistentObject(lTaskID,
				ScheduledTaskBO.class);

		// check for task state and trigger type
		if (!(lScheduledTaskBO.getTaskState().equals(TaskState.LOCKED.name())) && pTrigger == ExecutionTrigger.TIME) {
			throw new SchedulingSystemException(SchedulingMessages.TASK_IS_NOT_LOCKED_FOR_EXECUTION);
		} else if (!lScheduledTaskBO.getTaskState().equals(TaskState.SCHEDULED.name())
				&& pTrigger == ExecutionTrigger.MANUAL) {
			throw new SchedulingSystemException(SchedulingMessages.TASK_IN_WRONG_STATE_FOR_LOCKING);
		}

		if (pTrigger == ExecutionTrigger.MANUAL) {
			// Lock the task from scheduling until complete execution
			lScheduledTaskBO.setTaskState(TaskState.LOCKED.name());
			// The mappings are applied right after the state change so that the LOCKED state takes
			// part in them.
			ScheduledTaskToScheduledTaskBOConverter.getConverter().applyMappings(pTask, lScheduledTaskBO,
					ObjectMapper.MappingType.READ);
		}
		DatatypeConverter<String, Class> lServiceClassConverter = XFun.getDatatypeConverterRegistry().getConverter(String.class, Class.class);
		// The BO holds the target service class as a string, which the datatype converter registry
		// turns into a Class before JEAF looks up the service.
		Class<Service> lServiceClass = lServiceClassConverter.convert(lScheduledTaskBO.getServiceClass());
		Service lService = JEAF.getService(lServiceClass);

		if (lService instanceof ScheduleableService) {
			ScheduleableService lScheduleableService = (ScheduleableService) lService;
			// If this call throws, the exception propagates before any result is recorded or the
			// state changes, so a manually triggered task stays LOCKED.
			lScheduleableService.executeScheduledTask(lScheduledTaskBO.getSchedulingInfo());
			// add execution result
			addExecutionResultInternal(pTask, null, pTrigger);
			// A successful run is recorded with a null exception before the last execution time is
			// set to the current time.
			lScheduledTaskBO.setLastExecution(Calendar.getInstance());
			ExecutionStrategyBO lExecutionStrategy = lScheduledTaskBO.getExecutionStrategy();
			// A one-time task finishes after one run, while a strategy of neither subtype leaves
			// the state and next execution as they were.
			if (lExecutionStrategy instanceof OneTimeExecutionBO) {
				lScheduledTaskBO.setTaskState(TaskState.EXECUTED.name());
				lScheduledTaskBO.setNextExecution(null);
			} else if (lExecutionStrategy instanceof PeriodicExecutionBO) {
				PeriodicExecutionBO lPeriodicExecutionBO = ((PeriodicExecutionBO) lExecutionStrategy);
				// The next period is added to the planned next execution, not to the actual run
				// time, so the end-time check and the next period follow the schedule.
				// The task is LOCKED here, and the called method sets SCHEDULED or EXECUTED.
				setTaskStateAndNextExecutionTaskForPeriodicTask(lPeriodicExecutionBO, lScheduledTaskBO);
			}

		} else {
			// Reached when the class resolves to a service that does not implement
			// ScheduleableService; for a MANUAL trigger the BO is already LOCKED at this point.
			throw new SchedulingSystemException(SchedulingMessages.SERVICE_CLASS_IS_NOT_SCHEDULEABLE_SERVICE);
		}
	}

}
