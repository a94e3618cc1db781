package com.velvelia.jeaf.services.usermanagement;

import com.velvelia.jeaf.xfun.api.common.ObjectIdentity;

/**
 * Service object represents a postal address.
 */
public class PostalAddress extends Address {
    /**
     * Serial version UID of class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Street including the house number.
     */
    private String street;

    /**
     * Postal code of the address.
     */
    private Integer postalCode;

    /**
     * City of the address.
     */
    private String city;

    /**
     * Country of the address.
     */
    private Country country;

    /**
     * State of the address.
     */
    private State state;

    /**
     * Initializes the object with the attributes of the passed builder.
     *
     * @param pBuilder Builder from which the object is initialized. The parameter must not be null.
     */
    protected PostalAddress(Builder pBuilder) {
        super(pBuilder);
    }

    /**
     * Builder for objects of class PostalAddress.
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
         * Factory method to create PostalAddress instance.
         *
         * @return Newly created and initialized PostalAddress instance.
         */
        @Override
        public PostalAddress build() {
            return new PostalAddress(this);
        }
    }

    /**
     * Method returns the street including the house number.
     *
     * @return String Value of attribute street.
     */
    public String getStreet() {
        return street;
    }

    /**
     * Method sets the street including the house number.
     *
     * @param pStreet New value of attribute street.
     */
    public void setStreet(String pStreet) {
        street = pStreet;
    }

    /**
     * Method returns the postal code of the address.
     *
     * @return Integer Value of attribute postalCode.
     */
    public Integer getPostalCode() {
        return postalCode;
    }

    /**
     * Method sets the postal code of the address.
     *
     * @param pPostalCode New value of attribute postalCode.
     */
    public void setPostalCode(Integer pPostalCode) {
        postalCode = pPostalCode;
    }

    /**
     * Method returns the city of the address.
     *
     * @return String Value of attribute city.
     */
    public String getCity() {
        return city;
    }

    /**
     * Method sets the city of the address.
     *
     * @param pCity New value of attribute city.
     */
    public void setCity(String pCity) {
        city = pCity;
    }

    /**
     * Method returns the country of the address.
     *
     * @return Country Value of attribute country.
     */
    public Country getCountry() {
        return country;
    }

    /**
     * Method sets the country of the address.
     *
     * @param pCountry New value of attribute country.
     */
    public void setCountry(Country pCountry) {
        country = pCountry;
    }

    /**
     * Method returns the state of the address.
     *
     * @return State Value of attribute state.
     */
    public State getState() {
        return state;
    }

    /**
     * Method sets the state of the address.
     *
     * @param pState New value of attribute state.
     */
    public void setState(State pState) {
        state = pState;
    }
}
