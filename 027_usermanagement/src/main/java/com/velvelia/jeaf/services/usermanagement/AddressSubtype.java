package com.velvelia.jeaf.services.usermanagement;

import com.velvelia.jeaf.core.api.ServiceObject;
import com.velvelia.jeaf.core.api.ServiceObjectID;
import com.velvelia.jeaf.xfun.api.checks.Check;
import com.velvelia.jeaf.xfun.api.common.Identifiable;
import com.velvelia.jeaf.xfun.api.common.ObjectIdentity;

/**
 * Service object represents a subtype of an address type, e.g. "private" or "business".
 */
public class AddressSubtype implements ServiceObject, Identifiable<ServiceObjectID> {
    /**
     * Serial version UID of class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Unique identifier of Java service object.
     */
    private final ServiceObjectID objectID;

    /**
     * Name of the address subtype.
     */
    private String subtypeName;

    /**
     * Address type to which the subtype belongs.
     */
    private AddressType parentType;

    /**
     * Initializes the object with the attributes of the passed builder.
     *
     * @param pBuilder Builder from which the object is initialized. The parameter must not be null.
     */
    protected AddressSubtype(Builder pBuilder) {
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
     * Builder for objects of class AddressSubtype.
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
         * Factory method to create AddressSubtype instance.
         *
         * @return Newly created and initialized AddressSubtype instance.
         */
        public AddressSubtype build() {
            return new AddressSubtype(this);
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
     * Method returns the name of the address subtype.
     *
     * @return String Value of attribute subtypeName.
     */
    public String getSubtypeName() {
        return subtypeName;
    }

    /**
     * Method sets the name of the address subtype.
     *
     * @param pSubtypeName New value of attribute subtypeName.
     */
    public void setSubtypeName(String pSubtypeName) {
        subtypeName = pSubtypeName;
    }

    /**
     * Method returns the address type to which the subtype belongs.
     *
     * @return AddressType Value of attribute parentType.
     */
    public AddressType getParentType() {
        return parentType;
    }

    /**
     * Method sets the address type to which the subtype belongs.
     *
     * @param pParentType New value of attribute parentType.
     */
    public void setParentType(AddressType pParentType) {
        parentType = pParentType;
    }
}
