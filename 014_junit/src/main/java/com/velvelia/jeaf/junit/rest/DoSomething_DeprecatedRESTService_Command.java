package com.velvelia.jeaf.junit.rest;

import com.velvelia.jeaf.core.api.MessageConstants;
import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.core.servicechannel.api.Command;
import com.velvelia.jeaf.xfun.api.XFun;
import com.velvelia.jeaf.xfun.api.errorhandling.JEAFSystemException;
import com.velvelia.jeaf.xfun.api.trace.Trace;

import java.io.Serializable;
import java.lang.reflect.Method;

/**
 * This class implements a command that calls {@link DeprecatedRESTService#doSomething()}.
 */
final class DoSomething_DeprecatedRESTService_Command extends Command {
    /**
     * Generated serial version UID for this class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constant for transforming nano seconds into milli seconds.
     */
    private static final int MILLISECONDS = 1000000;

    /**
     * Reference to method of interface {@link DeprecatedRESTService} that is called by this command.
     */
    private static final Method SERVICE_METHOD;

    /**
     * Static initialization of method object.
     */
    static {
        try {
            SERVICE_METHOD = DeprecatedRESTService.class.getMethod("doSomething");
        } catch (NoSuchMethodException e) {
            throw new JEAFSystemException(MessageConstants.SERVICE_METHOD_DOES_NOT_EXIST,
                                          e,
                                          DeprecatedRESTService.class.getName(),
                                          "doSomething(null)");
        }
    }

    /**
     * Parameters for calling service method.
     */
    private final Object[] parameters;

    /**
     * Constructor for initialization of command object that calls {@link DeprecatedRESTService#doSomething()}.
     */
    DoSomething_DeprecatedRESTService_Command() {
        super(DeprecatedRESTService.class);
        // doSomething takes no arguments.
        parameters = new Object[]{};
    }

    /**
     * @see com.velvelia.jeaf.core.servicechannel.api.Command#execute(com.velvelia.jeaf.core.api.Service)
     */
    @Override
    public Serializable execute(Service pTargetService) {
        // Cast service to correct interface type
        DeprecatedRESTService lService = (DeprecatedRESTService) pTargetService;

        // Trace beginning of service call and time consumption.
        Trace lTrace = XFun.getTrace();
        lTrace.write(MessageConstants.EXECUTING_SERVICE_CALL, getCalledServiceMethod());
        long lStartTime = System.nanoTime();

        // Call target service here.
        lService.doSomething();

        // Trace end of service call and time consumption.
        long lExecutionTime = (System.nanoTime() - lStartTime) / MILLISECONDS;
        lTrace.write(MessageConstants.RETURNING_FROM_SERVICE_CALL, getCalledServiceMethod(),
                     Long.toString(lExecutionTime));

        // The service method has no result.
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
