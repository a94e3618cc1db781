/*
 * Writes small XML files into a temporary directory and parses them with DTD validation, passing
 * the DTD as a classpath URL. It then checks that a document missing a required attribute is
 * rejected and that locating an absent resource fails.
 */
package com.velvelia.jeaf.xfun.test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;

import com.velvelia.jeaf.tools.api.Tools;
import com.velvelia.jeaf.xfun.api.XFunRuntimeException;

class XMLToolsTest {
    /**
     * The doctype names Test.dtd relatively; the temporary directory holds no such file, so
     * validation depends on the system ID passed to parseFile.
     */
    private static final String HEADER = "<?xml version=\"1.0\"?>\n<!DOCTYPE Root SYSTEM \"Test.dtd\">\n";

    @Test
    void parseValidatesAgainstDTDFromClasspath( @TempDir Path pDirectory ) throws IOException {
        String lSystemID =
            Tools.getFileTools().locateResourceURL("com/velvelia/jeaf/xfun/test/Test.dtd").toExternalForm();
        Path lValid = Files.writeString(pDirectory.resolve("valid.xml"), HEADER + "<Root><Entry name=\"a\"/></Root>");
        Document lDocument = Tools.getXMLTools().parseFile(lValid.toString(), true, lSystemID);
        // The parsed doctype still carries the system ID written in the file, not the classpath
        // URL.
        assertEquals("Test.dtd", lDocument.getDoctype().getSystemId());
        assertEquals(1, lDocument.getElementsByTagName("Entry").getLength());

        // Required attribute missing: rejected when validating.
        Path lInvalid = Files.writeString(pDirectory.resolve("invalid.xml"), HEADER + "<Root><Entry/></Root>");
        assertThrows(XFunRuntimeException.class,
            () -> Tools.getXMLTools().parseFile(lInvalid.toString(), true, lSystemID));
        assertThrows(IOException.class, () -> Tools.getFileTools().locateResourceURL("NoSuch.dtd"));
    }
}
