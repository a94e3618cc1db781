package com.velvelia.jeaf.services.usermanagement;

import com.velvelia.jeaf.core.api.MessageConstants;
import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.core.servicechannel.api.Command;
import com.velvelia.jeaf.xfun.api.XFun;
import com.velvelia.jeaf.xfun.api.errorhandling.JEAFSystemException;
import com.velvelia.jeaf.xfun.api.trace.Trace;

import java.io.Serializable;
import java.lang.reflect.Method;

/**
 * This class implements a command that calls {@link AuthorizationService#hasAuthorization(AuthorizationType)}.
 */
final class HasAuthorization_AuthorizationType_AuthorizationService_Command extends Command {
    /**
     * Generated serial version UID for this class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constant for transforming nano seconds into milli seconds.
     */
    private static final int MILLISECONDS = 1000000;

    /**
     * Reference to method of interface {@link AuthorizationService} that is called by this command.
     */
    private static final Method SERVICE_METHOD;

    /**
     * Static initialization of method object.
     */
    static {
        try {
            SERVICE_METHOD = AuthorizationService.class.getMethod("hasAuthorization", AuthorizationType.class);
        }
        catch (NoSuchMethodException e) {
            throw new JEAFSystemException(MessageConstants.SERVICE_METHOD_DOES_NOT_EXIST, e,
                    AuthorizationService.class.getName(), "hasAuthorization(AuthorizationType.class)");
        }
    }

    /**
     * Parameters for calling service method.
     */
    private final Object[] parameters;

    /**
     * Reference to method parameter authorizationType.
     */
    private final AuthorizationType authorizationType;

    /**
     * Constructor initializes the command object for calling {@link
     * AuthorizationService#hasAuthorization(AuthorizationType)}.
     *
     * @param pAuthorizationType Authorization type. The parameter must not be null.
     */
    HasAuthorization_AuthorizationType_AuthorizationService_Command(AuthorizationType pAuthorizationType) {
        super(AuthorizationService.class);
        authorizationType = pAuthorizationType;
        parameters = new Object[] { authorizationType };
    }

    /**
     * @see com.velvelia.jeaf.core.servicechannel.api.Command#execute(com.velvelia.jeaf.core.api.Service)
     */
    @Override
    public Serializable execute(Service pTargetService) {
        long lStartTime;
        Trace lTrace;
        long lExecutionTime;
        AuthorizationService lService;
        Serializable lResult;

        // Cast service to correct interface type.
        lService = (AuthorizationService) pTargetService;

        // Trace beginning of service call and time consumption.
        lTrace = XFun.getTrace();
        lTrace.write(MessageConstants.EXECUTING_SERVICE_CALL, getCalledServiceMethod());
        lStartTime = System.nanoTime();

        // Call target service here.
        lResult = lService.hasAuthorization(authorizationType);

        // Trace end of service call and time consumption.
        lExecutionTime = (System.nanoTime() - lStartTime) / MILLISECONDS;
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
        return parameters;
    }
}
