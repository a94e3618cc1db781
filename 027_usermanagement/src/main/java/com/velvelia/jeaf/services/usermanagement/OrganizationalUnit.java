package com.velvelia.jeaf.services.usermanagement;

import com.velvelia.jeaf.xfun.api.checks.Check;
import com.velvelia.jeaf.xfun.api.common.ObjectIdentity;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Service object represents an organizational unit such as a company or a department.
 */
public class OrganizationalUnit extends OrganizationalElement {
    /**
     * Serial version UID of class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Name of the organizational unit.
     */
    private String name;

    /**
     * Description of the organizational unit.
     */
    private String description;

    /**
     * Acronym of the organizational unit.
     */
    private String acronym;

    /**
     * Registration number of the organizational unit.
     */
    private String registrationNumber;

    /**
     * Tax number of the organizational unit.
     */
    private String taxNumber;

    /**
     * Type of the organizational unit.
     */
    private OrganizationUnitType type;

    /**
     * Child elements of the organizational unit.
     */
    private final Set<OrganizationalElement> childElements = new HashSet<OrganizationalElement>();

    /**
     * Initializes the object with the attributes of the passed builder.
     *
     * @param pBuilder Builder from which the object is initialized. The parameter must not be null.
     */
    protected OrganizationalUnit(Builder pBuilder) {
        super(pBuilder);
    }

    /**
     * Builder for objects of class OrganizationalUnit.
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
         * Factory method to create OrganizationalUnit instance.
         *
         * @return Newly created and initialized OrganizationalUnit instance.
         */
        @Override
        public OrganizationalUnit build() {
            return new OrganizationalUnit(this);
        }
    }

    /**
     * Method returns the name of the organizational unit.
     *
     * @return String Value of attribute name.
     */
    public String getName() {
        return name;
    }

    /**
     * Method sets the name of the organizational unit.
     *
     * @param pName New value of attribute name.
     */
    public void setName(String pName) {
        name = pName;
    }

    /**
     * Method returns the description of the organizational unit.
     *
     * @return String Value of attribute description.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Method sets the description of the organizational unit.
     *
     * @param pDescription New value of attribute description.
     */
    public void setDescription(String pDescription) {
        description = pDescription;
    }

    /**
     * Method returns the acronym of the organizational unit.
     *
     * @return String Value of attribute acronym.
     */
    public String getAcronym() {
        return acronym;
    }

    /**
     * Method sets the acronym of the organizational unit.
     *
     * @param pAcronym New value of attribute acronym.
     */
    public void setAcronym(String pAcronym) {
        acronym = pAcronym;
    }

    /**
     * Method returns the registration number of the organizational unit.
     *
     * @return String Value of attribute registrationNumber.
     */
    public String getRegistrationNumber() {
        return registrationNumber;
    }

    /**
     * Method sets the registration number of the organizational unit.
     *
     * @param pRegistrationNumber New value of attribute registrationNumber.
     */
    public void setRegistrationNumber(String pRegistrationNumber) {
        registrationNumber = pRegistrationNumber;
    }

    /**
     * Method returns the tax number of the organizational unit.
     *
     * @return String Value of attribute taxNumber.
     */
    public String getTaxNumber() {
        return taxNumber;
    }

    /**
     * Method sets the tax number of the organizational unit.
     *
     * @param pTaxNumber New value of attribute taxNumber.
     */
    public void setTaxNumber(String pTaxNumber) {
        taxNumber = pTaxNumber;
    }

    /**
     * Method returns the type of the organizational unit.
     *
     * @return OrganizationUnitType Value of attribute type.
     */
    public OrganizationUnitType getType() {
        return type;
    }

    /**
     * Method sets the type of the organizational unit.
     *
     * @param pType New value of attribute type.
     */
    public void setType(OrganizationUnitType pType) {
        type = pType;
    }

    /**
     * Method returns the child elements of the organizational unit.
     *
     * @return Set&lt;OrganizationalElement&gt; Unmodifiable view of the childElements. Never <code>null</code>.
     */
    public Set<OrganizationalElement> getChildElements() {
        return Collections.unmodifiableSet(childElements);
    }

    /**
     * Method adds an object to the childElements.
     *
     * @param pChildElements Object that should be added. The parameter must not be null.
     */
    public void addToChildElements(OrganizationalElement pChildElements) {
        Check.checkInvalidParameterNull(pChildElements, "pChildElements");
        childElements.add(pChildElements);
    }
}
