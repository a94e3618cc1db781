/*
 * Writes trace entries to a java.util.logging logger. Calls that take a message ID get their text
 * from the message repository, wrap it with messageFormat, and log it at the message's own trace
 * level; error with a message ID always logs at SEVERE. Plain-text calls log at INFO, WARNING,
 * SEVERE or FINE. Every path ends in the private text log method, which checks the level and names
 * the first caller outside this class as the entry's source.
 */
package com.velvelia.jeaf.xfun.api.trace;

import java.text.MessageFormat;
import java.util.Optional;
import java.util.logging.Level;
import java.util.logging.Logger;

import com.velvelia.jeaf.xfun.api.XFun;
import com.velvelia.jeaf.xfun.api.messages.MessageID;

/**
 * Trace on a java.util.logging logger.
 */
final class TraceImpl implements Trace {
    /**
     * Logger that receives all trace entries.
     */
    private final Logger logger;

    /**
     * Format of trace entries of messages: {0} is the message code, {1} the message text.
     */
    private final String messageFormat;

    /**
     * Neither argument is checked: a null logger fails on the first call. The format must be a
     * MessageFormat pattern with {0} for the code and {1} for the text.
     */
    TraceImpl( Logger pLogger, String pMessageFormat ) {
        logger = pLogger;
        messageFormat = pMessageFormat;
    }

    @Override
    public void write( MessageID pMessageID, Object... pParams ) {
        this.log(pMessageID.getTraceLevel().getLevel(), pMessageID, pParams, null);
    }

    @Override
    public void write( MessageID pMessageID, Throwable pThrowable ) {
        // No parameters are passed here; the repository then formats the text with an empty array.
        this.log(pMessageID.getTraceLevel().getLevel(), pMessageID, null, pThrowable);
    }

    @Override
    public void info( String pMessage ) {
        this.log(Level.INFO, pMessage, null);
    }

    @Override
    public void info( String pMessage, Throwable pThrowable ) {
        this.log(Level.INFO, pMessage, pThrowable);
    }

    @Override
    public void warn( String pMessage ) {
        this.log(Level.WARNING, pMessage, null);
    }

    @Override
    public void warn( String pMessage, Throwable pThrowable ) {
        this.log(Level.WARNING, pMessage, pThrowable);
    }

    @Override
    public void error( String pMessage ) {
        this.log(Level.SEVERE, pMessage, null);
    }

    @Override
    public void error( String pMessage, Throwable pThrowable ) {
        this.log(Level.SEVERE, pMessage, pThrowable);
    }

    @Override
    public void error( MessageID pMessageID, Throwable pThrowable, Object... pParams ) {
        // Uses SEVERE even when the message's trace level is lower, e.g. INFO.
        this.log(Level.SEVERE, pMessageID, pParams, pThrowable);
    }

    @Override
    public void debug( String pMessage ) {
        this.log(Level.FINE, pMessage, null);
    }

    @Override
    public boolean isInfoEnabled() {
        return logger.isLoggable(Level.INFO);
    }

    /**
     * Method writes a message from the message repository. The text is only built if the level is enabled.
     */
    private void log( Level pLevel, MessageID pMessageID, Object[] pParams, Throwable pThrowable ) {
        // The level is checked before the repository lookup, so disabled levels do no formatting
        // work.
        if (logger.isLoggable(pLevel)) {
            String lText = XFun.getMessageRepository().getMessage(pMessageID, pParams);
            // The code is passed as a string, so MessageFormat prints 4100 as "4100" rather than
            // grouping its digits as "4,100".
            this.log(pLevel, MessageFormat.format(messageFormat, Integer.toString(pMessageID.getCode()), lText),
                pThrowable);
        }
    }

    /**
     * Method writes a text with the class and method of the caller as its source.
     */
    private void log( Level pLevel, String pMessage, Throwable pThrowable ) {
        if (logger.isLoggable(pLevel)) {
            // Frames of TraceImpl itself are skipped, so the first remaining frame is the caller.
            // If no frame remains, the class and method names passed to logp are null.
            Optional<StackWalker.StackFrame> lCaller = StackWalker.getInstance()
                .walk(s -> s.filter(f -> f.getClassName().equals(TraceImpl.class.getName()) == false).findFirst());
            String lClassName = lCaller.map(StackWalker.StackFrame::getClassName).orElse(null);
            String lMethodName = lCaller.map(StackWalker.StackFrame::getMethodName).orElse(null);
            logger.logp(pLevel, lClassName, lMethodName, pMessage, pThrowable);
        }
    }
}
