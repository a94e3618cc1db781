package com.velvelia.jeaf.xfun.api.trace;

import java.util.logging.Level;

/**
 * Enumeration defines the trace levels of messages and their java.util.logging counterparts.
 */
public enum TraceLevel {
    ERROR(Level.SEVERE), WARNING(Level.WARNING), INFO(Level.INFO), DEBUG(Level.FINE);

    /**
     * java.util.logging level of the trace level.
     */
    private final Level level;

    private TraceLevel( Level pLevel ) {
        level = pLevel;
    }

    /**
     * @return {@link Level} java.util.logging level that corresponds to this trace level.
     */
    public Level getLevel() {
        return level;
    }
}
