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

/**
 * This class is automatically generated. Do not modify.
 *
 */
@SuppressWarnings("all")
public abstract class RoleDefinitionBOBase extends PersistentObject {

   // Definition of the class ID
   public static final ClassID CLASS_ID = ClassID.createClassID(104, RoleDefinitionBO.class);

   // Definition of names for table, rows and roles
   public static final String TABLE_NAME = "ROLE_DEFINITION";
   public static final String ROLENAME_ROW = "ROLENAME";
   public static final String ROLENAME_ATTRIBUTE = "roleName";
   public static final String AUTHORIZATIONS_ROLE = "authorizations";
   public static final String ASSOCIATIONS_ROLE = "associations";

   // Definition of table rows & their attributes
   private String roleName;

   // Definition of table roles
   private Set<AuthorizationBO> authorizations = new HashSet<AuthorizationBO>();
   private Set<RoleAssociationBO> associations = new HashSet<RoleAssociationBO>();

   /**
    * Constructor is protected to enforce the usage of factory or repository classes to generate persistent
    * objects.
    */
   protected RoleDefinitionBOBase() {
      super();
   }

   /**
    * Auto generated getter method.
    * 
    * @return All existing RoleDefinitionBOs. Is never <code>null</code>.
    */
   public static List<RoleDefinitionBO> findAllRoleDefinitionBOs() {
      return getPersistenceServiceProvider().findAll(RoleDefinitionBO.class);
   }

   //************************************************************************************************
   // Definition of getter & setter methods.
   //************************************************************************************************

   /**
    * Auto generated getter method.
    * 
    * @return String roleName
    */
   public String getRoleName() {
      return this.roleName;
   }

   /**
    * Auto generated setter method.
    * 
    * @param pRoleName
    *           String roleName
    */
   public void setRoleName(String pRoleName) {
      this.roleName = pRoleName;
   }

   /**
    * Auto generated getter method.
    *
    * @return Set<AuthorizationBO> authorizations
    */
   public Set<AuthorizationBO> getAuthorizations() {
      // The view is read-only, so changes have to go through the add, remove and clear methods,
      // which also update the authorization's owning role.
      return Collections.unmodifiableSet(this.authorizations);
   }

   /**
    * Auto generated setter method.
    * 
    * @param pAuthorizations
    *           Set<AuthorizationBO> authorizations
    */
   void setAuthorizations(Set<AuthorizationBO> pAuthorizations) {
      // Existing authorizations are detached first, so any authorization whose owning role is this
      // one loses that link before the set is replaced. A null argument leaves the set empty. The
      // entries of the passed set go through addToAuthorizations, so this role becomes their
      // owning role.
      this.clearAuthorizations();
      if (pAuthorizations != null) {
         this.addToAuthorizations(pAuthorizations);
      }
   }

   /**
    * Auto generated method to add a single AuthorizationBO to the set authorizations.
    *
    * @param pAuthorizations
    *           AuthorizationBO
    */
   public void addToAuthorizations(AuthorizationBO pAuthorizations) {
      Check.checkInvalidParameterNull(pAuthorizations, "pAuthorizations");

      // The owning role is cleared before the authorization joins this set, and is then set to
      // this role. The equality check ends the mutual calls once the authorization already names
      // this role.
      pAuthorizations.unsetOwningRole();
      this.authorizations.add(pAuthorizations);
      if (!this.equals(pAuthorizations.getOwningRole())) {
         pAuthorizations.setOwningRole((RoleDefinitionBO)this);
      }
   }

   /**
    * Auto generated method to add a list of AuthorizationBOs to the set authorizations.
    *
    * @param pAuthorizations
    *           Collection<AuthorizationBO>
    */
   public void addToAuthorizations(Collection<AuthorizationBO> pAuthorizations) {
      Check.checkInvalidParameterNull(pAuthorizations, "pAuthorizations");

      // Each element goes through the single add, so the owning role is kept in step and a null
      // element is rejected. An empty collection changes nothing.
      for (AuthorizationBO lNextObject : pAuthorizations) {
         this.addToAuthorizations(lNextObject);
      }
   }

   /**
    * Auto generated method to remove an AuthorizationBO from the set authorizations.
    *
    * @param pAuthorizations
    *           AuthorizationBO
    */
   public void removeFromAuthorizations(AuthorizationBO pAuthorizations) {
      Check.checkInvalidParameterNull(pAuthorizations, "pAuthorizations");

      // The owning role is cleared only if it still names this role, so an authorization already
      // moved to another role keeps that role.
      this.authorizations.remove(pAuthorizations);
      if (this.equals(pAuthorizations.getOwningRole())) {
         pAuthorizations.unsetOwningRole();
      }
   }

   /**
    * Remove all entries from association authorizations.
    */
   public void clearAuthorizations() {
      // The loop runs over a copy because removeFromAuthorizations changes this.authorizations;
      // iterating the live set would throw ConcurrentModificationException.
      Collection<AuthorizationBO> lAuthorizations = new HashSet<AuthorizationBO>(this.authorizations);
      Iterator<AuthorizationBO> lIterator = lAuthorizations.iterator();
      while (lIterator.hasNext()) {
         this.removeFromAuthorizations(lIterator.next());
      }
   }

   /**
    * Auto generated getter method.
    *
    * @return Set<RoleAssociationBO> associations
    */
   public Set<RoleAssociationBO> getAssociations() {
      return Collections.unmodifiableSet(this.associations);
   }

   /**
    * Auto generated setter method.
    * 
    * @param pAssociations
    *           Set<RoleAssociationBO> associations
    */
   void setAssociations(Set<RoleAssociationBO> pAssociations) {
      // This follows the same rules as setAuthorizations. Current associations are detached, null
      // leaves the set empty, and the entries of the passed set get their back-references.
      this.clearAssociations();
      if (pAssociations != null) {
         this.addToAssociations(pAssociations);
      }
   }

   /**
    * Auto generated method to add a single RoleAssociationBO to the set associations.
    *
    * @param pAssociations
    *           RoleAssociationBO
    */
   public void addToAssociations(RoleAssociationBO pAssociations) {
      Check.checkInvalidParameterNull(pAssociations, "pAssociations");

      // The role definition is cleared before the association is added, then set to this role. The
      // equality check stops the mutual calls.
      pAssociations.unsetRoleDefinition();
      this.associations.add(pAssociations);
      if (!this.equals(pAssociations.getRoleDefinition())) {
         pAssociations.setRoleDefinition((RoleDefinitionBO)this);
      }
   }

   /**
    * Auto generated method to add a list of RoleAssociationBOs to the set associations.
    *
    * @param pAssociations
    *           Collection<RoleAssociationBO>
    */
   public void addToAssociations(Collection<RoleAssociationBO> pAssociations) {
      Check.checkInvalidParameterNull(pAssociations, "pAssociations");

      for (RoleAssociationBO lNextObject : pAssociations) {
         this.addToAssociations(lNextObject);
      }
   }

   /**
    * Auto generated method to remove an RoleAssociationBO from the set associations.
    *
    * @param pAssociations
    *           RoleAssociationBO
    */
   public void removeFromAssociations(RoleAssociationBO pAssociations) {
      Check.checkInvalidParameterNull(pAssociations, "pAssociations");

      // The role definition is cleared only if it still names this role.
      this.associations.remove(pAssociations);
      if (this.equals(pAssociations.getRoleDefinition())) {
         pAssociations.unsetRoleDefinition();
      }
   }

   /**
    * Remove all entries from association associations.
    */
   public void clearAssociations() {
      // The loop runs over a copy because removeFromAssociations modifies the live set.
      Collection<RoleAssociationBO> lAssociations = new HashSet<RoleAssociationBO>(this.associations);
      Iterator<RoleAssociationBO> lIterator = lAssociations.iterator();
      while (lIterator.hasNext()) {
         this.removeFromAssociations(lIterator.next());
      }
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
}
