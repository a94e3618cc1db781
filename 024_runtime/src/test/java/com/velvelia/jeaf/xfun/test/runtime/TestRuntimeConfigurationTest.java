/*
 * Checks that the configuration returned for a component is a TestResourceAccessProvider that
 * reads Java system properties, resolves ${...} references, converts values to the requested type
 * and lists them in its trace. The properties are set after the configuration is obtained, so they
 * are looked up at each call. They are cleared in the finally block so later tests do not see
 * them.
 */
package com.velvelia.jeaf.xfun.test.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;

import com.velvelia.jeaf.xfun.api.XFun;
import com.velvelia.jeaf.xfun.api.common.ComponentID;
import com.velvelia.jeaf.xfun.api.config.Configuration;

class TestRuntimeConfigurationTest {
    @Test
    void componentConfigurationIsReadFromSystemProperties() {
        Configuration lConfiguration = XFun.getConfigurationProvider()
            .getComponentConfiguration(new ComponentID("MailServiceProviderImpl", "com.example.mail"));
        assertInstanceOf(TestResourceAccessProvider.class, lConfiguration);
        System.setProperty("test.mailSmtpHost", "127.0.0.1");
        System.setProperty("test.mailSmtpPort", " 2525 ");
        System.setProperty("test.mailUrl", "smtp://${test.mailSmtpHost}:25");
        try {
            assertEquals("127.0.0.1", lConfiguration.getConfigurationValue("test.mailSmtpHost", String.class));
            // The value " 2525 " is stored with spaces but converts to the Integer 2525, so the
            // conversion trims it.
            assertEquals(2525, lConfiguration.getConfigurationValue("test.mailSmtpPort", Integer.class));
            assertEquals("smtp://127.0.0.1:25", lConfiguration.getConfigurationValue("test.mailUrl", String.class));
            // An unset key yields null rather than an exception.
            assertNull(lConfiguration.getConfigurationValue("test.mailDebug", Boolean.class));

            // writeTrace lists the configuration through the XFun messages.
            List<String> lMessages = new ArrayList<>();
            Handler lHandler = new Handler() {
                @Override
                public void publish( LogRecord pRecord ) {
                    lMessages.add(pRecord.getMessage());
                }

                @Override
                public void flush() {
                }

                @Override
                public void close() {
                }
            };
            Logger lLogger = Logger.getLogger("JEAF");
            lLogger.addHandler(lHandler);
            // Turning off parent handlers keeps the trace off the console; the finally block
            // restores both settings even if writeTrace throws.
            lLogger.setUseParentHandlers(false);
            try {
                ((TestResourceAccessProvider) lConfiguration).writeTrace();
            }
            finally {
                lLogger.removeHandler(lHandler);
                lLogger.setUseParentHandlers(true);
            }
            assertEquals("[1010] Loading configuration from Java System-Properties", lMessages.get(0));
            // The trace line shows the raw value, so "= " is followed by " 2525 " with its spaces
            // intact.
            assertTrue(lMessages.contains("[1012]   test.mailSmtpPort =  2525 "));
        }
        finally {
            System.clearProperty("test.mailSmtpHost");
            System.clearProperty("test.mailSmtpPort");
            System.clearProperty("test.mailUrl");
        }
    }
}
