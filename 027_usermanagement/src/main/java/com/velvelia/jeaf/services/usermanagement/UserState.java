package com.velvelia.jeaf.services.usermanagement;

/**
 * Enumeration defines the states of a user.
 */
public enum UserState {
    /**
     * The user may log in.
     */
    ACTIVE,

    /**
     * The user is locked.
     */
    LOCKED
}
