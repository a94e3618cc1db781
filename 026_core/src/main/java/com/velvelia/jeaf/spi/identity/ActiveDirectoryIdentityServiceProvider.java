package com.velvelia.jeaf.spi.identity;

/**
 * Identity service provider that is backed by an Active Directory.
 */
public interface ActiveDirectoryIdentityServiceProvider extends IdentityServiceProvider {
}
