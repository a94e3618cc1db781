package com.velvelia.jeaf.services.usermanagement;

import com.velvelia.jeaf.core.api.ServiceObject;
import com.velvelia.jeaf.core.api.ServiceObjectID;
import com.velvelia.jeaf.spi.identity.AccountType;
import com.velvelia.jeaf.xfun.api.checks.Check;
import com.velvelia.jeaf.xfun.api.common.Identifiable;
import com.velvelia.jeaf.xfun.api.common.ObjectIdentity;
import com.velvelia.jeaf.xfun.types.Gender;

import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Service object summarizes the information about a user that is shown to other users.
 */
public class UserInfo implements ServiceObject, Identifiable<ServiceObjectID> {
    /**
     * Serial version UID of class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Unique identifier of Java service object.
     */
    private final ServiceObjectID objectID;

    /**
     * First name of the user.
     */
    private String firstName;

    /**
     * Name of the user.
     */
    private String name;

    /**
     * E-mail address of the user.
     */
    private String eMailAddress;

    /**
     * Login name of the user.
     */
    private String loginName;

    /**
     * State of the user.
     */
    private UserState userState;

    /**
     * Language of the user.
     */
    private Locale userLanguage;

    /**
     * Gender of the user.
     */
    private Gender gender;

    /**
     * Image of the user.
     */
    private byte[] image;

    /**
     * Date of birth of the user.
     */
    private Date dateOfBirth;

    /**
     * Type of the account of the user.
     */
    private AccountType accountType;

    /**
     * Name of the company of an organizational unit account.
     */
    private String companyName;

    /**
     * Names of the roles of the user.
     */
    private final Set<String> roles = new HashSet<String>();

    /**
     * Initializes the object with the attributes of the passed builder.
     *
     * @param pBuilder Builder from which the object is initialized. The parameter must not be null.
     */
    protected UserInfo(Builder pBuilder) {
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
     * Builder for objects of class UserInfo.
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
         * Factory method to create UserInfo instance.
         *
         * @return Newly created and initialized UserInfo instance.
         */
        public UserInfo build() {
            return new UserInfo(this);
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
     * Method returns the first name of the user.
     *
     * @return String Value of attribute firstName.
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     * Method sets the first name of the user.
     *
     * @param pFirstName New value of attribute firstName.
     */
    public void setFirstName(String pFirstName) {
        firstName = pFirstName;
    }

    /**
     * Method returns the name of the user.
     *
     * @return String Value of attribute name.
     */
    public String getName() {
        return name;
    }

    /**
     * Method sets the name of the user.
     *
     * @param pName New value of attribute name.
     */
    public void setName(String pName) {
        name = pName;
    }

    /**
     * Method returns the e-mail address of the user.
     *
     * @return String Value of attribute eMailAddress.
     */
    public String getEMailAddress() {
        return eMailAddress;
    }

    /**
     * Method sets the e-mail address of the user.
     *
     * @param pEMailAddress New value of attribute eMailAddress.
     */
    public void setEMailAddress(String pEMailAddress) {
        eMailAddress = pEMailAddress;
    }

    /**
     * Method returns the login name of the user.
     *
     * @return String Value of attribute loginName.
     */
    public String getLoginName() {
        return loginName;
    }

    /**
     * Method sets the login name of the user.
     *
     * @param pLoginName New value of attribute loginName.
     */
    public void setLoginName(String pLoginName) {
        loginName = pLoginName;
    }

    /**
     * Method returns the state of the user.
     *
     * @return UserState Value of attribute userState.
     */
    public UserState getUserState() {
        return userState;
    }

    /**
     * Method sets the state of the user.
     *
     * @param pUserState New value of attribute userState.
     */
    public void setUserState(UserState pUserState) {
        userState = pUserState;
    }

    /**
     * Method returns the language of the user.
     *
     * @return Locale Value of attribute userLanguage.
     */
    public Locale getUserLanguage() {
        return userLanguage;
    }

    /**
     * Method sets the language of the user.
     *
     * @param pUserLanguage New value of attribute userLanguage.
     */
    public void setUserLanguage(Locale pUserLanguage) {
        userLanguage = pUserLanguage;
    }

    /**
     * Method returns the gender of the user.
     *
     * @return Gender Value of attribute gender.
     */
    public Gender getGender() {
        return gender;
    }

    /**
     * Method sets the gender of the user.
     *
     * @param pGender New value of attribute gender.
     */
    public void setGender(Gender pGender) {
        gender = pGender;
    }

    /**
     * Method returns the image of the user.
     *
     * @return byte[] Value of attribute image.
     */
    public byte[] getImage() {
        return image;
    }

    /**
     * Method sets the image of the user.
     *
     * @param pImage New value of attribute image.
     */
    public void setImage(byte[] pImage) {
        image = pImage;
    }

    /**
     * Method returns the date of birth of the user.
     *
     * @return Date Value of attribute dateOfBirth.
     */
    public Date getDateOfBirth() {
        return dateOfBirth;
    }

    /**
     * Method sets the date of birth of the user.
     *
     * @param pDateOfBirth New value of attribute dateOfBirth.
     */
    public void setDateOfBirth(Date pDateOfBirth) {
        dateOfBirth = pDateOfBirth;
    }

    /**
     * Method returns the type of the account of the user.
     *
     * @return AccountType Value of attribute accountType.
     */
    public AccountType getAccountType() {
        return accountType;
    }

    /**
     * Method sets the type of the account of the user.
     *
     * @param pAccountType New value of attribute accountType.
     */
    public void setAccountType(AccountType pAccountType) {
        accountType = pAccountType;
    }

    /**
     * Method returns the name of the company of an organizational unit account.
     *
     * @return String Value of attribute companyName.
     */
    public String getCompanyName() {
        return companyName;
    }

    /**
     * Method sets the name of the company of an organizational unit account.
     *
     * @param pCompanyName New value of attribute companyName.
     */
    public void setCompanyName(String pCompanyName) {
        companyName = pCompanyName;
    }

    /**
     * Method returns the names of the roles of the user.
     *
     * @return Set&lt;String&gt; Unmodifiable view of the roles. Never <code>null</code>.
     */
    public Set<String> getRoles() {
        return Collections.unmodifiableSet(roles);
    }

    /**
     * Method adds an object to the roles.
     *
     * @param pRoles Object that should be added. The parameter must not be null.
     */
    public void addToRoles(String pRoles) {
        Check.checkInvalidParameterNull(pRoles, "pRoles");
        roles.add(pRoles);
    }
}
