package com.velvelia.jeaf.xfun.api;

/**
 * Unchecked exception that wraps a checked exception that occurred inside XFun or one of its providers.
 */
public class XFunRuntimeException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    /**
     * Initializes the exception with its cause.
     *
     * @param pCause Exception that caused this one.
     */
    public XFunRuntimeException( Throwable pCause ) {
        super(pCause);
    }
}
