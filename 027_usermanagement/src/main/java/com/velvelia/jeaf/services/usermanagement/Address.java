package com.velvelia.jeaf.services.usermanagement;

import com.velvelia.jeaf.core.api.ServiceObject;
import com.velvelia.jeaf.core.api.ServiceObjectID;
import com.velvelia.jeaf.xfun.api.checks.Check;
import com.velvelia.jeaf.xfun.api.common.Identifiable;
import com.velvelia.jeaf.xfun.api.common.ObjectIdentity;

/**
 * Service object is the base of all kinds of addresses. Two addresses are equal if they have the same ID.
 * Addresses without ID are only equal to themselves.
 */
public abstract class Address implements ServiceObject, Identifiable<ServiceObjectID> {
    /**
     * Serial version UID of class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Unique identifier of Java service object.
     */
    private final ServiceObjectID objectID;

    /**
     * Type of the address.
     */
    private AddressType addressType;

    /**
     * Subtype of the address.
     */
    private AddressSubtype addressSubtype;

    /**
     * Initializes the object with the attributes of the passed builder.
     *
     * @param pBuilder Builder from which the object is initialized. The parameter must not be null.
     */
    protected Address(Builder pBuilder) {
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
     * Builder for objects of class Address.
     */
    public abstract static class Builder {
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
         * Factory method to create Address instance.
         *
         * @return Newly created and initialized Address instance.
         */
        public abstract Address build();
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
     * Method returns the type of the address.
     *
     * @return AddressType Value of attribute addressType.
     */
    public AddressType getAddressType() {
        return addressType;
    }

    /**
     * Method sets the type of the address.
     *
     * @param pAddressType New value of attribute addressType.
     */
    public void setAddressType(AddressType pAddressType) {
        addressType = pAddressType;
    }

    /**
     * Method returns the subtype of the address.
     *
     * @return AddressSubtype Value of attribute addressSubtype.
     */
    public AddressSubtype getAddressSubtype() {
        return addressSubtype;
    }

    /**
     * Method sets the subtype of the address.
     *
     * @param pAddressSubtype New value of attribute addressSubtype.
     */
    public void setAddressSubtype(AddressSubtype pAddressSubtype) {
        addressSubtype = pAddressSubtype;
    }

    /**
     * Two addresses are equal if they are the same object or if both have an ID and the IDs without version are equal.
     *
     * @param pObject Object to compare with.
     * @return boolean true if the objects are equal and false otherwise.
     */
    @Override
    public boolean equals(Object pObject) {
        boolean lEqual;
        if (this == pObject) {
            lEqual = true;
        }
        else if (pObject instanceof Address && objectID != null) {
            ServiceObjectID lOtherID = ((Address) pObject).getUnversionedID();
            lEqual = lOtherID != null && objectID.getObjectID().equals(lOtherID.getObjectID());
        }
        else {
            lEqual = false;
        }
        return lEqual;
    }

    /**
     * @return int Hash code that is consistent with {@link #equals(Object)}.
     */
    @Override
    public int hashCode() {
        int lHashCode;
        if (objectID != null) {
            lHashCode = objectID.getObjectID().hashCode();
        }
        else {
            lHashCode = System.identityHashCode(this);
        }
        return lHashCode;
    }
}
