package com.velvelia.jeaf.components.usermanagement.impl.domain;

import com.velvelia.jeaf.spi.persistence.PersistenceServiceProvider;
import com.velvelia.jeaf.spi.persistence.PersistentObject;

import java.util.Set;

/**
 * This domain object represents a Country.
 * 
 * @jeaf.klass id=110
 */
public class CountryBO extends CountryBOBase {

    /**
     * Protected constructor for the persistent object.
     */
    protected CountryBO() {
    }

    /**
     * This method returns the Country object to a given name. If there is no such
     * object in the database we return null.
     * 
     * @param pName
     *        The name of the ISOCountry.
     * @return CountryBO The Country - object.
     */
    public static CountryBO getCountryByName(String pName) {
        // Create sql string. Single quotes are doubled so the name stays a literal.
        StringBuilder lSQL = new StringBuilder();
        lSQL.append("select * from ");
        lSQL.append(CountryBO.TABLE_NAME);
        lSQL.append(" where ");
        lSQL.append(CountryBO.NAME_ROW);
        lSQL.append(" = '");
        // Single quotes are doubled, so O'Brien becomes 'O''Brien'. A null name appends the text
        // null and so matches a country literally named null.
        lSQL.append(pName != null ? pName.replace("'", "''") : null);
        lSQL.append("'");

        // Execute query
        PersistenceServiceProvider lPersistenceServiceProvider = PersistentObject.getPersistenceServiceProvider();
        // Passing true lets the method return null when no row matches, as the method comment
        // states.
        return lPersistenceServiceProvider.executeNativeSingleResultQuery(lSQL.toString(), CountryBO.class,
                true);
    }

    /**
     * This method determines whether the given state is a state of this country
     * 
     * @param pStateBO
     *        StateBO determine if the state is part of this Country
     * @return boolean flag that will be true if the state is a state of the country .
     */
    @Override
    public boolean isStateOfCountry(StateBO pStateBO) {
        boolean lResult = false;
        Set<StateBO> lStates = getStates();

        if (pStateBO != null) {
            for (StateBO lStateBO : lStates) {
                // States are compared by ID, not by object identity, so a separately loaded copy
                // of a state still counts.
                if (lStateBO.getID().equals(pStateBO.getID())) {
                    lResult = true;
                    break;
                }
            }
        } else {
            // A null state yields true.
            lResult = true;
        }

        return lResult;
    }

}
