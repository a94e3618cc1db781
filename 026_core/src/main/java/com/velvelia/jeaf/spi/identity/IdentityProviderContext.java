package com.velvelia.jeaf.spi.identity;

/**
 * Class holds the settings with which an identity provider is accessed.
 */
public final class IdentityProviderContext {
    /**
     * User for the connection to the identity provider.
     */
    private String user;

    /**
     * Password for the connection to the identity provider.
     */
    private String password;

    /**
     * URL of the identity provider.
     */
    private String providerURL;

    /**
     * Search base below which identities are looked up.
     */
    private String searchBase;

    /**
     * Domain of the users.
     */
    private String domain;

    /**
     * Connect timeout in milliseconds.
     */
    private Integer connectTimeout;

    /**
     * Read timeout in milliseconds.
     */
    private Integer readTimeout;

    /**
     * Flag that tells if all server certificates are accepted.
     */
    private Boolean acceptAllCertificates;

    /**
     * Flag that tells if users may log in with their email address.
     */
    private Boolean allowEMailLogin;

    /**
     * Constructor is used by the builder.
     * 
     * @param pBuilder Builder from which the object is created.
     */
    private IdentityProviderContext( Builder pBuilder ) {
    }

    /**
     * Method returns the user for the connection to the identity provider.
     * 
     * @return {@link String} User for the connection to the identity provider. It may be null.
     */
    public String getUser( ) {
        return user;
    }

    /**
     * Method sets the user for the connection to the identity provider.
     * 
     * @param pUser User for the connection to the identity provider.
     */
    public void setUser( String pUser ) {
        user = pUser;
    }

    /**
     * Method returns the password for the connection to the identity provider.
     * 
     * @return {@link String} Password for the connection to the identity provider. It may be null.
     */
    public String getPassword( ) {
        return password;
    }

    /**
     * Method sets the password for the connection to the identity provider.
     * 
     * @param pPassword Password for the connection to the identity provider.
     */
    public void setPassword( String pPassword ) {
        password = pPassword;
    }

    /**
     * Method returns the URL of the identity provider.
     * 
     * @return {@link String} URL of the identity provider. It may be null.
     */
    public String getProviderURL( ) {
        return providerURL;
    }

    /**
     * Method sets the URL of the identity provider.
     * 
     * @param pProviderURL URL of the identity provider.
     */
    public void setProviderURL( String pProviderURL ) {
        providerURL = pProviderURL;
    }

    /**
     * Method returns the search base below which identities are looked up.
     * 
     * @return {@link String} Search base below which identities are looked up. It may be null.
     */
    public String getSearchBase( ) {
        return searchBase;
    }

    /**
     * Method sets the search base below which identities are looked up.
     * 
     * @param pSearchBase Search base below which identities are looked up.
     */
    public void setSearchBase( String pSearchBase ) {
        searchBase = pSearchBase;
    }

    /**
     * Method returns the domain of the users.
     * 
     * @return {@link String} Domain of the users. It may be null.
     */
    public String getDomain( ) {
        return domain;
    }

    /**
     * Method sets the domain of the users.
     * 
     * @param pDomain Domain of the users.
     */
    public void setDomain( String pDomain ) {
        domain = pDomain;
    }

    /**
     * Method returns the connect timeout in milliseconds.
     * 
     * @return {@link Integer} Connect timeout in milliseconds. It may be null.
     */
    public Integer getConnectTimeout( ) {
        return connectTimeout;
    }

    /**
     * Method sets the connect timeout in milliseconds.
     * 
     * @param pConnectTimeout Connect timeout in milliseconds.
     */
    public void setConnectTimeout( Integer pConnectTimeout ) {
        connectTimeout = pConnectTimeout;
    }

    /**
     * Method returns the read timeout in milliseconds.
     * 
     * @return {@link Integer} Read timeout in milliseconds. It may be null.
     */
    public Integer getReadTimeout( ) {
        return readTimeout;
    }

    /**
     * Method sets the read timeout in milliseconds.
     * 
     * @param pReadTimeout Read timeout in milliseconds.
     */
    public void setReadTimeout( Integer pReadTimeout ) {
        readTimeout = pReadTimeout;
    }

    /**
     * Method returns the flag that tells if all server certificates are accepted.
     * 
     * @return {@link Boolean} Flag that tells if all server certificates are accepted. It may be null.
     */
    public Boolean getAcceptAllCertificates( ) {
        return acceptAllCertificates;
    }

    /**
     * Method sets the flag that tells if all server certificates are accepted.
     * 
     * @param pAcceptAllCertificates Flag that tells if all server certificates are accepted.
     */
    public void setAcceptAllCertificates( Boolean pAcceptAllCertificates ) {
        acceptAllCertificates = pAcceptAllCertificates;
    }

    /**
     * Method returns the flag that tells if users may log in with their email address.
     * 
     * @return {@link Boolean} Flag that tells if users may log in with their email address. It may be null.
     */
    public Boolean getAllowEMailLogin( ) {
        return allowEMailLogin;
    }

    /**
     * Method sets the flag that tells if users may log in with their email address.
     * 
     * @param pAllowEMailLogin Flag that tells if users may log in with their email address.
     */
    public void setAllowEMailLogin( Boolean pAllowEMailLogin ) {
        allowEMailLogin = pAllowEMailLogin;
    }

    /**
     * Class builds objects of type {@link IdentityProviderContext}.
     */
    public static final class Builder {
        /**
         * Constructor is used by {@link #newBuilder()}.
         */
        private Builder( ) {
        }

        /**
         * Method returns a new builder.
         * 
         * @return {@link Builder} New builder. The method never returns null.
         */
        public static Builder newBuilder( ) {
            return new Builder();
        }

        /**
         * Method creates a new object with the values of the builder.
         * 
         * @return {@link IdentityProviderContext} New object. The method never returns null.
         */
        public IdentityProviderContext build( ) {
            return new IdentityProviderContext(this);
        }
    }
}
