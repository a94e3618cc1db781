package com.velvelia.jeaf.xfun.api.info;

/**
 * Enumeration defines the runtime environments an application can run in.
 */
public enum RuntimeEnvironment {
    /**
     * Plain Java SE outside any container.
     */
    JSE,

    /**
     * Java EE application server with an EJB container.
     */
    EJB_CONTAINER
}
