package com.velvelia.jeaf.core.impl;

import java.security.Principal;

/**
 * Class holds the current principal: one for the whole process, which a thread may override with its own.
 */
public final class PrincipalHolder {
    /**
     * Principal of the process, e.g. the user that logged in to a JEAF application.
     */
    private static volatile Principal processPrincipal;

    /**
     * Principal of the current thread. It takes precedence over the principal of the process.
     */
    private static final ThreadLocal<Principal> THREAD_PRINCIPAL = new ThreadLocal<Principal>();

    /**
     * Private constructor to hide default constructor.
     */
    private PrincipalHolder( ) {
    }

    /**
     * Method sets the principal of the process.
     * 
     * @param pPrincipal Principal of the process. null means that nobody is logged in.
     */
    public static void setCurrentPrincipal( Principal pPrincipal ) {
        processPrincipal = pPrincipal;
    }

    /**
     * Method sets the principal of the calling thread, which overrides the principal of the process.
     * 
     * @param pPrincipal Principal of the thread. null removes the override.
     */
    public static void setThreadPrincipal( Principal pPrincipal ) {
        if (pPrincipal != null) {
            THREAD_PRINCIPAL.set(pPrincipal);
        }
        else {
            THREAD_PRINCIPAL.remove();
        }
    }

    /**
     * Method returns the current principal: the principal of the calling thread if one is set, otherwise the
     * principal of the process.
     * 
     * @return {@link Principal} Current principal or null if nobody is logged in.
     */
    public static Principal getCurrentPrincipal( ) {
        Principal lPrincipal = THREAD_PRINCIPAL.get();
        if (lPrincipal == null) {
            lPrincipal = processPrincipal;
        }
        return lPrincipal;
    }
}
