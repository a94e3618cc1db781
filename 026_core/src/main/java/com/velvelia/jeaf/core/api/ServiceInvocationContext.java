package com.velvelia.jeaf.core.api;

import java.security.Principal;

/**
 * Interface describes the context of the service call that is currently executed by the calling thread.
 */
public interface ServiceInvocationContext {
    /**
     * Method returns the principal on whose behalf the current service call is executed.
     * 
     * @return {@link Principal} Current principal or null if nobody is logged in.
     */
    Principal getCurrentPrincipal();
}
