package com.velvelia.jeaf.xfun.api.errorhandling;

/**
 * Checked base exception of all application errors that a caller is expected to handle. The exception message is the
 * text of its error code from the message repository.
 */
public class ApplicationException extends Exception {
    private static final long serialVersionUID = 1L;

    /**
     * Error code of the exception.
     */
    private final ErrorCode errorCode;

    /**
     * Parameters of the error message.
     */
    private final String[] messageParameters;

    /**
     * Initializes the exception.
     *
     * @param pErrorCode Error code describing the error. The parameter must not be null.
     * @param pMessageParameters Parameters of the error message. The parameter may be null.
     */
    public ApplicationException( ErrorCode pErrorCode, String... pMessageParameters ) {
        this(pErrorCode, null, pMessageParameters);
    }

    /**
     * Initializes the exception.
     *
     * @param pErrorCode Error code describing the error. The parameter must not be null.
     * @param pCause Exception that caused this one. The parameter may be null.
     * @param pMessageParameters Parameters of the error message. The parameter may be null.
     */
    public ApplicationException( ErrorCode pErrorCode, Throwable pCause, String... pMessageParameters ) {
        super(ExceptionMessages.getMessage(pErrorCode, pMessageParameters), pCause);
        errorCode = pErrorCode;
        messageParameters = pMessageParameters == null ? new String[0] : pMessageParameters;
    }

    /**
     * @return {@link ErrorCode} Error code of the exception. The method never returns null.
     */
    public ErrorCode getErrorCode() {
        return errorCode;
    }

    /**
     * @return {@link String} Parameters of the error message. The method never returns null.
     */
    public String[] getMessageParameters() {
        return messageParameters;
    }
}
