package com.velvelia.jeaf.core.spi;

/**
 * Enumeration defines the protocols through which a component may be called.
 */
public enum CommunicationProtocol {
    /**
     * The component is called locally, within the same JVM.
     */
    LOCAL_EJB
}
