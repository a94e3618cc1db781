package com.velvelia.jeaf.services.usermanagement;

import com.velvelia.jeaf.core.api.ServiceObject;
import com.velvelia.jeaf.core.api.ServiceObjectID;
import com.velvelia.jeaf.xfun.api.checks.Check;
import com.velvelia.jeaf.xfun.api.common.Identifiable;
import com.velvelia.jeaf.xfun.api.common.ObjectIdentity;

import java.util.Date;

/**
 * Service object represents the token with which a link between two persons is confirmed.
 */
public class LinkStatusToken implements ServiceObject, Identifiable<ServiceObjectID> {
    /**
     * Serial version UID of class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Unique identifier of Java service object.
     */
    private final ServiceObjectID objectID;

    /**
     * Token string.
     */
    private String token;

    /**
     * Point in time when the token expires.
     */
    private Date expirationDate;

    /**
     * Initializes the object with the attributes of the passed builder.
     *
     * @param pBuilder Builder from which the object is initialized. The parameter must not be null.
     */
    protected LinkStatusToken(Builder pBuilder) {
        // Check parameters.
        Check.checkInvalidParameterNull(pBuilder, "pBuilder");

        // Initialize attributes.
        if (pBuilder.objectID != null) {
            objectID = new ServiceObjectID(pBuilder.objectID);
        }
        else {
            objectID = null;
        }
    }

    /**
     * Builder for objects of class LinkStatusToken.
     */
    public static class Builder {
        /**
         * Unique identifier of Java service object.
         */
        private ObjectIdentity<?> objectID;

        /**
         * Default constructor for Builder.
         */
        protected Builder() {
            // Nothing to do.
        }

        /**
         * Factory method to get uninitialized builder.
         *
         * @return Builder New builder. Never <code>null</code>.
         */
        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Full identifier of Java service object.
         *
         * @param pObjectID Identifier to be set.
         * @return The builder instance.
         */
        public Builder setID(ObjectIdentity<?> pObjectID) {
            objectID = pObjectID;
            return this;
        }

        /**
         * Factory method to create LinkStatusToken instance.
         *
         * @return Newly created and initialized LinkStatusToken instance.
         */
        public LinkStatusToken build() {
            return new LinkStatusToken(this);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final ServiceObjectID getID() {
        return objectID;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final ServiceObjectID getUnversionedID() {
        ServiceObjectID lUnversionedID;
        if (objectID != null) {
            lUnversionedID = objectID.getUnversionedObjectID();
        }
        else {
            lUnversionedID = null;
        }
        return lUnversionedID;
    }

    /**
     * Method returns the token string.
     *
     * @return String Value of attribute token.
     */
    public String getToken() {
        return token;
    }

    /**
     * Method sets the token string.
     *
     * @param pToken New value of attribute token.
     */
    public void setToken(String pToken) {
        token = pToken;
    }

    /**
     * Method returns the point in time when the token expires.
     *
     * @return Date Value of attribute expirationDate.
     */
    public Date getExpirationDate() {
        return expirationDate;
    }

    /**
     * Method sets the point in time when the token expires.
     *
     * @param pExpirationDate New value of attribute expirationDate.
     */
    public void setExpirationDate(Date pExpirationDate) {
        expirationDate = pExpirationDate;
    }
}
