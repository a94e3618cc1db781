package com.velvelia.jeaf.services.usermanagement;

import com.velvelia.jeaf.xfun.api.errorhandling.ErrorCode;
import com.velvelia.jeaf.xfun.api.errorhandling.JEAFSystemException;

/**
 * Unchecked exception of the user management services.
 */
public class UserManagementServiceSystemException extends JEAFSystemException {
    /**
     * Serial version UID of class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Initializes the exception.
     *
     * @param pErrorCode Error code describing the error. The parameter must not be null.
     * @param pMessageParameters Parameters of the error message.
     */
    public UserManagementServiceSystemException(ErrorCode pErrorCode, String... pMessageParameters) {
        super(pErrorCode, pMessageParameters);
    }

    /**
     * Initializes the exception.
     *
     * @param pErrorCode Error code describing the error. The parameter must not be null.
     * @param pCause Exception that caused this one.
     * @param pMessageParameters Parameters of the error message.
     */
    public UserManagementServiceSystemException(ErrorCode pErrorCode, Throwable pCause, String... pMessageParameters) {
        super(pErrorCode, pCause, pMessageParameters);
    }
}
