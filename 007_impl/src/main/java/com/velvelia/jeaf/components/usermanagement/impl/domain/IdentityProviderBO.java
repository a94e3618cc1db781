package com.velvelia.jeaf.components.usermanagement.impl.domain;

import com.velvelia.jeaf.core.api.JEAF;
import com.velvelia.jeaf.services.usermanagement.IdentityProviderImplementationType;
import com.velvelia.jeaf.spi.identity.ActiveDirectoryIdentityServiceProvider;
import com.velvelia.jeaf.spi.identity.IdentityProviderContext;
import com.velvelia.jeaf.spi.identity.IdentityServiceProvider;
import com.velvelia.jeaf.spi.identity.JEAFUserManagementIdentityServiceProvider;
import com.velvelia.jeaf.spi.persistence.ClassID;
import com.velvelia.jeaf.spi.persistence.PersistenceServiceProvider;
import com.velvelia.jeaf.spi.persistence.PersistentObject;
import com.velvelia.jeaf.xfun.api.checks.Assert;
import com.velvelia.jeaf.xfun.api.checks.Check;
import com.velvelia.jeaf.xfun.types.EncryptedString;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.persistence.FlushModeType;
import javax.persistence.Query;

/**
 * Configuration of an identity provider, e.g. the internal user management or an Active Directory. An identity
 * provider is used to log in users and as directory service to look up users.
 * 
 * @jeaf.klass id=124
 */
public class IdentityProviderBO extends PersistentObject {
    /**
     * Class identifier for domain class IdentityProviderBO.
     */
    public static final ClassID CLASS_ID = ClassID.createClassID(124, IdentityProviderBO.class);

    /**
     * Name of table for class IdentityProviderBO.
     */
    public static final String TABLE_NAME = "JEAF_IDENTITY_PROVIDER";

    /**
     * Name of persistency property for attribute name.
     */
    public static final String NAME_ROW = "NAME";

    /**
     * Name of persistency property for attribute implementationType.
     */
    public static final String IMPLEMENTATIONTYPE_ROW = "IMPLEMENTATIONTYPE";

    /**
     * Name of JavaBeans property for attribute implementationType.
     */
    public static final String IMPLEMENTATIONTYPE_ATTRIBUTE = "implementationType";

    /**
     * Name of persistency property for attribute providerURL.
     */
    public static final String PROVIDERURL_ROW = "PROVIDERURL";

    /**
     * Name of persistency property for attribute searchBase.
     */
    public static final String SEARCHBASE_ROW = "SEARCHBASE";

    /**
     * Name of persistency property for attribute domain.
     */
    public static final String DOMAIN_ROW = "DOMAIN";

    /**
     * Name of persistency property for attribute user.
     */
    public static final String USER_ROW = "USER";

    /**
     * Name of persistency property for attribute password.
     */
    public static final String PASSWORD_ROW = "PASSWORD";

    /**
     * Name of persistency property for attribute connectTimeout.
     */
    public static final String CONNECTTIMEOUT_ROW = "CONNECTTIMEOUT";

    /**
     * Name of persistency property for attribute readTimeout.
     */
    public static final String READTIMEOUT_ROW = "READTIMEOUT";

    /**
     * Name of persistency property for attribute acceptAllCertificates.
     */
    public static final String ACCEPTALLCERTIFICATES_ROW = "ACCEPTALLCERTIFICATES";

    /**
     * Name of persistency property for attribute providerCertificate.
     */
    public static final String PROVIDERCERTIFICATE_ROW = "PROVIDERCERTIFICATE";

    /**
     * Name of persistency property for attribute disableValidityCheck.
     */
    public static final String DISABLEVALIDITYCHECK_ROW = "DISABLEVALIDITYCHECK";

    /**
     * Name of persistency property for attribute clientSecret.
     */
    public static final String CLIENTSECRET_ROW = "CLIENTSECRET";

    /**
     * Name of persistency property for attribute defaultLoginProvider.
     */
    public static final String DEFAULTLOGINPROVIDER_ROW = "DEFAULTLOGINPROVIDER";

    /**
     * Name of JavaBeans property for attribute defaultLoginProvider.
     */
    public static final String DEFAULTLOGINPROVIDER_ATTRIBUTE = "defaultLoginProvider";

    /**
     * Name of persistency property for attribute defaultDirectoryService.
     */
    public static final String DEFAULTDIRECTORYSERVICE_ROW = "DEFAULTDIRECTORYSERVICE";

    /**
     * Name of JavaBeans property for attribute defaultDirectoryService.
     */
    public static final String DEFAULTDIRECTORYSERVICE_ATTRIBUTE = "defaultDirectoryService";

    /**
     * Name of persistency property for attribute allowEMailLogin.
     */
    public static final String ALLOWEMAILLOGIN_ROW = "ALLOWEMAILLOGIN";

    /**
     * Name of attribute within the JEAF model for association role requestParameters.
     */
    public static final String REQUESTPARAMETERS_ROLE = "requestParameters";

    /**
     * Attribute name of the identity provider.
     */
    private String name;

    /**
     * Attribute implementationType of the identity provider.
     */
    private IdentityProviderImplementationType implementationType;

    /**
     * Attribute providerURL of the identity provider.
     */
    private String providerURL;

    /**
     * Attribute searchBase of the identity provider.
     */
    private String searchBase;

    /**
     * Attribute domain of the identity provider.
     */
    private String domain;

    /**
     * Attribute user of the identity provider.
     */
    private String user;

    /**
     * Attribute password of the identity provider.
     */
    private EncryptedString password;

    /**
     * Attribute connectTimeout of the identity provider.
     */
    private Integer connectTimeout;

    /**
     * Attribute readTimeout of the identity provider.
     */
    private Integer readTimeout;

    /**
     * Attribute acceptAllCertificates of the identity provider.
     */
    private Boolean acceptAllCertificates;

    /**
     * Attribute providerCertificate of the identity provider.
     */
    private String providerCertificate;

    /**
     * Attribute disableValidityCheck of the identity provider.
     */
    private Boolean disableValidityCheck;

    /**
     * Attribute clientSecret of the identity provider.
     */
    private String clientSecret;

    /**
     * Attribute defaultLoginProvider of the identity provider.
     */
    private Boolean defaultLoginProvider;

    /**
     * Attribute defaultDirectoryService of the identity provider.
     */
    private Boolean defaultDirectoryService;

    /**
     * Attribute allowEMailLogin of the identity provider.
     */
    private Boolean allowEMailLogin;

    /**
     * Request parameters of this identity provider (opposite of role identityProvider of IdpRequestParameterBO).
     * 
     * @jeaf.relation targetClass=com.velvelia.jeaf.components.usermanagement.impl.domain.IdpRequestParameterBO
     *                targetRole=identityProvider cardTarget=N cardOwn=1 capability=AGGREGATION containment=COMPOSITE
     */
    private Set<IdpRequestParameterBO> requestParameters = new HashSet<IdpRequestParameterBO>();

    /**
     * Default constructor must be protected by any persistent domain object.
     */
    protected IdentityProviderBO() {
        super();
    }

    /**
     * Method returns the default login provider. It must exist.
     * 
     * @return {@link IdentityProviderBO} Default login provider. Never null.
     */
    public static IdentityProviderBO queryDefaultLoginProvider() {
        return queryDefaultLoginProvider(false);
    }

    /**
     * Method returns the default login provider.
     * 
     * @param pAllowEmptyResult If true null is returned if there is no default login provider, otherwise an exception
     * is thrown.
     * @return {@link IdentityProviderBO} Default login provider.
     */
    public static IdentityProviderBO queryDefaultLoginProvider(boolean pAllowEmptyResult) {
        return queryByFlag(DEFAULTLOGINPROVIDER_ATTRIBUTE, pAllowEmptyResult);
    }

    /**
     * Method returns the default directory service. It must exist.
     * 
     * @return {@link IdentityProviderBO} Default directory service. Never null.
     */
    public static IdentityProviderBO queryDefaultDirectoryService() {
        return queryDefaultDirectoryService(false);
    }

    /**
     * Method returns the default directory service.
     * 
     * @param pAllowEmptyResult If true null is returned if there is no default directory service, otherwise an
     * exception is thrown.
     * @return {@link IdentityProviderBO} Default directory service.
     */
    public static IdentityProviderBO queryDefaultDirectoryService(boolean pAllowEmptyResult) {
        return queryByFlag(DEFAULTDIRECTORYSERVICE_ATTRIBUTE, pAllowEmptyResult);
    }

    /**
     * Method returns the identity provider whose passed flag is set as it is stored in the database. Changes of the
     * current transaction are not written before the query, so a provider that just got the flag is not found while
     * the former one still is.
     * 
     * @param pFlagAttribute Attribute of the flag.
     * @param pAllowEmptyResult If true null is returned if no provider has the flag.
     * @return {@link IdentityProviderBO} Identity provider with the flag.
     */
    private static IdentityProviderBO queryByFlag(String pFlagAttribute, boolean pAllowEmptyResult) {
        StringBuilder lJPAQuery = new StringBuilder();
        lJPAQuery.append("SELECT provider FROM ");
        lJPAQuery.append(IdentityProviderBO.class.getName());
        lJPAQuery.append(" provider WHERE provider.");
        lJPAQuery.append(pFlagAttribute);
        lJPAQuery.append(" = :flag");

        PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();
        Query lQuery = lPersistenceServiceProvider.createJPAQLQuery(lJPAQuery.toString());
        lQuery.setParameter("flag", Boolean.TRUE);
        lQuery.setFlushMode(FlushModeType.COMMIT);
        return lPersistenceServiceProvider.executeSingleResultQuery(lQuery, IdentityProviderBO.class, pAllowEmptyResult);
    }

    /**
     * Method returns the internal identity provider, that is the one that is implemented by the user management.
     * 
     * @return {@link IdentityProviderBO} Internal identity provider or null if it does not exist.
     */
    public static IdentityProviderBO getInternalIdentityProvider() {
        StringBuilder lJPAQuery = new StringBuilder();
        lJPAQuery.append("SELECT provider FROM ");
        lJPAQuery.append(IdentityProviderBO.class.getName());
        lJPAQuery.append(" provider WHERE provider.");
        lJPAQuery.append(IMPLEMENTATIONTYPE_ATTRIBUTE);
        lJPAQuery.append(" = :type");

        PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();
        Query lQuery = lPersistenceServiceProvider.createJPAQLQuery(lJPAQuery.toString());
        lQuery.setParameter("type", IdentityProviderImplementationType.UserManagement);
        List<IdentityProviderBO> lProviders = lPersistenceServiceProvider.executeQuery(lQuery, IdentityProviderBO.class);
        return lProviders.isEmpty() ? null : lProviders.get(0);
    }

    /**
     * Method returns the identity service provider that implements the passed type of identity providers.
     * 
     * @param pImplementationType Type of identity provider. The parameter must not be null.
     * @return {@link IdentityServiceProvider} Identity service provider. Never null.
     */
    public static IdentityServiceProvider getIdentityServiceProvider(
        IdentityProviderImplementationType pImplementationType) {
        Check.checkInvalidParameterNull(pImplementationType, "pImplementationType");

        IdentityServiceProvider lIdentityServiceProvider;
        switch (pImplementationType) {
            case UserManagement:
                lIdentityServiceProvider = JEAF.getServiceProvider(JEAFUserManagementIdentityServiceProvider.class);
                break;
            case ActiveDirectory:
                lIdentityServiceProvider = JEAF.getServiceProvider(ActiveDirectoryIdentityServiceProvider.class);
                break;
            default:
                Assert.internalError("Unexpected identity provider implementation type " + pImplementationType);
                lIdentityServiceProvider = null;
        }
        return lIdentityServiceProvider;
    }

    /**
     * Method returns the identity service provider that implements this identity provider.
     * 
     * @return {@link IdentityServiceProvider} Identity service provider. Never null.
     */
    public IdentityServiceProvider getIdentityServiceProvider() {
        return getIdentityServiceProvider(implementationType);
    }

    /**
     * Method returns the context with the settings of this identity provider that its identity service provider needs.
     * 
     * @return {@link IdentityProviderContext} Context of this identity provider. Never null.
     */
    public IdentityProviderContext getIdentityProviderContext() {
        IdentityProviderContext lContext = IdentityProviderContext.Builder.newBuilder().build();
        lContext.setUser(user);
        if (password != null) {
            lContext.setPassword(password.getValue());
        }
        lContext.setProviderURL(providerURL);
        lContext.setSearchBase(searchBase);
        lContext.setDomain(domain);
        lContext.setConnectTimeout(connectTimeout);
        lContext.setReadTimeout(readTimeout);
        lContext.setAcceptAllCertificates(acceptAllCertificates);
        lContext.setAllowEMailLogin(allowEMailLogin);
        return lContext;
    }

    /**
     * Method to get name.
     * 
     * @return String name.
     */
    public String getName() {
        return name;
    }

    /**
     * Method to set name.
     * 
     * @param pName New value for name.
     */
    public void setName(String pName) {
        name = pName;
    }

    /**
     * Method to get implementationType.
     * 
     * @return IdentityProviderImplementationType implementationType.
     */
    public IdentityProviderImplementationType getImplementationType() {
        return implementationType;
    }

    /**
     * Method to set implementationType.
     * 
     * @param pImplementationType New value for implementationType.
     */
    public void setImplementationType(IdentityProviderImplementationType pImplementationType) {
        implementationType = pImplementationType;
    }

    /**
     * Method to get providerURL.
     * 
     * @return String providerURL.
     */
    public String getProviderURL() {
        return providerURL;
    }

    /**
     * Method to set providerURL.
     * 
     * @param pProviderURL New value for providerURL.
     */
    public void setProviderURL(String pProviderURL) {
        providerURL = pProviderURL;
    }

    /**
     * Method to get searchBase.
     * 
     * @return String searchBase.
     */
    public String getSearchBase() {
        return searchBase;
    }

    /**
     * Method to set searchBase.
     * 
     * @param pSearchBase New value for searchBase.
     */
    public void setSearchBase(String pSearchBase) {
        searchBase = pSearchBase;
    }

    /**
     * Method to get domain.
     * 
     * @return String domain.
     */
    public String getDomain() {
        return domain;
    }

    /**
     * Method to set domain.
     * 
     * @param pDomain New value for domain.
     */
    public void setDomain(String pDomain) {
        domain = pDomain;
    }

    /**
     * Method to get user.
     * 
     * @return String user.
     */
    public String getUser() {
        return user;
    }

    /**
     * Method to set user.
     * 
     * @param pUser New value for user.
     */
    public void setUser(String pUser) {
        user = pUser;
    }

    /**
     * Method to get password.
     * 
     * @return EncryptedString password.
     */
    public EncryptedString getPassword() {
        return password;
    }

    /**
     * Method to set password.
     * 
     * @param pPassword New value for password.
     */
    public void setPassword(EncryptedString pPassword) {
        password = pPassword;
    }

    /**
     * Method to get connectTimeout.
     * 
     * @return Integer connectTimeout.
     */
    public Integer getConnectTimeout() {
        return connectTimeout;
    }

    /**
     * Method to set connectTimeout.
     * 
     * @param pConnectTimeout New value for connectTimeout.
     */
    public void setConnectTimeout(Integer pConnectTimeout) {
        connectTimeout = pConnectTimeout;
    }

    /**
     * Method to get readTimeout.
     * 
     * @return Integer readTimeout.
     */
    public Integer getReadTimeout() {
        return readTimeout;
    }

    /**
     * Method to set readTimeout.
     * 
     * @param pReadTimeout New value for readTimeout.
     */
    public void setReadTimeout(Integer pReadTimeout) {
        readTimeout = pReadTimeout;
    }

    /**
     * Method to get acceptAllCertificates.
     * 
     * @return Boolean acceptAllCertificates.
     */
    public Boolean getAcceptAllCertificates() {
        return acceptAllCertificates;
    }

    /**
     * Method to set acceptAllCertificates.
     * 
     * @param pAcceptAllCertificates New value for acceptAllCertificates.
     */
    public void setAcceptAllCertificates(Boolean pAcceptAllCertificates) {
        acceptAllCertificates = pAcceptAllCertificates;
    }

    /**
     * Method to get providerCertificate.
     * 
     * @return String providerCertificate.
     */
    public String getProviderCertificate() {
        return providerCertificate;
    }

    /**
     * Method to set providerCertificate.
     * 
     * @param pProviderCertificate New value for providerCertificate.
     */
    public void setProviderCertificate(String pProviderCertificate) {
        providerCertificate = pProviderCertificate;
    }

    /**
     * Method to get disableValidityCheck.
     * 
     * @return Boolean disableValidityCheck.
     */
    public Boolean getDisableValidityCheck() {
        return disableValidityCheck;
    }

    /**
     * Method to set disableValidityCheck.
     * 
     * @param pDisableValidityCheck New value for disableValidityCheck.
     */
    public void setDisableValidityCheck(Boolean pDisableValidityCheck) {
        disableValidityCheck = pDisableValidityCheck;
    }

    /**
     * Method to get clientSecret.
     * 
     * @return String clientSecret.
     */
    public String getClientSecret() {
        return clientSecret;
    }

    /**
     * Method to set clientSecret.
     * 
     * @param pClientSecret New value for clientSecret.
     */
    public void setClientSecret(String pClientSecret) {
        clientSecret = pClientSecret;
    }

    /**
     * Method to get defaultLoginProvider.
     * 
     * @return Boolean defaultLoginProvider.
     */
    public Boolean getDefaultLoginProvider() {
        return defaultLoginProvider;
    }

    /**
     * Method to set defaultLoginProvider.
     * 
     * @param pDefaultLoginProvider New value for defaultLoginProvider.
     */
    public void setDefaultLoginProvider(Boolean pDefaultLoginProvider) {
        defaultLoginProvider = pDefaultLoginProvider;
    }

    /**
     * Method to get defaultDirectoryService.
     * 
     * @return Boolean defaultDirectoryService.
     */
    public Boolean getDefaultDirectoryService() {
        return defaultDirectoryService;
    }

    /**
     * Method to set defaultDirectoryService.
     * 
     * @param pDefaultDirectoryService New value for defaultDirectoryService.
     */
    public void setDefaultDirectoryService(Boolean pDefaultDirectoryService) {
        defaultDirectoryService = pDefaultDirectoryService;
    }

    /**
     * Method to get allowEMailLogin.
     * 
     * @return Boolean allowEMailLogin.
     */
    public Boolean getAllowEMailLogin() {
        return allowEMailLogin;
    }

    /**
     * Method to set allowEMailLogin.
     * 
     * @param pAllowEMailLogin New value for allowEMailLogin.
     */
    public void setAllowEMailLogin(Boolean pAllowEMailLogin) {
        allowEMailLogin = pAllowEMailLogin;
    }

    /**
     * Method to get the request parameters. The returned set is read-only but reflects later changes.
     * 
     * @return Set<IdpRequestParameterBO> requestParameters. Never null.
     */
    public Set<IdpRequestParameterBO> getRequestParameters() {
        return Collections.unmodifiableSet(requestParameters);
    }

    /**
     * Method adds a request parameter to this identity provider.
     * 
     * @param pRequestParameter Parameter to add. The parameter must not be null.
     */
    public void addToRequestParameters(IdpRequestParameterBO pRequestParameter) {
        Check.checkInvalidParameterNull(pRequestParameter, "pRequestParameter");

        pRequestParameter.unsetIdentityProvider();
        requestParameters.add(pRequestParameter);
        if (equals(pRequestParameter.getIdentityProvider()) == false) {
            pRequestParameter.setIdentityProvider(this);
        }
    }

    /**
     * Method removes a request parameter from this identity provider.
     * 
     * @param pRequestParameter Parameter to remove. The parameter must not be null.
     */
    public void removeFromRequestParameters(IdpRequestParameterBO pRequestParameter) {
        Check.checkInvalidParameterNull(pRequestParameter, "pRequestParameter");

        requestParameters.remove(pRequestParameter);
        if (equals(pRequestParameter.getIdentityProvider()) == true) {
            pRequestParameter.unsetIdentityProvider();
        }
    }

    /**
     * Method returns the class identifier for this object.
     * 
     * @return ClassID Class identifier for this object.
     */
    @Override
    /**
     * Method to get classID.
     * 
     * @return ClassID classID.
     */
    public ClassID getClassID() {
        return CLASS_ID;
    }
}
