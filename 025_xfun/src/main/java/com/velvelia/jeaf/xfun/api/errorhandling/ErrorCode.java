package com.velvelia.jeaf.xfun.api.errorhandling;

import com.velvelia.jeaf.xfun.api.messages.MessageID;
import com.velvelia.jeaf.xfun.api.trace.TraceLevel;

/**
 * Class identifies an error. An error code is a message ID whose message describes the error.
 */
public class ErrorCode extends MessageID {
    private static final long serialVersionUID = 1L;

    /**
     * Initializes the error code.
     *
     * @param pCode Code of the error message.
     * @param pTraceLevel Trace level of the error message. The parameter must not be null.
     */
    public ErrorCode( int pCode, TraceLevel pTraceLevel ) {
        super(pCode, pTraceLevel);
    }
}
