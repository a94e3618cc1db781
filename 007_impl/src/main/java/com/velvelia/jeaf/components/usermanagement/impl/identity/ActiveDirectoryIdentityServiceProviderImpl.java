package com.velvelia.jeaf.components.usermanagement.impl.identity;

import com.velvelia.jeaf.services.usermanagement.UserManagementMessages;
import com.velvelia.jeaf.spi.identity.Identity;
import com.velvelia.jeaf.spi.identity.IdentityProviderContext;
import com.velvelia.jeaf.spi.identity.IdentityProviderSystemException;
import com.velvelia.jeaf.spi.identity.IdentityQuery;
import com.velvelia.jeaf.spi.identity.IdentityServiceProviderMessages;
import com.velvelia.jeaf.spi.identity.IdentityState;
import com.velvelia.jeaf.spi.identity.RegistrationMode;
import com.velvelia.jeaf.tools.api.Tools;
import com.velvelia.jeaf.tools.api.string.StringTools;
import com.velvelia.jeaf.xfun.api.XFun;
import com.velvelia.jeaf.xfun.api.checks.Assert;
import com.velvelia.jeaf.xfun.api.checks.Check;
import com.velvelia.jeaf.xfun.api.errorhandling.ErrorCode;
import com.velvelia.jeaf.xfun.api.errorhandling.FailureMessage;
import com.velvelia.jeaf.xfun.api.errorhandling.SystemException;
import com.velvelia.jeaf.xfun.api.health.CheckLevel;
import com.velvelia.jeaf.xfun.api.health.HealthCheckResult;
import com.velvelia.jeaf.xfun.api.messages.MessageID;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.naming.CommunicationException;
import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.PartialResultException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.InitialLdapContext;
import javax.naming.ldap.LdapContext;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;

final class ActiveDirectoryIdentityServiceProviderImpl extends ActiveDirectoryIdentityServiceProviderImplBase {

    // Names of Active Directory attributes for a User.
    private static final String ACCOUNT_NAME = "samaccountName";
    private static final String DISTINGUISHED_NAME = "distinguishedName";
    private static final String USER_PRINCIPAL_NAME = "userPrincipalName";
    private static final String CN = "cn";
    private static final String GIVEN_NAME = "givenName";
    private static final String SURNAME = "sn";
    private static final String MAIL = "mail";
    private static final String STREET_ADDRESS = "streetAddress";
    private static final String POSTAL_CODE = "postalCode";
    private static final String CITY = "l";
    private static final String COUNTRY = "CO";
    private static final String ACCOUNT_OPTIONS = "userAccountControl";

    // Flags for Active Directory user account search
    private static final int ACCOUNTDISABLED_FLAG = 0x0002;

    // Attributes to retrieve from Active Directory
    private static final String[] USER_ATTRIBUTES = { DISTINGUISHED_NAME, ACCOUNT_NAME, SURNAME, GIVEN_NAME, CN,
            MAIL, USER_PRINCIPAL_NAME, STREET_ADDRESS, POSTAL_CODE, COUNTRY, CITY, ACCOUNT_OPTIONS };

    // Method Implementation
    /**
     * Method can be called to initialize the ServiceProvider.
     * 
     * @throws SystemException
     *             Can be thrown in case of any system related problem.
     */
    @Override
    public void initialize() throws SystemException {
        // Nothing to do here.
    }

    /**
     * This method is not implemented!
     * 
     * {@inheritDoc}
     */
    @Override
    public HealthCheckResult check(CheckLevel pLevel) {
        // Currently this method is not implemented.
        return null;
    }

    /**
     * Method returns a list off all identities matching the specified query.
     * 
     * {@inheritDoc}
     */
    @Override
    public List<Identity> queryIdentities(IdentityQuery pQuery, IdentityProviderContext pContext) {
        Check.checkInvalidParameterNull(pQuery, "pQuery");
        Check.checkInvalidParameterNull(pContext, "pContext");

        // Setup controls for search
        SearchControls lSearchControls = new SearchControls();
        lSearchControls.setSearchScope(SearchControls.SUBTREE_SCOPE);
        lSearchControls.setReturningAttributes(USER_ATTRIBUTES);
        if (pContext.getReadTimeout() != null) {
            lSearchControls.setTimeLimit(pContext.getReadTimeout());
        }

        String lSearchBase = pContext.getSearchBase();
        String lQuery = buildLDAPQuery(pQuery);

        LdapContext lConnection = connect(pContext.getUser(), pContext.getPassword(),
                pContext);
        if (lConnection == null) {
            throw new IdentityProviderSystemException(IdentityServiceProviderMessages.LOGIN_TO_AD_FAILED,
                    pContext.getUser(), pContext.getProviderURL());
        }
        try {
            // Setup query to search for users in ActiveDirectory.
            Boolean lActiveUsersOnly = pQuery.getActive();
            if (lActiveUsersOnly == null) {
                lActiveUsersOnly = Boolean.FALSE;
            }
            MessageID lMessageID = IdentityServiceProviderMessages.EXECUTING_AD_QUERY;
            XFun.getTrace().write(lMessageID, lQuery, pContext.getProviderURL(), lActiveUsersOnly.toString());
            NamingEnumeration<?> lQueryResult = lConnection.search(lSearchBase, lQuery, lSearchControls);

            // Iterate over results and build result list.
            List<Identity> lUsers = new ArrayList<>();
            try {
                while (lQueryResult.hasMore()) {
                    SearchResult lSearchResult = (SearchResult) lQueryResult.next();
                    Attributes attr = lSearchResult.getAttributes();
                    Identity lIdentity = createIdentityObject(attr);
                    if (Boolean.TRUE.equals(lActiveUsersOnly)) {
                        if (lIdentity.getState() == IdentityState.ACTIVE) {
                            lUsers.add(lIdentity);
                        }
                    } else {
                        lUsers.add(lIdentity);
                    }
                }
            } catch (PartialResultException e) {
                XFun.getTrace().write(IdentityServiceProviderMessages.UNPROCESSED_REFERENCES, e);
            }

            return lUsers;
        } catch (NamingException e) {
            throw new IdentityProviderSystemException(IdentityServiceProviderMessages.USER_QUERY_FAILED, e);
        } finally {
            try {
                lConnection.close();
            } catch (NamingException e) {
                throw new IdentityProviderSystemException(IdentityServiceProviderMessages.ERROR_ON_CLOSE_CONNECTION, e,
                        pContext.getProviderURL());
            }
        }
    }

    /**
     * Method transforms the given identity query into a search query for Active Directory.
     * 
     * @param pQuery
     *            {@link IdentityQuery Query} to transform. Must not be <code>null</code>.
     * @return {@link String} Transformed query. Will never be <code>null</code>.
     */
    private String buildLDAPQuery(IdentityQuery pQuery) {
        StringBuilder lSearchFilter = new StringBuilder();

        // Specify the person in Active Directory.
        lSearchFilter.append("(&(objectClass=user)");
        lSearchFilter.append(" (objectCategory=person)");

        StringTools lStringTools = Tools.getStringTools();
        String lQueryString = pQuery.getQueryString();
        if (lStringTools.isRealString(lQueryString)) {
            lQueryString = escapeFilterValue(lQueryString);
            lSearchFilter.append(" (|(");
            lSearchFilter.append(USER_PRINCIPAL_NAME);
            lSearchFilter.append("=");
            lSearchFilter.append(lQueryString);
            lSearchFilter.append("*)");

            lSearchFilter.append(" (");
            lSearchFilter.append(SURNAME);
            lSearchFilter.append("=");
            lSearchFilter.append(lQueryString);
            lSearchFilter.append("*)");

            lSearchFilter.append(" (");
            lSearchFilter.append(MAIL);
            lSearchFilter.append("=*");
            lSearchFilter.append(lQueryString);
            lSearchFilter.append("*)");

            lSearchFilter.append(")");
        }
        lSearchFilter.append(")");

        String lQuery = lSearchFilter.toString();
        return lQuery;
    }

    /**
     * Only registration of identities that already exist in AD is supported.
     * 
     * {@inheritDoc}
     */
    @Override
    public Identity register(Identity pIdentity, String pPassword, RegistrationMode pRegistrationMode,
            IdentityProviderContext pContext) {
        // Parameter validation.
        Assert.assertNotNull(pIdentity, "pIdentity");
        Assert.assertNotNull(pPassword, "pPassword");
        Assert.assertNotNull(pRegistrationMode, "pRegistrationMode");
        Assert.assertNotNull(pContext, "pContext");

        if (RegistrationMode.IDENTITY_MUST_EXIST == pRegistrationMode) {
            String lADLoginName = pContext.getUser();
            String lADPassword = pContext.getPassword();
            LdapContext lLDAPContext = connect(lADLoginName, lADPassword, pContext);
            if (lLDAPContext != null) {
                Identity lIdentity = null;
                try {
                    try {
                        lIdentity = lookupIdentity(pIdentity.getLoginName(), pContext.getSearchBase(), lLDAPContext);
                    } finally {
                        lLDAPContext.close();
                    }
                } catch (NamingException e) {
                    throw new IdentityProviderSystemException(IdentityServiceProviderMessages.ERROR_ON_CLOSE_CONNECTION,
                            e, pContext.getProviderURL());
                }
                return lIdentity;
            } else {
                throw new IdentityProviderSystemException(IdentityServiceProviderMessages.LOGIN_TO_AD_FAILED,
                        lADLoginName, pContext.getProviderURL());
            }
        } else {
            throw new IdentityProviderSystemException(IdentityServiceProviderMessages.CREATING_AD_USERS_NOT_SUPPORTED);
        }
    }

    @Override
    public Identity login(String pLoginname, String pPassword, IdentityProviderContext pContext)
            throws LoginException {
        LdapContext lConnection = (pPassword != null && pPassword.isEmpty()) ? null
                : connect(pLoginname, pPassword, pContext);
        if (lConnection != null) {
            try {
                return lookupIdentity(pLoginname, pContext.getSearchBase(), lConnection);
            } finally {
                try {
                    lConnection.close();
                } catch (NamingException e) {
                    throw new IdentityProviderSystemException(IdentityServiceProviderMessages.ERROR_ON_CLOSE_CONNECTION,
                            e, pContext.getProviderURL());
                }
            }
        } else {
            ErrorCode lErrorCode = UserManagementMessages.INVALID_PASSWORD;
            throw new FailedLoginException(XFun.getMessageRepository().getMessage(lErrorCode, pLoginname));
        }
    }

    @Override
    public boolean supportsLogin() {
        return true;
    }

    @Override
    public boolean supportsQuery() {
        return true;
    }

    @Override
    public boolean supportsNewRegistration() {
        return false;
    }

    @Override
    public boolean supportsExistingRegistration() {
        return true;
    }

    @Override
    public boolean supportsPasswordChange() {
        return false;
    }

    @Override
    public boolean supportsResetPassword() {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean changePassword(Identity pIdentity, String pOldPassword, String pNewPassword,
            IdentityProviderContext pContext) {
        throw new IdentityProviderSystemException(IdentityServiceProviderMessages.AD_PASSWORD_CHANGE_NOT_SUPPORTED);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void resetPassword(Identity pIdentity, String pNewPassword, IdentityProviderContext pContext) {
        throw new IdentityProviderSystemException(IdentityServiceProviderMessages.AD_PASSWORD_CHANGE_NOT_SUPPORTED);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public FailureMessage testConnection(IdentityProviderContext pContext) {
        // Parameter validation.
        Check.checkInvalidParameterNull(pContext, "pContext");

        FailureMessage lFailureMessage;
        try {
            LdapContext lConnection = connect(pContext.getUser(), pContext.getPassword(),
                    pContext);
            if (lConnection != null) {
                lConnection.close();
                lFailureMessage = null;
            } else {
                ErrorCode lErrorCode = IdentityServiceProviderMessages.AD_AUTHENTICATION_ERROR;
                lFailureMessage = new FailureMessage(lErrorCode, new String[] { pContext.getUser() }, null);
            }
        } catch (IdentityProviderSystemException e) {
            lFailureMessage = new FailureMessage(e.getErrorCode(), e.getMessageParameters(), e);
        } catch (NamingException e) {
            ErrorCode lErrorCode = IdentityServiceProviderMessages.ERROR_ON_CLOSE_CONNECTION;
            lFailureMessage = new FailureMessage(lErrorCode, new String[] { pContext.getProviderURL() }, e);
        }

        return lFailureMessage;
    }

    // Private helper methods

    /**
     * Method connects to the configured ActiveDirectory instance.
     * 
     * @param pUsername
     *            {@link String} Name of the user for whom to connect to ActiveDirectory. The user connection is used
     *            whenever identity information are requested. Must not be <code>null</code>.
     * @param pPassword
     *            {@link String} Password of the user that is used to connect to ActiveDirectory. Must not be
     *            <code>null</code>.
     * @param pContext
     *            {@link IdentityProviderContext Identity provider context} that contains configuration parameters to
     *            use in order to make the connection works fine. Must not be <code>null</code>.
     * @return {@link LdapContext LDAP context} or <code>null</code> if the connection could not be established.
     */
    private LdapContext connect(String pUsername, String pPassword, IdentityProviderContext pContext) {
        // Parameter validation.
        Check.checkInvalidParameterNull(pUsername, "pUsername");
        Check.checkInvalidParameterNull(pPassword, "pPassword");
        Check.checkInvalidParameterNull(pContext, "pContext");

        // Just for easy reading.
        String lDomain = pContext.getDomain();
        String lProviderURL = pContext.getProviderURL();
        Integer lConnectTimeout = pContext.getConnectTimeout();
        Integer lReadTimeout = pContext.getReadTimeout();
        Boolean lAcceptAllCerts = pContext.getAcceptAllCertificates();

        // Create all configuration required for the connection.
        Hashtable<String, String> lEnvironment = new Hashtable<String, String>();
        lEnvironment.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
        lEnvironment.put(Context.SECURITY_PRINCIPAL, pUsername + "@" + lDomain);
        lEnvironment.put(Context.SECURITY_CREDENTIALS, pPassword);
        lEnvironment.put(Context.SECURITY_AUTHENTICATION, "simple");
        lEnvironment.put(Context.PROVIDER_URL, lProviderURL);
        if (lConnectTimeout != null) {
            lEnvironment.put("com.sun.jndi.ldap.connect.timeout", lConnectTimeout.toString());
        }
        if (lReadTimeout != null) {
            lEnvironment.put("com.sun.jndi.ldap.read.timeout", lReadTimeout.toString());
        }

        // Check if we have to make a secure connection
        if (lProviderURL.startsWith("ldaps") || lProviderURL.startsWith("LDAPS")) {
            lEnvironment.put(Context.SECURITY_PROTOCOL, "ssl");

            System.out.println(System.getProperty("jdk.tls.client.protocols"));
            if (Boolean.TRUE.equals(lAcceptAllCerts)) {
                // We have to make sure that all certificates are accepted.
                String lFactoryName = Tools.getSSLTools().getAcceptAllCertsSSLSocketFactoryClass().getName();
                lEnvironment.put("java.naming.ldap.factory.socket", lFactoryName);
            }
        }

        // Connect to Active Directory. Authentication failures result in null.
        LdapContext lLDAPContext;
        try {
            lLDAPContext = new InitialLdapContext(lEnvironment, null);
        } catch (CommunicationException e) {
            throw new IdentityProviderSystemException(IdentityServiceProviderMessages.COMMUNICATION_ERROR_TO_AD, e,
                    lProviderURL);
        } catch (NamingException e) {
            XFun.getTrace().info("", e);
            lLDAPContext = null;
        }
        return lLDAPContext;
    }

    /**
     * Method looks up the {@link Identity} that belongs to the specified user.
     * 
     * @param pLoginName
     *            {@link String} login name of the user for which to lookup the {@link Identity}. Must not be
     *            <code>null</code>.
     * @param pSearchBase
     *            {@link String} Base that is used to lookup users. Must not be <code>null</code>.
     * @param pConnection
     *            {@link LdapContext Active Directory connection} to use for the lookup. Must not be <code>null</code>.
     * @return {@link Identity} Looked up identity. Will never be <code>null</code>.
     */
    private Identity lookupIdentity(String pLoginName, String pSearchBase, LdapContext pConnection) {
        Assert.assertNotNull(pLoginName, "pLoginName");
        Assert.assertNotNull(pSearchBase, "pSearchBase");
        Assert.assertNotNull(pConnection, "pConnection");

        SearchControls controls;
        try {
            controls = new SearchControls();

            controls.setSearchScope(SearchControls.SUBTREE_SCOPE);
            controls.setReturningAttributes(USER_ATTRIBUTES);
            String lSearchFilter = "(&(objectClass=user)(samaccountName=" + escapeFilterValue(pLoginName) + "))";
            NamingEnumeration<SearchResult> lResult = pConnection.search(pSearchBase, lSearchFilter, controls);
            if (lResult.hasMore() == true) {
                // Deliver result.
                SearchResult result = lResult.next();
                Attributes lAttributes = result.getAttributes();
                return createIdentityObject(lAttributes);
            } else {
                // Throw exception
                String[] lParams = { pLoginName, pSearchBase };
                throw new IdentityProviderSystemException(IdentityServiceProviderMessages.USER_NOT_FOUND, lParams);
            }
        } catch (NamingException e) {
            throw new IdentityProviderSystemException(IdentityServiceProviderMessages.USER_LOOKUP_FAILED, e,
                    pLoginName);
        }
    }

    /**
     * Method escapes the special characters of an LDAP search filter value.
     * 
     * @param pValue
     *            {@link String} Value to escape. Must not be <code>null</code>.
     * @return {@link String} Escaped value. Will never be <code>null</code>.
     */
    private String escapeFilterValue(String pValue) {
        StringBuilder lEscaped = new StringBuilder();
        for (char lChar : pValue.toCharArray()) {
            switch (lChar) {
                case '\\':
                    lEscaped.append("\\5c");
                    break;
                case '*':
                    lEscaped.append("\\2a");
                    break;
                case '(':
                    lEscaped.append("\\28");
                    break;
                case ')':
                    lEscaped.append("\\29");
                    break;
                case '\0':
                    lEscaped.append("\\00");
                    break;
                default:
                    lEscaped.append(lChar);
            }
        }
        return lEscaped.toString();
    }

    /**
     * This method creates an identity object from the given AD attributes.
     * 
     * @param attr
     *            {@link Attributes} AD attributes of a user. Must not be <code>null</code>.
     * @return {@link Identity} Created identity. Will never be <code>null</code>.
     * @throws NamingException
     */
    private Identity createIdentityObject(Attributes attr) throws NamingException {
        Identity lIdentity = Identity.Builder.newBuilder().build();
        lIdentity.setLoginName(attr.get(ACCOUNT_NAME).get().toString());

        // Check for account options to find out if account is active or disabled.
        int lAccountOptions = Integer.valueOf(attr.get(ACCOUNT_OPTIONS).get().toString());
        int lAccountDisabled = lAccountOptions & ACCOUNTDISABLED_FLAG;
        IdentityState lState;
        if (lAccountDisabled == ACCOUNTDISABLED_FLAG) {
            lState = IdentityState.DISABLED;
        } else {
            lState = IdentityState.ACTIVE;
        }
        lIdentity.setState(lState);

        if (attr.get(SURNAME) != null) {
            lIdentity.setName(attr.get(SURNAME).get().toString());
        }
        if (attr.get(GIVEN_NAME) != null) {
            lIdentity.setFirstName(attr.get(GIVEN_NAME).get().toString());
        }
        if (attr.get(MAIL) != null) {
            lIdentity.setEmail(attr.get(MAIL).get().toString());
        }
        if (attr.get(STREET_ADDRESS) != null) {
            lIdentity.setStreet(attr.get(STREET_ADDRESS).get().toString());
        }
        if (attr.get(POSTAL_CODE) != null) {
            Attribute lAttribute = attr.get(POSTAL_CODE);
            try {
                Integer lPostalCode = Integer.valueOf(lAttribute.get().toString());
                lIdentity.setPostalCode(lPostalCode);
            } catch (NumberFormatException e) {
                // The identity holds numeric postal codes only, so one with letters or spaces is left out.
            }
        }
        if (attr.get(CITY) != null) {
            lIdentity.setCity(attr.get(CITY).get().toString());
        }
        if (attr.get(COUNTRY) != null) {
            lIdentity.setCountry(attr.get(COUNTRY).get().toString());
        }
        return lIdentity;
    }

}
