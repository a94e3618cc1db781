package com.velvelia.jeaf.spi.mail;

import com.velvelia.jeaf.xfun.api.errorhandling.ErrorCode;
import com.velvelia.jeaf.xfun.api.errorhandling.JEAFSystemException;

/**
 * Exception is thrown by the mail service provider when a message can not be created or sent.
 */
public class MailSystemException extends JEAFSystemException {
    /**
     * Generated serial version UID.
     */
    private static final long serialVersionUID = 4517046364158716873L;

    /**
     * Initialize exception.
     * 
     * @param pErrorCode Error code describing the problem. The parameter must not be null.
     * @param pCause Exception that caused the problem. The parameter may be null.
     * @param pMessageParameters Parameters of the message that belongs to the error code.
     */
    public MailSystemException( ErrorCode pErrorCode, Throwable pCause, String... pMessageParameters ) {
        super(pErrorCode, pCause, pMessageParameters);
    }
}
