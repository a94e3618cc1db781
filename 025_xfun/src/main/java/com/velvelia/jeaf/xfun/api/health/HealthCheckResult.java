package com.velvelia.jeaf.xfun.api.health;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import com.velvelia.jeaf.xfun.api.errorhandling.FailureMessage;

/**
 * Class holds the result of a health check.
 */
public class HealthCheckResult implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Result of a check that found no problems.
     */
    public static final HealthCheckResult CHECK_OK = new HealthCheckResult(HealthStatus.OK, null, null);

    /**
     * Status of the check.
     */
    private final HealthStatus status;

    /**
     * Warnings found by the check.
     */
    private final List<FailureMessage> warnings;

    /**
     * Errors found by the check.
     */
    private final List<FailureMessage> errors;

    /**
     * Initializes the result.
     *
     * @param pStatus Status of the check. The parameter must not be null.
     * @param pWarnings Warnings found by the check. The parameter may be null.
     * @param pErrors Errors found by the check. The parameter may be null.
     */
    public HealthCheckResult( HealthStatus pStatus, List<FailureMessage> pWarnings, List<FailureMessage> pErrors ) {
        if (pStatus == null) {
            throw new IllegalArgumentException("Invalid parameter: 'pStatus' must not be null.");
        }
        status = pStatus;
        warnings = pWarnings == null ? Collections.emptyList() : List.copyOf(pWarnings);
        errors = pErrors == null ? Collections.emptyList() : List.copyOf(pErrors);
    }

    /**
     * @return {@link HealthStatus} Status of the check. The method never returns null.
     */
    public HealthStatus getStatus() {
        return status;
    }

    /**
     * @return {@link List} Unmodifiable list of the warnings. The method never returns null.
     */
    public List<FailureMessage> getWarnings() {
        return warnings;
    }

    /**
     * @return {@link List} Unmodifiable list of the errors. The method never returns null.
     */
    public List<FailureMessage> getErrors() {
        return errors;
    }
}
