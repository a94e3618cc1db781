/*
 * Exercises the scheduling service through JEAF.getService: scheduling one-time and periodic tasks
 * of TestService, reading, querying, unscheduling, deleting and starting them by hand, and running
 * the runtime's trigger cycle. It also checks how transaction behaviors act on a persistent test
 * component. setUp sets the current principal once before any test, and scheduled tasks record it
 * as their user. Times come from inMinutes relative to now, so due tasks lie in the past and later
 * tasks lie an hour or more ahead. All tests share one service and its stored tasks, so queries
 * check that a set contains each test's own descriptions rather than matching it exactly.
 */
package com.velvelia.jeaf.components.scheduling.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velvelia.jeaf.core.api.JEAF;
import com.velvelia.jeaf.core.api.ServiceObjectID;
import com.velvelia.jeaf.core.impl.PrincipalHolder;
import com.velvelia.jeaf.core.impl.Runtime;
import com.velvelia.jeaf.core.spi.TransactionBehavior;
import com.velvelia.jeaf.services.scheduling.ExecutionResult;
import com.velvelia.jeaf.services.scheduling.ExecutionStrategy;
import com.velvelia.jeaf.services.scheduling.ExecutionTrigger;
import com.velvelia.jeaf.services.scheduling.OneTimeExecution;
import com.velvelia.jeaf.services.scheduling.PeriodicExecution;
import com.velvelia.jeaf.services.scheduling.ScheduledTask;
import com.velvelia.jeaf.services.scheduling.ScheduledTaskQuery;
import com.velvelia.jeaf.services.scheduling.SchedulerService;
import com.velvelia.jeaf.services.scheduling.SchedulingApplicationException;
import com.velvelia.jeaf.services.scheduling.SchedulingInfo;
import com.velvelia.jeaf.services.scheduling.SchedulingMessages;
import com.velvelia.jeaf.services.scheduling.SchedulingService;
import com.velvelia.jeaf.services.scheduling.TaskState;
import com.velvelia.jeaf.xfun.api.errorhandling.JEAFSystemException;

import java.util.Calendar;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SchedulingServiceTest {
    /**
     * Set once in setUp; every test works on the same stored tasks, including those left by other
     * tests.
     */
    private static SchedulingService service;

    @BeforeAll
    static void setUp( ) {
        // The principal must be in place before any task is scheduled, since the check on "tester"
        // shows tasks take their user ID from it.
        PrincipalHolder.setCurrentPrincipal(( ) -> "tester");
        service = JEAF.getService(SchedulingService.class);
    }

    /**
     * Returns now shifted by pMinutes. A negative value gives a past time, e.g. -1 is a minute
     * ago, which makes a one-time task due at the next trigger cycle.
     */
    private static Calendar inMinutes( int pMinutes ) {
        Calendar lCalendar = Calendar.getInstance();
        lCalendar.add(Calendar.MINUTE, pMinutes);
        return lCalendar;
    }

    /**
     * A null pStrategy is refused with NO_EXECUTION_STRATEGY_SET, while pInfo may be null;
     * FailingInfo makes the run fail.
     */
    private static ScheduledTask schedule( String pDescription, ExecutionStrategy pStrategy, SchedulingInfo pInfo )
        throws SchedulingApplicationException {
        return service.scheduleTask(ScheduledTask.Builder.newBuilder().setServiceClass(TestService.class)
            .setDescription(pDescription).setExecutionStrategy(pStrategy).setAdditionInfo(pInfo).build());
    }

    private static OneTimeExecution once( Calendar pTime ) {
        return OneTimeExecution.Builder.newBuilder().setExecutionTime(pTime).build();
    }

    /**
     * pDays is the period in days: a start in one day with period 7 gives a next execution at
     * start plus 7 days after one run.
     */
    private static PeriodicExecution periodic( Calendar pStart, int pDays, Calendar pEnd ) {
        return PeriodicExecution.Builder.newBuilder().setInitialStart(pStart).setPeriod(pDays).setEndTime(pEnd).build();
    }

    /**
     * Collecting into a set makes equal descriptions from earlier tests collapse into one entry.
     */
    private static Set<String> descriptions( ScheduledTaskQuery.Builder pQuery ) {
        return service.queryTasks(pQuery.build()).stream().map(ScheduledTask::getDescription)
            .collect(Collectors.toSet());
    }

    @Test
    void scheduleGetAndQueryTasks( ) throws SchedulingApplicationException {
        Calendar lOnce = inMinutes(60);
        ScheduledTask lTask = schedule("once", once(lOnce), null);
        assertEquals(TaskState.SCHEDULED, lTask.getCurrentState());
        // A one-time task's next execution is its execution time, compared in milliseconds.
        assertEquals(lOnce.getTimeInMillis(), lTask.getNextExecution().getTimeInMillis());
        assertEquals("tester", lTask.getUserID());

        Calendar lStart = inMinutes(2 * 24 * 60);
        // Starts in two days, runs every 7 days, ends in 30 days; before any run the next
        // execution is the initial start.
        ScheduledTask lPeriodic = schedule("periodic", periodic(lStart, 7, inMinutes(30 * 24 * 60)), null);
        assertEquals(lStart.getTimeInMillis(), lPeriodic.getNextExecution().getTimeInMillis());

        // The periodic strategy survives a read with its subtype and period, and the result list
        // is empty since nothing ran yet.
        ScheduledTask lRead = service.getTask(lPeriodic.getID());
        assertEquals(TaskState.SCHEDULED, lRead.getCurrentState());
        assertEquals(TestService.class, lRead.getServiceClass());
        assertEquals(7, ((PeriodicExecution) lRead.getExecutionStrategy()).getPeriod());
        assertTrue(lRead.getExecutionResults().isEmpty());

        // Scheduling errors: the service must be scheduleable, the task needs a strategy.
        SchedulingApplicationException lError = assertThrows(SchedulingApplicationException.class,
            ( ) -> service.scheduleTask(ScheduledTask.Builder.newBuilder().setServiceClass(SchedulerService.class)
                .setExecutionStrategy(once(lOnce)).build()));
        // SchedulerService is not a scheduleable service class, so scheduling it fails with this
        // code.
        assertEquals(SchedulingMessages.SERVICE_CLASS_IS_NOT_SCHEDULEABLE_SERVICE, lError.getErrorCode());
        lError = assertThrows(SchedulingApplicationException.class, ( ) -> schedule("none", null, null));
        assertEquals(SchedulingMessages.NO_EXECUTION_STRATEGY_SET, lError.getErrorCode());

        // Queries.
        assertTrue(descriptions(ScheduledTaskQuery.Builder.newBuilder().setServiceClass(TestService.class))
            .containsAll(Set.of("once", "periodic")));
        // The interval from one to three days ahead contains the periodic start at two days but
        // not the one-time run in one hour.
        Set<String> lInterval = descriptions(ScheduledTaskQuery.Builder.newBuilder()
            .setExecutionIntervalBegin(inMinutes(24 * 60)).setExecutionIntervalEnd(inMinutes(3 * 24 * 60)));
        assertTrue(lInterval.contains("periodic"));
        assertFalse(lInterval.contains("once"));
        // A query with no criteria finds no tasks, even though tasks exist.
        assertTrue(service.queryTasks(ScheduledTaskQuery.Builder.newBuilder().build()).isEmpty());
        // No task of SchedulerService could be scheduled above, so this query is empty.
        assertTrue(service.queryTasks(ScheduledTaskQuery.Builder.newBuilder().setServiceClass(SchedulerService.class)
            .build()).isEmpty());
    }

    @Test
    void unscheduleAndDeleteTasks( ) throws SchedulingApplicationException {
        ScheduledTask lTask = schedule("unschedule", once(inMinutes(60)), null);
        // Unscheduling stops the task and clears its next execution, and the stored task shows
        // STOPPED as well.
        ScheduledTask lStopped = service.unscheduleTask(lTask);
        assertEquals(TaskState.STOPPED, lStopped.getCurrentState());
        assertNull(lStopped.getNextExecution());
        assertEquals(TaskState.STOPPED, service.getTask(lTask.getID()).getCurrentState());

        service.deleteTask(lStopped);
        // After deletion getTask returns null rather than throwing.
        assertNull(service.getTask(lTask.getID()));
        // Unknown tasks: unschedule returns null, delete does nothing.
        ScheduledTask lUnknown = ScheduledTask.Builder.newBuilder().setID(new ServiceObjectID("unknown", null)).build();
        assertNull(service.unscheduleTask(lUnknown));
        service.deleteTask(lUnknown);
    }

    @Test
    void startTasksByHand( ) throws SchedulingApplicationException {
        // A SchedulingInfo is passed so the run succeeds.
        ScheduledTask lOnce = schedule("manual once", once(inMinutes(60)), new SchedulingInfo());
        // A manual run of a one-time task marks it EXECUTED, clears its next execution and records
        // a successful result with trigger MANUAL.
        service.startTask(lOnce);
        ScheduledTask lRead = service.getTask(lOnce.getID());
        assertEquals(TaskState.EXECUTED, lRead.getCurrentState());
        assertNull(lRead.getNextExecution());
        assertNotNull(lRead.getLastExecution());
        ExecutionResult lResult = lRead.getExecutionResults().iterator().next();
        assertTrue(lResult.getSuccessful());
        assertEquals(ExecutionTrigger.MANUAL, lResult.getTrigger());

        // A task that is not SCHEDULED does not run; the refusal is recorded as failed result.
        int lExecutions = TestComponentFactory.EXECUTIONS.size();
        // Second start of the now EXECUTED task: the execution count of TestComponentFactory stays
        // the same, and exactly one failed result is added.
        service.startTask(lRead);
        lRead = service.getTask(lOnce.getID());
        assertEquals(lExecutions, TestComponentFactory.EXECUTIONS.size());
        assertEquals(TaskState.EXECUTED, lRead.getCurrentState());
        assertEquals(1, lRead.getExecutionResults().stream().filter(r -> r.getSuccessful() == false).count());

        Calendar lStart = inMinutes(24 * 60);
        ScheduledTask lPeriodic = schedule("manual periodic", periodic(lStart, 7, inMinutes(30 * 24 * 60)), null);
        // A manual run of a periodic task keeps it SCHEDULED and moves the next execution on by
        // one period, here start in one day plus 7 days, with one result stored.
        service.startTask(lPeriodic);
        lRead = service.getTask(lPeriodic.getID());
        assertEquals(TaskState.SCHEDULED, lRead.getCurrentState());
        lStart.add(Calendar.DATE, 7);
        assertEquals(lStart.getTimeInMillis(), lRead.getNextExecution().getTimeInMillis());
        assertEquals(1, lRead.getExecutionResults().size());
        // Querying for successful results finds this task through its single successful result.
        assertTrue(descriptions(ScheduledTaskQuery.Builder.newBuilder().setServiceClass(TestService.class)
            .setSuccessful(true)).contains("manual periodic"));

        // Deleting removes the task with its strategy and results.
        service.deleteTask(lRead);
        assertNull(service.getTask(lPeriodic.getID()));
    }

    @Test
    void triggerCycleExecutesDueTasks( ) throws SchedulingApplicationException {
        // Two tasks are due a minute ago and one in an hour; only the first two should run in the
        // cycle.
        ScheduledTask lDue = schedule("due", once(inMinutes(-1)), null);
        ScheduledTask lFailing = schedule("failing", once(inMinutes(-1)), new TestComponentFactory.FailingInfo());
        ScheduledTask lLater = schedule("later", once(inMinutes(60)), null);

        // One trigger cycle runs each due task and records results with trigger TIME.
        Runtime.runTriggerCycle();

        ScheduledTask lRead = service.getTask(lDue.getID());
        assertEquals(TaskState.EXECUTED, lRead.getCurrentState());
        ExecutionResult lResult = lRead.getExecutionResults().iterator().next();
        assertTrue(lResult.getSuccessful());
        assertEquals(ExecutionTrigger.TIME, lResult.getTrigger());

        lRead = service.getTask(lFailing.getID());
        // A failed run locks the task instead of marking it EXECUTED, and the result keeps the
        // exception's message and class.
        assertEquals(TaskState.LOCKED, lRead.getCurrentState());
        lResult = lRead.getExecutionResults().iterator().next();
        assertFalse(lResult.getSuccessful());
        assertEquals("Run failed", lResult.getErrorMessage());
        assertEquals(IllegalStateException.class, lResult.getException().getClass());

        // The task due in an hour is left untouched by the cycle.
        assertEquals(TaskState.SCHEDULED, service.getTask(lLater.getID()).getCurrentState());
    }

    @Test
    void periodicTaskEndsAtItsEndTime( ) throws SchedulingApplicationException {
        // Start 8 days ago, every 7 days, end 2 days ago: the run 1 day ago would follow the end.
        ScheduledTask lTask = schedule("ended", periodic(inMinutes(-8 * 24 * 60), 7, inMinutes(-2 * 24 * 60)), null);
        // The first cycle runs the start from 8 days ago; the next run, one day ago, would follow
        // the end two days ago, so the task ends.
        Runtime.runTriggerCycle();
        // The second cycle shows the ended task does not run again: one result only and no next
        // execution.
        Runtime.runTriggerCycle();
        ScheduledTask lRead = service.getTask(lTask.getID());
        assertEquals(TaskState.EXECUTED, lRead.getCurrentState());
        assertNull(lRead.getNextExecution());
        assertEquals(1, lRead.getExecutionResults().size());
    }

    @Test
    void queryTasksByResult( ) throws SchedulingApplicationException {
        // One task succeeds, one fails and one never runs, so it has no results.
        service.startTask(schedule("succeeds", once(inMinutes(60)), new SchedulingInfo()));
        service.startTask(schedule("fails", once(inMinutes(60)), new TestComponentFactory.FailingInfo()));
        schedule("never runs", once(inMinutes(60)), null);
        // The successful filter matches only tasks with a result of that kind; a task without
        // results matches neither true nor false.
        Set<String> lSuccessful = descriptions(ScheduledTaskQuery.Builder.newBuilder().setSuccessful(true));
        assertTrue(lSuccessful.contains("succeeds"));
        assertFalse(lSuccessful.contains("fails") || lSuccessful.contains("never runs"));
        Set<String> lFailed = descriptions(ScheduledTaskQuery.Builder.newBuilder().setSuccessful(false));
        assertTrue(lFailed.contains("fails"));
        assertFalse(lFailed.contains("succeeds") || lFailed.contains("never runs"));
    }

    @Test
    void transactionsOfPersistentComponent( ) {
        // As the asserts read, store writes its first key in the calling transaction and its
        // second under the given behavior, then fails when the last argument is true; count gives
        // the number of entries for a key.
        TestService lService = JEAF.getService(TestService.class);
        // REQUIRES_NEW commits on its own, the failing caller is rolled back.
        assertThrows(IllegalStateException.class, ( ) -> lService.store("outerA", "innerA",
            TransactionBehavior.REQUIRES_NEW, true));
        assertEquals(0, lService.count("outerA"));
        assertEquals(1, lService.count("innerA"));
        // REQUIRED joins the caller's transaction and shares its outcome.
        assertThrows(IllegalStateException.class, ( ) -> lService.store("outerB", "innerB",
            TransactionBehavior.REQUIRED, true));
        assertEquals(0, lService.count("innerB"));
        // Without a failure, both writes under REQUIRED are committed.
        lService.store("outerC", "innerC", TransactionBehavior.REQUIRED, false);
        assertEquals(1, lService.count("outerC"));
        assertEquals(1, lService.count("innerC"));
        // MANDATORY needs the caller's transaction, NEVER refuses it.
        assertThrows(JEAFSystemException.class,
            ( ) -> new TestComponentFactory.TestServiceProxy(TransactionBehavior.MANDATORY).count("outerC"));
        // NEVER is refused inside the caller's transaction, and the outer write is rolled back
        // with it, so outerD has no entry.
        assertThrows(JEAFSystemException.class, ( ) -> lService.store("outerD", "innerD", TransactionBehavior.NEVER,
            false));
        assertEquals(0, lService.count("outerD"));
    }
}
