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
 * This class implements a command that calls {@link SchedulingService#queryTasks(ScheduledTaskQuery)} of a remote 
 * instance of {@link SchedulingService}.
 *
 */
final class QueryTasks_ScheduledTaskQuery_SchedulingService_Command extends Command {
    /**
     * Generated serial version UID for this class.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * Constant for transforming nano seconds into milli seconds.
     */
    private static final int MILLISECONDS = 1000000;

    /**
     * Reference to method of interface {@link SchedulingService} that is called by this command.
     */
    private static final Method SERVICE_METHOD;

    /**
     * Static initialization of method object.
     */
    static {
        try {
            // The lookup requires a public queryTasks method taking exactly one
            // ScheduledTaskQuery.
            SERVICE_METHOD = SchedulingService.class.getMethod("queryTasks", ScheduledTaskQuery.class);
        } catch (NoSuchMethodException e) {
            // Because this is raised during static initialization, class initialization fails and
            // the command cannot be instantiated afterwards.
            throw new JEAFSystemException(MessageConstants.SERVICE_METHOD_DOES_NOT_EXIST,
                                          e,
                                          SchedulingService.class.getName(),
                                          "queryTasks(ScheduledTaskQuery.class)");
        }
    }

    /**
     * Parameters for calling service method.
     */
    private final Object[] parameters;
    
    /**
     * Reference to parameter query.
     */
    private final ScheduledTaskQuery query;

	/**
	 * Constructor initializes this command with the query for the tasks.
	 * @param pQuery Query object describing the tasks that should be read from persistent storage.  Must not be 
	 *        <code>null</code>.
	 */
	QueryTasks_ScheduledTaskQuery_SchedulingService_Command(ScheduledTaskQuery pQuery) {
		// execute casts the target to SchedulingService, so this has to stay the same interface.
		super(SchedulingService.class);
		
        // Get query for parameter array.
        query = pQuery;
        // The array holds the query reference itself, not a copy.
        parameters = new Object[]{query};
	}

	/**
	 * @see com.velvelia.jeaf.core.servicechannel.api.Command#execute(com.velvelia.jeaf.core.api.Service)
	 */
	@Override
	public Serializable execute(Service pTargetService) {
        long lStartTime;
        Trace lTrace;
        long lExecutionTime;
        SchedulingService lService;
		// The returned Set is cast to Serializable. A non-serializable set class causes a
		// ClassCastException after the query has run, and then no return trace is written. A null
		// result passes the cast.
		Serializable lResult;

		// Cast service to interface type.
		lService = (SchedulingService)pTargetService;
		
        // Trace beginning of service call and time consumption.
        lTrace = XFun.getTrace();        
        lTrace.write(MessageConstants.EXECUTING_SERVICE_CALL, getCalledServiceMethod());
        lStartTime = System.nanoTime();

        // Call target service.
        lResult = (Serializable)lService.queryTasks(query);

        // Trace end of service call and time consumption.
        lExecutionTime = (System.nanoTime() - lStartTime) / MILLISECONDS;
        // The duration is truncated to whole milliseconds, so 1,999,999 ns is traced as 1.
        lTrace.write(MessageConstants.RETURNING_FROM_SERVICE_CALL, getCalledServiceMethod(),
                      Long.toString(lExecutionTime));

        // Return result.
		return lResult;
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
		// This returns the internal array itself, not a copy.
		return parameters;
	}
}
