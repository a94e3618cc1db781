package com.velvelia.jeaf.services.usermanagement;

import com.velvelia.jeaf.core.api.ServiceObject;
import com.velvelia.jeaf.core.api.ServiceObjectID;
import com.velvelia.jeaf.xfun.api.checks.Check;
import com.velvelia.jeaf.xfun.api.common.Identifiable;
import com.velvelia.jeaf.xfun.api.common.ObjectIdentity;
import com.velvelia.jeaf.xfun.types.Period;

/**
 * Service object is the base of all permissions that can be assigned to accounts and organizational elements.
 */
public class Permission implements ServiceObject, Identifiable<ServiceObjectID> {
    /**
     * Serial version UID of class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Unique identifier of Java service object.
     */
    private final ServiceObjectID objectID;

    /**
     * Flag indicates if the permission is passed on to child elements.
     */
    private Boolean inheritable;

    /**
     * Period in which the permission is valid.
     */
    private Period validity;

    /**
     * Comment on the permission.
     */
    private String comment;

    /**
     * Initializes the object with the attributes of the passed builder.
     *
     * @param pBuilder Builder from which the object is initialized. The parameter must not be null.
     */
    protected Permission(Builder pBuilder) {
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
     * Builder for objects of class Permission.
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
         * Factory method to create Permission instance.
         *
         * @return Newly created and initialized Permission instance.
         */
        public Permission build() {
            return new Permission(this);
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
     * Method returns the flag indicates if the permission is passed on to child elements.
     *
     * @return Boolean Value of attribute inheritable.
     */
    public Boolean getInheritable() {
        return inheritable;
    }

    /**
     * Method sets the flag indicates if the permission is passed on to child elements.
     *
     * @param pInheritable New value of attribute inheritable.
     */
    public void setInheritable(Boolean pInheritable) {
        inheritable = pInheritable;
    }

    /**
     * Method returns the period in which the permission is valid.
     *
     * @return Period Value of attribute validity.
     */
    public Period getValidity() {
        return validity;
    }

    /**
     * Method sets the period in which the permission is valid.
     *
     * @param pValidity New value of attribute validity.
     */
    public void setValidity(Period pValidity) {
        validity = pValidity;
    }

    /**
     * Method returns the comment on the permission.
     *
     * @return String Value of attribute comment.
     */
    public String getComment() {
        return comment;
    }

    /**
     * Method sets the comment on the permission.
     *
     * @param pComment New value of attribute comment.
     */
    public void setComment(String pComment) {
        comment = pComment;
    }
}
