package com.velvelia.jeaf.components.usermanagement.impl.domain;

import com.velvelia.jeaf.services.usermanagement.OrganizationalUnitQuery;
import com.velvelia.jeaf.spi.persistence.PersistenceServiceProvider;
import com.velvelia.jeaf.spi.persistence.PersistentObject;
import com.velvelia.jeaf.tools.api.Tools;
import com.velvelia.jeaf.xfun.api.checks.Check;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Query;

/**
 * An organizational unit, e.g. a company or one of its departments. Its child elements are persons, groups and further
 * units.
 */
public class OrganizationalUnitBO extends OrganizationalUnitBOBase {
    /**
     * Standard constructor that has to be defined because of JPA. Must not be used by software engineers.
     */
    protected OrganizationalUnitBO() {
        super();
    }

    /**
     * Method returns all organizational units that match the passed query. Name and acronym match if they contain the
     * text of the query, ignoring case. Criteria that are not set are not used, so a query without criteria returns
     * all units.
     * 
     * @param pOrganizationalUnitQuery Query for organizational units. The parameter must not be null.
     * @return List<OrganizationalUnitBO> Matching units. Never null.
     */
    public static List<OrganizationalUnitBO> getOrganizationalUnitByQuery(
        OrganizationalUnitQuery pOrganizationalUnitQuery) {
        Check.checkInvalidParameterNull(pOrganizationalUnitQuery, "pOrganizationalUnitQuery");

        String lName = pOrganizationalUnitQuery.getName();
        String lAcronym = pOrganizationalUnitQuery.getAcronym();
        boolean lNameSet = Tools.getStringTools().isNotBlank(lName);
        boolean lAcronymSet = Tools.getStringTools().isNotBlank(lAcronym);

        // Create JP QL query
        StringBuilder lJPAQuery = new StringBuilder();
        lJPAQuery.append("SELECT unit FROM ");
        lJPAQuery.append(OrganizationalUnitBO.class.getName());
        lJPAQuery.append(" unit");
        if (lNameSet) {
            lJPAQuery.append(" WHERE LOWER(unit.");
            lJPAQuery.append(NAME_ATTRIBUTE);
            lJPAQuery.append(") LIKE LOWER(:name)");
        }
        if (lAcronymSet) {
            lJPAQuery.append(lNameSet ? " AND" : " WHERE");
            lJPAQuery.append(" LOWER(unit.");
            lJPAQuery.append(ACRONYM_ATTRIBUTE);
            lJPAQuery.append(") LIKE LOWER(:acronym)");
        }

        // Execute query
        PersistenceServiceProvider lPersistenceServiceProvider = PersistentObject.getPersistenceServiceProvider();
        Query lQuery = lPersistenceServiceProvider.createJPAQLQuery(lJPAQuery.toString());
        if (lNameSet) {
            lQuery.setParameter("name", "%" + lName + "%");
        }
        if (lAcronymSet) {
            lQuery.setParameter("acronym", "%" + lAcronym + "%");
        }
        return lPersistenceServiceProvider.executeQuery(lQuery, OrganizationalUnitBO.class);
    }

    /**
     * {@inheritDoc} These are the persons among the direct child elements of this unit.
     */
    @Override
    public List<PersonBO> getPersons() {
        List<PersonBO> lPersons = new ArrayList<PersonBO>();
        for (OrganizationalElementBO lNextElement : getChildElements()) {
            Object lElement = unproxy(lNextElement);
            if (lElement instanceof PersonBO) {
                lPersons.add((PersonBO) lElement);
            }
        }
        return lPersons;
    }

    /**
     * {@inheritDoc} These are the units among the direct child elements of this unit. Units below them are reached
     * through their own child units.
     */
    @Override
    public List<OrganizationalUnitBO> getChildUnits() {
        List<OrganizationalUnitBO> lChildUnits = new ArrayList<OrganizationalUnitBO>();
        for (OrganizationalElementBO lNextElement : getChildElements()) {
            Object lElement = unproxy(lNextElement);
            if (lElement instanceof OrganizationalUnitBO) {
                lChildUnits.add((OrganizationalUnitBO) lElement);
            }
        }
        return lChildUnits;
    }
}
