package com.velvelia.jeaf.components.usermanagement.impl.domain;

import com.velvelia.jeaf.spi.persistence.ClassID;
import com.velvelia.jeaf.spi.persistence.PersistentObject;
import com.velvelia.jeaf.xfun.api.checks.Check;
import com.velvelia.jeaf.xfun.types.Period;

import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * This class is automatically generated. Do not modify.
 *
 */
@SuppressWarnings("all")
public abstract class UserAccountBOBase extends AccountBO {

   // Definition of the class ID
   public static final ClassID CLASS_ID = ClassID.createClassID(102, UserAccountBO.class);

   // Definition of names for table, rows and roles
   public static final String LOGINNAME_ROW = "LOGINNAME";
   public static final String LOGINNAME_ATTRIBUTE = "loginName";
   public static final String ENCRYPTEDPASSWORD_ROW = "ENCRYPTEDPASSWORD";
   public static final String ENCRYPTEDPASSWORD_ATTRIBUTE = "encryptedPassword";
   public static final String LOCKED_ROW = "LOCKED";
   public static final String LOCKED_ATTRIBUTE = "locked";
   public static final String PASSWORDEXPIRATION_ROW = "PASSWORDEXPIRATION";
   public static final String PASSWORDEXPIRATION_ATTRIBUTE = "passwordExpiration";
   public static final String ROOTAUTHORIZATION_ROW = "ROOTAUTHORIZATION";
   public static final String ROOTAUTHORIZATION_ATTRIBUTE = "rootAuthorization";
   public static final String VALIDITY_ROW = "VALIDITY";
   public static final String VALIDITY_ATTRIBUTE = "validity";
   public static final String ACTIVATIONTOKEN_ROW = "ACTIVATIONTOKEN";
   public static final String ACTIVATIONTOKEN_ATTRIBUTE = "activationToken";
   public static final String LOGINCOUNTER_ROW = "LOGINCOUNTER";
   public static final String LOGINCOUNTER_ATTRIBUTE = "loginCounter";
   public static final String LASTLOGINDATE_ROW = "LASTLOGINDATE";
   public static final String LASTLOGINDATE_ATTRIBUTE = "lastLoginDate";
   public static final String PERSON_ROLE = "person";
   public static final String GROUPS_ROLE = "groups";
   public static final String LOGINPROVIDER_ROLE = "loginProvider";
   public static final String DIRECTORYSERVICE_ROLE = "directoryService";

   // Definition of table rows & their attributes
   private String loginName;
   private byte[] encryptedPassword;
   private Boolean locked;
   private PersonBO person;
   private Calendar passwordExpiration;
   private Boolean rootAuthorization;
   private Period validity;
   private String activationToken;

   // Definition of table roles
   private Set<GroupBO> groups = new HashSet<GroupBO>();
   private Integer loginCounter;
   private Date lastLoginDate;
   private IdentityProviderBO loginProvider;
   private IdentityProviderBO directoryService;

   /**
    * Constructor is protected to enforce the usage of factory or repository classes to generate persistent
    * objects.
    */
   protected UserAccountBOBase() {
      super();
   }

   /**
    * Auto generated getter method.
    * 
    * @return All existing UserAccountBOs. Is never <code>null</code>.
    */
   public static List<UserAccountBO> findAllUserAccountBOs() {
      return getPersistenceServiceProvider().findAll(UserAccountBO.class);
   }

   //************************************************************************************************
   // Definition of getter & setter methods.
   //************************************************************************************************

   /**
    * Auto generated getter method.
    * 
    * @return String loginName
    */
   public String getLoginName() {
      return this.loginName;
   }

   /**
    * Auto generated setter method.
    * 
    * @param pLoginName
    *           String loginName
    */
   public void setLoginName(String pLoginName) {
      this.loginName = pLoginName;
   }

   /**
    * Auto generated getter method.
    * 
    * @return byte[] encryptedPassword
    */
   public byte[] getEncryptedPassword() {
      // The caller gets a copy, so changing the returned array cannot alter the stored password
      // bytes. Null stays null, and an empty array gives an empty copy.
      byte[] lReturnValue;

      if (this.encryptedPassword != null) {
         lReturnValue = new byte[this.encryptedPassword.length];
         System.arraycopy(this.encryptedPassword, 0, lReturnValue, 0, this.encryptedPassword.length);
      }
      else {
         lReturnValue = null;
      }

      return lReturnValue;
   }

   /**
    * Auto generated setter method.
    * 
    * @param pEncryptedPassword
    *           byte[] encryptedPassword
    */
   public void setEncryptedPassword(byte[] pEncryptedPassword) {
      if (pEncryptedPassword != null) {
         // The argument is copied, so later changes to the caller's array do not alter this
         // account.
         this.encryptedPassword = new byte[pEncryptedPassword.length];
         System.arraycopy(pEncryptedPassword, 0, this.encryptedPassword, 0, pEncryptedPassword.length);
      }
      else {
         this.encryptedPassword = null;
      }
   }

   /**
    * Auto generated getter method.
    * 
    * @return Boolean locked
    */
   public Boolean getLocked() {
      return this.locked;
   }

   /**
    * Auto generated setter method.
    * 
    * @param pLocked
    *           Boolean locked
    */
   public void setLocked(Boolean pLocked) {
      this.locked = pLocked;
   }

   /**
    * Auto generated getter method.
    *
    * @return PersonBO person
    */
   public PersonBO getPerson() {
      // The unproxied person is stored back in the field, so later reads use it directly.
      this.person = (PersonBO)unproxy(this.person);
      return this.person;
   }

   /**
    * Auto generated setter method.
    * 
    * @param pPerson
    *           PersonBO person
    */
   public void setPerson(PersonBO pPerson) {
      // The person is mandatory here; use unsetPerson to clear the link.
      Check.checkInvalidParameterNull(pPerson, "pPerson");
      if (this.person != null) {
         // The previous person's account link is cleared before switching, so one person never
         // keeps pointing at this account after another has replaced them.
         this.person.unsetAccount();
      }

      this.person = pPerson;
      // The equality check ends the mutual calls with setAccount once the person already names
      // this account.
      if (!this.equals(pPerson.getAccount())) {
         pPerson.setAccount((UserAccountBO)this);
      }
   }

   /**
    * Auto generated method unset the optional PersonBO person
    */
   public final void unsetPerson() {
      PersonBO lPersonBO = this.person;
      // The field is cleared first, and the person's account is cleared only if it still names
      // this account. A person already linked elsewhere keeps that link.
      this.person = null;
      if (lPersonBO != null) {
         if (this.equals(lPersonBO.getAccount())) {
            lPersonBO.unsetAccount();
         }
      }
   }

   /**
    * Auto generated getter method.
    * 
    * @return Calendar passwordExpiration
    */
   public Calendar getPasswordExpiration() {
      return this.passwordExpiration;
   }

   /**
    * Auto generated setter method.
    * 
    * @param pPasswordExpiration
    *           Calendar passwordExpiration
    */
   public void setPasswordExpiration(Calendar pPasswordExpiration) {
      // The Calendar is stored without copying, so later changes to the caller's object also
      // change this account's expiration.
      this.passwordExpiration = pPasswordExpiration;
   }

   /**
    * Auto generated getter method.
    * 
    * @return Boolean rootAuthorization
    */
   public Boolean getRootAuthorization() {
      return this.rootAuthorization;
   }

   /**
    * Auto generated setter method.
    * 
    * @param pRootAuthorization
    *           Boolean rootAuthorization
    */
   public void setRootAuthorization(Boolean pRootAuthorization) {
      this.rootAuthorization = pRootAuthorization;
   }

   /**
    * Auto generated getter method.
    * 
    * @return Period validity
    */
   public Period getValidity() {
      return this.validity;
   }

   /**
    * Auto generated setter method.
    * 
    * @param pValidity
    *           Period validity
    */
   public void setValidity(Period pValidity) {
      this.validity = pValidity;
   }

   /**
    * Auto generated getter method.
    * 
    * @return String activationToken
    */
   public String getActivationToken() {
      return this.activationToken;
   }

   /**
    * Auto generated setter method.
    * 
    * @param pActivationToken
    *           String activationToken
    */
   public void setActivationToken(String pActivationToken) {
      this.activationToken = pActivationToken;
   }

   /**
    * Auto generated getter method.
    *
    * @return Set<GroupBO> groups
    */
   public Set<GroupBO> getGroups() {
      // The view is read-only, so changes have to go through the add, remove and clear methods,
      // which also keep each group's owner in step.
      return Collections.unmodifiableSet(this.groups);
   }

   /**
    * Auto generated setter method.
    * 
    * @param pGroups
    *           Set<GroupBO> groups
    */
   void setGroups(Set<GroupBO> pGroups) {
      // Current groups are detached first. A null argument leaves the set empty. The entries of
      // the passed set are added one by one, so this account becomes their owner.
      this.clearGroups();
      if (pGroups != null) {
         this.addToGroups(pGroups);
      }
   }

   /**
    * Auto generated method to add a single GroupBO to the set groups.
    *
    * @param pGroups
    *           GroupBO
    */
   public void addToGroups(GroupBO pGroups) {
      Check.checkInvalidParameterNull(pGroups, "pGroups");

      // The group's owner is cleared before the group joins this set, and is then set to this
      // account. The equality check ends the mutual calls with setOwner.
      pGroups.unsetOwner();
      this.groups.add(pGroups);
      if (!this.equals(pGroups.getOwner())) {
         pGroups.setOwner((UserAccountBO)this);
      }
   }

   /**
    * Auto generated method to add a list of GroupBOs to the set groups.
    *
    * @param pGroups
    *           Collection<GroupBO>
    */
   public void addToGroups(Collection<GroupBO> pGroups) {
      Check.checkInvalidParameterNull(pGroups, "pGroups");

      // Each element goes through the single add, so null elements are rejected and owners are
      // kept in step. An empty collection changes nothing.
      for (GroupBO lNextObject : pGroups) {
         this.addToGroups(lNextObject);
      }
   }

   /**
    * Auto generated method to remove an GroupBO from the set groups.
    *
    * @param pGroups
    *           GroupBO
    */
   public void removeFromGroups(GroupBO pGroups) {
      Check.checkInvalidParameterNull(pGroups, "pGroups");

      this.groups.remove(pGroups);
      // The owner is cleared only if it still names this account, so a group already owned
      // elsewhere keeps that owner.
      if (this.equals(pGroups.getOwner())) {
         pGroups.unsetOwner();
      }
   }

   /**
    * Remove all entries from association groups.
    */
   public void clearGroups() {
      // The loop runs over a copy because removeFromGroups modifies the live set.
      Collection<GroupBO> lGroups = new HashSet<GroupBO>(this.groups);
      Iterator<GroupBO> lIterator = lGroups.iterator();
      while (lIterator.hasNext()) {
         this.removeFromGroups(lIterator.next());
      }
   }

   /**
    * Auto generated getter method.
    *
    * @return Integer loginCounter
    */
   public Integer getLoginCounter() {
      return this.loginCounter;
   }

   /**
    * Auto generated setter method.
    * 
    * @param pLoginCounter
    *           Integer loginCounter
    */
   public void setLoginCounter(Integer pLoginCounter) {
      this.loginCounter = pLoginCounter;
   }

   /**
    * Auto generated getter method.
    *
    * @return Date lastLoginDate
    */
   public Date getLastLoginDate() {
      return this.lastLoginDate;
   }

   /**
    * Auto generated setter method.
    * 
    * @param pLastLoginDate
    *           Date lastLoginDate
    */
   public void setLastLoginDate(Date pLastLoginDate) {
      // The Date is stored without copying, so changes to the caller's object show up here.
      this.lastLoginDate = pLastLoginDate;
   }

   /**
    * Auto generated getter method.
    *
    * @return IdentityProviderBO loginProvider
    */
   public IdentityProviderBO getLoginProvider() {
      // The unproxied provider is stored back in the field, so later reads use it directly.
      this.loginProvider = (IdentityProviderBO)unproxy(this.loginProvider);
      return this.loginProvider;
   }

   /**
    * Auto generated setter method.
    * 
    * @param pLoginProvider
    *           IdentityProviderBO loginProvider
    */
   public void setLoginProvider(IdentityProviderBO pLoginProvider) {
      // The provider is mandatory here; use unsetLoginProvider to clear it. Only this side holds
      // the link; nothing is updated on the provider.
      Check.checkInvalidParameterNull(pLoginProvider, "pLoginProvider");
      this.loginProvider = pLoginProvider;
   }

   /**
    * Auto generated method unset the optional IdentityProviderBO loginProvider
    */
   public final void unsetLoginProvider() {
      this.loginProvider = null;
   }

   /**
    * Auto generated getter method.
    *
    * @return IdentityProviderBO directoryService
    */
   public IdentityProviderBO getDirectoryService() {
      this.directoryService = (IdentityProviderBO)unproxy(this.directoryService);
      return this.directoryService;
   }

   /**
    * Auto generated setter method.
    * 
    * @param pDirectoryService
    *           IdentityProviderBO directoryService
    */
   public void setDirectoryService(IdentityProviderBO pDirectoryService) {
      // The directory service is mandatory here; use unsetDirectoryService to clear it. Only this
      // side holds the link, as with loginProvider.
      Check.checkInvalidParameterNull(pDirectoryService, "pDirectoryService");
      this.directoryService = pDirectoryService;
   }

   /**
    * Auto generated method unset the optional IdentityProviderBO directoryService
    */
   public final void unsetDirectoryService() {
      this.directoryService = null;
   }

   /**
    * Auto generated method returning the ClassID.
    * 
    * @return ClassID
    */
   @Override
   public ClassID getClassID() {
      return CLASS_ID;
   }

   //************************************************************************************************
   // Definition of business method
   //************************************************************************************************

   /**
    * Get the information if the user account is currently valid
    * 
    * @return boolean true=the user account is valid - false=the user account is not valid
    */
   public abstract boolean isCurrentlyValid();

   /**
    * This method returns all valid authorization types that are assigned to this user directly or assigned to at least
    * one of the associated groups. The referenced authorization types of inactive or invalid role assignments are not
    * taken into account.
    * 
    * @return List<AuthorizationTypeBO> List with all assigned authorization types
    */
   public abstract List<AuthorizationTypeBO> getAllAssignedValidAuthorizationTypes();

   /**
    * This method returns true if this user account has root authorizations. That means the user has all authorizations
    * for all resources.
    * 
    * @return boolean true=user has the root authorization
    */
   public abstract boolean hasRootAuthorization();

   /**
    * This method returns all authorization that are directly and only assigned to the user.
    * 
    * @param pIncludeInactive
    *           If true inactive permissions are included.
    * @return List<PermissionBO> List of all assigned authorizations
    */
   public abstract List<PermissionBO> getOwnedPermissions(boolean pIncludeInactive);

   /**
    * This method returns all permissions of the user that are either directly assigned, are role based or assigned to a
    * group. If the passed parameter is set to "false" only active assignments are returned.
    * 
    * @param pIncludeInactive
    *           If true inactive permissions are included.
    * @return List<PermissionBO> List with all permissions.
    */
   public abstract List<PermissionBO> getDerivedPermissions(boolean pIncludeInactive);

   /**
    * Auto generated method to return a list of RoleAssociationBO of the association assignedRoles.
    * 
    * @return List<RoleAssociationBO>. All connected RoleAssociationBO.
    */
   public abstract List<RoleAssociationBO> getAssignedRoles(boolean pOnlyValidRoles);

   /**
    * Auto generated method to return a list of ObjectPermissionBO of the association assignedObjectPermissions.
    * 
    * @return List<ObjectPermissionBO>. All connected ObjectPermissionBO.
    */
   public abstract List<ObjectPermissionBO> getAssignedObjectPermissions(boolean pOnlyValidObjectPermissions);

   /**
    * This method returns true if the password of this account has expired otherwise false is returned.
    * 
    * @return boolean true=password expired otherwise false.
    */
   public abstract boolean isPasswordExpired();

   /**
    * This method returns true if the account has already been activated. That means called user has already logged in
    * and changed his password. False is returned if the user account is not yet activated.
    * 
    * @return boolean true=user account is activated otherwise false is returned.
    */
   public abstract boolean isActivated();
}
