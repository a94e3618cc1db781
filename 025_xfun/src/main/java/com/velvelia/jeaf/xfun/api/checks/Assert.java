package com.velvelia.jeaf.xfun.api.checks;

/**
 * Class offers assertions of internal conditions. A failing assertion is a programming error.
 */
public final class Assert {
    private Assert() {
        // Nothing to do.
    }

    /**
     * Method asserts that the passed object is not null.
     *
     * @param pObject Object that is checked.
     * @param pName Name of the object, used in the error message.
     * @throws IllegalStateException if pObject is null.
     */
    public static void assertNotNull( Object pObject, String pName ) {
        if (pObject == null) {
            throw new IllegalStateException("Internal error: '" + pName + "' must not be null.");
        }
    }

    /**
     * Method reports an internal error. It always throws.
     *
     * @param pMessage Description of the error.
     * @throws IllegalStateException always.
     */
    public static void internalError( String pMessage ) {
        throw new IllegalStateException("Internal error: " + pMessage);
    }
}
