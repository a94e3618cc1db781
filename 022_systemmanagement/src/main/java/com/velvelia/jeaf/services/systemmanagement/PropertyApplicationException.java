package com.velvelia.jeaf.services.systemmanagement;

import com.velvelia.jeaf.xfun.api.errorhandling.ApplicationException;
import com.velvelia.jeaf.xfun.api.errorhandling.ErrorCode;

/**
 * Checked exception of the property administration, e.g. when the object to create already exists.
 */
public class PropertyApplicationException extends ApplicationException {
    /** Serial version UID of class. */
    private static final long serialVersionUID = 1L;

    /**
     * @param pErrorCode Error code of the exception.
     * @param pMessageParameters Parameters of the error message.
     */
    public PropertyApplicationException(ErrorCode pErrorCode, String... pMessageParameters) {
        super(pErrorCode, pMessageParameters);
    }

    /**
     * @param pErrorCode Error code of the exception.
     * @param pCause Cause of the exception.
     * @param pMessageParameters Parameters of the error message.
     */
    public PropertyApplicationException(ErrorCode pErrorCode, Throwable pCause, String... pMessageParameters) {
        super(pErrorCode, pCause, pMessageParameters);
    }
}
