package com.velvelia.jeaf.services.usermanagement;

import com.velvelia.jeaf.core.api.ServiceObject;
import com.velvelia.jeaf.core.api.ServiceObjectID;
import com.velvelia.jeaf.spi.identity.AccountType;
import com.velvelia.jeaf.xfun.api.checks.Check;
import com.velvelia.jeaf.xfun.api.common.Identifiable;
import com.velvelia.jeaf.xfun.api.common.ObjectIdentity;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Service object represents an account through which a user or an organizational unit uses the application.
 */
public class Account implements ServiceObject, Identifiable<ServiceObjectID> {
    /**
     * Serial version UID of class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Unique identifier of Java service object.
     */
    private final ServiceObjectID objectID;

    /**
     * Type of the account.
     */
    private AccountType accountType;

    /**
     * Identity provider that is used to log in with this account.
     */
    private IdentityProvider loginProvider;

    /**
     * Identity provider that is used as directory service of this account.
     */
    private IdentityProvider directoryService;

    /**
     * Permissions that are assigned to the account.
     */
    private final Set<Permission> assignedPermissions = new HashSet<Permission>();

    /**
     * Initializes the object with the attributes of the passed builder.
     *
     * @param pBuilder Builder from which the object is initialized. The parameter must not be null.
     */
    protected Account(Builder pBuilder) {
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
     * Builder for objects of class Account.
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
         * Factory method to create Account instance.
         *
         * @return Newly created and initialized Account instance.
         */
        public Account build() {
            return new Account(this);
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
     * Method returns the type of the account.
     *
     * @return AccountType Value of attribute accountType.
     */
    public AccountType getAccountType() {
        return accountType;
    }

    /**
     * Method sets the type of the account.
     *
     * @param pAccountType New value of attribute accountType.
     */
    public void setAccountType(AccountType pAccountType) {
        accountType = pAccountType;
    }

    /**
     * Method returns the identity provider that is used to log in with this account.
     *
     * @return IdentityProvider Value of attribute loginProvider.
     */
    public IdentityProvider getLoginProvider() {
        return loginProvider;
    }

    /**
     * Method sets the identity provider that is used to log in with this account.
     *
     * @param pLoginProvider New value of attribute loginProvider.
     */
    public void setLoginProvider(IdentityProvider pLoginProvider) {
        loginProvider = pLoginProvider;
    }

    /**
     * Method returns the identity provider that is used as directory service of this account.
     *
     * @return IdentityProvider Value of attribute directoryService.
     */
    public IdentityProvider getDirectoryService() {
        return directoryService;
    }

    /**
     * Method sets the identity provider that is used as directory service of this account.
     *
     * @param pDirectoryService New value of attribute directoryService.
     */
    public void setDirectoryService(IdentityProvider pDirectoryService) {
        directoryService = pDirectoryService;
    }

    /**
     * Method returns the permissions that are assigned to the account.
     *
     * @return Set&lt;Permission&gt; Unmodifiable view of the assignedPermissions. Never <code>null</code>.
     */
    public Set<Permission> getAssignedPermissions() {
        return Collections.unmodifiableSet(assignedPermissions);
    }

    /**
     * Method adds an object to the assignedPermissions.
     *
     * @param pAssignedPermissions Object that should be added. The parameter must not be null.
     */
    public void addToAssignedPermissions(Permission pAssignedPermissions) {
        Check.checkInvalidParameterNull(pAssignedPermissions, "pAssignedPermissions");
        assignedPermissions.add(pAssignedPermissions);
    }

    /**
     * Method adds all passed objects to the assignedPermissions.
     *
     * @param pAssignedPermissions Objects that should be added. The parameter must not be null.
     */
    public void addToAssignedPermissions(Collection<? extends Permission> pAssignedPermissions) {
        Check.checkInvalidParameterNull(pAssignedPermissions, "pAssignedPermissions");
        for (Permission lNext : pAssignedPermissions) {
            this.addToAssignedPermissions(lNext);
        }
    }
}
