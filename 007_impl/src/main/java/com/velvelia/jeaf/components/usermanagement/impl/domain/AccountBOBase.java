package com.velvelia.jeaf.components.usermanagement.impl.domain;

import com.velvelia.jeaf.spi.identity.AccountType;
import com.velvelia.jeaf.spi.persistence.ClassID;
import com.velvelia.jeaf.spi.persistence.PersistentObject;
import com.velvelia.jeaf.xfun.api.checks.Check;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Representation of an account. An account is the data representation of a
 * logical identity. Such identities could belong to real users but also to other
 * subjects like machines. Identity providers normally are used to authenticate
 * accounts. An identity provider normally needs external information to 
 * authenticate accounts. For example an account could be a user. A user 
 * normally belongs to an organization like a company. This information is 
 * normally only available in the organizations identity management database.
 * <br/>
 * To get access to those information an extension of the account must be done.
 */
public abstract class AccountBOBase extends PersistentObject
  {
    /**
     * Class ID of class AccountBOBase.
     */
    public static final ClassID CLASS_ID = ClassID.createClassID(112, AccountBO.class);

    /**
     * Database table for class AccountBOBase.
     */
    public static final String TABLE_NAME = "JEAF_ACCOUNT";

    /**
     * Database column accountTypeString.
     */
    public static final String ACCOUNTTYPESTRING_ROW = "ACCOUNTTYPESTRING";

    /**
     * Database attribute accountTypeString.
     */
    public static final String ACCOUNTTYPESTRING_ATTRIBUTE = "accountTypeString";

    /**
     * Database role assignedPermissions.
     */
    public static final String ASSIGNEDPERMISSIONS_ROLE = "assignedPermissions";

    /**
     * List of permissions assigned to this account.
     */
    private Set<PermissionBO> assignedPermissions = new HashSet<PermissionBO>();

    /**
     * Type of the account. The account type is stored as string.
     */
    private String accountTypeString;

    /**
     * Create new instance of class AccountBOBase.
     */
    protected AccountBOBase()
      {
        super();
      }

    /**
     * Find all persistent objects of class AccountBO.
     * 
     * @return List<AccountBO> List of all instances of class AccountBO. Will never be null.
     */
    public static List<AccountBO> findAllAccountBOs()
      {
        return getPersistenceServiceProvider().findAll(AccountBO.class);
      }

    /**
     * Get set of permissions assigned to this account.
     * 
     * @return Set<PermissionBO> Set of permissions assigned to this account. The set can be empty but will never be
     *         null.
     */
    public Set<PermissionBO> getAssignedPermissions()
      {
        // The returned view is read-only but reflects later changes. Callers must use the add and
        // remove methods so that the permission side stays in step.
        return Collections.unmodifiableSet(assignedPermissions);
      }

    /**
     * Set assigned permissions for this account.
     * 
     * @param pAssignedPermissions Set of permissions to assign to this account.
     */
    void setAssignedPermissions(Set<PermissionBO> pAssignedPermissions)
      {
        // The old permissions are cleared one by one, so each of them also drops this account from
        // its own accounts.
        clearAssignedPermissions();

        if (pAssignedPermissions != null)
          {
            // The new permissions are added one by one, so each of them also gets a reference back
            // to this account. If null is passed, the account is left with an empty set.
            addToAssignedPermissions(pAssignedPermissions);
          }
      }

    /**
     * Add permission to this account.
     * 
     * @param pAssignedPermissions Permission that should be assigned to this account. The parameter has to be not null.
     */
    public void addToAssignedPermissions(PermissionBO pAssignedPermissions)
      {
        // Adding a permission that is already assigned does not change the set.
        Check.checkInvalidParameterNull(pAssignedPermissions, "pAssignedPermissions");

        // Add permission to this account.
        assignedPermissions.add(pAssignedPermissions);

        // Check if permission already references account. Unidirectional to bidirectional
        if (!pAssignedPermissions.getAccounts().contains(this))
          {
            // The contains check means a partner that links back does not add this account a
            // second time or keep the two sides calling each other. The cast requires the runtime
            // class to be AccountBO.
            pAssignedPermissions.addToAccounts((AccountBO) this);
          }
      }

    /**
     * Add multiple permissions to this account.
     * 
     * @param pAssignedPermissions List of permissions to add to this account. The parameter has to be not null.
     */
    public void addToAssignedPermissions(Collection<PermissionBO> pAssignedPermissions)
      {
        // A null collection is rejected before any work. A null element is rejected when it is
        // reached, and the elements before it stay added.
        Check.checkInvalidParameterNull(pAssignedPermissions, "pAssignedPermissions");
        for (PermissionBO lNextObject : pAssignedPermissions)
          {
            addToAssignedPermissions(lNextObject);
          }
      }

    /**
     * Remove permission from this account.
     * 
     * @param pAssignedPermissions Permission to remove from this account.The parameter has to be not null.
     */
    public void removeFromAssignedPermissions(PermissionBO pAssignedPermissions)
      {
        // Removing a permission that is not assigned leaves the set unchanged, but the permission
        // side is still checked.
        Check.checkInvalidParameterNull(pAssignedPermissions, "pAssignedPermissions");

        // Remove permission from this account.
        assignedPermissions.remove(pAssignedPermissions);

        // Check if permission is still bidirectional referenced.
        if (pAssignedPermissions.getAccounts().contains(this))
          {
            pAssignedPermissions.removeFromAccounts((AccountBO) this);
          }
      }

    /**
     * Remove all assigned permission from this account.
     */
    public void clearAssignedPermissions()
      {
        // Iteration runs over a copy because removeFromAssignedPermissions shrinks
        // assignedPermissions. Iterating the field directly would throw
        // ConcurrentModificationException.
        Collection<PermissionBO> lAssignedPermissions = new HashSet<PermissionBO>(assignedPermissions);
        Iterator<PermissionBO> lIterator = lAssignedPermissions.iterator();
        while (lIterator.hasNext())
          {
            removeFromAssignedPermissions(lIterator.next());
          }
      }

    /**
     * Get type of the account.
     * 
     * @return String Type of the account. Will never be null.
     */
    public String getAccountTypeString()
      {
        return accountTypeString;
      }

    /**
     * Set type of the account.
     * NOTE: Valid values for account type are defined by enumeration {@link AccountType}.
     * 
     * @param pAccountTypeString Type of the account. Must match one of the values of {@link AccountType}. The value must 
     * not be null.
     */
    public void setAccountTypeString(String pAccountTypeString)
      {
        // No validation happens here. A value that is not an AccountType name only fails later, in
        // getAccountType.
        accountTypeString = pAccountTypeString;
      }

    /**
     * Set type of the account.
     * 
     * @param pAccountType Type of the account. The value must not be null.
     */
    public abstract void setAccountType(AccountType pAccountType);

    /**
     * Get type of the account.
     * 
     * @return AccountType Type of the account. Will never be null.
     */
    public abstract AccountType getAccountType();

    /**
     * {@inheritDoc}
     */
    @Override
    public ClassID getClassID()
      {
        // Every instance reports class ID 112, the ID that was bound to AccountBO.class.
        return CLASS_ID;
      }

  }
