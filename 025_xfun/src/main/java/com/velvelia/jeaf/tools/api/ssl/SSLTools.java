package com.velvelia.jeaf.tools.api.ssl;

/**
 * Class offers SSL functions.
 */
public final class SSLTools {
    /**
     * Only instance of this class.
     */
    private static final SSLTools INSTANCE = new SSLTools();

    private SSLTools() {
        // Nothing to do.
    }

    /**
     * @return {@link SSLTools} Only instance of this class. The method never returns null.
     */
    public static SSLTools getSSLTools() {
        return INSTANCE;
    }

    /**
     * Method returns the class of an SSL socket factory that accepts every server certificate. The class has a static
     * method getDefault(), so JNDI (java.naming.ldap.factory.socket) can use it.
     *
     * @return {@link Class} Class of the socket factory. The method never returns null.
     */
    public Class<?> getAcceptAllCertsSSLSocketFactoryClass() {
        return AcceptAllCertsSSLSocketFactory.class;
    }
}
