package com.velvelia.jeaf.core.spi;

/**
 * Enumeration defines how a service call is run with respect to transactions.
 */
public enum TransactionBehavior {
    /**
     * The call joins the current transaction or starts a new one if none is active.
     */
    REQUIRED,

    /**
     * The call always runs in a new transaction; a current transaction is suspended meanwhile.
     */
    REQUIRES_NEW,

    /**
     * The call joins the current transaction if there is one and runs without transaction otherwise.
     */
    SUPPORTS,

    /**
     * The call runs without transaction; a current transaction is suspended meanwhile.
     */
    NOT_SUPPORTED,

    /**
     * The call runs without transaction and fails if a transaction is active.
     */
    NEVER,

    /**
     * The call joins the current transaction and fails if none is active.
     */
    MANDATORY
}
