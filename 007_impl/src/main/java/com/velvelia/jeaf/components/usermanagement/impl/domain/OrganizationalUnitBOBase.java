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

public abstract class OrganizationalUnitBOBase extends OrganizationalElementBO
{
    /**
     * Unique class ID.
     */
    public static final ClassID CLASS_ID = ClassID.createClassID(116, OrganizationalUnitBO.class);

    /**
     * The _ATTRIBUTE and _ROLE strings below are spelled exactly like the fields of this class;
     * keep them matched when renaming a field.
     */
    public static final String NAME_ROW = "NAME";

    public static final String NAME_ATTRIBUTE = "name";

    public static final String DESCRIPTION_ROW = "DESCRIPTION";

    public static final String DESCRIPTION_ATTRIBUTE = "description";

    public static final String ACRONYM_ROW = "ACRONYM";

    public static final String ACRONYM_ATTRIBUTE = "acronym";

    public static final String REGISTRATIONNUMBER_ROW = "REGISTRATIONNUMBER";

    public static final String REGISTRATIONNUMBER_ATTRIBUTE = "registrationNumber";

    public static final String TAXNUMBER_ROW = "TAXNUMBER";

    public static final String TAXNUMBER_ATTRIBUTE = "taxNumber";

    public static final String CHILDELEMENTS_ROLE = "childElements";

    public static final String TYPE_ROLE = "type";

    public static final String ORGANIZATIONALUNITACCOUNT_ROLE = "organizationalUnitAccount";

    /**
     * Constructor for OrganizationalUnitBOBase
     */
    protected OrganizationalUnitBOBase()
    {
    }

    /**
     * This method returns list of all OrganizationalUnitBO objects from persistent storage.
     *
     * @return List with objects. List is empty if there are no objects of type OrganizationalUnitBO in persistence.
     */
    public static List<OrganizationalUnitBO> findAllOrganizationalUnitBOs()
    {
        // Returns every stored unit; the list is empty, not null, when none are stored.
        return PersistentObject.getPersistenceServiceProvider().findAll(OrganizationalUnitBO.class);
    }

    /**
     * Field containing all attached OrganizationalElementBO objects.
     */
    private Set<OrganizationalElementBO> childElements = new HashSet<OrganizationalElementBO>();

    /**
     * Getter method for property childElements
     * <p/>
     * Direct access to internally used list is prohibited because of synchronization with opposite side of this
     * association.
     */
    public Set<OrganizationalElementBO> getChildElements()
    {
        // This is a read-only view, not a copy. It reflects later adds and removes, and any
        // attempt to change it throws UnsupportedOperationException.
        return Collections.unmodifiableSet(this.childElements);
    }

    /**
     * Setter method for property childElements
     */
    void setChildElements(Set<OrganizationalElementBO> pChildElements)
    {
        // Remove elements from existing list.
        this.clearChildElements();

        // Existing children were unlinked above. A null argument leaves the association empty.
        // Otherwise the elements of the given set are added one by one, so their parent unit is
        // set as well.
        if (pChildElements != null)
        {
            this.addToChildElements(pChildElements);
        }
    }

    /**
     * Method adds a new OrganizationalElementBO object to association childElements.
     * <p/>
     *
     * @param pChildElements to be added to the association
     */
    public void addToChildElements(OrganizationalElementBO pChildElements)
    {
        // First check parameters.
        Check.checkInvalidParameterNull(pChildElements, "pChildElements");

        // If the new link already exists, the object has to be removed from
        // the old opposite cardinality list.
        pChildElements.unsetParentUnit();

        // And now add element to internal set.
        this.childElements.add(pChildElements);

        // Adding an element that is already in the set leaves the set unchanged. The parent is
        // only written when the element does not already point to this unit, so the back-link is
        // never set twice.
        if (!equals(pChildElements.getParentUnit()))
        {
            pChildElements.setParentUnit(((OrganizationalUnitBO) this));
        }
    }

    /**
     * Method adds several new OrganizationalElementBO objects to association childElements.
     * <p/>
     * The given list of objects will be added to internally used list. The given list will not be modified, instead
     * objects from the list will be added one by one.
     *
     * @param pChildElements
     *            List with OrganizationalElementBO objects to be added. This parameter must not be null.
     */
    public void addToChildElements(Collection<OrganizationalElementBO> pChildElements)
    {
        // First check parameters.
        Check.checkInvalidParameterNull(pChildElements, "pChildElements");

        // Now add all objects
        for (OrganizationalElementBO lNextObject : pChildElements)
        {
            // Add object to list of objects.
            this.addToChildElements(lNextObject);
        }
    }

    /**
     * Method removes an OrganizationalElementBO object from the association childElements. If the given object does not
     * exist in the the association nothing happens.
     * <p/>
     *
     * @param pChildElements to be removed to the association
     */
    public void removeFromChildElements(OrganizationalElementBO pChildElements)
    {
        Check.checkInvalidParameterNull(pChildElements, "pChildElements");
        this.childElements.remove(pChildElements);

        // The element is only unlinked if it still points to this unit, so an element already
        // moved to another unit keeps that link. This check runs even when the element was not in
        // the set.
        if (this.equals(pChildElements.getParentUnit()))
        {
            pChildElements.unsetParentUnit();
        }
    }

    /**
     * Method removes all entries from association childElements.
     */
    public void clearChildElements()
    {
        // In general we cannot use the iterator for removing object because
        // we remove objects from the underlying collection. Nevertheless
        // this method must work. That is why we create a set and copy all
        // elements in that new collection. For that reason it is a little
        // bit slower but that does not matter.
        Collection<OrganizationalElementBO> lChildElements = new HashSet<OrganizationalElementBO>(this.childElements);

        // Now remove all elements from association.
        for (Iterator<OrganizationalElementBO> lIterator = lChildElements.iterator(); lIterator.hasNext();)
        {
            // removeFromChildElements changes this.childElements, so the loop walks a copy;
            // iterating the field directly would throw ConcurrentModificationException.
            this.removeFromChildElements(lIterator.next());
        }

        // There is no need to clear the current collection instance because
        // it will be destroyed when the method terminates.
    }

    /**
     * Field containing value of property name.
     */
    private String name;

    /**
     * Getter method for property name
     */
    public String getName()
    {
        return this.name;
    }

    /**
     * Setter method for property name
     */
    public void setName(String pName)
    {
        this.name = pName;
    }

    /**
     * Field containing value of property type.
     */
    private OrganizationalUnitTypeBO type;

    /**
     * Getter method for property type
     */
    public OrganizationalUnitTypeBO getType()
    {
        // The resolved object is written back to the field. Later reads, and setType, which uses
        // the field directly, then see the same instance.
        this.type = (OrganizationalUnitTypeBO) this.unproxy(this.type);
        return this.type;
    }

    /**
     * Setter method for property type
     */
    public void setType(OrganizationalUnitTypeBO pType)
    {
        // At least given object must be checked for beeing not null.
        Check.checkInvalidParameterNull(pType, "pType");

        // If we already have another object set we have to completely
        // unlink this object. Otherwise the association will no longer
        // be one to many.
        if (this.type != null)
        {
            // removeFromOrgUnit calls unsetType on this unit while it still points to the old
            // type, which sets this.type to null. The new value must therefore be assigned after
            // this call, not before. Null is rejected; use unsetType to clear.
            this.type.removeFromOrgUnit(((OrganizationalUnitBO) this));
        }

        // Save new object as internally used one.
        this.type = pType;

        // Link new object at other side if necessary.
        if (!(pType.getOrgUnit().contains(this)))
        {
            // addToOrgUnit first calls unsetType on this unit, which clears this.type again, and
            // then calls setType back with the same type. That second call finds this unit in the
            // set and stops. Net result: the field holds pType and pType's set holds this unit.
            pType.addToOrgUnit(((OrganizationalUnitBO) this));
        }
    }

    /**
     * @see #setType(OrganizationalUnitTypeBO)
     */
    public final void unsetType()
    {
        // First remember old object that is to be removed. Then
        // we remove the object so that we never have an inconsistent state.
        OrganizationalUnitTypeBO lOrganizationalUnitTypeBO = this.type;
        // The field is cleared before the old type is told. When removeFromOrgUnit checks this
        // unit's type it no longer finds the old type, so it does not call unsetType again.
        this.type = null;

        // If old object had been there we can now remove this object from
        // its opposite cardinality list.
        if (lOrganizationalUnitTypeBO != null)
        {
            if (lOrganizationalUnitTypeBO.getOrgUnit().contains(this))
            {
                lOrganizationalUnitTypeBO.removeFromOrgUnit(((OrganizationalUnitBO) this));
            }
        }
    }

    /**
     * Field containing value of property description.
     */
    private String description;

    /**
     * Getter method for property description
     */
    public String getDescription()
    {
        return this.description;
    }

    /**
     * Setter method for property description
     */
    public void setDescription(String pDescription)
    {
        this.description = pDescription;
    }

    /**
     * Field containing value of property acronym.
     */
    private String acronym;

    /**
     * Getter method for property acronym
     */
    public String getAcronym()
    {
        return this.acronym;
    }

    /**
     * Setter method for property acronym
     */
    public void setAcronym(String pAcronym)
    {
        this.acronym = pAcronym;
    }

    /**
     * Field containing value of property organizationalUnitAccount.
     */
    private OrganizationalUnitAccountBO organizationalUnitAccount;

    /**
     * Getter method for property organizationalUnitAccount
     */
    public OrganizationalUnitAccountBO getOrganizationalUnitAccount()
    {
        this.organizationalUnitAccount = (OrganizationalUnitAccountBO) this.unproxy(this.organizationalUnitAccount);
        return this.organizationalUnitAccount;
    }

    /**
     * Setter method for property organizationalUnitAccount
     */
    public void setOrganizationalUnitAccount(OrganizationalUnitAccountBO pOrganizationalUnitAccount)
    {
        // At least given object must be checked for beeing not null.
        Check.checkInvalidParameterNull(pOrganizationalUnitAccount, "pOrganizationalUnitAccount");

        // If we alraedy have another object set we have to completely
        // unlink this object. Otherwise the association will no longer
        // be one to one.
        if (this.organizationalUnitAccount != null)
        {
            // The old account is detached before the new one is stored. Null is rejected; use
            // unsetOrganizationalUnitAccount to clear.
            this.organizationalUnitAccount.unsetOrganizationalUnit();
        }

        // Save new object as internally used one.
        this.organizationalUnitAccount = pOrganizationalUnitAccount;

        // Link new object at other side if necessary.
        if (!(this.equals(pOrganizationalUnitAccount.getOrganizationalUnit())))
        {
            // This is skipped when the account already points to this unit, so the back-link is
            // written at most once per call.
            pOrganizationalUnitAccount.setOrganizationalUnit(((OrganizationalUnitBO) this));
        }
    }

    /**
     * @see #setOrganizationalUnitAccount(OrganizationalUnitAccountBO)
     */
    public final void unsetOrganizationalUnitAccount()
    {
        // First remember old object that is to be removed. Then
        // we remove the object so that we never have an inconsistent state.
        OrganizationalUnitAccountBO lOrganizationalUnitAccountBO = this.organizationalUnitAccount;
        // The field is cleared before the account is told, so any call back into this unit finds
        // no account to unlink.
        this.organizationalUnitAccount = null;

        // If old object had been there we can now remove this object from
        // its opposite cardinality list.
        if (lOrganizationalUnitAccountBO != null)
        {
            if (this.equals(lOrganizationalUnitAccountBO.getOrganizationalUnit()))
            {
                lOrganizationalUnitAccountBO.unsetOrganizationalUnit();
            }
        }
    }

    /**
     * Field containing value of property registrationNumber.
     */
    private String registrationNumber;

    /**
     * Getter method for property registrationNumber
     */
    public String getRegistrationNumber()
    {
        return this.registrationNumber;
    }

    /**
     * Setter method for property registrationNumber
     */
    public void setRegistrationNumber(String pRegistrationNumber)
    {
        this.registrationNumber = pRegistrationNumber;
    }

    /**
     * Field containing value of property taxNumber.
     */
    private String taxNumber;

    /**
     * Getter method for property taxNumber
     */
    public String getTaxNumber()
    {
        return this.taxNumber;
    }

    /**
     * Setter method for property taxNumber
     */
    public void setTaxNumber(String pTaxNumber)
    {
        this.taxNumber = pTaxNumber;
    }

    /**
     * This method returns a list with all persons that are in this organizational unit. That list is calculated because
     * children can be nested in other child units.
     */
    public abstract List<PersonBO> getPersons();

    /**
     * This method returns a list with all child units that belong to this unit. This list is calculated because children
     * can be nested in other child units.
     */
    public abstract List<OrganizationalUnitBO> getChildUnits();

    /**
     * This method returns the unique class ID.
     */
    @Override
    public ClassID getClassID()
    {
        return CLASS_ID;
    }
}
