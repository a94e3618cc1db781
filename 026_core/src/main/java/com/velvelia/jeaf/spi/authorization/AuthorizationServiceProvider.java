package com.velvelia.jeaf.spi.authorization;

import com.velvelia.jeaf.core.api.ServiceProvider;

/**
 * Service provider that decides whether the caller of the current service invocation holds an authorization.
 */
public interface AuthorizationServiceProvider extends ServiceProvider {
    /**
     * Method checks if the current caller has the authorization of the passed type.
     * 
     * @param pAuthorizationTypeName Name of the authorization type.
     * @return boolean true if the caller has the authorization, otherwise false.
     */
    boolean hasAuthorization( String pAuthorizationTypeName );

    /**
     * Method enforces that the current caller has the authorization of the passed type.
     * 
     * @param pAuthorizationTypeName Name of the authorization type.
     * @throws AuthorizationException Thrown if the caller does not have the authorization.
     */
    void enforceAuthorization( String pAuthorizationTypeName ) throws AuthorizationException;
}
