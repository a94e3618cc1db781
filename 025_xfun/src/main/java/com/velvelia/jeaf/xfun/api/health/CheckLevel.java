package com.velvelia.jeaf.xfun.api.health;

/**
 * Enumeration defines how much effort a health check may take.
 */
public enum CheckLevel {
    MIN_EFFORT_CHECK, HIGH_EFFORT_CHECK
}
