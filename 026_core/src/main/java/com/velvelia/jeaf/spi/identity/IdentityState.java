package com.velvelia.jeaf.spi.identity;

/**
 * Enumeration defines the states of an identity.
 */
public enum IdentityState {
    /**
     * The identity is active.
     */
    ACTIVE,

    /**
     * The identity is disabled.
     */
    DISABLED
}
