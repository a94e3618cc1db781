package com.velvelia.jeaf.spi.identity;

/**
 * Enumeration defines how an identity is registered at an identity provider.
 */
public enum RegistrationMode {
    /**
     * The identity already exists at the provider and is only looked up.
     */
    IDENTITY_MUST_EXIST,

    /**
     * The identity is newly created at the provider.
     */
    NEW_IDENTITY
}
