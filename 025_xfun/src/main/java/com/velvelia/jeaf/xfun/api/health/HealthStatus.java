package com.velvelia.jeaf.xfun.api.health;

/**
 * Enumeration defines the result status of a health check.
 */
public enum HealthStatus {
    OK, WARNING, ERROR
}
