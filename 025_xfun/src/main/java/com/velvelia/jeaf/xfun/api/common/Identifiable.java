package com.velvelia.jeaf.xfun.api.common;

/**
 * Interface is implemented by objects that carry an identity.
 *
 * @param <T> Type of the identity.
 */
public interface Identifiable<T> {
    /**
     * @return T ID of the object including its version.
     */
    T getID();

    /**
     * @return T ID of the object without version information.
     */
    T getUnversionedID();
}
