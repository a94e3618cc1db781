package com.velvelia.jeaf.services.usermanagement;

/**
 * Enumeration defines the states of the link between a person and a group of another person, e.g. a contact request.
 */
public enum LinkStatus {
    /**
     * The link was requested and is not yet confirmed.
     */
    REQUESTED,

    /**
     * The link was confirmed.
     */
    CONFIRMED
}
