package com.velvelia.jeaf.services.usermanagement;

import com.velvelia.jeaf.core.api.ServiceObject;
import com.velvelia.jeaf.core.api.ServiceObjectID;
import com.velvelia.jeaf.xfun.api.checks.Check;
import com.velvelia.jeaf.xfun.api.common.Identifiable;
import com.velvelia.jeaf.xfun.api.common.ObjectIdentity;

/**
 * Service object describes which kinds of access to an object are allowed.
 */
public class ObjectAccessPrivilege implements ServiceObject, Identifiable<ServiceObjectID> {
    /**
     * Serial version UID of class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Unique identifier of Java service object.
     */
    private final ServiceObjectID objectID;

    /**
     * Flag indicates if the object may be created.
     */
    private Boolean mayCreate;

    /**
     * Flag indicates if the object may be read.
     */
    private Boolean mayRead;

    /**
     * Flag indicates if the object may be updated.
     */
    private Boolean mayUpdate;

    /**
     * Flag indicates if the object may be deleted.
     */
    private Boolean mayDelete;

    /**
     * Initializes the object with the attributes of the passed builder.
     *
     * @param pBuilder Builder from which the object is initialized. The parameter must not be null.
     */
    protected ObjectAccessPrivilege(Builder pBuilder) {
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
     * Builder for objects of class ObjectAccessPrivilege.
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
         * Factory method to create ObjectAccessPrivilege instance.
         *
         * @return Newly created and initialized ObjectAccessPrivilege instance.
         */
        public ObjectAccessPrivilege build() {
            return new ObjectAccessPrivilege(this);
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
     * Method returns the flag indicates if the object may be created.
     *
     * @return Boolean Value of attribute mayCreate.
     */
    public Boolean getMayCreate() {
        return mayCreate;
    }

    /**
     * Method sets the flag indicates if the object may be created.
     *
     * @param pMayCreate New value of attribute mayCreate.
     */
    public void setMayCreate(Boolean pMayCreate) {
        mayCreate = pMayCreate;
    }

    /**
     * Method returns the flag indicates if the object may be read.
     *
     * @return Boolean Value of attribute mayRead.
     */
    public Boolean getMayRead() {
        return mayRead;
    }

    /**
     * Method sets the flag indicates if the object may be read.
     *
     * @param pMayRead New value of attribute mayRead.
     */
    public void setMayRead(Boolean pMayRead) {
        mayRead = pMayRead;
    }

    /**
     * Method returns the flag indicates if the object may be updated.
     *
     * @return Boolean Value of attribute mayUpdate.
     */
    public Boolean getMayUpdate() {
        return mayUpdate;
    }

    /**
     * Method sets the flag indicates if the object may be updated.
     *
     * @param pMayUpdate New value of attribute mayUpdate.
     */
    public void setMayUpdate(Boolean pMayUpdate) {
        mayUpdate = pMayUpdate;
    }

    /**
     * Method returns the flag indicates if the object may be deleted.
     *
     * @return Boolean Value of attribute mayDelete.
     */
    public Boolean getMayDelete() {
        return mayDelete;
    }

    /**
     * Method sets the flag indicates if the object may be deleted.
     *
     * @param pMayDelete New value of attribute mayDelete.
     */
    public void setMayDelete(Boolean pMayDelete) {
        mayDelete = pMayDelete;
    }
}
