package com.velvelia.jeaf.services.usermanagement;

import com.velvelia.jeaf.core.api.ServiceObject;
import com.velvelia.jeaf.xfun.types.Gender;
import com.velvelia.jeaf.xfun.types.Period;

/**
 * Query for persons. Criteria that are not set are not used.
 */
public class PersonQuery implements ServiceObject {
    /**
     * Serial version UID of class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Text that the login name of the searched persons contains.
     */
    private String loginName;

    /**
     * Text that the first name of the searched persons contains.
     */
    private String firstName;

    /**
     * Text that the name of the searched persons contains.
     */
    private String name;

    /**
     * Text that the city of the searched persons contains.
     */
    private String city;

    /**
     * Postal code of the searched persons.
     */
    private Integer postalCode;

    /**
     * Period in which the searched persons were born.
     */
    private Period dateOfBirthPeriod;

    /**
     * Gender of the searched persons.
     */
    private Gender gender;

    /**
     * Creates a query without any criteria.
     */
    public PersonQuery() {
        // Nothing to do.
    }

    /**
     * Method returns the criterion: text that the login name of the searched persons contains.
     *
     * @return String Value of the criterion or <code>null</code> if it is not set.
     */
    public String getLoginName() {
        return loginName;
    }

    /**
     * Method sets the criterion: text that the login name of the searched persons contains.
     *
     * @param pLoginName New value of the criterion. <code>null</code> removes it.
     */
    public void setLoginName(String pLoginName) {
        loginName = pLoginName;
    }

    /**
     * Method returns the criterion: text that the first name of the searched persons contains.
     *
     * @return String Value of the criterion or <code>null</code> if it is not set.
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     * Method sets the criterion: text that the first name of the searched persons contains.
     *
     * @param pFirstName New value of the criterion. <code>null</code> removes it.
     */
    public void setFirstName(String pFirstName) {
        firstName = pFirstName;
    }

    /**
     * Method returns the criterion: text that the name of the searched persons contains.
     *
     * @return String Value of the criterion or <code>null</code> if it is not set.
     */
    public String getName() {
        return name;
    }

    /**
     * Method sets the criterion: text that the name of the searched persons contains.
     *
     * @param pName New value of the criterion. <code>null</code> removes it.
     */
    public void setName(String pName) {
        name = pName;
    }

    /**
     * Method returns the criterion: text that the city of the searched persons contains.
     *
     * @return String Value of the criterion or <code>null</code> if it is not set.
     */
    public String getCity() {
        return city;
    }

    /**
     * Method sets the criterion: text that the city of the searched persons contains.
     *
     * @param pCity New value of the criterion. <code>null</code> removes it.
     */
    public void setCity(String pCity) {
        city = pCity;
    }

    /**
     * Method returns the criterion: postal code of the searched persons.
     *
     * @return Integer Value of the criterion or <code>null</code> if it is not set.
     */
    public Integer getPostalCode() {
        return postalCode;
    }

    /**
     * Method sets the criterion: postal code of the searched persons.
     *
     * @param pPostalCode New value of the criterion. <code>null</code> removes it.
     */
    public void setPostalCode(Integer pPostalCode) {
        postalCode = pPostalCode;
    }

    /**
     * Method returns the criterion: period in which the searched persons were born.
     *
     * @return Period Value of the criterion or <code>null</code> if it is not set.
     */
    public Period getDateOfBirthPeriod() {
        return dateOfBirthPeriod;
    }

    /**
     * Method sets the criterion: period in which the searched persons were born.
     *
     * @param pDateOfBirthPeriod New value of the criterion. <code>null</code> removes it.
     */
    public void setDateOfBirthPeriod(Period pDateOfBirthPeriod) {
        dateOfBirthPeriod = pDateOfBirthPeriod;
    }

    /**
     * Method returns the criterion: gender of the searched persons.
     *
     * @return Gender Value of the criterion or <code>null</code> if it is not set.
     */
    public Gender getGender() {
        return gender;
    }

    /**
     * Method sets the criterion: gender of the searched persons.
     *
     * @param pGender New value of the criterion. <code>null</code> removes it.
     */
    public void setGender(Gender pGender) {
        gender = pGender;
    }
}
