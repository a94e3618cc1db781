package com.velvelia.jeaf.services.usermanagement;

import com.velvelia.jeaf.xfun.api.common.ObjectIdentity;
import com.velvelia.jeaf.xfun.types.Gender;

import java.util.Date;
import java.util.Locale;

/**
 * Service object represents a person.
 */
public class Person extends OrganizationalElement {
    /**
     * Serial version UID of class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * First name of the person.
     */
    private String firstName;

    /**
     * Name of the person.
     */
    private String name;

    /**
     * Date of birth of the person.
     */
    private Date dateOfBirth;

    /**
     * Gender of the person.
     */
    private Gender gender;

    /**
     * Language of the person.
     */
    private Locale language;

    /**
     * Image of the person.
     */
    private byte[] image;

    /**
     * Initializes the object with the attributes of the passed builder.
     *
     * @param pBuilder Builder from which the object is initialized. The parameter must not be null.
     */
    protected Person(Builder pBuilder) {
        super(pBuilder);
    }

    /**
     * Builder for objects of class Person.
     */
    public static class Builder extends OrganizationalElement.Builder {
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
         * Factory method to create Person instance.
         *
         * @return Newly created and initialized Person instance.
         */
        @Override
        public Person build() {
            return new Person(this);
        }
    }

    /**
     * Method returns the first name of the person.
     *
     * @return String Value of attribute firstName.
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     * Method sets the first name of the person.
     *
     * @param pFirstName New value of attribute firstName.
     */
    public void setFirstName(String pFirstName) {
        firstName = pFirstName;
    }

    /**
     * Method returns the name of the person.
     *
     * @return String Value of attribute name.
     */
    public String getName() {
        return name;
    }

    /**
     * Method sets the name of the person.
     *
     * @param pName New value of attribute name.
     */
    public void setName(String pName) {
        name = pName;
    }

    /**
     * Method returns the date of birth of the person.
     *
     * @return Date Value of attribute dateOfBirth.
     */
    public Date getDateOfBirth() {
        return dateOfBirth;
    }

    /**
     * Method sets the date of birth of the person.
     *
     * @param pDateOfBirth New value of attribute dateOfBirth.
     */
    public void setDateOfBirth(Date pDateOfBirth) {
        dateOfBirth = pDateOfBirth;
    }

    /**
     * Method returns the gender of the person.
     *
     * @return Gender Value of attribute gender.
     */
    public Gender getGender() {
        return gender;
    }

    /**
     * Method sets the gender of the person.
     *
     * @param pGender New value of attribute gender.
     */
    public void setGender(Gender pGender) {
        gender = pGender;
    }

    /**
     * Method returns the language of the person.
     *
     * @return Locale Value of attribute language.
     */
    public Locale getLanguage() {
        return language;
    }

    /**
     * Method sets the language of the person.
     *
     * @param pLanguage New value of attribute language.
     */
    public void setLanguage(Locale pLanguage) {
        language = pLanguage;
    }

    /**
     * Method returns the image of the person.
     *
     * @return byte[] Value of attribute image.
     */
    public byte[] getImage() {
        return image;
    }

    /**
     * Method sets the image of the person.
     *
     * @param pImage New value of attribute image.
     */
    public void setImage(byte[] pImage) {
        image = pImage;
    }
}
