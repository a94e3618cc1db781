package com.velvelia.jeaf.services.usermanagement;

import com.velvelia.jeaf.core.api.ServiceObject;

/**
 * Load strategy defines which related objects are loaded together with a person.
 */
public final class PersonLoadStrategy implements ServiceObject {
    /**
     * Serial version UID of class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Load strategy that loads no related objects.
     */
    public static final PersonLoadStrategy LOAD_NONE = new PersonLoadStrategy(false);

    /**
     * Flag indicates if the addresses of the person should be loaded.
     */
    private final boolean loadAddresses;

    /**
     * Initializes the load strategy.
     *
     * @param pLoadAddresses Flag indicates if the addresses of the person should be loaded.
     */
    public PersonLoadStrategy(boolean pLoadAddresses) {
        loadAddresses = pLoadAddresses;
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
