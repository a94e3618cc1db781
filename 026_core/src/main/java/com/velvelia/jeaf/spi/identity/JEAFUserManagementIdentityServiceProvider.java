package com.velvelia.jeaf.spi.identity;

/**
 * Identity service provider that is backed by the JEAF user management.
 */
public interface JEAFUserManagementIdentityServiceProvider extends IdentityServiceProvider {
}
