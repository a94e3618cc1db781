package com.velvelia.jeaf.core.api;

/**
 * Marker interface for all JEAF activities.
 */
public interface Activity {
}
