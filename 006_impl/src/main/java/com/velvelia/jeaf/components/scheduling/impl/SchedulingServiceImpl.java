package com.velvelia.jeaf.components.scheduling.impl;

import com.velvelia.jeaf.components.scheduling.impl.domain.ExecutionStrategyBO;
import com.velvelia.jeaf.components.scheduling.impl.domain.ScheduledTaskBO;
import com.velvelia.jeaf.components.scheduling.impl.domain.mapper.OneTimeExecutionToOneTimeExecutionBOConverter;
import com.velvelia.jeaf.components.scheduling.impl.domain.mapper.PeriodicExecutionToPeriodicExecutionBOConverter;
import com.velvelia.jeaf.components.scheduling.impl.domain.mapper.ScheduledTaskToScheduledTaskBOConverter;
import com.velvelia.jeaf.core.api.Component;
import com.velvelia.jeaf.core.api.JEAF;
import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.core.api.ServiceInvocationContext;
import com.velvelia.jeaf.core.api.ServiceObjectID;
import com.velvelia.jeaf.services.scheduling.ExecutionStrategy;
import com.velvelia.jeaf.services.scheduling.ExecutionTrigger;
import com.velvelia.jeaf.services.scheduling.OneTimeExecution;
import com.velvelia.jeaf.services.scheduling.PeriodicExecution;
import com.velvelia.jeaf.services.scheduling.ScheduleableService;
import com.velvelia.jeaf.services.scheduling.ScheduledTask;
import com.velvelia.jeaf.services.scheduling.ScheduledTaskQuery;
import com.velvelia.jeaf.services.scheduling.SchedulingApplicationException;
import com.velvelia.jeaf.services.scheduling.SchedulingInfo;
import com.velvelia.jeaf.services.scheduling.SchedulingMessages;
import com.velvelia.jeaf.services.scheduling.TaskState;
import com.velvelia.jeaf.spi.persistence.PersistenceServiceProvider;
import com.velvelia.jeaf.tools.api.Tools;
import com.velvelia.jeaf.tools.api.date.DateTools;
import com.velvelia.jeaf.xfun.api.checks.Check;
import com.velvelia.jeaf.xfun.api.health.CheckLevel;
import com.velvelia.jeaf.xfun.api.health.HealthCheckResult;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.persistence.Query;

/**
 * The class SchedulingServiceImpl is the service implementation of the scheduling service. It is responsible for
 * scheduling, unscheduling and executing tasks. It also maintains the execution results and persists the task as
 * well as the execution result.
 * 
 */
final class SchedulingServiceImpl extends SchedulingServiceImplBase {

    /**
     * Constructor for SchedulingServiceImpl.
     * 
     */
    SchedulingServiceImpl( Component pComponent ) {
        super(pComponent);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public HealthCheckResult check( CheckLevel pLevel ) {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ScheduledTask scheduleTask( ScheduledTask pTask )
        throws SchedulingApplicationException {
        Check.checkInvalidParameterNull(pTask, "pTask");
        ExecutionStrategy lExStrategy = pTask.getExecutionStrategy();
        Service lTaskService = JEAF.getService(pTask.getServiceClass());
        // The service class is resolved and checked before the strategy, so a task with neither a
        // scheduleable service nor a strategy reports the non-scheduleable error.
        if (!(lTaskService instanceof ScheduleableService)) {
            throw new SchedulingApplicationException(SchedulingMessages.SERVICE_CLASS_IS_NOT_SCHEDULEABLE_SERVICE);
        }
        // Only OneTimeExecution and PeriodicExecution are mapped. Any other strategy type leaves
        // this null, and the task is still mapped with a null strategy.
        ExecutionStrategyBO lExecutionStrategyBO = null;
        if (lExStrategy == null) {
            throw new SchedulingApplicationException(SchedulingMessages.NO_EXECUTION_STRATEGY_SET);
        }
        /*
         * Handle Execution Strategy.
         */
        if (lExStrategy instanceof OneTimeExecution) {
            OneTimeExecution lOneTimeExecution = (OneTimeExecution) lExStrategy;
            lExecutionStrategyBO = OneTimeExecutionToOneTimeExecutionBOConverter.createNewTargetObject(lOneTimeExecution);
        }
        else if (lExStrategy instanceof PeriodicExecution) {
            PeriodicExecution lPeriodicExecution = (PeriodicExecution) lExStrategy;
            lExecutionStrategyBO =
                PeriodicExecutionToPeriodicExecutionBOConverter.createNewTargetObject(lPeriodicExecution);
        }
        /*
         * Now map Scheduled Task.
         */
        ScheduledTaskBO lScheduledTaskBO = ScheduledTaskToScheduledTaskBOConverter.createNewTargetObject(pTask);

        // Now set mapped persistence object
        lScheduledTaskBO.setExecutionStrategy(lExecutionStrategyBO);
        // Calulate first next execution.
        Calendar lNextExecution = calculateFirstNextExecutionTime(lExStrategy);
        // The first next execution comes from the service-object strategy, not from the mapped BO.
        // A strategy of any other type gets the current time.
        lScheduledTaskBO.setNextExecution(lNextExecution);
        // Set state to scheduled.
        lScheduledTaskBO.setTaskState(TaskState.SCHEDULED.name());
        /*
         * Handle Additional Information.
         */
        SchedulingInfo lSchedulingInfo = pTask.getAdditionInfo();
        lScheduledTaskBO.setSchedulingInfo(lSchedulingInfo);
        /*
         * Handle user information.
         */
        ServiceInvocationContext lContext = getCurrentServiceInvocationContext();
        // The task is recorded under the name of the principal that schedules it, not the caller
        // of later operations.
        String lUserID = lContext.getCurrentPrincipal().getName();
        lScheduledTaskBO.setUserId(lUserID);

        // Convert to ScheduledTask service object and return it
        return createScheduledTaskServiceObject(lScheduledTaskBO);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ScheduledTask unscheduleTask( ScheduledTask pTask ) {
        Check.checkInvalidParameterNull(pTask, "pTask");

        /*
         * Get task from persistence.
         */
        ScheduledTask lUnscheduledTask = null;
        // An ID with no persistent task makes this method return null rather than throw.
        ScheduledTaskBO lScheduledTaskBO =
            getPersistenceServiceProvider().getPersistentObject(pTask.getID(), ScheduledTaskBO.class);

        if (lScheduledTaskBO != null) {
            /*
             * Set states to stopped and nullify next execution.
             */
            lScheduledTaskBO.setTaskState(TaskState.STOPPED.name());
            // The next execution is cleared together with the STOPPED state, so the task no longer
            // matches any execution-interval query.
            Calendar lNextExecutionTime = null;
            lScheduledTaskBO.setNextExecution(lNextExecutionTime);

            // Convert to ScheduledTask service object and return it
            lUnscheduledTask = createScheduledTaskServiceObject(lScheduledTaskBO);
        }
        return lUnscheduledTask;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Set<ScheduledTask> queryTasks( ScheduledTaskQuery pQuery ) {
        Check.checkInvalidParameterNull(pQuery, "pQuery");
        // A query without any criterion returns this empty set, never all tasks.
        Set<ScheduledTask> lScheduledTasks = new HashSet<ScheduledTask>();
        /*
         * Generate query.
         */
        boolean lCriteriaSet = false;
        // " WHERE " is appended up front, so the statement is only valid and only executed once at
        // least one criterion follows it. lCriteriaSet tracks that.
        StringBuilder lStatement = new StringBuilder();
        lStatement.append("SELECT t FROM ");
        lStatement.append(ScheduledTaskBO.class.getName());
        lStatement.append(" t WHERE ");

        // A: Query by service class if the corresponding criteria was specified.
        String lQueryServiceClass = createQueryForTaskWithServiceClass(pQuery);
        if (Tools.getStringTools().isNotBlank(lQueryServiceClass)) {
            // Add service class criteria to query.
            lStatement.append(lQueryServiceClass);
            lCriteriaSet = true;
        }

        // B: Query by next execution interval if the corresponding criteria was specified.
        String lQueryExecutionInterval = createQueryForTaskWithExecutionInterval(pQuery);
        if (Tools.getStringTools().isNotBlank(lQueryExecutionInterval)) {
            // " AND " is added only when an earlier criterion was written, so the clause never
            // starts with AND.
            if (lCriteriaSet) {
                lStatement.append(" AND ");
            }
            // Add execution interval criteria to query.
            lStatement.append(lQueryExecutionInterval);
            lCriteriaSet = true;
        }

        // C: Query by successful flag if the corresponding criteria was specified.
        String lQuerySuccessful = createQueryForTaskWithSuccessful(pQuery);
        if (Tools.getStringTools().isNotBlank(lQuerySuccessful)) {
            if (lCriteriaSet) {
                lStatement.append(" AND ");
            }
            // Add successful flag criteria to query.
            lStatement.append(lQuerySuccessful);
            lCriteriaSet = true;
        }
        /*
         * Execute statement if at least one criteria was specified.
         */
        if (lCriteriaSet) {
            // Build JPQL query
            PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();
            // Criterion values are written into the statement as literals, not bound as
            // parameters.
            Query lQuery = lPersistenceServiceProvider.createJPAQLQuery(lStatement.toString());

            // Execute query to get list of results then convert it to a list of Scheduled Task Si's
            List<ScheduledTaskBO> lTaskList = lPersistenceServiceProvider.executeQuery(lQuery, ScheduledTaskBO.class);
            for (ScheduledTaskBO lScheduledTaskBO : lTaskList) {
                ScheduledTask lScheduledTask = createScheduledTaskServiceObject(lScheduledTaskBO);
                lScheduledTasks.add(lScheduledTask);
            }
        }
        return lScheduledTasks;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void deleteTask( ScheduledTask pTask ) {
        Check.checkInvalidParameterNull(pTask, "pTask");
        ScheduledTaskBO lScheduledTaskBO =
            getPersistenceServiceProvider().getPersistentObject(pTask.getID(), ScheduledTaskBO.class);
        if (lScheduledTaskBO != null) {
            lScheduledTaskBO.delete();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ScheduledTask getTask( ServiceObjectID pTaskID ) {
        Check.checkInvalidParameterNull(pTaskID, "pTaskID");
        ScheduledTask lFoundScheduledTask = null;
        ScheduledTaskBO lScheduledTaskBO =
            getPersistenceServiceProvider().getPersistentObject(pTaskID, ScheduledTaskBO.class);
        if (lScheduledTaskBO != null) {
            lFoundScheduledTask = createScheduledTaskServiceObject(lScheduledTaskBO);
        }

        return lFoundScheduledTask;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void startTask( ScheduledTask pTask ) {
        Check.checkInvalidParameterNull(pTask, "pTask");
        try {
            // Any exception from the execution is recorded as a MANUAL execution result instead of
            // reaching the caller.
            executeTaskInternal(pTask, ExecutionTrigger.MANUAL);
        }
        catch (Exception e) {
            addExecutionResultInternal(pTask, e, ExecutionTrigger.MANUAL);
        }
    }

    /**
     * This method calculates the next execution time. This method implies that the task has not been executed before as
     * it does not use the last execution result. It is used to determine the inital next execution time.
     * 
     * @param pExecutionStrategy
     * @return Calendar
     */
    private Calendar calculateFirstNextExecutionTime( ExecutionStrategy pExecutionStrategy ) {
        Calendar lNextExecutionTime = Calendar.getInstance();
        if (pExecutionStrategy instanceof OneTimeExecution) {
            OneTimeExecution lOneTimeExecution = (OneTimeExecution) pExecutionStrategy;
            lNextExecutionTime = lOneTimeExecution.getExecutionTime();
        }
        else if (pExecutionStrategy instanceof PeriodicExecution) {
            PeriodicExecution lPeriodicExecution = (PeriodicExecution) pExecutionStrategy;
            lNextExecutionTime = lPeriodicExecution.getInitialStart();
        }
        return lNextExecutionTime;
    }

    /**
     * Generates and returns the query statement criteria for execution interval of the tasks.
     * 
     * @param pQuery the currently processed ScheduledTaskQuery
     * @return String
     */
    private String createQueryForTaskWithExecutionInterval( ScheduledTaskQuery pQuery ) {
        // With only a begin this yields "t.nextExecution>='<begin>'". With both bounds it yields
        // "t.nextExecution>='<begin>' AND t.nextExecution<='<end>'". Both bounds are inclusive,
        // and an empty string means no criterion.
        StringBuilder lQuery = new StringBuilder();
        Calendar lBeginInterval = pQuery.getExecutionIntervalBegin();
        Calendar lEndInterval = pQuery.getExecutionIntervalEnd();
        // Handle begin interval if set.
        boolean lCriteriaSet = false;
        if (lBeginInterval != null) {
            lQuery.append("t.");
            lQuery.append("nextExecution");
            lQuery.append(">='");
            // The bound is compared as the string produced by DateTools, so the column comparison
            // depends on that format.
            String lDateTimeString = DateTools.getDateTools().toDateTimeString(lBeginInterval);
            lQuery.append(lDateTimeString);
            lQuery.append("'");
            lCriteriaSet = true;
        }
        // Handle end interval if set.
        if (lEndInterval != null) {
            if (lCriteriaSet) {
                lQuery.append(" AND ");
            }
            lQuery.append("t.");
            lQuery.append("nextExecution");
            lQuery.append("<='");
            String lDateTimeString = DateTools.getDateTools().toDateTimeString(lEndInterval);
            lQuery.append(lDateTimeString);
            lQuery.append("'");
            lCriteriaSet = true;
        }

        return lQuery.toString();
    }

    /**
     * Generates and returns the query statement criteria for successful flag. As this is a value of an embedded object
     * the sub query has to be connected via IN operator.
     * 
     * @param pQuery the currently processed ScheduledTaskQuery
     * @return String
     */
    private String createQueryForTaskWithSuccessful( ScheduledTaskQuery pQuery ) {
        StringBuilder lQuery = new StringBuilder();
        Boolean lSuccessful = pQuery.getSuccessful();
        if (lSuccessful != null) {
            // Tasks are matched through their object ID. A task is returned when it has an
            // execution result with that flag itself. For TRUE the fragment ends in
            // "WHERE r.successful=true)".
            lQuery.append("t.");
            lQuery.append("objectID");
            lQuery.append(" IN (SELECT st.");
            lQuery.append("objectID");
            lQuery.append(" FROM ");
            lQuery.append(ScheduledTaskBO.class.getName());
            lQuery.append(" AS st");
            lQuery.append(", IN(st.");
            lQuery.append("executionResults");
            lQuery.append(") r WHERE r.");
            lQuery.append("successful");
            lQuery.append("=");
            lQuery.append(lSuccessful);
            lQuery.append(")");
        }
        return lQuery.toString();
    }

    /**
     * Generates and returns the query statement criteria for service class.
     * 
     * @param pQuery the currently processed ScheduledTaskQuery
     * @return String
     */
    private String createQueryForTaskWithServiceClass( ScheduledTaskQuery pQuery ) {
        StringBuilder lQuery = new StringBuilder();
        Class<Service> lServiceClass = pQuery.getServiceClass();
        // The fully qualified class name is compared, e.g.
        // "t.serviceClass='com.example.MyService'". A null class yields an empty string and no
        // criterion.
        if (lServiceClass != null) {
            lQuery.append("t.");
            lQuery.append("serviceClass");
            lQuery.append("='");
            lQuery.append(lServiceClass.getName());
            lQuery.append("'");
        }
        return lQuery.toString();
    }

}
