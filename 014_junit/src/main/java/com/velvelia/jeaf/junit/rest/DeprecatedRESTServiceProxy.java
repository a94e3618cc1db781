package com.velvelia.jeaf.junit.rest;

import com.velvelia.jeaf.core.servicechannel.api.Command;
import com.velvelia.jeaf.core.servicechannel.api.ServiceProxy;
import com.velvelia.jeaf.core.spi.TransactionBehavior;
import com.velvelia.jeaf.xfun.api.errorhandling.ApplicationException;
import com.velvelia.jeaf.xfun.api.errorhandling.JEAFSystemException;

/**
 * This class defines the proxy for service {@link DeprecatedRESTService}.
 */
public final class DeprecatedRESTServiceProxy extends ServiceProxy implements DeprecatedRESTService {
    /**
     * Constants to satisfy Java serialization.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor initializes the proxy.
     *
     * @param pTransactionBehavior Transaction behavior that should be performed by this service.
     */
    public DeprecatedRESTServiceProxy(TransactionBehavior pTransactionBehavior) {
        super(DeprecatedRESTService.class, pTransactionBehavior);
    }

    /**
     * @see DeprecatedRESTService#doSomething()
     */
    @Override
    public void doSomething() {
        try {
            // Get command pattern for the service call.
            Command lCommand = new DoSomething_DeprecatedRESTService_Command();

            // Execute command.
            executeCommand(lCommand);
        }
        catch (ApplicationException e) {
            // doSomething declares no checked exceptions, so the error is wrapped here.
            throw new JEAFSystemException(e.getErrorCode(), e, e.getMessageParameters());
        }
    }
}
