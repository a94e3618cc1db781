package com.velvelia.jeaf.junit.impl.internal;

import com.velvelia.jeaf.xfun.api.common.ComponentID;

/**
 * Configuration of component InternalStuffComponent. It holds no configuration options. The component ID passed in is not stored.
 */
public final class InternalStuffComponentConfiguration {

    /**
     * Constructor for this class.
     *
     * @param pComponentID ID of the component to which the configuration belongs.
     */
    InternalStuffComponentConfiguration(@SuppressWarnings("unused") ComponentID pComponentID) {
        // Currently there are no configuration options.
    }
}
