package com.velvelia.jeaf.services.usermanagement;

import com.velvelia.jeaf.core.api.ServiceObject;

/**
 * Load strategy defines which related objects are loaded together with a organizational unit account.
 */
public final class OrganizationalUnitAccountLoadStrategy implements ServiceObject {
    /**
     * Serial version UID of class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Load strategy that loads no related objects.
     */
    public static final OrganizationalUnitAccountLoadStrategy LOAD_NONE =
        new OrganizationalUnitAccountLoadStrategy(false, false, false, false, false);

    /**
     * Flag indicates if the identity providers of the account should be loaded.
     */
    private final boolean loadIndentityProviders;

    /**
     * Flag indicates if the assigned permissions should be loaded.
     */
    private final boolean loadPermissions;

    /**
     * Flag indicates if the organizational unit of the account should be loaded.
     */
    private final boolean loadOrganizationalUnit;

    /**
     * Flag indicates if the addresses of the unit should be loaded.
     */
    private final boolean loadAddresses;

    /**
     * Flag indicates if the authorization types of assigned roles should be loaded.
     */
    private final boolean loadAuthorizationTypes;

    /**
     * Initializes the load strategy.
     *
     * @param pLoadIndentityProviders Flag indicates if the identity providers of the account should be loaded.
     * @param pLoadPermissions Flag indicates if the assigned permissions should be loaded.
     * @param pLoadOrganizationalUnit Flag indicates if the organizational unit of the account should be loaded.
     * @param pLoadAddresses Flag indicates if the addresses of the unit should be loaded.
     * @param pLoadAuthorizationTypes Flag indicates if the authorization types of assigned roles should be loaded.
     */
    public OrganizationalUnitAccountLoadStrategy(boolean pLoadIndentityProviders, boolean pLoadPermissions,
            boolean pLoadOrganizationalUnit, boolean pLoadAddresses, boolean pLoadAuthorizationTypes) {
        loadIndentityProviders = pLoadIndentityProviders;
        loadPermissions = pLoadPermissions;
        loadOrganizationalUnit = pLoadOrganizationalUnit;
        loadAddresses = pLoadAddresses;
        loadAuthorizationTypes = pLoadAuthorizationTypes;
    }

    /**
     * Method checks if the identity providers of the account should be loaded.
     *
     * @return boolean true if the identity providers of the account should be loaded and false otherwise.
     */
    public boolean loadIndentityProviders() {
        return loadIndentityProviders;
    }

    /**
     * Method checks if the assigned permissions should be loaded.
     *
     * @return boolean true if the assigned permissions should be loaded and false otherwise.
     */
    public boolean loadPermissions() {
        return loadPermissions;
    }

    /**
     * Method checks if the organizational unit of the account should be loaded.
     *
     * @return boolean true if the organizational unit of the account should be loaded and false otherwise.
     */
    public boolean loadOrganizationalUnit() {
        return loadOrganizationalUnit;
    }

    /**
     * Method checks if the addresses of the unit should be loaded.
     *
     * @return boolean true if the addresses of the unit should be loaded and false otherwise.
     */
    public boolean loadAddresses() {
        return loadAddresses;
    }

    /**
     * Method checks if the authorization types of assigned roles should be loaded.
     *
     * @return boolean true if the authorization types of assigned roles should be loaded and false otherwise.
     */
    public boolean loadAuthorizationTypes() {
        return loadAuthorizationTypes;
    }
}
