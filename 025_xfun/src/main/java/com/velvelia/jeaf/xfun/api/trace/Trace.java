package com.velvelia.jeaf.xfun.api.trace;

import com.velvelia.jeaf.xfun.api.messages.MessageID;

/**
 * Interface of the trace. Messages are written with the trace level they carry; plain texts with the level of the
 * called method.
 */
public interface Trace {
    /**
     * Method writes the text of the passed message with its parameters. The trace level is the one of the message.
     *
     * @param pMessageID Message that is written. The parameter must not be null.
     * @param pParams Parameters of the message. The parameter may be null.
     */
    void write( MessageID pMessageID, Object... pParams );

    /**
     * Method writes the text of the passed message together with an exception.
     *
     * @param pMessageID Message that is written. The parameter must not be null.
     * @param pThrowable Exception that is written. The parameter may be null.
     */
    void write( MessageID pMessageID, Throwable pThrowable );

    /**
     * Method writes the passed text with level info.
     */
    void info( String pMessage );

    /**
     * Method writes the passed text and exception with level info.
     */
    void info( String pMessage, Throwable pThrowable );

    /**
     * Method writes the passed text with level warning.
     */
    void warn( String pMessage );

    /**
     * Method writes the passed text and exception with level warning.
     */
    void warn( String pMessage, Throwable pThrowable );

    /**
     * Method writes the passed text with level error.
     */
    void error( String pMessage );

    /**
     * Method writes the passed text and exception with level error.
     */
    void error( String pMessage, Throwable pThrowable );

    /**
     * Method writes the text of the passed message with its parameters and the passed exception with level error,
     * whatever the trace level of the message is.
     *
     * @param pMessageID Message that is written. The parameter must not be null.
     * @param pThrowable Exception that is written. The parameter may be null.
     * @param pParams Parameters of the message. The parameter may be null.
     */
    void error( MessageID pMessageID, Throwable pThrowable, Object... pParams );

    /**
     * Method writes the passed text with level debug.
     */
    void debug( String pMessage );

    /**
     * @return boolean true if messages with level info are written.
     */
    boolean isInfoEnabled();
}
