package com.velvelia.jeaf.services.usermanagement;

import com.velvelia.jeaf.xfun.api.errorhandling.ApplicationException;
import com.velvelia.jeaf.xfun.api.errorhandling.ErrorCode;

/**
 * Checked exception of the user management services. It is thrown in case of errors the caller is expected to handle,
 * e.g. an account that does not exist.
 */
public class UserManagementServiceApplicationException extends ApplicationException {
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
    public UserManagementServiceApplicationException(ErrorCode pErrorCode, String... pMessageParameters) {
        super(pErrorCode, pMessageParameters);
    }
}
