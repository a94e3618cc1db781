package com.velvelia.jeaf.services.usermanagement;

/**
 * Enumeration defines the modes in which an object can be accessed.
 */
public enum ObjectAccessMode {
    /**
     * The object is created.
     */
    CREATE,

    /**
     * The object is read.
     */
    READ,

    /**
     * The object is updated.
     */
    UPDATE,

    /**
     * The object is deleted.
     */
    DELETE
}
