package com.velvelia.jeaf.spi.identity;

import java.util.Date;

import com.velvelia.jeaf.core.api.ServiceObjectID;
import com.velvelia.jeaf.xfun.api.common.ObjectIdentity;

/**
 * Class represents an identity of a user as it is known to an identity provider.
 */
public final class Identity {
    /**
     * ID of the identity.
     */
    private final ServiceObjectID id;

    /**
     * Login name of the identity.
     */
    private String loginName;

    /**
     * State of the identity.
     */
    private IdentityState state;

    /**
     * Last name of the identity.
     */
    private String name;

    /**
     * First name of the identity.
     */
    private String firstName;

    /**
     * Date of birth of the identity.
     */
    private Date dateOfBirth;

    /**
     * Email address of the identity.
     */
    private String email;

    /**
     * Street of the identity's address.
     */
    private String street;

    /**
     * Postal code of the identity's address.
     */
    private Integer postalCode;

    /**
     * City of the identity's address.
     */
    private String city;

    /**
     * Country of the identity's address.
     */
    private String country;

    /**
     * OAuth token that the identity provider issued at login.
     */
    private String oAuthToken;

    /**
     * Constructor is used by the builder.
     * 
     * @param pBuilder Builder from which the object is created.
     */
    private Identity( Builder pBuilder ) {
        id = pBuilder.id;
    }

    /**
     * Method returns the ID of the identity.
     * 
     * @return {@link ServiceObjectID} ID of the identity. It may be null.
     */
    public ServiceObjectID getID( ) {
        return id;
    }

    /**
     * Method returns the login name of the identity.
     * 
     * @return {@link String} Login name of the identity. It may be null.
     */
    public String getLoginName( ) {
        return loginName;
    }

    /**
     * Method sets the login name of the identity.
     * 
     * @param pLoginName Login name of the identity.
     */
    public void setLoginName( String pLoginName ) {
        loginName = pLoginName;
    }

    /**
     * Method returns the state of the identity.
     * 
     * @return {@link IdentityState} State of the identity. It may be null.
     */
    public IdentityState getState( ) {
        return state;
    }

    /**
     * Method sets the state of the identity.
     * 
     * @param pState State of the identity.
     */
    public void setState( IdentityState pState ) {
        state = pState;
    }

    /**
     * Method returns the last name of the identity.
     * 
     * @return {@link String} Last name of the identity. It may be null.
     */
    public String getName( ) {
        return name;
    }

    /**
     * Method sets the last name of the identity.
     * 
     * @param pName Last name of the identity.
     */
    public void setName( String pName ) {
        name = pName;
    }

    /**
     * Method returns the first name of the identity.
     * 
     * @return {@link String} First name of the identity. It may be null.
     */
    public String getFirstName( ) {
        return firstName;
    }

    /**
     * Method sets the first name of the identity.
     * 
     * @param pFirstName First name of the identity.
     */
    public void setFirstName( String pFirstName ) {
        firstName = pFirstName;
    }

    /**
     * Method returns the date of birth of the identity.
     * 
     * @return {@link Date} Date of birth of the identity. It may be null.
     */
    public Date getDateOfBirth( ) {
        return dateOfBirth;
    }

    /**
     * Method sets the date of birth of the identity.
     * 
     * @param pDateOfBirth Date of birth of the identity.
     */
    public void setDateOfBirth( Date pDateOfBirth ) {
        dateOfBirth = pDateOfBirth;
    }

    /**
     * Method returns the email address of the identity.
     * 
     * @return {@link String} Email address of the identity. It may be null.
     */
    public String getEmail( ) {
        return email;
    }

    /**
     * Method sets the email address of the identity.
     * 
     * @param pEmail Email address of the identity.
     */
    public void setEmail( String pEmail ) {
        email = pEmail;
    }

    /**
     * Method returns the street of the identity's address.
     * 
     * @return {@link String} Street of the identity's address. It may be null.
     */
    public String getStreet( ) {
        return street;
    }

    /**
     * Method sets the street of the identity's address.
     * 
     * @param pStreet Street of the identity's address.
     */
    public void setStreet( String pStreet ) {
        street = pStreet;
    }

    /**
     * Method returns the postal code of the identity's address.
     * 
     * @return {@link Integer} Postal code of the identity's address. It may be null.
     */
    public Integer getPostalCode( ) {
        return postalCode;
    }

    /**
     * Method sets the postal code of the identity's address.
     * 
     * @param pPostalCode Postal code of the identity's address.
     */
    public void setPostalCode( Integer pPostalCode ) {
        postalCode = pPostalCode;
    }

    /**
     * Method returns the city of the identity's address.
     * 
     * @return {@link String} City of the identity's address. It may be null.
     */
    public String getCity( ) {
        return city;
    }

    /**
     * Method sets the city of the identity's address.
     * 
     * @param pCity City of the identity's address.
     */
    public void setCity( String pCity ) {
        city = pCity;
    }

    /**
     * Method returns the country of the identity's address.
     * 
     * @return {@link String} Country of the identity's address. It may be null.
     */
    public String getCountry( ) {
        return country;
    }

    /**
     * Method sets the country of the identity's address.
     * 
     * @param pCountry Country of the identity's address.
     */
    public void setCountry( String pCountry ) {
        country = pCountry;
    }

    /**
     * Method returns the OAuth token that the identity provider issued at login.
     * 
     * @return {@link String} OAuth token that the identity provider issued at login. It may be null.
     */
    public String getOAuthToken( ) {
        return oAuthToken;
    }

    /**
     * Method sets the OAuth token that the identity provider issued at login.
     * 
     * @param pOAuthToken OAuth token that the identity provider issued at login.
     */
    public void setOAuthToken( String pOAuthToken ) {
        oAuthToken = pOAuthToken;
    }

    /**
     * Class builds objects of type {@link Identity}.
     */
    public static final class Builder {
        /**
         * ID of the identity.
         */
        private ServiceObjectID id;

        /**
         * Constructor is used by {@link #newBuilder()}.
         */
        private Builder( ) {
        }

        /**
         * Method returns a new builder.
         * 
         * @return {@link Builder} New builder. The method never returns null.
         */
        public static Builder newBuilder( ) {
            return new Builder();
        }

        /**
         * Method sets the ID of the identity.
         * 
         * @param pID Object identity from which the ID is taken. The parameter may be null.
         * @return {@link Builder} This builder.
         */
        public Builder setID( ObjectIdentity<?> pID ) {
            if (pID != null) {
                id = new ServiceObjectID(pID);
            }
            else {
                id = null;
            }
            return this;
        }

        /**
         * Method creates a new object with the values of the builder.
         * 
         * @return {@link Identity} New object. The method never returns null.
         */
        public Identity build( ) {
            return new Identity(this);
        }
    }
}
