package com.velvelia.jeaf.services.scheduling;

import com.velvelia.jeaf.core.api.MessageConstants;
import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.core.servicechannel.api.Command;
import com.velvelia.jeaf.xfun.api.XFun;
import com.velvelia.jeaf.xfun.api.errorhandling.JEAFSystemException;
import com.velvelia.jeaf.xfun.api.trace.Trace;

import java.io.Serializable;
import java.lang.reflect.Method;

/**
 * This class implements a command that calls
 * {@link SchedulerService#addExecutionResult(ScheduledTask, Exception, ExecutionTrigger)} of a remote instance of
 * {@link SchedulerService}.
 *
 */
final class AddExecutionResult_ScheduledTask_Exception_ExecutionTrigger_SchedulerService_Command extends Command {
    /**
     * Generated serial version UID for this class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constant for transforming nano seconds into milli seconds.
     */
    private static final int MILLISECONDS = 1000000;

    /**
     * Reference to method of interface {@link SchedulerService} that is called by this command.
     */
    private static final Method SERVICE_METHOD;

    /**
     * Static initialization of method object.
     */
    static {
        try {
            SERVICE_METHOD = SchedulerService.class.getMethod("addExecutionResult", ScheduledTask.class,
                                                              Exception.class, ExecutionTrigger.class);
        } catch (NoSuchMethodException e) {
            throw new JEAFSystemException(MessageConstants.SERVICE_METHOD_DOES_NOT_EXIST,
                                          e,
                                          SchedulerService.class.getName(),
                                          "addExecutionResult(ScheduledTask.class, Exception.class, ExecutionTrigger.class)");
        }
    }

    /**
     * Parameters for calling service method.
     */
    private final Object[] parameters;

    /**
     * Reference to method parameter task.
     */
    private final ScheduledTask task;

    /**
     * Reference to method parameter executionException.
     */
    private final Exception executionException;

    /**
     * Reference to method parameter trigger.
     */
    private final ExecutionTrigger trigger;

    /**
     * Constructor initializes the command object for executing
     * {@link SchedulerService#addExecutionResult(ScheduledTask, Exception, ExecutionTrigger)}.
     * @param pTask The task that has just been executed.
     * @param pExecutionException Any exception that occurred while executing the task.
     * @param pTrigger the triggering event
     */
    AddExecutionResult_ScheduledTask_Exception_ExecutionTrigger_SchedulerService_Command(ScheduledTask pTask,
            Exception pExecutionException, ExecutionTrigger pTrigger) {
        super(SchedulerService.class);
        task = pTask;
        executionException = pExecutionException;
        trigger = pTrigger;
        parameters = new Object[]{task, executionException, trigger};
    }

    /**
     * @see com.velvelia.jeaf.core.servicechannel.api.Command#execute(com.velvelia.jeaf.core.api.Service)
     */
    @Override
    public Serializable execute(Service pTargetService) {
        long lStartTime;
        Trace lTrace;
        long lExecutionTime;
        SchedulerService lService;

        // Cast service to correct interface type
        lService = (SchedulerService)pTargetService;

        // Trace beginning of service call and time consumption.
        lTrace = XFun.getTrace();
        lTrace.write(MessageConstants.EXECUTING_SERVICE_CALL, getCalledServiceMethod());
        lStartTime = System.nanoTime();

        // Call target service here.
        lService.addExecutionResult(task, executionException, trigger);

        // Trace end of service call and time consumption.
        lExecutionTime = (System.nanoTime() - lStartTime) / MILLISECONDS;
        lTrace.write(MessageConstants.RETURNING_FROM_SERVICE_CALL, getCalledServiceMethod(),
                     Long.toString(lExecutionTime));

        // Return result.
        return null;
    }

    /**
     * @see com.velvelia.jeaf.core.servicechannel.api.Command#getServiceMethod()
     */
    @Override
    public final Method getServiceMethod() {
        return SERVICE_METHOD;
    }

    /**
     * @see com.velvelia.jeaf.core.servicechannel.api.Command#getParameters()
     */
    @Override
    public Object[] getParameters() {
        return parameters;
    }
}
