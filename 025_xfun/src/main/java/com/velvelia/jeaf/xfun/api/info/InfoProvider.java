package com.velvelia.jeaf.xfun.api.info;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Class provides information about the runtime the application runs in.
 */
public final class InfoProvider {
    /**
     * Runtime environment, determined once.
     */
    private final RuntimeEnvironment runtimeEnvironment;

    /**
     * Initializes the info provider and determines the runtime environment: an EJB container is detected by the JNDI
     * name java:comp/EJBContext that it binds; everything else is Java SE.
     */
    public InfoProvider() {
        RuntimeEnvironment lEnvironment;
        try {
            new InitialContext().lookup("java:comp/EJBContext");
            lEnvironment = RuntimeEnvironment.EJB_CONTAINER;
        }
        catch (NamingException e) {
            lEnvironment = RuntimeEnvironment.JSE;
        }
        runtimeEnvironment = lEnvironment;
    }

    /**
     * @return {@link RuntimeEnvironment} Runtime environment of the application. The method never returns null.
     */
    public RuntimeEnvironment getRuntimeEnvironment() {
        return runtimeEnvironment;
    }
}
