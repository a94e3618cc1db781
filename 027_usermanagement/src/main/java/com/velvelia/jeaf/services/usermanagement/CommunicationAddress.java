package com.velvelia.jeaf.services.usermanagement;

import com.velvelia.jeaf.xfun.api.common.ObjectIdentity;

/**
 * Service object represents a communication address such as an e-mail address or a phone number.
 */
public class CommunicationAddress extends Address {
    /**
     * Serial version UID of class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Value of the address, e.g. the e-mail address.
     */
    private String addressValue;

    /**
     * Initializes the object with the attributes of the passed builder.
     *
     * @param pBuilder Builder from which the object is initialized. The parameter must not be null.
     */
    protected CommunicationAddress(Builder pBuilder) {
        super(pBuilder);
    }

    /**
     * Builder for objects of class CommunicationAddress.
     */
    public static class Builder extends Address.Builder {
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
        @Override
        public Builder setID(ObjectIdentity<?> pObjectID) {
            super.setID(pObjectID);
            return this;
        }

        /**
         * Factory method to create CommunicationAddress instance.
         *
         * @return Newly created and initialized CommunicationAddress instance.
         */
        @Override
        public CommunicationAddress build() {
            return new CommunicationAddress(this);
        }
    }

    /**
     * Method returns the value of the address, e.g. the e-mail address.
     *
     * @return String Value of attribute addressValue.
     */
    public String getAddressValue() {
        return addressValue;
    }

    /**
     * Method sets the value of the address, e.g. the e-mail address.
     *
     * @param pAddressValue New value of attribute addressValue.
     */
    public void setAddressValue(String pAddressValue) {
        addressValue = pAddressValue;
    }
}
