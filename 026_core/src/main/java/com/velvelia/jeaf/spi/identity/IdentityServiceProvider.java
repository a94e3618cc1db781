package com.velvelia.jeaf.spi.identity;

import java.util.List;

import javax.security.auth.login.LoginException;

import com.velvelia.jeaf.core.api.ServiceProvider;
import com.velvelia.jeaf.xfun.api.errorhandling.FailureMessage;

/**
 * Service provider that gives access to the identities of a user directory and performs logins against it.
 */
public interface IdentityServiceProvider extends ServiceProvider {
    /**
     * Method returns all identities that match the passed query.
     * 
     * @param pQuery Query for identities.
     * @param pContext Context of the identity provider.
     * @return {@link List} Matching identities.
     */
    List<Identity> queryIdentities( IdentityQuery pQuery, IdentityProviderContext pContext );

    /**
     * Method registers the passed identity.
     * 
     * @param pIdentity Identity to register.
     * @param pPassword Password of the identity.
     * @param pRegistrationMode Mode of the registration.
     * @param pContext Context of the identity provider.
     * @return {@link Identity} Registered identity.
     */
    Identity register( Identity pIdentity, String pPassword, RegistrationMode pRegistrationMode,
            IdentityProviderContext pContext );

    /**
     * Method performs a login with the passed credentials.
     * 
     * @param pLoginName Login name of the user.
     * @param pPassword Password of the user.
     * @param pContext Context of the identity provider.
     * @return {@link Identity} Identity of the user that logged in.
     * @throws LoginException Thrown if the login fails.
     */
    Identity login( String pLoginName, String pPassword, IdentityProviderContext pContext ) throws LoginException;

    /**
     * Method tells if the provider supports logins.
     * 
     * @return boolean true if logins are supported.
     */
    boolean supportsLogin( );

    /**
     * Method tells if the provider supports queries.
     * 
     * @return boolean true if queries are supported.
     */
    boolean supportsQuery( );

    /**
     * Method tells if the provider supports the registration of new identities.
     * 
     * @return boolean true if new identities can be registered.
     */
    boolean supportsNewRegistration( );

    /**
     * Method tells if the provider supports the registration of existing identities.
     * 
     * @return boolean true if existing identities can be registered.
     */
    boolean supportsExistingRegistration( );

    /**
     * Method tells if the provider supports password changes.
     * 
     * @return boolean true if passwords can be changed.
     */
    boolean supportsPasswordChange( );

    /**
     * Method tells if the provider supports password resets.
     * 
     * @return boolean true if passwords can be reset.
     */
    boolean supportsResetPassword( );

    /**
     * Method changes the password of the passed identity.
     * 
     * @param pIdentity Identity whose password is changed.
     * @param pOldPassword Current password.
     * @param pNewPassword New password.
     * @param pContext Context of the identity provider.
     * @return boolean true if the password was changed.
     */
    boolean changePassword( Identity pIdentity, String pOldPassword, String pNewPassword,
            IdentityProviderContext pContext );

    /**
     * Method resets the password of the passed identity.
     * 
     * @param pIdentity Identity whose password is reset.
     * @param pNewPassword New password.
     * @param pContext Context of the identity provider.
     */
    void resetPassword( Identity pIdentity, String pNewPassword, IdentityProviderContext pContext );

    /**
     * Method tests the connection to the identity provider.
     * 
     * @param pContext Context of the identity provider.
     * @return {@link FailureMessage} Failure of the test or null if the connection works.
     */
    FailureMessage testConnection( IdentityProviderContext pContext );
}
