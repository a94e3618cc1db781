package com.velvelia.jeaf.services.usermanagement;

import com.velvelia.jeaf.core.api.ServiceObject;
import com.velvelia.jeaf.core.api.ServiceObjectID;
import com.velvelia.jeaf.xfun.api.checks.Check;
import com.velvelia.jeaf.xfun.api.common.Identifiable;
import com.velvelia.jeaf.xfun.api.common.ObjectIdentity;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Service object represents a type of addresses, e.g. "Email".
 */
public class AddressType implements ServiceObject, Identifiable<ServiceObjectID> {
    /**
     * Serial version UID of class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Unique identifier of Java service object.
     */
    private final ServiceObjectID objectID;

    /**
     * Name of the address type.
     */
    private String typeName;

    /**
     * Subtypes of the address type.
     */
    private final Set<AddressSubtype> subtypes = new HashSet<AddressSubtype>();

    /**
     * Initializes the object with the attributes of the passed builder.
     *
     * @param pBuilder Builder from which the object is initialized. The parameter must not be null.
     */
    protected AddressType(Builder pBuilder) {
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
     * Builder for objects of class AddressType.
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
         * Factory method to create AddressType instance.
         *
         * @return Newly created and initialized AddressType instance.
         */
        public AddressType build() {
            return new AddressType(this);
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
     * Method returns the name of the address type.
     *
     * @return String Value of attribute typeName.
     */
    public String getTypeName() {
        return typeName;
    }

    /**
     * Method sets the name of the address type.
     *
     * @param pTypeName New value of attribute typeName.
     */
    public void setTypeName(String pTypeName) {
        typeName = pTypeName;
    }

    /**
     * Method returns the subtypes of the address type.
     *
     * @return Set&lt;AddressSubtype&gt; Unmodifiable view of the subtypes. Never <code>null</code>.
     */
    public Set<AddressSubtype> getSubtypes() {
        return Collections.unmodifiableSet(subtypes);
    }

    /**
     * Method adds an object to the subtypes.
     *
     * @param pSubtypes Object that should be added. The parameter must not be null.
     */
    public void addToSubtypes(AddressSubtype pSubtypes) {
        Check.checkInvalidParameterNull(pSubtypes, "pSubtypes");
        subtypes.add(pSubtypes);
    }
}
