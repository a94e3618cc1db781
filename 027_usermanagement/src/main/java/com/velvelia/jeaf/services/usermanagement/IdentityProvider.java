package com.velvelia.jeaf.services.usermanagement;

import com.velvelia.jeaf.core.api.ServiceObject;
import com.velvelia.jeaf.core.api.ServiceObjectID;
import com.velvelia.jeaf.xfun.api.checks.Check;
import com.velvelia.jeaf.xfun.api.common.Identifiable;
import com.velvelia.jeaf.xfun.api.common.ObjectIdentity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Service object describes an identity provider, i.e. a system that is used to log in users and to look them up.
 */
public class IdentityProvider implements ServiceObject, Identifiable<ServiceObjectID> {
    /**
     * Serial version UID of class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Unique identifier of Java service object.
     */
    private final ServiceObjectID objectID;

    /**
     * Name of the identity provider.
     */
    private String name;

    /**
     * Implementation that is used to access the identity provider.
     */
    private IdentityProviderImplementationType implementation;

    /**
     * URL of the identity provider.
     */
    private String providerURL;

    /**
     * Search base within the directory of the identity provider.
     */
    private String searchBase;

    /**
     * Domain of the identity provider.
     */
    private String domain;

    /**
     * Technical user that is used to connect to the identity provider.
     */
    private String user;

    /**
     * Password of the technical user.
     */
    private String password;

    /**
     * Connect timeout in milliseconds.
     */
    private Integer connectTimeout;

    /**
     * Read timeout in milliseconds.
     */
    private Integer readTimeout;

    /**
     * Flag indicates if all certificates of the identity provider are accepted.
     */
    private Boolean acceptAllCertificates;

    /**
     * Certificate of the identity provider.
     */
    private String providerCertificate;

    /**
     * Flag indicates if the validity check of the certificate is disabled.
     */
    private Boolean disableValidityCheck;

    /**
     * Client secret that is used to access the identity provider.
     */
    private String clientSecret;

    /**
     * Flag indicates if the identity provider is the default login provider.
     */
    private Boolean defaultLoginProvider;

    /**
     * Flag indicates if the identity provider is the default directory service.
     */
    private Boolean defaultDirectoryService;

    /**
     * Flag indicates if users may log in with their e-mail address.
     */
    private Boolean allowEMailLogin;

    /**
     * Additional request parameters of the identity provider.
     */
    private final List<IdpRequestParameter> requestParameters = new ArrayList<IdpRequestParameter>();

    /**
     * Initializes the object with the attributes of the passed builder.
     *
     * @param pBuilder Builder from which the object is initialized. The parameter must not be null.
     */
    protected IdentityProvider(Builder pBuilder) {
        // Check parameters.
        Check.checkInvalidParameterNull(pBuilder, "pBuilder");

        // Initialize attributes.
        if (pBuilder.objectID != null) {
            objectID = new ServiceObjectID(pBuilder.objectID);
        }
        else {
            objectID = null;
        }
    }

    /**
     * Builder for objects of class IdentityProvider.
     */
    public static class Builder {
        /**
         * Unique identifier of Java service object.
         */
        private ObjectIdentity<?> objectID;

        /**
         * Default constructor for Builder.
         */
        protected Builder() {
            // Nothing to do.
        }

        /**
         * Factory method to get uninitialized builder.
         *
         * @return Builder New builder. Never <code>null</code>.
         */
        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Full identifier of Java service object.
         *
         * @param pObjectID Identifier to be set.
         * @return The builder instance.
         */
        public Builder setID(ObjectIdentity<?> pObjectID) {
            objectID = pObjectID;
            return this;
        }

        /**
         * Factory method to create IdentityProvider instance.
         *
         * @return Newly created and initialized IdentityProvider instance.
         */
        public IdentityProvider build() {
            return new IdentityProvider(this);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final ServiceObjectID getID() {
        return objectID;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final ServiceObjectID getUnversionedID() {
        ServiceObjectID lUnversionedID;
        if (objectID != null) {
            lUnversionedID = objectID.getUnversionedObjectID();
        }
        else {
            lUnversionedID = null;
        }
        return lUnversionedID;
    }

    /**
     * Method returns the name of the identity provider.
     *
     * @return String Value of attribute name.
     */
    public String getName() {
        return name;
    }

    /**
     * Method sets the name of the identity provider.
     *
     * @param pName New value of attribute name.
     */
    public void setName(String pName) {
        name = pName;
    }

    /**
     * Method returns the implementation that is used to access the identity provider.
     *
     * @return IdentityProviderImplementationType Value of attribute implementation.
     */
    public IdentityProviderImplementationType getImplementation() {
        return implementation;
    }

    /**
     * Method sets the implementation that is used to access the identity provider.
     *
     * @param pImplementation New value of attribute implementation.
     */
    public void setImplementation(IdentityProviderImplementationType pImplementation) {
        implementation = pImplementation;
    }

    /**
     * Method returns the uRL of the identity provider.
     *
     * @return String Value of attribute providerURL.
     */
    public String getProviderURL() {
        return providerURL;
    }

    /**
     * Method sets the uRL of the identity provider.
     *
     * @param pProviderURL New value of attribute providerURL.
     */
    public void setProviderURL(String pProviderURL) {
        providerURL = pProviderURL;
    }

    /**
     * Method returns the search base within the directory of the identity provider.
     *
     * @return String Value of attribute searchBase.
     */
    public String getSearchBase() {
        return searchBase;
    }

    /**
     * Method sets the search base within the directory of the identity provider.
     *
     * @param pSearchBase New value of attribute searchBase.
     */
    public void setSearchBase(String pSearchBase) {
        searchBase = pSearchBase;
    }

    /**
     * Method returns the domain of the identity provider.
     *
     * @return String Value of attribute domain.
     */
    public String getDomain() {
        return domain;
    }

    /**
     * Method sets the domain of the identity provider.
     *
     * @param pDomain New value of attribute domain.
     */
    public void setDomain(String pDomain) {
        domain = pDomain;
    }

    /**
     * Method returns the technical user that is used to connect to the identity provider.
     *
     * @return String Value of attribute user.
     */
    public String getUser() {
        return user;
    }

    /**
     * Method sets the technical user that is used to connect to the identity provider.
     *
     * @param pUser New value of attribute user.
     */
    public void setUser(String pUser) {
        user = pUser;
    }

    /**
     * Method returns the password of the technical user.
     *
     * @return String Value of attribute password.
     */
    public String getPassword() {
        return password;
    }

    /**
     * Method sets the password of the technical user.
     *
     * @param pPassword New value of attribute password.
     */
    public void setPassword(String pPassword) {
        password = pPassword;
    }

    /**
     * Method returns the connect timeout in milliseconds.
     *
     * @return Integer Value of attribute connectTimeout.
     */
    public Integer getConnectTimeout() {
        return connectTimeout;
    }

    /**
     * Method sets the connect timeout in milliseconds.
     *
     * @param pConnectTimeout New value of attribute connectTimeout.
     */
    public void setConnectTimeout(Integer pConnectTimeout) {
        connectTimeout = pConnectTimeout;
    }

    /**
     * Method returns the read timeout in milliseconds.
     *
     * @return Integer Value of attribute readTimeout.
     */
    public Integer getReadTimeout() {
        return readTimeout;
    }

    /**
     * Method sets the read timeout in milliseconds.
     *
     * @param pReadTimeout New value of attribute readTimeout.
     */
    public void setReadTimeout(Integer pReadTimeout) {
        readTimeout = pReadTimeout;
    }

    /**
     * Method returns the flag indicates if all certificates of the identity provider are accepted.
     *
     * @return Boolean Value of attribute acceptAllCertificates.
     */
    public Boolean getAcceptAllCertificates() {
        return acceptAllCertificates;
    }

    /**
     * Method sets the flag indicates if all certificates of the identity provider are accepted.
     *
     * @param pAcceptAllCertificates New value of attribute acceptAllCertificates.
     */
    public void setAcceptAllCertificates(Boolean pAcceptAllCertificates) {
        acceptAllCertificates = pAcceptAllCertificates;
    }

    /**
     * Method returns the certificate of the identity provider.
     *
     * @return String Value of attribute providerCertificate.
     */
    public String getProviderCertificate() {
        return providerCertificate;
    }

    /**
     * Method sets the certificate of the identity provider.
     *
     * @param pProviderCertificate New value of attribute providerCertificate.
     */
    public void setProviderCertificate(String pProviderCertificate) {
        providerCertificate = pProviderCertificate;
    }

    /**
     * Method returns the flag indicates if the validity check of the certificate is disabled.
     *
     * @return Boolean Value of attribute disableValidityCheck.
     */
    public Boolean getDisableValidityCheck() {
        return disableValidityCheck;
    }

    /**
     * Method sets the flag indicates if the validity check of the certificate is disabled.
     *
     * @param pDisableValidityCheck New value of attribute disableValidityCheck.
     */
    public void setDisableValidityCheck(Boolean pDisableValidityCheck) {
        disableValidityCheck = pDisableValidityCheck;
    }

    /**
     * Method returns the client secret that is used to access the identity provider.
     *
     * @return String Value of attribute clientSecret.
     */
    public String getClientSecret() {
        return clientSecret;
    }

    /**
     * Method sets the client secret that is used to access the identity provider.
     *
     * @param pClientSecret New value of attribute clientSecret.
     */
    public void setClientSecret(String pClientSecret) {
        clientSecret = pClientSecret;
    }

    /**
     * Method returns the flag indicates if the identity provider is the default login provider.
     *
     * @return Boolean Value of attribute defaultLoginProvider.
     */
    public Boolean getDefaultLoginProvider() {
        return defaultLoginProvider;
    }

    /**
     * Method sets the flag indicates if the identity provider is the default login provider.
     *
     * @param pDefaultLoginProvider New value of attribute defaultLoginProvider.
     */
    public void setDefaultLoginProvider(Boolean pDefaultLoginProvider) {
        defaultLoginProvider = pDefaultLoginProvider;
    }

    /**
     * Method returns the flag indicates if the identity provider is the default directory service.
     *
     * @return Boolean Value of attribute defaultDirectoryService.
     */
    public Boolean getDefaultDirectoryService() {
        return defaultDirectoryService;
    }

    /**
     * Method sets the flag indicates if the identity provider is the default directory service.
     *
     * @param pDefaultDirectoryService New value of attribute defaultDirectoryService.
     */
    public void setDefaultDirectoryService(Boolean pDefaultDirectoryService) {
        defaultDirectoryService = pDefaultDirectoryService;
    }

    /**
     * Method returns the flag indicates if users may log in with their e-mail address.
     *
     * @return Boolean Value of attribute allowEMailLogin.
     */
    public Boolean getAllowEMailLogin() {
        return allowEMailLogin;
    }

    /**
     * Method sets the flag indicates if users may log in with their e-mail address.
     *
     * @param pAllowEMailLogin New value of attribute allowEMailLogin.
     */
    public void setAllowEMailLogin(Boolean pAllowEMailLogin) {
        allowEMailLogin = pAllowEMailLogin;
    }

    /**
     * Method returns the additional request parameters of the identity provider.
     *
     * @return List&lt;IdpRequestParameter&gt; Unmodifiable view of the requestParameters. Never <code>null</code>.
     */
    public List<IdpRequestParameter> getRequestParameters() {
        return Collections.unmodifiableList(requestParameters);
    }

    /**
     * Method adds an object to the requestParameters.
     *
     * @param pRequestParameters Object that should be added. The parameter must not be null.
     */
    public void addToRequestParameters(IdpRequestParameter pRequestParameters) {
        Check.checkInvalidParameterNull(pRequestParameters, "pRequestParameters");
        requestParameters.add(pRequestParameters);
    }
}
