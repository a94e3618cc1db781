package com.velvelia.jeaf.core.servicechannel.api;

/**
 * Interface is implemented by classes that JEAF calls after each cycle of its cycle timer. The classes are named in
 * the lists <code>META-INF/JEAF/Triggers</code>.
 */
public interface Trigger {
    /**
     * Method is called after each cycle.
     */
    void cycleCompleted( );
}
