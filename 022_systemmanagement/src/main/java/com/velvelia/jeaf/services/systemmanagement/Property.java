package com.velvelia.jeaf.services.systemmanagement;

import com.velvelia.jeaf.core.api.ServiceObject;
import com.velvelia.jeaf.core.api.ServiceObjectID;
import com.velvelia.jeaf.xfun.api.common.ObjectIdentity;

/**
 * A dynamic property of a component.
 */
public class Property implements ServiceObject {
    /** Serial version UID of class. */
    private static final long serialVersionUID = 1L;

    /** Unique identifier of the service object. */
    private ServiceObjectID objectID;

    /** Name (key) of the property, unique within its component. */
    private String name;

    /** Value of the property. */
    private String value;

    /** Whether the value is stored encrypted. */
    private Boolean encrypted;

    /** Type of the property value. */
    private Class<?> type;

    /** Comment describing the property. */
    private String comment;

    /**
     * Initializes the object with the attributes of the passed builder.
     *
     * @param pBuilder Builder from which the object is initialized.
     */
    protected Property(Builder pBuilder) {
        if (pBuilder.objectID != null) {
            objectID = new ServiceObjectID(pBuilder.objectID);
        }
        name = pBuilder.name;
        value = pBuilder.value;
        encrypted = pBuilder.encrypted;
        type = pBuilder.type;
        comment = pBuilder.comment;
    }

    /**
     * Builder for Property.
     */
    public static class Builder {
        /** Unique identifier of the service object. */
        private ObjectIdentity<?> objectID;

        /** Name (key) of the property, unique within its component. */
        private String name;

        /** Value of the property. */
        private String value;

        /** Whether the value is stored encrypted. */
        private Boolean encrypted;

        /** Type of the property value. */
        private Class<?> type;

        /** Comment describing the property. */
        private String comment;

        /**
         * Default constructor for Builder.
         */
        protected Builder() {
            // Nothing to do.
        }

        /**
         * Factory method to get uninitialized builder.
         *
         * @return New builder.
         */
        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Sets the identifier of the service object.
         *
         * @param pObjectID Identifier to be set.
         * @return The builder instance.
         */
        public Builder setID(ObjectIdentity<?> pObjectID) {
            objectID = pObjectID;
            return this;
        }

        /**
         * Name (key) of the property, unique within its component.
         *
         * @param pName Value to be set.
         * @return The builder instance.
         */
        public Builder setName(String pName) {
            name = pName;
            return this;
        }

        /**
         * Value of the property.
         *
         * @param pValue Value to be set.
         * @return The builder instance.
         */
        public Builder setValue(String pValue) {
            value = pValue;
            return this;
        }

        /**
         * Whether the value is stored encrypted.
         *
         * @param pEncrypted Value to be set.
         * @return The builder instance.
         */
        public Builder setEncrypted(Boolean pEncrypted) {
            encrypted = pEncrypted;
            return this;
        }

        /**
         * Type of the property value.
         *
         * @param pType Value to be set.
         * @return The builder instance.
         */
        public Builder setType(Class<?> pType) {
            type = pType;
            return this;
        }

        /**
         * Comment describing the property.
         *
         * @param pComment Value to be set.
         * @return The builder instance.
         */
        public Builder setComment(String pComment) {
            comment = pComment;
            return this;
        }

        /**
         * Creates the Property.
         *
         * @return Newly created instance.
         */
        public Property build() {
            return new Property(this);
        }
    }

    /**
     * @return Identifier of the service object, null before it is stored.
     */
    public ServiceObjectID getID() {
        return objectID;
    }

    /**
     * @return Name (key) of the property, unique within its component.
     */
    public String getName() {
        return name;
    }

    /**
     * @param pName Name (key) of the property, unique within its component.
     */
    public void setName(String pName) {
        name = pName;
    }

    /**
     * @return Value of the property.
     */
    public String getValue() {
        return value;
    }

    /**
     * @param pValue Value of the property.
     */
    public void setValue(String pValue) {
        value = pValue;
    }

    /**
     * @return Whether the value is stored encrypted.
     */
    public Boolean getEncrypted() {
        return encrypted;
    }

    /**
     * @param pEncrypted Whether the value is stored encrypted.
     */
    public void setEncrypted(Boolean pEncrypted) {
        encrypted = pEncrypted;
    }

    /**
     * @return Type of the property value.
     */
    public Class<?> getType() {
        return type;
    }

    /**
     * @param pType Type of the property value.
     */
    public void setType(Class<?> pType) {
        type = pType;
    }

    /**
     * @return Comment describing the property.
     */
    public String getComment() {
        return comment;
    }

    /**
     * @param pComment Comment describing the property.
     */
    public void setComment(String pComment) {
        comment = pComment;
    }

}
