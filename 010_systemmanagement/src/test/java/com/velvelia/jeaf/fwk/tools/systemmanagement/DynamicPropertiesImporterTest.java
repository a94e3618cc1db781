/*
 * Runs the dynamic properties importer end to end and checks what it stores. runImporter replaces
 * System.in with two lines of credentials, calls start with one file name and returns the result
 * code. After the example file is imported, the component info of the Scheduling component is read
 * back through PropertyAdminService. The test checks its cache TTL and the name and type of each
 * property. A second file, whose property lacks a type, must be rejected with result code 1.
 */
package com.velvelia.jeaf.fwk.tools.systemmanagement;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.velvelia.jeaf.core.api.JEAF;
import com.velvelia.jeaf.services.systemmanagement.ComponentInfo;
import com.velvelia.jeaf.services.systemmanagement.Property;
import com.velvelia.jeaf.services.systemmanagement.PropertyAdminService;
import com.velvelia.jeaf.xfun.api.common.ComponentID;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.stream.Collectors;

import javax.security.auth.login.LoginException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DynamicPropertiesImporterTest {
    /**
     * System.in is replaced for the whole JVM on each call, so every run starts with its own fresh
     * pair of lines: the user ID first and the password second.
     */
    private static int runImporter( String pFileName ) throws LoginException {
        // One byte per read, so that the JDK's TextCallbackHandler reads the user line only and leaves the password.
        System.setIn(new ByteArrayInputStream("admin\nadmin\n".getBytes(StandardCharsets.UTF_8)) {
            @Override
            public synchronized int read( byte[] pBuffer, int pOffset, int pLength ) {
                return super.read(pBuffer, pOffset, Math.min(pLength, 1));
            }

            @Override
            public synchronized int available( ) {
                // Reporting no available bytes keeps a reader that checks available() from asking
                // for more input than it has already decoded.
                return 0;
            }
        });
        return new DynamicPropertiesImporter().start(new String[] { pFileName });
    }

    @Test
    void importExampleAndRejectInvalidFile( @TempDir Path pDirectory ) throws Exception {
        assertEquals(0, runImporter("examples/DynamicProperties.xml"));
        ComponentInfo lInfo = JEAF.getService(PropertyAdminService.class)
            .getComponentInfo(new ComponentID("Scheduling", "com.velvelia.jeaf.components.scheduling.impl"));
        // getCacheTTL returns a Long, so the expected value is boxed to make equals compare two
        // Long objects.
        assertEquals(Long.valueOf(60000), lInfo.getCacheTTL());
        // Collectors.toMap throws on a duplicate key, so this also fails if a property name
        // appears twice, and the map must hold exactly these two entries.
        assertEquals(Map.of("maxParallelTasks", Integer.class, "notificationAddress", String.class),
            lInfo.getProperties().stream().collect(Collectors.toMap(Property::getName, Property::getType)));

        // A property without type breaks the DTD.
        Path lInvalid = pDirectory.resolve("Invalid.xml");
        // JUnit creates and deletes the temporary directory, so the invalid file leaves nothing
        // behind.
        Files.writeString(lInvalid, "<?xml version=\"1.0\"?><!DOCTYPE Root SYSTEM \"DynamicProperties.dtd\"><Root>"
            + "<ComponentInfo name=\"C\" basePackage=\"p\" cacheTTL=\"1\"><Property name=\"n\" defaultValue=\"v\""
            + " comment=\"c\"/></ComponentInfo></Root>");
        // Result code 1 marks a rejected file, while 0 above marks a successful import.
        assertEquals(1, runImporter(lInvalid.toString()));
    }
}
