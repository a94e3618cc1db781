package com.velvelia.jeaf.services.systemmanagement;

import com.velvelia.jeaf.core.api.ServiceObject;
import com.velvelia.jeaf.xfun.types.Period;

/**
 * Defines which messages of an application localization are loaded: only the currently valid ones
 * (also meant by a null strategy), those valid within a period, or all of them.
 */
public class LocalizationLoadStrategy implements ServiceObject {
    /** Serial version UID of class. */
    private static final long serialVersionUID = 1L;

    /** Loads the currently valid messages only. */
    public static final LocalizationLoadStrategy VALID_ONLY = new LocalizationLoadStrategy(false, null);

    /** Loads all messages regardless of their validity. */
    public static final LocalizationLoadStrategy ALL = new LocalizationLoadStrategy(true, null);

    /** Whether all messages are loaded. */
    private final boolean loadAll;

    /** Period whose overlapping validities are loaded, null for the current time. */
    private final Period period;

    /**
     * @param pLoadAll Whether all messages are loaded.
     * @param pPeriod Period whose overlapping validities are loaded.
     */
    private LocalizationLoadStrategy(boolean pLoadAll, Period pPeriod) {
        loadAll = pLoadAll;
        period = pPeriod;
    }

    /**
     * @param pPeriod Period whose overlapping validities are loaded. The parameter must not be null.
     * @return Strategy loading the messages valid within the period.
     */
    public static LocalizationLoadStrategy forPeriod(Period pPeriod) {
        return new LocalizationLoadStrategy(false, pPeriod);
    }

    /**
     * @return Whether all messages are loaded.
     */
    public boolean isLoadAll() {
        return loadAll;
    }

    /**
     * @return Period whose overlapping validities are loaded, null for the current time.
     */
    public Period getPeriod() {
        return period;
    }
}
