package com.velvelia.jeaf.services.scheduling;

import com.velvelia.jeaf.xfun.api.errorhandling.ErrorCode;
import com.velvelia.jeaf.xfun.api.errorhandling.JEAFSystemException;

/**
 * Unchecked exception of the scheduling services, e.g. for a task that can not be executed.
 */
public class SchedulingSystemException extends JEAFSystemException {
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
    public SchedulingSystemException( ErrorCode pErrorCode, String... pMessageParameters ) {
        super(pErrorCode, pMessageParameters);
    }
}
