package com.velvelia.jeaf.core.spi;

/**
 * Enumeration defines the architectural layers to which a component may belong.
 */
public enum Layer {
    /**
     * Layer of the components that integrate data and services.
     */
    INTEGRATION_LAYER
}
