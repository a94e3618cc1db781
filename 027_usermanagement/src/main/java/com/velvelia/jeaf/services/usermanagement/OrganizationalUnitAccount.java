package com.velvelia.jeaf.services.usermanagement;

import com.velvelia.jeaf.xfun.api.checks.Check;
import com.velvelia.jeaf.xfun.api.common.ObjectIdentity;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Service object represents the account of an organizational unit.
 */
public class OrganizationalUnitAccount extends Account {
    /**
     * Serial version UID of class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Organizational unit to which the account belongs.
     */
    private OrganizationalUnit organizationalUnit;

    /**
     * Identity providers that are owned by the organizational unit of the account.
     */
    private final Set<IdentityProvider> identityProviders = new HashSet<IdentityProvider>();

    /**
     * Initializes the object with the attributes of the passed builder.
     *
     * @param pBuilder Builder from which the object is initialized. The parameter must not be null.
     */
    protected OrganizationalUnitAccount(Builder pBuilder) {
        super(pBuilder);
    }

    /**
     * Builder for objects of class OrganizationalUnitAccount.
     */
    public static class Builder extends Account.Builder {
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
         * Factory method to create OrganizationalUnitAccount instance.
         *
         * @return Newly created and initialized OrganizationalUnitAccount instance.
         */
        @Override
        public OrganizationalUnitAccount build() {
            return new OrganizationalUnitAccount(this);
        }
    }

    /**
     * Method returns the organizational unit to which the account belongs.
     *
     * @return OrganizationalUnit Value of attribute organizationalUnit.
     */
    public OrganizationalUnit getOrganizationalUnit() {
        return organizationalUnit;
    }

    /**
     * Method sets the organizational unit to which the account belongs.
     *
     * @param pOrganizationalUnit New value of attribute organizationalUnit.
     */
    public void setOrganizationalUnit(OrganizationalUnit pOrganizationalUnit) {
        organizationalUnit = pOrganizationalUnit;
    }

    /**
     * Method returns the identity providers that are owned by the organizational unit of the account.
     *
     * @return Set&lt;IdentityProvider&gt; Unmodifiable view of the identityProviders. Never <code>null</code>.
     */
    public Set<IdentityProvider> getIdentityProviders() {
        return Collections.unmodifiableSet(identityProviders);
    }

    /**
     * Method adds an object to the identityProviders.
     *
     * @param pIdentityProviders Object that should be added. The parameter must not be null.
     */
    public void addToIdentityProviders(IdentityProvider pIdentityProviders) {
        Check.checkInvalidParameterNull(pIdentityProviders, "pIdentityProviders");
        identityProviders.add(pIdentityProviders);
    }
}
