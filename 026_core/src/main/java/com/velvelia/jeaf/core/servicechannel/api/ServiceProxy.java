package com.velvelia.jeaf.core.servicechannel.api;

import java.io.Serializable;

import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.core.impl.ServiceChannel;
import com.velvelia.jeaf.core.spi.TransactionBehavior;
import com.velvelia.jeaf.xfun.api.errorhandling.ApplicationException;

/**
 * Base class of all service proxies. A proxy implements its service interface and passes every call as a
 * {@link Command} through the service channel.
 */
public abstract class ServiceProxy implements Serializable {
    /**
     * Generated serial version UID for this class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Service interface that is implemented by the proxy.
     */
    private final Class<? extends Service> serviceInterface;

    /**
     * Transaction behavior in which the service calls are executed.
     */
    private final TransactionBehavior transactionBehavior;

    /**
     * Constructor creates a proxy for the passed service interface.
     * 
     * @param pServiceInterface Service interface that is implemented by the proxy.
     * @param pTransactionBehavior Transaction behavior in which the service calls are executed.
     */
    protected ServiceProxy( Class<? extends Service> pServiceInterface, TransactionBehavior pTransactionBehavior ) {
        serviceInterface = pServiceInterface;
        transactionBehavior = pTransactionBehavior;
    }

    /**
     * Method executes the passed command through the service channel: the command runs on the service
     * implementation, within the interceptors of the component and the transaction of the proxy.
     * 
     * @param pCommand Command that should be executed.
     * @return Object Result of the command.
     * @throws ApplicationException Thrown by the called service method; it is passed on unchanged. Unchecked
     * exceptions are passed on unwrapped.
     */
    protected final Object executeCommand( Command pCommand ) throws ApplicationException {
        return ServiceChannel.executeCommand(serviceInterface, transactionBehavior, pCommand);
    }
}
