package com.velvelia.jeaf.core.api.jaas;

import java.io.Serializable;
import java.security.Principal;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Class represents a user that logged in to JEAF. The principal carries the roles and the authorizations of the
 * user, so that it can decide authorization checks itself.
 */
public final class UserPrincipal implements Principal, Serializable {
    /**
     * Generated serial version UID for this class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Login name of the user.
     */
    private final String loginName;

    /**
     * Language of the user.
     */
    private final Locale language;

    /**
     * Flag tells if the user has every authorization.
     */
    private final boolean rootAuthorization;

    /**
     * Flag tells if the principal represents the anonymous user.
     */
    private final boolean anonymous;

    /**
     * Names of the roles that are assigned to the user.
     */
    private final Set<String> roles;

    /**
     * Names of the authorization types that are granted to the user.
     */
    private final Set<String> authorizationTypes;

    /**
     * OAuth token of the user.
     */
    private final String oAuthToken;

    /**
     * Constructor creates a principal for a logged-in user.
     * 
     * @param pLoginName Login name of the user. The parameter must not be null.
     * @param pLanguage Language of the user.
     * @param pRootAuthorization Flag tells if the user has every authorization.
     * @param pAnonymous Flag tells if the principal represents the anonymous user.
     * @param pRoles Names of the roles that are assigned to the user. The parameter must not be null.
     * @param pAuthorizationTypes Names of the authorization types that are granted to the user. The parameter must
     * not be null.
     * @param pOAuthToken OAuth token of the user. The parameter may be null.
     */
    public UserPrincipal( String pLoginName, Locale pLanguage, boolean pRootAuthorization, boolean pAnonymous,
            Set<String> pRoles, Set<String> pAuthorizationTypes, String pOAuthToken ) {
        loginName = pLoginName;
        language = pLanguage;
        rootAuthorization = pRootAuthorization;
        anonymous = pAnonymous;
        roles = Collections.unmodifiableSet(new HashSet<String>(pRoles));
        authorizationTypes = Collections.unmodifiableSet(new HashSet<String>(pAuthorizationTypes));
        oAuthToken = pOAuthToken;
    }

    /**
     * Method returns the login name of the user.
     * 
     * @return {@link String} Login name of the user.
     */
    @Override
    public String getName() {
        return loginName;
    }

    /**
     * Method returns the login name of the user.
     * 
     * @return {@link String} Login name of the user.
     */
    public String getLoginName() {
        return loginName;
    }

    /**
     * Method returns the names of the roles that are assigned to the user.
     * 
     * @return {@link Set} Unmodifiable set of role names. The method never returns null.
     */
    public Set<String> getAssignedRoles() {
        return roles;
    }

    /**
     * Method checks if the user has the authorization of the passed type. A user with root authorization has every
     * authorization.
     * 
     * @param pAuthorizationTypeName Name of the authorization type.
     * @return boolean true if the user has the authorization, otherwise false.
     */
    public boolean hasAuthorization( String pAuthorizationTypeName ) {
        return rootAuthorization == true || authorizationTypes.contains(pAuthorizationTypeName);
    }
}
