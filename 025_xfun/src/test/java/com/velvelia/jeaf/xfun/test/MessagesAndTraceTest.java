/*
 * Loads a test message resource into the shared repository and checks message formatting, the
 * error code prefix of a system exception, and the rejected lookups. It also checks that a trace
 * writes a message at its defined level to a logger named after the component, using a temporary
 * handler that captures that logger's records.
 */
package com.velvelia.jeaf.xfun.test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;

import com.velvelia.jeaf.xfun.api.XFun;
import com.velvelia.jeaf.xfun.api.XFunMessages;
import com.velvelia.jeaf.xfun.api.common.ComponentID;
import com.velvelia.jeaf.xfun.api.errorhandling.ErrorCode;
import com.velvelia.jeaf.xfun.api.errorhandling.JEAFSystemException;
import com.velvelia.jeaf.xfun.api.messages.MessageRepository;

class MessagesAndTraceTest {
    @Test
    void messageResourceIsLoadedAndFormatted() {
        MessageRepository lRepository = XFun.getMessageRepository();
        lRepository.loadResource("com/velvelia/jeaf/xfun/test/TestMessages.xml");
        ErrorCode lErrorCode = lRepository.getErrorCode(9001);
        // The parameter Billing fills the single placeholder of message 9001.
        assertEquals("Component Billing is not defined.", lRepository.getMessage(lErrorCode, "Billing"));
        assertEquals("  size: 3", lRepository.getMessage(XFunMessages.OBJECT_ATTRIBUTE, "size", "3"));
        JEAFSystemException lException = new JEAFSystemException(lErrorCode, "Billing");
        // The exception message is the formatted text prefixed with the code in brackets.
        assertEquals("[9001] Component Billing is not defined.", lException.getMessage());
        assertEquals(lErrorCode, lException.getErrorCode());

        // Error paths: unknown code, missing resource.
        assertThrows(IllegalArgumentException.class, () -> lRepository.getErrorCode(9099));
        assertThrows(IllegalArgumentException.class, () -> lRepository.loadResource("NoSuchMessages.xml"));
    }

    @Test
    void traceWritesWithLevelOfMessageToConfiguredLogger() {
        // The resource is loaded again because JUnit does not fix the order of test methods, so
        // this test cannot rely on the other one having loaded it.
        XFun.getMessageRepository().loadResource("com/velvelia/jeaf/xfun/test/TestMessages.xml");
        List<LogRecord> lRecords = new ArrayList<>();
        // The logger name joins the default logger name from TestXFunConfig with the component
        // name, so the trace below writes here.
        Logger lLogger = Logger.getLogger("XFUN_TEST.Billing");
        Handler lHandler = new Handler() {
            @Override
            public void publish( LogRecord pRecord ) {
                lRecords.add(pRecord);
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        lLogger.addHandler(lHandler);
        try {
            XFun.getTraceProvider().getTrace(new ComponentID("Billing", "com.example.billing"))
                .write(XFun.getMessageRepository().getMessageID(9002), "timeout", "Billing");
            assertEquals(1, lRecords.size());
            assertEquals(Level.WARNING, lRecords.get(0).getLevel());
            // The text follows the trace format {0}: {1} from TestXFunConfig, with the message
            // number as the first argument.
            assertEquals("9002: Property timeout of component Billing is deprecated.", lRecords.get(0).getMessage());
            // The source class is the caller of write, not the trace implementation.
            assertEquals(MessagesAndTraceTest.class.getName(), lRecords.get(0).getSourceClassName());
        }
        finally {
            // Removing the handler keeps the shared logger from holding it after the test.
            lLogger.removeHandler(lHandler);
        }
    }
}
