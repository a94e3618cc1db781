package com.velvelia.jeaf.services.usermanagement;

import com.velvelia.jeaf.core.api.ServiceObject;

/**
 * Load strategy defines which related objects are loaded together with a user account.
 */
public final class UserAccountLoadStrategy implements ServiceObject {
    /**
     * Serial version UID of class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Load strategy that loads no related objects.
     */
    public static final UserAccountLoadStrategy LOAD_NONE = new UserAccountLoadStrategy(false, false, false, false);

    /**
     * Flag indicates if the assigned permissions should be loaded.
     */
    private final boolean loadPermissions;

    /**
     * Flag indicates if the authorization types of assigned roles should be loaded.
     */
    private final boolean loadAuthorizationTypes;

    /**
     * Flag indicates if the person of the account should be loaded.
     */
    private final boolean loadPerson;

    /**
     * Flag indicates if the addresses of the person should be loaded.
     */
    private final boolean loadAddresses;

    /**
     * Initializes the load strategy.
     *
     * @param pLoadPermissions Flag indicates if the assigned permissions should be loaded.
     * @param pLoadAuthorizationTypes Flag indicates if the authorization types of assigned roles should be loaded.
     * @param pLoadPerson Flag indicates if the person of the account should be loaded.
     * @param pLoadAddresses Flag indicates if the addresses of the person should be loaded.
     */
    public UserAccountLoadStrategy(boolean pLoadPermissions, boolean pLoadAuthorizationTypes, boolean pLoadPerson,
            boolean pLoadAddresses) {
        loadPermissions = pLoadPermissions;
        loadAuthorizationTypes = pLoadAuthorizationTypes;
        loadPerson = pLoadPerson;
        loadAddresses = pLoadAddresses;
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
     * Method checks if the authorization types of assigned roles should be loaded.
     *
     * @return boolean true if the authorization types of assigned roles should be loaded and false otherwise.
     */
    public boolean loadAuthorizationTypes() {
        return loadAuthorizationTypes;
    }

    /**
     * Method checks if the person of the account should be loaded.
     *
     * @return boolean true if the person of the account should be loaded and false otherwise.
     */
    public boolean loadPerson() {
        return loadPerson;
    }

    /**
     * Method checks if the addresses of the person should be loaded.
     *
     * @return boolean true if the addresses of the person should be loaded and false otherwise.
     */
    public boolean loadAddresses() {
        return loadAddresses;
    }
}
