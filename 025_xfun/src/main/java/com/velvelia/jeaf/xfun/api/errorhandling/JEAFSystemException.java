package com.velvelia.jeaf.xfun.api.errorhandling;

/**
 * System exception of JEAF and of the components built on it.
 */
public class JEAFSystemException extends SystemException {
    private static final long serialVersionUID = 1L;

    /**
     * Initializes the exception.
     *
     * @param pErrorCode Error code describing the error. The parameter must not be null.
     * @param pMessageParameters Parameters of the error message. The parameter may be null.
     */
    public JEAFSystemException( ErrorCode pErrorCode, String... pMessageParameters ) {
        super(pErrorCode, null, pMessageParameters);
    }

    /**
     * Initializes the exception.
     *
     * @param pErrorCode Error code describing the error. The parameter must not be null.
     * @param pCause Exception that caused this one. The parameter may be null.
     * @param pMessageParameters Parameters of the error message. The parameter may be null.
     */
    public JEAFSystemException( ErrorCode pErrorCode, Throwable pCause, String... pMessageParameters ) {
        super(pErrorCode, pCause, pMessageParameters);
    }
}
