/*
 * Supplies TLS sockets whose handshake accepts any certificate chain. The constructor builds a TLS
 * SSLContext with one trust manager whose checks return without throwing, and keeps that context's
 * socket factory. Every cipher-suite query and createSocket overload forwards to it unchanged.
 * getDefault creates a new instance on each call, which lets JNDI use the class handed out by
 * SSLTools as its LDAP socket factory.
 */
package com.velvelia.jeaf.tools.api.ssl;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;

import javax.net.SocketFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import com.velvelia.jeaf.xfun.api.XFunRuntimeException;

/**
 * SSL socket factory that trusts every server certificate. It must only be used where the server's identity does not
 * need to be checked.
 */
public class AcceptAllCertsSSLSocketFactory extends SSLSocketFactory {
    /**
     * Socket factory of an SSL context whose trust manager accepts all certificates.
     */
    private final SSLSocketFactory delegate;

    /**
     * Initializes the socket factory.
     */
    public AcceptAllCertsSSLSocketFactory() {
        try {
            SSLContext lContext = SSLContext.getInstance("TLS");
            // Null key managers and a null random source make init fall back to the installed
            // providers' defaults, so only trust checking is replaced.
            lContext.init(null, new TrustManager[] { new X509TrustManager() {
                @Override
                public void checkClientTrusted( X509Certificate[] pChain, String pAuthType ) {
                    // All clients are trusted.
                }

                @Override
                public void checkServerTrusted( X509Certificate[] pChain, String pAuthType ) {
                    // All servers are trusted.
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    // An empty array, not null, reports that no particular issuers are preferred.
                    return new X509Certificate[0];
                }
            } }, null);
            // Taken once, so all sockets of this instance share one context.
            delegate = lContext.getSocketFactory();
        }
        catch (GeneralSecurityException e) {
            // NoSuchAlgorithmException and KeyManagementException both arrive here and become
            // unchecked, so neither the constructor nor getDefault declares checked exceptions.
            throw new XFunRuntimeException(e);
        }
    }

    /**
     * @return {@link SocketFactory} New instance of this factory. JNDI calls this method.
     */
    public static SocketFactory getDefault() {
        return new AcceptAllCertsSSLSocketFactory();
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket() throws IOException {
        return delegate.createSocket();
    }

    @Override
    public Socket createSocket( Socket pSocket, String pHost, int pPort, boolean pAutoClose ) throws IOException {
        // Layers TLS over an already connected socket; pAutoClose decides whether closing the TLS
        // socket also closes pSocket.
        return delegate.createSocket(pSocket, pHost, pPort, pAutoClose);
    }

    @Override
    public Socket createSocket( String pHost, int pPort ) throws IOException {
        return delegate.createSocket(pHost, pPort);
    }

    @Override
    public Socket createSocket( String pHost, int pPort, InetAddress pLocalHost, int pLocalPort ) throws IOException {
        return delegate.createSocket(pHost, pPort, pLocalHost, pLocalPort);
    }

    @Override
    public Socket createSocket( InetAddress pHost, int pPort ) throws IOException {
        return delegate.createSocket(pHost, pPort);
    }

    @Override
    public Socket createSocket( InetAddress pAddress, int pPort, InetAddress pLocalAddress, int pLocalPort )
        throws IOException {
        return delegate.createSocket(pAddress, pPort, pLocalAddress, pLocalPort);
    }
}
