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
 * Service object is the base of all elements of the organization: organizational units, groups and persons.
 */
public abstract class OrganizationalElement implements ServiceObject, Identifiable<ServiceObjectID> {
    /**
     * Serial version UID of class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Unique identifier of Java service object.
     */
    private final ServiceObjectID objectID;

    /**
     * Organizational unit to which the element belongs.
     */
    private OrganizationalUnit parentUnit;

    /**
     * Permissions that are owned by the element.
     */
    private final Set<Permission> ownedPermissions = new HashSet<Permission>();

    /**
     * Addresses of the element.
     */
    private final Set<Address> addresses = new HashSet<Address>();

    /**
     * Main postal address of the element.
     */
    private PostalAddress mainAddress;

    /**
     * Main e-mail address of the element.
     */
    private CommunicationAddress mainEMailAddress;

    /**
     * Initializes the object with the attributes of the passed builder.
     *
     * @param pBuilder Builder from which the object is initialized. The parameter must not be null.
     */
    protected OrganizationalElement(Builder pBuilder) {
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
     * Builder for objects of class OrganizationalElement.
     */
    public abstract static class Builder {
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
         * Factory method to create OrganizationalElement instance.
         *
         * @return Newly created and initialized OrganizationalElement instance.
         */
        public abstract OrganizationalElement build();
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
     * Method returns the organizational unit to which the element belongs.
     *
     * @return OrganizationalUnit Value of attribute parentUnit.
     */
    public OrganizationalUnit getParentUnit() {
        return parentUnit;
    }

    /**
     * Method sets the organizational unit to which the element belongs.
     *
     * @param pParentUnit New value of attribute parentUnit.
     */
    public void setParentUnit(OrganizationalUnit pParentUnit) {
        parentUnit = pParentUnit;
    }

    /**
     * Method returns the permissions that are owned by the element.
     *
     * @return Set&lt;Permission&gt; Unmodifiable view of the ownedPermissions. Never <code>null</code>.
     */
    public Set<Permission> getOwnedPermissions() {
        return Collections.unmodifiableSet(ownedPermissions);
    }

    /**
     * Method adds an object to the ownedPermissions.
     *
     * @param pOwnedPermissions Object that should be added. The parameter must not be null.
     */
    public void addToOwnedPermissions(Permission pOwnedPermissions) {
        Check.checkInvalidParameterNull(pOwnedPermissions, "pOwnedPermissions");
        ownedPermissions.add(pOwnedPermissions);
    }

    /**
     * Method returns the addresses of the element.
     *
     * @return Set&lt;Address&gt; Unmodifiable view of the addresses. Never <code>null</code>.
     */
    public Set<Address> getAddresses() {
        return Collections.unmodifiableSet(addresses);
    }

    /**
     * Method adds an object to the addresses.
     *
     * @param pAddresses Object that should be added. The parameter must not be null.
     */
    public void addToAddresses(Address pAddresses) {
        Check.checkInvalidParameterNull(pAddresses, "pAddresses");
        addresses.add(pAddresses);
    }

    /**
     * Method returns the main postal address of the element.
     *
     * @return PostalAddress Value of attribute mainAddress.
     */
    public PostalAddress getMainAddress() {
        return mainAddress;
    }

    /**
     * Method sets the main postal address of the element.
     *
     * @param pMainAddress New value of attribute mainAddress.
     */
    public void setMainAddress(PostalAddress pMainAddress) {
        mainAddress = pMainAddress;
    }

    /**
     * Method returns the main e-mail address of the element.
     *
     * @return CommunicationAddress Value of attribute mainEMailAddress.
     */
    public CommunicationAddress getMainEMailAddress() {
        return mainEMailAddress;
    }

    /**
     * Method sets the main e-mail address of the element.
     *
     * @param pMainEMailAddress New value of attribute mainEMailAddress.
     */
    public void setMainEMailAddress(CommunicationAddress pMainEMailAddress) {
        mainEMailAddress = pMainEMailAddress;
    }
}
