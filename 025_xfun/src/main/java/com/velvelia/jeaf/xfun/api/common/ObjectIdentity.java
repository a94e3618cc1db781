package com.velvelia.jeaf.xfun.api.common;

import java.io.Serializable;
import java.util.Objects;

/**
 * Base class of all object identities. An identity consists of the object ID and an optional version label.
 *
 * @param <T> Type of the object ID. It has to be serializable.
 */
public abstract class ObjectIdentity<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * ID of the object.
     */
    private final T objectID;

    /**
     * Version label of the object. The attribute may be null.
     */
    private final Integer versionLabel;

    /**
     * Initializes the identity.
     *
     * @param pObjectID ID of the object. The parameter must not be null.
     * @param pVersionLabel Version label of the object. The parameter may be null.
     */
    protected ObjectIdentity( T pObjectID, Integer pVersionLabel ) {
        if (pObjectID == null) {
            throw new IllegalArgumentException("Invalid parameter: 'pObjectID' must not be null.");
        }
        objectID = pObjectID;
        versionLabel = pVersionLabel;
    }

    /**
     * @return T ID of the object. The method never returns null.
     */
    public T getObjectID() {
        return objectID;
    }

    /**
     * @return {@link Integer} Version label of the object. The method may return null.
     */
    public Integer getVersionLabel() {
        return versionLabel;
    }

    /**
     * Two identities are equal if they are of the same class and have the same object ID and version label.
     */
    @Override
    public boolean equals( Object pObject ) {
        boolean lEqual;
        if (pObject != null && pObject.getClass() == this.getClass()) {
            ObjectIdentity<?> lOther = (ObjectIdentity<?>) pObject;
            lEqual = objectID.equals(lOther.objectID) && Objects.equals(versionLabel, lOther.versionLabel);
        }
        else {
            lEqual = false;
        }
        return lEqual;
    }

    @Override
    public int hashCode() {
        return Objects.hash(objectID, versionLabel);
    }

    /**
     * @return {@link String} The bare object ID.
     */
    @Override
    public String toString() {
        return objectID.toString();
    }
}
