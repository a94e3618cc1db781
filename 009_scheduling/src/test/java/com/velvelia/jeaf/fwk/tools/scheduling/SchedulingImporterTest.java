/*
 * Runs the scheduling importer end to end and checks what it stores. runImporter replaces
 * System.in with two lines of credentials, calls start with one file name and returns the result
 * code. The test imports the example file and reads the tasks back through the scheduling service,
 * filtered by ExampleTaskService. It checks their descriptions and the user ID stored on them. It
 * then writes a file that breaks the DTD and expects result code 1.
 */
package com.velvelia.jeaf.fwk.tools.scheduling;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.velvelia.jeaf.core.api.JEAF;
import com.velvelia.jeaf.services.scheduling.ScheduledTask;
import com.velvelia.jeaf.services.scheduling.ScheduledTaskQuery;
import com.velvelia.jeaf.services.scheduling.SchedulingService;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.stream.Collectors;

import javax.security.auth.login.LoginException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SchedulingImporterTest {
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
        return new SchedulingImporter().start(new String[] { pFileName });
    }

    @Test
    void importExampleAndRejectInvalidFile( @TempDir Path pDirectory ) throws Exception {
        assertEquals(0, runImporter("examples/Tasks.xml"));
        Set<ScheduledTask> lTasks = JEAF.getService(SchedulingService.class)
            .queryTasks(ScheduledTaskQuery.Builder.newBuilder().setServiceClass(ExampleTaskService.class).build());
        assertEquals(Set.of("Nightly cleanup", "Year-end report"),
            lTasks.stream().map(ScheduledTask::getDescription).collect(Collectors.toSet()));
        // Every imported task carries the ID typed at the login prompt, so the set collapses to
        // that one element.
        assertEquals(Set.of("admin"), lTasks.stream().map(ScheduledTask::getUserID).collect(Collectors.toSet()));

        // A task without execution strategy breaks the DTD.
        Path lInvalid = pDirectory.resolve("Invalid.xml");
        Files.writeString(lInvalid, "<?xml version=\"1.0\"?><!DOCTYPE Root SYSTEM \"Scheduling.dtd\"><Root>"
            + "<ScheduledTask serviceClass=\"" + ExampleTaskService.class.getName() + "\" description=\"x\"/></Root>");
        // Result code 1 marks a rejected file, while 0 above marks a successful import.
        assertEquals(1, runImporter(lInvalid.toString()));
    }
}
