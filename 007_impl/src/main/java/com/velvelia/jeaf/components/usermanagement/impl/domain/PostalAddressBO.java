package com.velvelia.jeaf.components.usermanagement.impl.domain;

import com.velvelia.jeaf.tools.api.Tools;
import com.velvelia.jeaf.tools.api.string.StringTools;

/**
 * Adds the emptiness test that PersonBO uses to decide whether a main address has to be replaced
 * by one from a team or parent unit.
 */
public class PostalAddressBO extends PostalAddressBOBase {

    /** Constant for state name if it is 'n/a' */
    private static final String STATE_N_A = "N/A";

    /** Constant for country name if it is 'unknown' */
    private static final String CUONTRY_UNKNOWN = "Unknown";

    protected PostalAddressBO() {
    }

    /**
     * Method returns information whether the address is the empty address.
     */
    public boolean isEmpty() {
        // check if the relevant fields are not set
        StringTools lStringTools = Tools.getStringTools();
        // The address is empty only when street and city are blank, the postal code is null, and
        // country and state are unset or hold the placeholder names "Unknown" and "N/A". A country
        // or state with a null name would throw.
        boolean lStreetEmpty = lStringTools.isBlank(this.getStreet());
        boolean lCityEmpty = lStringTools.isBlank(this.getCity());
        boolean lZipEmpty = this.getPostalCode() == null;
        boolean lCountryEmpty = true;
        if (this.getCountry() != null) {
            String lCountryName = this.getCountry().getName();
            // If there is a default entry, the country too will be seen as empty.
            lCountryEmpty = lCountryName.equals(CUONTRY_UNKNOWN);
        }

        boolean lStateEmpty = true;
        if (this.getState() != null) {
            String lStateName = this.getState().getName();
            // If there is a default entry, the state too will be seen as empty.
            lStateEmpty = lStateName.equals(STATE_N_A);
        }
        return lStreetEmpty && lCityEmpty && lZipEmpty && lCountryEmpty && lStateEmpty;

    }

}
