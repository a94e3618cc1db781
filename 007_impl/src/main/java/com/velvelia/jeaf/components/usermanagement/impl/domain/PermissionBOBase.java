package com.velvelia.jeaf.components.usermanagement.impl.domain;

import com.velvelia.jeaf.spi.persistence.ClassID;
import com.velvelia.jeaf.spi.persistence.PersistentObject;
import com.velvelia.jeaf.xfun.api.checks.Check;
import com.velvelia.jeaf.xfun.types.Period;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class PermissionBOBase extends PersistentObject
{
    /**
     * Unique class ID.
     */
    public static final ClassID CLASS_ID = ClassID.createClassID(121, PermissionBO.class);

    public static final String TABLE_NAME = "JEAF_PERMISSION";

    public static final String INHERITABLE_ROW = "INHERITABLE";

    public static final String INHERITABLE_ATTRIBUTE = "inheritable";

    public static final String VALIDITY_ROW = "VALIDITY";

    public static final String VALIDITY_ATTRIBUTE = "validity";

    public static final String COMMENT_ROW = "COMMENT";

    public static final String COMMENT_ATTRIBUTE = "comment";

    public static final String OWNER_ROLE = "owner";

    public static final String ACCOUNTS_ROLE = "accounts";

    /**
     * Constructor for PermissionBOBase
     */
    protected PermissionBOBase()
    {
    }

    /**
     * This method returns list of all PermissionBO objects from persistent storage.
     *
     * @return List with objects. List is empty if there are no objects of type PermissionBO in persistence.
     */
    public static List<PermissionBO> findAllPermissionBOs()
    {
        // The list is empty, not null, when nothing is stored.
        return getPersistenceServiceProvider().findAll(PermissionBO.class);
    }

    /**
     * Field containing value of property owner.
     */
    private OrganizationalElementBO owner;

    /**
     * Getter method for property owner
     */
    public OrganizationalElementBO getOwner()
    {
        // The resolved owner is written back to the field; setOwner works on the field directly.
        this.owner = (OrganizationalElementBO) this.unproxy(this.owner);
        return this.owner;
    }

    /**
     * Setter method for property owner
     */
    public void setOwner(OrganizationalElementBO pOwner)
    {
        // At least given object must be checked for beeing not null.
        Check.checkInvalidParameterNull(pOwner, "pOwner");

        // If we already have another object set we have to completely
        // unlink this object. Otherwise the association will no longer
        // be one to many.
        if (this.owner != null)
        {
            // The old owner is asked to drop this permission before the field is replaced. Null is
            // rejected; use unsetOwner to clear.
            this.owner.removeFromOwnedPermissions(((PermissionBO) this));
        }

        // Save new object as internally used one.
        this.owner = pOwner;

        // Link new object at other side if necessary.
        if (!(pOwner.getOwnedPermissions().contains(this)))
        {
            // The contains check keeps this permission from being added twice if the owner's add
            // method calls back here.
            pOwner.addToOwnedPermissions(((PermissionBO) this));
        }
    }

    /**
     * @see #setOwner(OrganizationalElementBO)
     */
    public final void unsetOwner()
    {
        // First remember old object that is to be removed. Then
        // we remove the object so that we never have an inconsistent state.
        OrganizationalElementBO lOrganizationalElementBO = this.owner;
        // The field is cleared before the old owner is told, so a call back into this permission
        // finds no owner to unlink.
        this.owner = null;

        // If old object had been there we can now remove this object from
        // its opposite cardinality list.
        if (lOrganizationalElementBO != null)
        {
            if (lOrganizationalElementBO.getOwnedPermissions().contains(this))
            {
                lOrganizationalElementBO.removeFromOwnedPermissions(((PermissionBO) this));
            }
        }
    }

    /**
     * Field containing value of property inheritable.
     */
    private Boolean inheritable;

    /**
     * Getter method for property inheritable
     */
    public Boolean getInheritable()
    {
        // This may be null; unboxing it to boolean without a check throws NullPointerException.
        return this.inheritable;
    }

    /**
     * Setter method for property inheritable
     */
    public void setInheritable(Boolean pInheritable)
    {
        this.inheritable = pInheritable;
    }

    /**
     * Field containing value of property validity.
     */
    private Period validity;

    /**
     * Getter method for property validity
     */
    public Period getValidity()
    {
        return this.validity;
    }

    /**
     * Setter method for property validity
     */
    public void setValidity(Period pValidity)
    {
        // Null is accepted here, but isCurrentlyValid in PermissionBO then throws
        // NullPointerException.
        this.validity = pValidity;
    }

    /**
     * Field containing value of property comment.
     */
    private String comment;

    /**
     * Getter method for property comment
     */
    public String getComment()
    {
        return this.comment;
    }

    /**
     * Setter method for property comment
     */
    public void setComment(String pComment)
    {
        this.comment = pComment;
    }

    /**
     * Field containing all attached AccountBO objects.
     */
    private Set<AccountBO> accounts = new HashSet<AccountBO>();

    /**
     * Getter method for property accounts
     * <p/>
     * Direct access to internally used list is prohibited because of synchronization with opposite side of this
     * association.
     */
    public Set<AccountBO> getAccounts()
    {
        return Collections.unmodifiableSet(this.accounts);
    }

    /**
     * Setter method for property accounts
     */
    void setAccounts(Set<AccountBO> pAccounts)
    {
        // Remove elements from existing list.
        this.clearAccounts();

        // Existing accounts were unlinked above. A null argument leaves the set empty. Otherwise
        // the accounts of the given set are added one by one, so their own permission sets are
        // updated as well.
        if (pAccounts != null)
        {
            this.addToAccounts(pAccounts);
        }
    }

    /**
     * Method adds a new AccountBO object to association accounts.
     * <p/>
     *
     * @param pAccounts to be added to the association
     */
    public void addToAccounts(AccountBO pAccounts)
    {
        // First check parameters.
        Check.checkInvalidParameterNull(pAccounts, "pAccounts");

        // And now add element to internal set.
        this.accounts.add(pAccounts);

        // This is many to many. Unlike setOwner, nothing is unlinked first, so an account keeps
        // its other permissions. The contains check ends the mutual calls once both sides hold the
        // link, and adding an account already present changes nothing.
        if (!pAccounts.getAssignedPermissions().contains(this))
        {
            pAccounts.addToAssignedPermissions(((PermissionBO) this));
        }
    }

    /**
     * Method adds several new AccountBO objects to association accounts.
     * <p/>
     * The given list of objects will be added to internally used list. The given list will not be modified, instead
     * objects from the list will be added one by one.
     *
     * @param pAccounts
     *            List with AccountBO objects to be added. This parameter must not be null.
     */
    public void addToAccounts(Collection<AccountBO> pAccounts)
    {
        // First check parameters.
        Check.checkInvalidParameterNull(pAccounts, "pAccounts");

        // Now add all objects
        for (AccountBO lNextObject : pAccounts)
        {
            // Add object to list of objects.
            this.addToAccounts(lNextObject);
        }
    }

    /**
     * Method removes an AccountBO object from the association accounts. If the given object does not exist in the the
     * association nothing happens.
     * <p/>
     *
     * @param pAccounts to be removed to the association
     */
    public void removeFromAccounts(AccountBO pAccounts)
    {
        Check.checkInvalidParameterNull(pAccounts, "pAccounts");
        this.accounts.remove(pAccounts);

        // The account side is only updated if it still lists this permission, which ends the
        // back-and-forth if the account calls here in turn.
        if (pAccounts.getAssignedPermissions().contains(this))
        {
            pAccounts.removeFromAssignedPermissions(((PermissionBO) this));
        }
    }

    /**
     * Method removes all entries from association accounts.
     */
    public void clearAccounts()
    {
        // In general we cannot use the iterator for removing object because
        // we remove objects from the underlying collection. Nevertheless
        // this method must work. That is why we create a set and copy all
        // elements in that new collection. For that reason it is a little
        // bit slower but that does not matter.
        Collection<AccountBO> lAccounts = new HashSet<AccountBO>(this.accounts);

        // Now remove all elements from association.
        for (Iterator<AccountBO> lIterator = lAccounts.iterator(); lIterator.hasNext();)
        {
            // The loop walks a copy because removeFromAccounts changes this.accounts; iterating
            // the field directly would throw ConcurrentModificationException.
            this.removeFromAccounts(lIterator.next());
        }

        // There is no need to clear the current collection instance because
        // it will be destroyed when the method terminates.
    }

    /**
     * Method checks whether this permission is currently valid.
     */
    public abstract boolean isCurrentlyValid();

    /**
     * This method returns the unique class ID.
     */
    @Override
    public ClassID getClassID()
    {
        return CLASS_ID;
    }
}
