package com.velvelia.jeaf.services.scheduling;

import com.velvelia.jeaf.xfun.api.errorhandling.ApplicationException;
import com.velvelia.jeaf.xfun.api.errorhandling.ErrorCode;

/**
 * Checked exception of the scheduling service, e.g. for a task that can not be scheduled.
 */
public class SchedulingApplicationException extends ApplicationException {
    /**
     * Generated serial version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Initialize exception.
     * 
     * @param pErrorCode Error code describing the problem. The parameter must not be null.
     * @param pMessageParameters Parameters of the message that belongs to the error code.
     */
    public SchedulingApplicationException( ErrorCode pErrorCode, String... pMessageParameters ) {
        super(pErrorCode, pMessageParameters);
    }
}
