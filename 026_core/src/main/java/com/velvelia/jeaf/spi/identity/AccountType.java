package com.velvelia.jeaf.spi.identity;

/**
 * Enumeration defines the types of accounts.
 */
public enum AccountType {
    /**
     * Account of a user.
     */
    USER,

    /**
     * Account of an organizational unit.
     */
    ORGANIZATIONAL_UNIT
}
