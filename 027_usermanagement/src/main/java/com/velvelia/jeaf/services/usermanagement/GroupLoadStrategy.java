package com.velvelia.jeaf.services.usermanagement;

import com.velvelia.jeaf.core.api.ServiceObject;

/**
 * Load strategy defines which related objects are loaded together with a group.
 */
public final class GroupLoadStrategy implements ServiceObject {
    /**
     * Serial version UID of class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Load strategy that loads no related objects.
     */
    public static final GroupLoadStrategy LOAD_NONE = new GroupLoadStrategy(false, false, false, false, false);

    /**
     * Flag indicates if the owned permissions should be loaded.
     */
    private final boolean loadPermissions;

    /**
     * Flag indicates if all child groups recursively should be loaded.
     */
    private final boolean loadRecursive;

    /**
     * Flag indicates if the authorization types of owned roles should be loaded.
     */
    private final boolean loadAuthorizationTypes;

    /**
     * Flag indicates if the addresses of the group should be loaded.
     */
    private final boolean loadAddresses;

    /**
     * Flag indicates if the user account that owns the group should be loaded.
     */
    private final boolean loadUserAccounts;

    /**
     * Initializes the load strategy.
     *
     * @param pLoadPermissions Flag indicates if the owned permissions should be loaded.
     * @param pLoadRecursive Flag indicates if all child groups recursively should be loaded.
     * @param pLoadAuthorizationTypes Flag indicates if the authorization types of owned roles should be loaded.
     * @param pLoadAddresses Flag indicates if the addresses of the group should be loaded.
     * @param pLoadUserAccounts Flag indicates if the user account that owns the group should be loaded.
     */
    public GroupLoadStrategy(boolean pLoadPermissions, boolean pLoadRecursive, boolean pLoadAuthorizationTypes,
            boolean pLoadAddresses, boolean pLoadUserAccounts) {
        loadPermissions = pLoadPermissions;
        loadRecursive = pLoadRecursive;
        loadAuthorizationTypes = pLoadAuthorizationTypes;
        loadAddresses = pLoadAddresses;
        loadUserAccounts = pLoadUserAccounts;
    }

    /**
     * Method checks if the owned permissions should be loaded.
     *
     * @return boolean true if the owned permissions should be loaded and false otherwise.
     */
    public boolean loadPermissions() {
        return loadPermissions;
    }

    /**
     * Method checks if all child groups recursively should be loaded.
     *
     * @return boolean true if all child groups recursively should be loaded and false otherwise.
     */
    public boolean loadRecursive() {
        return loadRecursive;
    }

    /**
     * Method checks if the authorization types of owned roles should be loaded.
     *
     * @return boolean true if the authorization types of owned roles should be loaded and false otherwise.
     */
    public boolean loadAuthorizationTypes() {
        return loadAuthorizationTypes;
    }

    /**
     * Method checks if the addresses of the group should be loaded.
     *
     * @return boolean true if the addresses of the group should be loaded and false otherwise.
     */
    public boolean loadAddresses() {
        return loadAddresses;
    }

    /**
     * Method checks if the user account that owns the group should be loaded.
     *
     * @return boolean true if the user account that owns the group should be loaded and false otherwise.
     */
    public boolean loadUserAccounts() {
        return loadUserAccounts;
    }
}
