package com.velvelia.jeaf.spi.identity;

import com.velvelia.jeaf.xfun.api.errorhandling.ErrorCode;
import com.velvelia.jeaf.xfun.api.errorhandling.JEAFSystemException;

/**
 * Exception is thrown if an identity provider fails.
 */
public class IdentityProviderSystemException extends JEAFSystemException {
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
    public IdentityProviderSystemException( ErrorCode pErrorCode, String... pMessageParameters ) {
        super(pErrorCode, pMessageParameters);
    }

    /**
     * Constructor creates an exception with the passed error code, cause and message parameters.
     * 
     * @param pErrorCode Error code of the exception.
     * @param pCause Cause of the exception.
     * @param pMessageParameters Parameters of the error message.
     */
    public IdentityProviderSystemException( ErrorCode pErrorCode, Throwable pCause, String... pMessageParameters ) {
        super(pErrorCode, pCause, pMessageParameters);
    }
}
