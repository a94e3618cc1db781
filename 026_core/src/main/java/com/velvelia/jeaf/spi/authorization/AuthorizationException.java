package com.velvelia.jeaf.spi.authorization;

import com.velvelia.jeaf.xfun.api.errorhandling.ErrorCode;
import com.velvelia.jeaf.xfun.api.errorhandling.JEAFSystemException;

/**
 * Exception is thrown if the caller lacks a required authorization.
 */
public class AuthorizationException extends JEAFSystemException {
    /**
     * Generated serial version UID for this class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor creates an exception with the passed error code and message parameters.
     * 
     * @param pErrorCode Error code of the exception.
     * @param pMessageParameters Parameters of the error message.
     */
    public AuthorizationException( ErrorCode pErrorCode, String... pMessageParameters ) {
        super(pErrorCode, pMessageParameters);
    }
}
