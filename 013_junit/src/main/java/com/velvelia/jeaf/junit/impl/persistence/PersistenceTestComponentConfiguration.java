package com.velvelia.jeaf.junit.impl.persistence;

import com.velvelia.jeaf.xfun.api.common.ComponentID;

/**
 * Configuration of component PersistenceTestComponent. It holds no configuration options. The component ID passed in is not stored.
 */
public final class PersistenceTestComponentConfiguration {

    /**
     * Constructor for this class.
     *
     * @param pComponentID ID of the component to which the configuration belongs.
     */
    PersistenceTestComponentConfiguration(@SuppressWarnings("unused") ComponentID pComponentID) {
        // Currently there are no configuration options.
    }
}
