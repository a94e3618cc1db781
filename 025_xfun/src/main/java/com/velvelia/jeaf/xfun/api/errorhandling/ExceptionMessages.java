package com.velvelia.jeaf.xfun.api.errorhandling;

import com.velvelia.jeaf.xfun.api.XFun;

/**
 * Builds exception messages from error codes.
 */
final class ExceptionMessages {
    private ExceptionMessages() {
        // Nothing to do.
    }

    /**
     * @return {@link String} "[code] text" of the passed error code with its parameters.
     */
    static String getMessage( ErrorCode pErrorCode, String[] pMessageParameters ) {
        if (pErrorCode == null) {
            throw new IllegalArgumentException("Invalid parameter: 'pErrorCode' must not be null.");
        }
        return "[" + pErrorCode.getCode() + "] "
            + XFun.getMessageRepository().getMessage(pErrorCode, (Object[]) pMessageParameters);
    }
}
