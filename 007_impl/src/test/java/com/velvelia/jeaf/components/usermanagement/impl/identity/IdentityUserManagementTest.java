/*
 * Checks the internal identity provider of the user management together with
 * UserManagementService. A test account is created with changePassword and resetPassword entries
 * for the service, and its principal is set on the thread so that service calls run as that user.
 * After each change or reset, the provider's login shows which password now holds. The test then
 * checks the registration flags and that registering a new identity is refused.
 */
package com.velvelia.jeaf.components.usermanagement.impl.identity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velvelia.jeaf.components.usermanagement.impl.SecurityTestData;
import com.velvelia.jeaf.core.api.JEAF;
import com.velvelia.jeaf.core.impl.PrincipalHolder;
import com.velvelia.jeaf.services.usermanagement.UserManagementService;
import com.velvelia.jeaf.spi.identity.IdentityProviderContext;
import com.velvelia.jeaf.spi.identity.IdentityProviderSystemException;
import com.velvelia.jeaf.spi.identity.IdentityServiceProvider;
import com.velvelia.jeaf.spi.identity.JEAFUserManagementIdentityServiceProvider;
import com.velvelia.jeaf.spi.identity.RegistrationMode;

import javax.security.auth.login.FailedLoginException;

import org.junit.jupiter.api.Test;

/**
 * Tests the internal identity provider of the user management: the user management service changes and resets
 * passwords through it.
 */
public class IdentityUserManagementTest {
    @Test
    void testChangeAndResetPassword( ) throws Exception {
        String lService = UserManagementService.class.getName();
        // Each extra argument is a service method name joined to the service interface name, one
        // for each service call made below.
        SecurityTestData.createUserAccount("jsmith", "first-pw", false, null, "changePassword." + lService,
            "resetPassword." + lService);
        IdentityServiceProvider lProvider = JEAF.getServiceProvider(JEAFUserManagementIdentityServiceProvider.class);
        // An empty context is enough, because this provider needs no connection settings.
        IdentityProviderContext lContext = IdentityProviderContext.Builder.newBuilder().build();
        UserManagementService lUserManagementService = JEAF.getService(UserManagementService.class);
        // The service calls act on the thread principal, so it must be set before them. The
        // finally block clears it so that later tests on the same thread do not inherit it.
        PrincipalHolder.setThreadPrincipal(SecurityTestData.getUserPrincipal(SecurityTestData.login("jsmith", "first-pw")));
        try {
            // A wrong old password returns false and leaves "first-pw" in place, so the next call
            // can still change it.
            assertFalse(lUserManagementService.changePassword("wrong", "second-pw"));
            assertTrue(lUserManagementService.changePassword("first-pw", "second-pw"));
            assertThrows(FailedLoginException.class, () -> lProvider.login("jsmith", "first-pw", lContext));
            assertEquals("jsmith", lProvider.login("jsmith", "second-pw", lContext).getLoginName());

            // The service generates the new password and returns it; the test logs in with that
            // value.
            String lNewPassword = lUserManagementService.resetPassword("jsmith");
            assertThrows(FailedLoginException.class, () -> lProvider.login("jsmith", "second-pw", lContext));
            assertEquals("jsmith", lProvider.login("jsmith", lNewPassword, lContext).getLoginName());

            // createUserAccount registered the existing account; new identities are refused, as the flags tell.
            assertTrue(lProvider.supportsExistingRegistration());
            assertFalse(lProvider.supportsNewRegistration());
            // The login runs inside the lambda, so only an exception from register, or from that
            // login, satisfies assertThrows.
            assertThrows(IdentityProviderSystemException.class, ( ) -> lProvider.register(
                lProvider.login("jsmith", lNewPassword, lContext), "third-pw", RegistrationMode.NEW_IDENTITY, lContext));
        }
        finally {
            PrincipalHolder.setThreadPrincipal(null);
        }
    }
}
