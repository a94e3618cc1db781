package com.velvelia.jeaf.services.usermanagement;

import com.velvelia.jeaf.core.api.ServiceObject;

/**
 * Query for organizational units. Criteria that are not set are not used.
 */
public class OrganizationalUnitQuery implements ServiceObject {
    /**
     * Serial version UID of class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Text that the name of the searched units contains.
     */
    private String name;

    /**
     * Text that the acronym of the searched units contains.
     */
    private String acronym;

    /**
     * Creates a query without any criteria.
     */
    public OrganizationalUnitQuery() {
        // Nothing to do.
    }

    /**
     * Method returns the criterion: text that the name of the searched units contains.
     *
     * @return String Value of the criterion or <code>null</code> if it is not set.
     */
    public String getName() {
        return name;
    }

    /**
     * Method sets the criterion: text that the name of the searched units contains.
     *
     * @param pName New value of the criterion. <code>null</code> removes it.
     */
    public void setName(String pName) {
        name = pName;
    }

    /**
     * Method returns the criterion: text that the acronym of the searched units contains.
     *
     * @return String Value of the criterion or <code>null</code> if it is not set.
     */
    public String getAcronym() {
        return acronym;
    }

    /**
     * Method sets the criterion: text that the acronym of the searched units contains.
     *
     * @param pAcronym New value of the criterion. <code>null</code> removes it.
     */
    public void setAcronym(String pAcronym) {
        acronym = pAcronym;
    }
}
