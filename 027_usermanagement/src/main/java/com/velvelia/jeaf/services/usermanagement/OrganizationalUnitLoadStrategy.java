package com.velvelia.jeaf.services.usermanagement;

import com.velvelia.jeaf.core.api.ServiceObject;

/**
 * Load strategy defines which related objects are loaded together with a organizational unit.
 */
public final class OrganizationalUnitLoadStrategy implements ServiceObject {
    /**
     * Serial version UID of class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Load strategy that loads no related objects.
     */
    public static final OrganizationalUnitLoadStrategy LOAD_NONE =
        new OrganizationalUnitLoadStrategy(false, false, false, false, false, false, false);

    /**
     * Flag indicates if all child units recursively should be loaded.
     */
    private final boolean loadRecursive;

    /**
     * Flag indicates if the addresses of the unit should be loaded.
     */
    private final boolean loadAddresses;

    /**
     * Flag indicates if the owned permissions should be loaded.
     */
    private final boolean loadPermissions;

    /**
     * Flag indicates if the authorization types of owned roles should be loaded.
     */
    private final boolean loadAuthorizationTypes;

    /**
     * Flag indicates if the parent unit should be loaded.
     */
    private final boolean loadParentUnit;

    /**
     * Flag indicates if the persons of the unit should be loaded.
     */
    private final boolean loadPersons;

    /**
     * Flag indicates if the groups of the unit should be loaded.
     */
    private final boolean loadGroups;

    /**
     * Initializes the load strategy.
     *
     * @param pLoadRecursive Flag indicates if all child units recursively should be loaded.
     * @param pLoadAddresses Flag indicates if the addresses of the unit should be loaded.
     * @param pLoadPermissions Flag indicates if the owned permissions should be loaded.
     * @param pLoadAuthorizationTypes Flag indicates if the authorization types of owned roles should be loaded.
     * @param pLoadParentUnit Flag indicates if the parent unit should be loaded.
     * @param pLoadPersons Flag indicates if the persons of the unit should be loaded.
     * @param pLoadGroups Flag indicates if the groups of the unit should be loaded.
     */
    public OrganizationalUnitLoadStrategy(boolean pLoadRecursive, boolean pLoadAddresses, boolean pLoadPermissions,
            boolean pLoadAuthorizationTypes, boolean pLoadParentUnit, boolean pLoadPersons, boolean pLoadGroups) {
        loadRecursive = pLoadRecursive;
        loadAddresses = pLoadAddresses;
        loadPermissions = pLoadPermissions;
        loadAuthorizationTypes = pLoadAuthorizationTypes;
        loadParentUnit = pLoadParentUnit;
        loadPersons = pLoadPersons;
        loadGroups = pLoadGroups;
    }

    /**
     * Method checks if all child units recursively should be loaded.
     *
     * @return boolean true if all child units recursively should be loaded and false otherwise.
     */
    public boolean loadRecursive() {
        return loadRecursive;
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
     * Method checks if the owned permissions should be loaded.
     *
     * @return boolean true if the owned permissions should be loaded and false otherwise.
     */
    public boolean loadPermissions() {
        return loadPermissions;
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
     * Method checks if the parent unit should be loaded.
     *
     * @return boolean true if the parent unit should be loaded and false otherwise.
     */
    public boolean loadParentUnit() {
        return loadParentUnit;
    }

    /**
     * Method checks if the persons of the unit should be loaded.
     *
     * @return boolean true if the persons of the unit should be loaded and false otherwise.
     */
    public boolean loadPersons() {
        return loadPersons;
    }

    /**
     * Method checks if the groups of the unit should be loaded.
     *
     * @return boolean true if the groups of the unit should be loaded and false otherwise.
     */
    public boolean loadGroups() {
        return loadGroups;
    }
}
