package com.velvelia.jeaf.services.usermanagement;

import com.velvelia.jeaf.core.api.ServiceObject;
import com.velvelia.jeaf.core.api.ServiceObjectID;
import com.velvelia.jeaf.xfun.api.checks.Check;
import com.velvelia.jeaf.xfun.api.common.Identifiable;
import com.velvelia.jeaf.xfun.api.common.ObjectIdentity;
import com.velvelia.jeaf.xfun.types.Period;

/**
 * Service object represents the assignment of an authorization type to a role definition.
 */
public class Authorization implements ServiceObject, Identifiable<ServiceObjectID> {
    /**
     * Serial version UID of class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Unique identifier of Java service object.
     */
    private final ServiceObjectID objectID;

    /**
     * Period in which the authorization is valid.
     */
    private Period validity;

    /**
     * Authorization type that is granted.
     */
    private AuthorizationType authorizationType;

    /**
     * Initializes the object with the attributes of the passed builder.
     *
     * @param pBuilder Builder from which the object is initialized. The parameter must not be null.
     */
    protected Authorization(Builder pBuilder) {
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
     * Builder for objects of class Authorization.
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
         * Factory method to create Authorization instance.
         *
         * @return Newly created and initialized Authorization instance.
         */
        public Authorization build() {
            return new Authorization(this);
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
     * Method returns the period in which the authorization is valid.
     *
     * @return Period Value of attribute validity.
     */
    public Period getValidity() {
        return validity;
    }

    /**
     * Method sets the period in which the authorization is valid.
     *
     * @param pValidity New value of attribute validity.
     */
    public void setValidity(Period pValidity) {
        validity = pValidity;
    }

    /**
     * Method returns the authorization type that is granted.
     *
     * @return AuthorizationType Value of attribute authorizationType.
     */
    public AuthorizationType getAuthorizationType() {
        return authorizationType;
    }

    /**
     * Method sets the authorization type that is granted.
     *
     * @param pAuthorizationType New value of attribute authorizationType.
     */
    public void setAuthorizationType(AuthorizationType pAuthorizationType) {
        authorizationType = pAuthorizationType;
    }
}
