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

    public static final String NAME_ROW = "NAME";

    public static final String IMPLEMENTATIONTYPE_ROW = "IMPLEMENTATIONTYPE";

    public static final String IMPLEMENTATIONTYPE_ATTRIBUTE = "implementationType";

    public static final String PROVIDERURL_ROW = "PROVIDERURL";

    public static final String SEARCHBASE_ROW = "SEARCHBASE";

    public static final String DOMAIN_ROW = "DOMAIN";

    public static final String USER_ROW = "USER";

    public static final String PASSWORD_ROW = "PASSWORD";

    public static final String CONNECTTIMEOUT_ROW = "CONNECTTIMEOUT";

    public static final String READTIMEOUT_ROW = "READTIMEOUT";

    public static final String ACCEPTALLCERTIFICATES_ROW = "ACCEPTALLCERTIFICATES";

    public static final String PROVIDERCERTIFICATE_ROW = "PROVIDERCERTIFICATE";

    public static final String DISABLEVALIDITYCHECK_ROW = "DISABLEVALIDITYCHECK";

    public static final String CLIENTSECRET_ROW = "CLIENTSECRET";

    public static final String DEFAULTLOGINPROVIDER_ROW = "DEFAULTLOGINPROVIDER";

    public static final String DEFAULTLOGINPROVIDER_ATTRIBUTE = "defaultLoginProvider";

    public static final String DEFAULTDIRECTORYSERVICE_ROW = "DEFAULTDIRECTORYSERVICE";

    public static final String DEFAULTDIRECTORYSERVICE_ATTRIBUTE = "defaultDirectoryService";

    public static final String ALLOWEMAILLOGIN_ROW = "ALLOWEMAILLOGIN";

    /**
     * Name of attribute within the JEAF model for association role requestParameters.
     */
    public static final String REQUESTPARAMETERS_ROLE = "requestParameters";

    private String name;

    private IdentityProviderImplementationType implementationType;

    private String providerURL;

    private String searchBase;

    private String domain;

    private String user;

    private EncryptedString password;

    private Integer connectTimeout;

    private Integer readTimeout;

    private Boolean acceptAllCertificates;

    private String providerCertificate;

    private Boolean disableValidityCheck;

    private String clientSecret;

    private Boolean defaultLoginProvider;

    private Boolean defaultDirectoryService;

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

    public String getName() {
        return name;
    }

    public void setName(String pName) {
        name = pName;
    }

    public IdentityProviderImplementationType getImplementationType() {
        return implementationType;
    }

    public void setImplementationType(IdentityProviderImplementationType pImplementationType) {
        implementationType = pImplementationType;
    }

    public String getProviderURL() {
        return providerURL;
    }

    public void setProviderURL(String pProviderURL) {
        providerURL = pProviderURL;
    }

    public String getSearchBase() {
        return searchBase;
    }

    public void setSearchBase(String pSearchBase) {
        searchBase = pSearchBase;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String pDomain) {
        domain = pDomain;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String pUser) {
        user = pUser;
    }

    public EncryptedString getPassword() {
        return password;
    }

    public void setPassword(EncryptedString pPassword) {
        password = pPassword;
    }

    public Integer getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(Integer pConnectTimeout) {
        connectTimeout = pConnectTimeout;
    }

    public Integer getReadTimeout() {
        return readTimeout;
    }

    public void setReadTimeout(Integer pReadTimeout) {
        readTimeout = pReadTimeout;
    }

    public Boolean getAcceptAllCertificates() {
        return acceptAllCertificates;
    }

    public void setAcceptAllCertificates(Boolean pAcceptAllCertificates) {
        acceptAllCertificates = pAcceptAllCertificates;
    }

    public String getProviderCertificate() {
        return providerCertificate;
    }

    public void setProviderCertificate(String pProviderCertificate) {
        providerCertificate = pProviderCertificate;
    }

    public Boolean getDisableValidityCheck() {
        return disableValidityCheck;
    }

    public void setDisableValidityCheck(Boolean pDisableValidityCheck) {
        disableValidityCheck = pDisableValidityCheck;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String pClientSecret) {
        clientSecret = pClientSecret;
    }

    public Boolean getDefaultLoginProvider() {
        return defaultLoginProvider;
    }

    public void setDefaultLoginProvider(Boolean pDefaultLoginProvider) {
        defaultLoginProvider = pDefaultLoginProvider;
    }

    public Boolean getDefaultDirectoryService() {
        return defaultDirectoryService;
    }

    public void setDefaultDirectoryService(Boolean pDefaultDirectoryService) {
        defaultDirectoryService = pDefaultDirectoryService;
    }

    public Boolean getAllowEMailLogin() {
        return allowEMailLogin;
    }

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
    public ClassID getClassID() {
        return CLASS_ID;
    }
}
