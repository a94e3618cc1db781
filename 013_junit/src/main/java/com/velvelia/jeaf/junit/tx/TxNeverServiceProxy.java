package com.velvelia.jeaf.junit.tx;

import com.velvelia.jeaf.core.servicechannel.api.ServiceProxy;
import com.velvelia.jeaf.core.spi.TransactionBehavior;

/**
 * This class defines the proxy for service {@link TxNeverService}. As the service has no operations, the proxy has no
 * commands to execute.
 */
public final class TxNeverServiceProxy extends ServiceProxy implements TxNeverService {
    /**
     * Constants to satisfy Java serialization.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor initializes the proxy.
     *
     * @param pTransactionBehavior Transaction behavior that should be performed by this service.
     */
    public TxNeverServiceProxy(TransactionBehavior pTransactionBehavior) {
        super(TxNeverService.class, pTransactionBehavior);
    }
}
