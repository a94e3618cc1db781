package com.velvelia.jeaf.components.scheduling.impl;

import com.velvelia.jeaf.core.spi.TransactionBehavior;
import com.velvelia.jeaf.services.scheduling.ScheduleableService;

/**
 * Scheduleable service of the test component. Its other methods store and count execution results to show the
 * transaction handling of a persistent component.
 */
public interface TestService extends ScheduleableService {
    /**
     * Stores an execution result with the passed message.
     * 
     * @param pMessage Message of the result.
     * @param pNestedMessage If not null a nested call with the passed behavior stores a result with this message.
     * @param pNestedBehavior Transaction behavior of the nested call.
     * @param pFail If true the call fails after storing.
     */
    void store( String pMessage, String pNestedMessage, TransactionBehavior pNestedBehavior, boolean pFail );

    /**
     * @param pMessage Message of the results.
     * @return int Number of stored execution results with the passed message.
     */
    int count( String pMessage );
}
