/*
 * Checks JAAS login through SecurityTestData against accounts created once before all tests, and
 * checks that service calls are authorized by the principal set in PrincipalHolder. The clerk
 * account holds only the authorization type of getAllCountries, so its calls to that method pass
 * and its calls to getAllRoleDefinitions fail, while the seed administrator passes both. After
 * each test both principal slots are cleared, so no test inherits a logged-in user. The
 * application test feeds user and password through a replaced System.in, so the console login of
 * JEAFApplication runs without a person at the keyboard.
 */
package com.velvelia.jeaf.components.usermanagement.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velvelia.jeaf.application.base.JEAFApplication;
import com.velvelia.jeaf.core.annotations.JEAFService;
import com.velvelia.jeaf.core.api.JEAF;
import com.velvelia.jeaf.core.api.jaas.UserPrincipal;
import com.velvelia.jeaf.core.impl.PrincipalHolder;
import com.velvelia.jeaf.services.usermanagement.AuthorizationAdminService;
import com.velvelia.jeaf.services.usermanagement.Country;
import com.velvelia.jeaf.services.usermanagement.UserManagementService;
import com.velvelia.jeaf.spi.authorization.AuthorizationException;
import com.velvelia.jeaf.xfun.types.Period;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.security.auth.Subject;
import javax.security.auth.login.AccountExpiredException;
import javax.security.auth.login.AccountLockedException;
import javax.security.auth.login.AccountNotFoundException;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Tests the JAAS login against the user management and the authorization of service calls with JEAF security on
 * (surefire execution "security-tests"). The administrator "admin" comes from the seed data.
 */
public class SecurityTest {
    @BeforeAll
    static void createAccounts( ) throws Exception {
        // 86400000 ms is one day, so the expired account's validity runs from the epoch to
        // yesterday and a login today falls outside it.
        Date lPast = new Date(System.currentTimeMillis() - 86400000L);
        // The single authorization type makes getAllCountries allowed and every other checked
        // call, such as getAllRoleDefinitions or changePassword, denied for this user.
        SecurityTestData.createUserAccount("clerk", "clerk-pw", false, null,
            UserManagementServiceImplBase.GETALLCOUNTRIES_AUTH_TYPE);
        // Locked and with no validity, so only the lock can refuse its login.
        SecurityTestData.createUserAccount("locked", "locked-pw", true, null);
        SecurityTestData.createUserAccount("expired", "expired-pw", false, new Period(new Date(0), lPast));
    }

    @AfterEach
    void logout( ) {
        // Both slots are reset because testAuthorization sets the thread principal and the
        // application login sets the current principal; without this, the "nobody logged in" check
        // in a later test would see the previous user.
        PrincipalHolder.setCurrentPrincipal(null);
        PrincipalHolder.setThreadPrincipal(null);
    }

    @Test
    void testLogin( ) throws Exception {
        Subject lSubject = SecurityTestData.login("clerk", "clerk-pw");
        UserPrincipal lPrincipal = SecurityTestData.getUserPrincipal(lSubject);
        assertEquals("clerk", lPrincipal.getName());
        // "Role of clerk" is the role that createUserAccount names after the login name;
        // "AuthenticatedUser" is added on top of the stored role.
        assertEquals(Set.of("Role of clerk", "AuthenticatedUser"), lPrincipal.getAssignedRoles());
        assertTrue(lPrincipal.hasAuthorization(UserManagementServiceImplBase.GETALLCOUNTRIES_AUTH_TYPE));
        assertFalse(lPrincipal.hasAuthorization(UserManagementServiceImplBase.CHANGEPASSWORD_AUTH_TYPE));
        // Besides the user principal, the subject holds a principal group named "Roles" whose
        // members are the assigned roles.
        Group lRoles = lSubject.getPrincipals(Group.class).iterator().next();
        assertEquals("Roles", lRoles.getName());
        assertTrue(lRoles.isMember(new RolePrincipal("Role of clerk")));

        // Each way a login can fail is reported as its own LoginException subclass: wrong
        // password, lock, expired validity, unknown user.
        assertThrows(FailedLoginException.class, () -> SecurityTestData.login("clerk", "wrong"));
        assertThrows(AccountLockedException.class, () -> SecurityTestData.login("locked", "locked-pw"));
        assertThrows(AccountExpiredException.class, () -> SecurityTestData.login("expired", "expired-pw"));
        assertThrows(AccountNotFoundException.class, () -> SecurityTestData.login("nobody", "nobody-pw"));
    }

    @Test
    void testLogoutRemovesRoles( ) throws Exception {
        // One subject is reused for two logins to show that logout takes away what the first login
        // put in.
        Subject lSubject = new Subject();
        LoginContext lClerk = SecurityTestData.createLoginContext(lSubject, "clerk", "clerk-pw");
        lClerk.login();
        lClerk.logout();
        // Logout must remove every principal the login added, not only the user principal.
        assertTrue(lSubject.getPrincipals().isEmpty());

        // The next user on the same subject carries only its own roles.
        SecurityTestData.createLoginContext(lSubject, "admin", "admin").login();
        // Had logout left the clerk's role group behind, the admin's subject would still list
        // "Role of clerk".
        Group lRoles = lSubject.getPrincipals(Group.class).iterator().next();
        assertFalse(lRoles.isMember(new RolePrincipal("Role of clerk")));
    }

    @Test
    void testAuthorization( ) throws Exception {
        UserManagementService lUserManagementService = JEAF.getService(UserManagementService.class);
        AuthorizationAdminService lAuthorizationAdminService = JEAF.getService(AuthorizationAdminService.class);

        // Nobody logged in.
        assertThrows(AuthorizationException.class, () -> lUserManagementService.getAllCountries());

        // The principal comes from a real JAAS login, so its authorizations are those stored for
        // the clerk.
        PrincipalHolder.setThreadPrincipal(SecurityTestData.getUserPrincipal(SecurityTestData.login("clerk", "clerk-pw")));
        // The first country is expected to be "Unknown", which the seed data provides.
        assertEquals("Unknown", lUserManagementService.getAllCountries().get(0).getName());
        assertThrows(AuthorizationException.class, () -> lAuthorizationAdminService.getAllRoleDefinitions());

        // Root authorization passes everything.
        PrincipalHolder.setThreadPrincipal(SecurityTestData.getUserPrincipal(SecurityTestData.login("admin", "admin")));
        // The admin passes both calls, including the one the clerk was refused.
        lUserManagementService.getAllCountries();
        assertFalse(lAuthorizationAdminService.getAllRoleDefinitions().isEmpty());
    }

    /**
     * JEAFApplication logs in with the JAAS configuration of the user management and the user and password typed on
     * the console; the user becomes the principal of the service calls of the application.
     */
    @Test
    void testApplicationLogin( ) throws Exception {
        // System.in is saved and restored in finally so the replaced console cannot leak into
        // other tests.
        InputStream lConsole = System.in;
        try {
            // First line is the user, second the password, in the order the login callbacks ask
            // for them.
            System.setIn(new ConsoleInput("admin\nadmin\n"));
            // The login happens during construction, which is why System.in must be replaced
            // before this line.
            SecurityApplication lApplication = new SecurityApplication();
            // The console user has become the current principal before start is called.
            assertEquals("admin", PrincipalHolder.getCurrentPrincipal().getName());
            // Start with no arguments returns 0 and runs runApplication, which fills countries.
            assertEquals(0, lApplication.start(new String[0]));
            // One country is expected: the seed data's "Unknown".
            assertEquals(1, lApplication.countries.size());
        }
        finally {
            System.setIn(lConsole);
        }
    }

    /**
     * Application that reads the countries.
     */
    private static final class SecurityApplication extends JEAFApplication {
        /**
         * Never assigned in this class; runApplication relies on it being filled before it runs.
         */
        @JEAFService
        private UserManagementService userManagementService;

        private List<Country> countries;

        SecurityApplication( ) throws LoginException {
            // Passing true makes the constructor log in, as the check right after construction
            // shows.
            super(true);
        }

        @Override
        protected boolean hasFileInput( ) {
            // No input or output files, so the application needs no arguments.
            return false;
        }

        @Override
        protected boolean hasFileOutput( ) {
            return false;
        }

        @Override
        protected void printUsage( ) {
        }

        @Override
        protected List<String> getSupportedExtensions( ) {
            return Collections.emptyList();
        }

        @Override
        protected void runApplication( List<String> pInputFileNames, String pOutputDirectoryName,
                Map<String, String> pOptions ) {
            // Runs as the principal of the console login, so the call passes the authorization
            // check.
            countries = userManagementService.getAllCountries();
        }
    }

    /**
     * Console input that hands out one line per read, as typed lines arrive: the JDK's text callback handler reads the
     * user through a buffered reader and the password from the stream itself.
     */
    private static final class ConsoleInput extends ByteArrayInputStream {
        ConsoleInput( String pLines ) {
            // The whole input is held as UTF-8 bytes; read below hands them out line by line.
            super(pLines.getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public synchronized int read( byte[] pBuffer, int pOffset, int pLength ) {
            // Scans from the read position to just past the next newline: for "admin\nadmin\n" at
            // pos 0, lEnd stops at 6, so the first read returns "admin\n" and the next one
            // "admin\n" from 6 to 12.
            int lEnd = pos;
            while (lEnd < count && buf[lEnd++] != '\n') {
            }
            // At the end pos equals count, so lEnd - pos is 0; the Math.max to 1 keeps the length
            // above zero so the read returns -1 rather than 0, which callers would not take as end
            // of input.
            return super.read(pBuffer, pOffset, Math.min(pLength, Math.max(lEnd - pos, 1)));
        }

        @Override
        public synchronized int available( ) {
            // Reporting nothing pending keeps a reader that keeps filling its buffer only while
            // data is available from pulling the password line along with the user line.
            return 0;
        }
    }
}
