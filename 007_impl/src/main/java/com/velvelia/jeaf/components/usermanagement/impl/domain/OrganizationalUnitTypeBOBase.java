package com.velvelia.jeaf.components.usermanagement.impl.domain;

import com.velvelia.jeaf.spi.persistence.ClassID;
import com.velvelia.jeaf.spi.persistence.PersistentObject;
import com.velvelia.jeaf.xfun.api.checks.Check;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class OrganizationalUnitTypeBOBase extends PersistentObject
{
    /**
     * Unique class ID.
     */
    public static final ClassID CLASS_ID = ClassID.createClassID(120, OrganizationalUnitTypeBO.class);

    public static final String TABLE_NAME = "JEAF_ORG_UNIT_TYPE";

    public static final String TYPENAME_ROW = "TYPENAME";

    public static final String TYPENAME_ATTRIBUTE = "typeName";

    public static final String ORGUNIT_ROLE = "orgUnit";

    /**
     * Constructor for OrganizationalUnitTypeBOBase
     */
    protected OrganizationalUnitTypeBOBase()
    {
    }

    /**
     * This method returns list of all OrganizationalUnitTypeBO objects from persistent storage.
     *
     * @return List with objects. List is empty if there are no objects of type OrganizationalUnitTypeBO in persistence.
     */
    public static List<OrganizationalUnitTypeBO> findAllOrganizationalUnitTypeBOs()
    {
        return PersistentObject.getPersistenceServiceProvider().findAll(OrganizationalUnitTypeBO.class);
    }

    /**
     * Field containing value of property typeName.
     */
    private String typeName;

    /**
     * Getter method for property typeName
     */
    public String getTypeName()
    {
        return this.typeName;
    }

    /**
     * Setter method for property typeName
     */
    public void setTypeName(String pTypeName)
    {
        this.typeName = pTypeName;
    }

    /**
     * Field containing all attached OrganizationalUnitBO objects.
     */
    private Set<OrganizationalUnitBO> orgUnit = new HashSet<OrganizationalUnitBO>();

    /**
     * Getter method for property orgUnit
     * <p/>
     * Direct access to internally used list is prohibited because of synchronization with opposite side of this
     * association.
     */
    public Set<OrganizationalUnitBO> getOrgUnit()
    {
        // Read-only live view; setType and unsetType rely on its contains check to stop the mutual
        // calls.
        return Collections.unmodifiableSet(this.orgUnit);
    }

    /**
     * Setter method for property orgUnit
     */
    void setOrgUnit(Set<OrganizationalUnitBO> pOrgUnit)
    {
        // Remove elements from existing list.
        this.clearOrgUnit();

        if (pOrgUnit != null)
        {
            // Existing units were unlinked above, each through unsetType. A null argument leaves
            // the set empty. Otherwise the units of the given set are added one by one so that
            // their type is set as well.
            this.addToOrgUnit(pOrgUnit);
        }
    }

    /**
     * Method adds a new OrganizationalUnitBO object to association orgUnit.
     * <p/>
     *
     * @param pOrgUnit to be added to the association
     */
    public void addToOrgUnit(OrganizationalUnitBO pOrgUnit)
    {
        // First check parameters.
        Check.checkInvalidParameterNull(pOrgUnit, "pOrgUnit");

        // If the new link already exists, the object has to be removed from
        // the old opposite cardinality list.
        pOrgUnit.unsetType();

        // And now add element to internal set.
        this.orgUnit.add(pOrgUnit);

        // The unsetType call above removes the unit from its old type's set, including this one if
        // it was there. The add then puts it back. setType is then called only if the unit does
        // not already point to this type.
        if (!equals(pOrgUnit.getType()))
        {
            pOrgUnit.setType(((OrganizationalUnitTypeBO) this));
        }
    }

    /**
     * Method adds several new OrganizationalUnitBO objects to association orgUnit.
     * <p/>
     * The given list of objects will be added to internally used list. The given list will not be modified, instead
     * objects from the list will be added one by one.
     *
     * @param pOrgUnit
     *            List with OrganizationalUnitBO objects to be added. This parameter must not be null.
     */
    public void addToOrgUnit(Collection<OrganizationalUnitBO> pOrgUnit)
    {
        // First check parameters.
        Check.checkInvalidParameterNull(pOrgUnit, "pOrgUnit");

        // Now add all objects
        for (OrganizationalUnitBO lNextObject : pOrgUnit)
        {
            // Add object to list of objects.
            this.addToOrgUnit(lNextObject);
        }
    }

    /**
     * Method removes an OrganizationalUnitBO object from the association orgUnit. If the given object does not exist in
     * the the association nothing happens.
     * <p/>
     *
     * @param pOrgUnit to be removed to the association
     */
    public void removeFromOrgUnit(OrganizationalUnitBO pOrgUnit)
    {
        Check.checkInvalidParameterNull(pOrgUnit, "pOrgUnit");
        this.orgUnit.remove(pOrgUnit);

        // Only units that still point to this type are unset, so a unit already moved to another
        // type keeps that type.
        if (this.equals(pOrgUnit.getType()))
        {
            pOrgUnit.unsetType();
        }
    }

    /**
     * Method removes all entries from association orgUnit.
     */
    public void clearOrgUnit()
    {
        // In general we cannot use the iterator for removing object because
        // we remove objects from the underlying collection. Nevertheless
        // this method must work. That is why we create a set and copy all
        // elements in that new collection. For that reason it is a little
        // bit slower but that does not matter.
        Collection<OrganizationalUnitBO> lOrgUnit = new HashSet<OrganizationalUnitBO>(this.orgUnit);

        // Now remove all elements from association.
        for (Iterator<OrganizationalUnitBO> lIterator = lOrgUnit.iterator(); lIterator.hasNext();)
        {
            // The loop walks a copy because removeFromOrgUnit changes this.orgUnit; iterating the
            // field directly would throw ConcurrentModificationException.
            this.removeFromOrgUnit(lIterator.next());
        }

        // There is no need to clear the current collection instance because
        // it will be destroyed when the method terminates.
    }

    /**
     * This method returns the unique class ID.
     */
    @Override
    public ClassID getClassID()
    {
        return CLASS_ID;
    }
}
