package com.velvelia.jeaf.xfun.api.errorhandling;

import java.io.Serializable;

import com.velvelia.jeaf.xfun.api.XFun;

/**
 * Class describes a failure (error or warning) that is reported instead of being thrown.
 */
public class FailureMessage implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Error code of the failure.
     */
    private final ErrorCode errorCode;

    /**
     * Parameters of the error message.
     */
    private final String[] messageParameters;

    /**
     * Exception that caused the failure.
     */
    private final Throwable cause;

    /**
     * Initializes the failure message.
     *
     * @param pErrorCode Error code of the failure. The parameter must not be null.
     * @param pMessageParameters Parameters of the error message. The parameter may be null.
     * @param pCause Exception that caused the failure. The parameter may be null.
     */
    public FailureMessage( ErrorCode pErrorCode, String[] pMessageParameters, Throwable pCause ) {
        if (pErrorCode == null) {
            throw new IllegalArgumentException("Invalid parameter: 'pErrorCode' must not be null.");
        }
        errorCode = pErrorCode;
        messageParameters = pMessageParameters == null ? new String[0] : pMessageParameters;
        cause = pCause;
    }

    /**
     * @return {@link ErrorCode} Error code of the failure. The method never returns null.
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

    /**
     * @return {@link Throwable} Exception that caused the failure. The method may return null.
     */
    public Throwable getCause() {
        return cause;
    }

    /**
     * @return {@link String} Message text of the failure from the message repository.
     */
    public String getMessage() {
        return XFun.getMessageRepository().getMessage(errorCode, (Object[]) messageParameters);
    }

    @Override
    public String toString() {
        return "[" + errorCode.getCode() + "] " + this.getMessage();
    }
}
