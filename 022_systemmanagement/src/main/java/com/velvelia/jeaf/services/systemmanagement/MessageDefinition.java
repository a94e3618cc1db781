package com.velvelia.jeaf.services.systemmanagement;

import com.velvelia.jeaf.core.api.ServiceObject;
import com.velvelia.jeaf.core.api.ServiceObjectID;
import com.velvelia.jeaf.xfun.api.common.ObjectIdentity;

/**
 * Definition of one localized message.
 */
public class MessageDefinition implements ServiceObject {
    /** Serial version UID of class. */
    private static final long serialVersionUID = 1L;

    /** Unique identifier of the service object. */
    private ServiceObjectID objectID;

    /** Code of the message. */
    private Integer code;

    /** Text of the message. */
    private String text;

    /**
     * Initializes the object with the attributes of the passed builder.
     *
     * @param pBuilder Builder from which the object is initialized.
     */
    protected MessageDefinition(Builder pBuilder) {
        if (pBuilder.objectID != null) {
            objectID = new ServiceObjectID(pBuilder.objectID);
        }
        code = pBuilder.code;
        text = pBuilder.text;
    }

    /**
     * Builder for MessageDefinition.
     */
    public static class Builder {
        /** Unique identifier of the service object. */
        private ObjectIdentity<?> objectID;

        /** Code of the message. */
        private Integer code;

        /** Text of the message. */
        private String text;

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
         * Code of the message.
         *
         * @param pCode Value to be set.
         * @return The builder instance.
         */
        public Builder setCode(Integer pCode) {
            code = pCode;
            return this;
        }

        /**
         * Text of the message.
         *
         * @param pText Value to be set.
         * @return The builder instance.
         */
        public Builder setText(String pText) {
            text = pText;
            return this;
        }

        /**
         * Creates the MessageDefinition.
         *
         * @return Newly created instance.
         */
        public MessageDefinition build() {
            return new MessageDefinition(this);
        }
    }

    /**
     * @return Identifier of the service object, null before it is stored.
     */
    public ServiceObjectID getID() {
        return objectID;
    }

    /**
     * @return Code of the message.
     */
    public Integer getCode() {
        return code;
    }

    /**
     * @param pCode Code of the message.
     */
    public void setCode(Integer pCode) {
        code = pCode;
    }

    /**
     * @return Text of the message.
     */
    public String getText() {
        return text;
    }

    /**
     * @param pText Text of the message.
     */
    public void setText(String pText) {
        text = pText;
    }

}
