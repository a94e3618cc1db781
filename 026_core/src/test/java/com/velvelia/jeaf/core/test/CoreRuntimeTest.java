/*
 * Runs the JEAF runtime end to end against the test doubles in Fixtures. It covers service lookup
 * and calls through proxy, interceptor and implementation, provider creation, how exceptions reach
 * the caller, trigger cycles, and a console JEAF application with JAAS login. The tests share
 * static state in Fixtures: reset clears the call log and the deny flag and installs principal
 * "tester" before each test. The initialization and cycle counters are never reset, so the
 * provider check is absolute and the cycle check is relative.
 */
package com.velvelia.jeaf.core.test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;

import javax.security.auth.login.LoginException;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.velvelia.jeaf.core.api.JEAF;
import com.velvelia.jeaf.core.api.MessageConstants;
import com.velvelia.jeaf.core.api.jaas.UserPrincipal;
import com.velvelia.jeaf.core.impl.PrincipalHolder;
import com.velvelia.jeaf.core.impl.Runtime;
import com.velvelia.jeaf.core.test.Fixtures.TestApplication;
import com.velvelia.jeaf.core.test.Fixtures.TestProvider;
import com.velvelia.jeaf.core.test.Fixtures.TestService;
import com.velvelia.jeaf.xfun.api.errorhandling.ApplicationException;
import com.velvelia.jeaf.xfun.api.errorhandling.JEAFSystemException;

class CoreRuntimeTest {
    /**
     * Same form as the entry RecordingInterceptor writes: "pre:" plus method name "call", a dot
     * and the target service class name.
     */
    private static final String PRE = "pre:call." + TestService.class.getName();

    @BeforeEach
    void reset( ) {
        // Each test compares the whole log, so entries from an earlier test must not remain.
        Fixtures.LOG.clear();
        Fixtures.deny = false;
        // The principal name "tester" becomes the second segment of every result string, e.g.
        // "ok:tester:provider:Test".
        PrincipalHolder.setCurrentPrincipal(new UserPrincipal("tester", Locale.ENGLISH, false, false,
            Collections.<String> emptySet(), Collections.<String> emptySet(), null));
    }

    @Test
    void serviceCallRunsThroughInterceptorAndImplementation( ) throws ApplicationException {
        TestService lService = JEAF.getService(TestService.class);
        // The result is mode, principal name, provider value and component name joined by colons,
        // and the log shows the order pre, implementation, post.
        assertEquals("ok:tester:provider:Test", lService.call("ok"));
        assertEquals(Arrays.asList(PRE, "impl:ok", "post:result"), Fixtures.LOG);

        // The provider is created and initialized once, however often it is requested.
        assertEquals("ok:tester:provider:Test", JEAF.getService(TestService.class).call("ok"));
        assertSame(JEAF.getServiceProvider(TestProvider.class), JEAF.getServiceProvider(TestProvider.class));
        // The counter is never reset, so 1 holds only if no test in this run caused a second
        // provider initialization.
        assertEquals(1, Fixtures.initializations);
    }

    @Test
    void exceptionsReachTheCallerUnchanged( ) {
        TestService lService = JEAF.getService(TestService.class);
        Fixtures.applicationException = new ApplicationException(MessageConstants.SERVICE_NOT_AVAILABLE, "x");
        // Each mode makes TestServiceImpl throw one exception type, and the log below shows the
        // interceptor still gets the post call that matches each type.
        assertSame(Fixtures.applicationException, assertThrows(ApplicationException.class, () -> lService.call("app")));
        assertEquals("runtime", assertThrows(IllegalStateException.class, () -> lService.call("runtime")).getMessage());
        assertEquals("system", assertThrows(JEAFSystemException.class, () -> lService.call("system"))
            .getMessageParameters()[0]);
        assertThrows(AssertionError.class, () -> lService.call("error"));
        assertEquals(Arrays.asList(PRE, "impl:app", "post:application", PRE, "impl:runtime", "post:runtime", PRE,
            "impl:system", "post:system", PRE, "impl:error", "post:error"), Fixtures.LOG);

        // Unknown services and providers are reported as system exceptions.
        assertThrows(JEAFSystemException.class, () -> JEAF.getService(UnknownService.class));
        assertThrows(JEAFSystemException.class, () -> JEAF.getServiceProvider(UnknownProvider.class));
    }

    @Test
    void interceptorThrowingInPreServiceCallStopsTheCall( ) {
        Fixtures.deny = true;
        // The SecurityException from preServiceCall reaches the caller, and the log holds only
        // PRE, so neither the implementation nor any post hook ran.
        assertThrows(SecurityException.class, () -> JEAF.getService(TestService.class).call("ok"));
        assertEquals(Collections.singletonList(PRE), Fixtures.LOG);
    }

    @Test
    void triggerCycleCallsListedTriggers( ) {
        // cycles is shared and never reset, so the check is relative to its value before this
        // test.
        int lCycles = Fixtures.cycles;
        Runtime.runTriggerCycle();
        Runtime.runTriggerCycle();
        assertEquals(lCycles + 2, Fixtures.cycles);
    }

    @Test
    void applicationLogsInAndRuns( ) throws LoginException {
        // Clears the principal, so the one used by the application must come from the JAAS login
        // in its constructor.
        PrincipalHolder.setCurrentPrincipal(null);
        // The login module reads the user line first and then the password line from this input.
        System.setIn(console("tester\nsecret\n"));
        TestApplication lApplication = new TestApplication();
        // The last argument becomes the output directory and "-mode=run" becomes option mode=run.
        // Only names with the supported .xml extension reach runApplication, so b.txt is dropped.
        assertEquals(0, lApplication.start(new String[] { "a.xml", "b.txt", "-mode=run", "c.xml", "out" }));
        assertEquals(Arrays.asList("a.xml", "c.xml"), lApplication.inputFiles);
        assertEquals("out", lApplication.outputDirectory);
        assertEquals(Map.of("mode", "run"), lApplication.options);
        assertEquals("run:tester:provider:Test", lApplication.result);

        // runApplication throws: non-zero; invalid command line: usage and non-zero.
        assertTrue(lApplication.start(new String[] { "a.xml", "-mode=runtime", "out" }) != 0);
        // The only file here, b.txt, lacks the .xml extension.
        assertTrue(lApplication.start(new String[] { "b.txt", "out" }) != 0);
        assertTrue(lApplication.usagePrinted);

        System.setIn(console("tester\nwrong\n"));
        // The wrong password makes the login module throw, and the constructor passes the
        // LoginException on.
        assertThrows(LoginException.class, TestApplication::new);
    }

    /**
     * Returns a console input that hands out one byte per read, so that the line reader of the JDK's
     * TextCallbackHandler takes the user line only and leaves the password line.
     */
    private static InputStream console( String pInput ) {
        byte[] lBytes = pInput.getBytes(StandardCharsets.UTF_8);
        return new InputStream() {
            private int position;

            @Override
            public int read( ) {
                return position < lBytes.length ? lBytes[position++] : -1;
            }

            @Override
            public int read( byte[] pBuffer, int pOffset, int pLength ) {
                // Hands out at most one byte per call. It returns 1 after storing the byte, -1 at
                // the end, and 0 when no room was asked for. For "tester\nsecret\n" that is 14
                // calls returning 1, then -1.
                int lByte = pLength > 0 ? read() : 0;
                if (lByte > 0) {
                    pBuffer[pOffset] = (byte) lByte;
                    lByte = 1;
                }
                return lByte;
            }
        };
    }

    /**
     * The test expects lookups of this interface to fail with JEAFSystemException; UnknownProvider
     * is used the same way for providers.
     */
    interface UnknownService extends com.velvelia.jeaf.core.api.Service {
    }

    interface UnknownProvider extends com.velvelia.jeaf.core.api.ServiceProvider {
    }
}
