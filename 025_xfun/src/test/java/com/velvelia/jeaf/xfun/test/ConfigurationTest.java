/*
 * Checks that a component configuration returns typed values read from its resource and that a
 * system property with the same key takes precedence over the resource. It also checks that the
 * datatype converter registry converts between Class, String and Locale, and that it rejects type
 * pairs it has no converter for.
 */
package com.velvelia.jeaf.xfun.test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Locale;

import org.junit.jupiter.api.Test;

import com.velvelia.jeaf.xfun.api.XFun;
import com.velvelia.jeaf.xfun.api.common.ComponentID;
import com.velvelia.jeaf.xfun.api.config.Configuration;
import com.velvelia.jeaf.xfun.api.datatypeconverter.DatatypeConverterRegistry;

class ConfigurationTest {
    @Test
    void componentConfigurationFromResourceOverriddenBySystemProperty() {
        Configuration lConfiguration = XFun.getConfigurationProvider()
            .getComponentConfiguration(new ComponentID("TestComponent", "com.velvelia.jeaf.xfun.test"));
        assertEquals("from resource", lConfiguration.getConfigurationValue("name", String.class));
        assertEquals(4711, lConfiguration.getConfigurationValue("port", Integer.class));
        assertEquals(Boolean.TRUE, lConfiguration.getConfigurationValue("enabled", Boolean.class));
        // A key that is present but blank yields null, just as an absent key does.
        assertNull(lConfiguration.getConfigurationValue("blank", Boolean.class));
        assertNull(lConfiguration.getConfigurationValue("missing", Integer.class));

        // The surrounding spaces check that the property value is trimmed before it is converted
        // to 8080.
        System.setProperty("port", " 8080 ");
        try {
            assertEquals(8080, lConfiguration.getConfigurationValue("port", Integer.class));
        }
        finally {
            // Clearing the property in finally keeps the override from leaking into later tests
            // that read port.
            System.clearProperty("port");
        }
    }

    @Test
    void datatypeConvertersBuiltInAndListed() {
        DatatypeConverterRegistry lRegistry = XFun.getDatatypeConverterRegistry();
        String lClassName = lRegistry.getConverter(Class.class, String.class).convert(ConfigurationTest.class);
        assertEquals(ConfigurationTest.class, lRegistry.getConverter(String.class, Class.class).convert(lClassName));
        assertEquals(Locale.GERMANY, lRegistry.getConverter(String.class, Locale.class).convert("de-DE"));
        // No converter is registered for Locale to Integer, so the lookup itself fails.
        assertThrows(IllegalArgumentException.class, () -> lRegistry.getConverter(Locale.class, Integer.class));
    }
}
