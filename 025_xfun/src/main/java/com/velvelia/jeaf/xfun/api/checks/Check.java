package com.velvelia.jeaf.xfun.api.checks;

/**
 * Class offers checks of parameters that a caller passed to a public method.
 */
public final class Check {
    private Check() {
        // Nothing to do.
    }

    /**
     * Method checks that the passed parameter is not null.
     *
     * @param pParameter Parameter that is checked.
     * @param pParameterName Name of the parameter, used in the error message.
     * @throws IllegalArgumentException if pParameter is null.
     */
    public static void checkInvalidParameterNull( Object pParameter, String pParameterName ) {
        if (pParameter == null) {
            throw new IllegalArgumentException("Invalid parameter: '" + pParameterName + "' must not be null.");
        }
    }
}
