package com.velvelia.jeaf.xfun.api.messages;

import java.io.Serializable;

import com.velvelia.jeaf.xfun.api.trace.TraceLevel;

/**
 * Class identifies a message of the message repository by its code. It also carries the trace level with which the
 * message is written to the trace.
 */
public class MessageID implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Code of the message.
     */
    private final int code;

    /**
     * Trace level of the message.
     */
    private final TraceLevel traceLevel;

    /**
     * Initializes the message ID.
     *
     * @param pCode Code of the message.
     * @param pTraceLevel Trace level of the message. The parameter must not be null.
     */
    public MessageID( int pCode, TraceLevel pTraceLevel ) {
        if (pTraceLevel == null) {
            throw new IllegalArgumentException("Invalid parameter: 'pTraceLevel' must not be null.");
        }
        code = pCode;
        traceLevel = pTraceLevel;
    }

    /**
     * @return int Code of the message.
     */
    public final int getCode() {
        return code;
    }

    /**
     * @return {@link TraceLevel} Trace level of the message. The method never returns null.
     */
    public final TraceLevel getTraceLevel() {
        return traceLevel;
    }

    @Override
    public boolean equals( Object pObject ) {
        return pObject != null && pObject.getClass() == this.getClass() && ((MessageID) pObject).code == code;
    }

    @Override
    public int hashCode() {
        return code;
    }

    @Override
    public String toString() {
        return Integer.toString(code);
    }
}
