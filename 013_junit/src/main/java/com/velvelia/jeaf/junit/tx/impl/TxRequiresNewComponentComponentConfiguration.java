package com.velvelia.jeaf.junit.tx.impl;

import com.velvelia.jeaf.xfun.api.common.ComponentID;

/**
 * Configuration of component TxRequiresNewComponentComponent. It holds no configuration options. The component ID passed in is not stored.
 */
public final class TxRequiresNewComponentComponentConfiguration {

    /**
     * Constructor for this class.
     *
     * @param pComponentID ID of the component to which the configuration belongs.
     */
    TxRequiresNewComponentComponentConfiguration(@SuppressWarnings("unused") ComponentID pComponentID) {
        // Currently there are no configuration options.
    }
}
