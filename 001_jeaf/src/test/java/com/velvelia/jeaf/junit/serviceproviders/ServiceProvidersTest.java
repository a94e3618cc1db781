/*
 * Checks how the runtime hands out this module's service providers. Repeated lookups of
 * MyServiceProvider return the same instance, which carries its configured property and
 * deprecation flag, while MessagingServiceProvider returns the current connectURL system property
 * on each call.
 */
package com.velvelia.jeaf.junit.serviceproviders;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velvelia.jeaf.accounting.messaging.MessagingServiceProvider;
import com.velvelia.jeaf.core.api.JEAF;
import org.junit.jupiter.api.Test;

/**
 * Service providers of this module as the runtime hands them out.
 */
@SuppressWarnings("deprecation")
class ServiceProvidersTest {

    /**
     * MyServiceProvider reads its properties resource, MessagingServiceProvider reads "connectURL" (here a system
     * property) anew on each call.
     */
    @Test
    void providersReadTheirComponentConfiguration() {
        MyServiceProvider lProvider = JEAF.getServiceProvider(MyServiceProvider.class);
        // Both lookups must yield one instance, so the runtime keeps the provider rather than
        // creating one per call.
        assertSame(lProvider, JEAF.getServiceProvider(MyServiceProvider.class));
        assertEquals("Hello JEAF", lProvider.getMyProperty());
        assertTrue(lProvider.isDeprecated());

        MessagingServiceProvider lMessaging = JEAF.getServiceProvider(MessagingServiceProvider.class);
        try {
            System.setProperty("connectURL", "tcp://127.0.0.1:61616");
            assertEquals("tcp://127.0.0.1:61616", lMessaging.getConnectURL());
            // A second, different port shows the value is not kept from the first read.
            System.setProperty("connectURL", "tcp://127.0.0.1:61617");
            assertEquals("tcp://127.0.0.1:61617", lMessaging.getConnectURL());
        }
        finally {
            // Clearing in finally keeps the property from leaking into later tests in the same
            // JVM, even when an assertion fails.
            System.clearProperty("connectURL");
        }
    }
}
