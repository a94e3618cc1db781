package com.velvelia.jeaf.services.usermanagement;

/**
 * Enumeration defines the implementations through which identity providers are accessed.
 */
public enum IdentityProviderImplementationType {
    /**
     * Identities are managed by the user management itself (internal identity provider).
     */
    UserManagement,

    /**
     * Identities are managed by an Active Directory (LDAP).
     */
    ActiveDirectory
}
