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
 * This class represents a resource against which authorization is needed
 * 
 * @jeaf.klass id=106
 */
public abstract class AuthorizationTypeBOBase extends PersistentObject {

    /**
     * Class identifier for domain class AuthorizationTypeBO.
     */
    public static final ClassID CLASS_ID = ClassID.createClassID(106, AuthorizationTypeBO.class);

    /**
     * Name of table for class AuthorizationTypeBO.
     */
    public static final String TABLE_NAME = "AUTHORIZATION_TYPE";

    /**
     * Name of persistency property for attribute name.
     */
    public static final String NAME_ROW = "NAME";

    /**
     * Name of JavaBeans property for attribute name.
     */
    public static final String NAME_ATTRIBUTE = "name";

    /**
     * Name of attribute within the JEAF model for association role authorizations.
     */
    public static final String AUTHORIZATIONS_ROLE = "authorizations";

    /**
     * Name of the authorisation type e.g. invoice 
     * 
     * @jeaf.field id=1 type=NULLABLE columnName=NAME
     */
    private String name;

    /**
     * Set which contains all objects that are target of association role "authorizations".
     */
    private Set<AuthorizationBO> authorizations = new HashSet<AuthorizationBO>();

    /**
     * Default constructor must be protected by any persistent domain object.
     */
    protected AuthorizationTypeBOBase() {
        super();
    }

    /**
     * This method returns a list with all existing instances of AuthorizationTypeBO.
     * 
     * @return List<AuthorizationTypeBO> List with corresponding domain objects.
     */
    public static List<AuthorizationTypeBO> findAllAuthorizationTypeBOs() {
        // Searches for the concrete subclass because this abstract base has no instances of its
        // own.
        return PersistentObject.getPersistenceServiceProvider().findAll(AuthorizationTypeBO.class);
    }

    /**
     * Method to get name.
     * 
     * @return String name.
     */
    public String getName() {
        return name;
    }

    /**
     * Method to set name.
     * 
     * @param pName New value for name.
     */
    public void setName(String pName) {
        name = pName;
    }

    /**
     * Method to get authorizations.
     * 
     * @return Set<AuthorizationBO> authorizations.
     * @jeaf.relation targetClass=com.velvelia.jeaf.components.usermanagement.
     *                impl.domain.AuthorizationBO targetRole=authorizationType
     *                cardTarget =N cardOwn=1 capability=AGGREGATION
     *                containment=COMPOSITE isChangeable=false
     */
    public Set<AuthorizationBO> getAuthorizations() {
        // Returns a read-only view. Changes must use addToAuthorizations, removeFromAuthorizations
        // or clearAuthorizations so that authorizationType stays in step on each authorization.
        return Collections.unmodifiableSet(authorizations);
    }

    /**
     * Method to set authorizations. This will remove all existing relations to AuthorizationBO
     * objects and create new ones.
     * 
     * @param pAuthorizations New value for authorizations.
     */
    void setAuthorizations(Set<AuthorizationBO> pAuthorizations) {
        // Remove old values.
        clearAuthorizations();

        // Add new ones.
        if (pAuthorizations != null) {
            // Adds each element of the given set, so later changes to pAuthorizations do not reach
            // this object. A null argument leaves the set that clearAuthorizations just emptied.
            addToAuthorizations(pAuthorizations);
        }
    }

    /**
     * This method can be used to add a new relation to a AuthorizationBO object via role
     * authorizations. <b>Attention:</b> It is specified that the relation from
     * AuthorizationTypeBO to AuthorizationBO is not changeable. AuthorizationBO can only be added
     * to AuthorizationTypeBO on the creation of AuthorizationBO.
     * 
     * @param pAuthorizations New value for authorizations.
     */
    public void addToAuthorizations(AuthorizationBO pAuthorizations) {
        // A null authorization is rejected before either side is changed.
        Check.checkInvalidParameterNull(pAuthorizations, "pAuthorizations");

        // Remove child from its old parent relation (if it exists).
        pAuthorizations.unsetAuthorizationType();

        // Add new element.
        authorizations.add(pAuthorizations);
        // setAuthorizationType is called only when the authorization does not already point here.
        // Together with the contains check in that setter, this ends the mutual calls.
        if (equals(pAuthorizations.getAuthorizationType()) == false) {
            pAuthorizations.setAuthorizationType((AuthorizationTypeBO) this);
        }
    }

    /**
     * Add several objects of class AuthorizationBO to the association. Existing
     * elements will not be changed.
     * 
     * @param pAuthorizations Collection<AuthorizationBO>
     */
    public void addToAuthorizations(Collection<AuthorizationBO> pAuthorizations) {
        Check.checkInvalidParameterNull(pAuthorizations, "pAuthorizations");

        // Iterate over all objects and add them.
        for (AuthorizationBO lNextObject : pAuthorizations) {
            // Each element goes through the single-element add and is detached from its former
            // type first. A null element fails there, and elements before it stay added.
            addToAuthorizations(lNextObject);
        }
    }

    /**
     * Remove a AuthorizationBO object from this association. Other existing
     * associations will not be changed.
     * 
     * @param pAuthorizations AuthorizationBO to be removed.
     */
    public void removeFromAuthorizations(AuthorizationBO pAuthorizations) {
        // Check parameter.
        Check.checkInvalidParameterNull(pAuthorizations, "pAuthorizations");

        // Remove the association.
        authorizations.remove(pAuthorizations);
        // The back link is cleared only while it still points at this type. An authorization
        // already moved elsewhere keeps its new type.
        if (equals(pAuthorizations.getAuthorizationType()) == true) {
            pAuthorizations.unsetAuthorizationType();
        }
    }

    /**
     * Method to clear the set of associated objects via clearAuthorizations. Attention: After
     * calling this method the relation to all elements is lost and the relation will
     * not be saved to persistency layer!
     */
    public void clearAuthorizations() {
        // Create a copy of the existing associations and iterate over the copy. Otherwise
        // the bidirectional association will cause concurrent modification exceptions.
        Collection<AuthorizationBO> lAuthorizations = new HashSet<AuthorizationBO>(authorizations);
        Iterator<AuthorizationBO> lIterator = lAuthorizations.iterator();
        while (lIterator.hasNext() == true) {
            // Each removal also clears the element's authorizationType when it points here. An
            // empty set makes this loop do nothing.
            removeFromAuthorizations(lIterator.next());
        }
    }

    /**
     * Method returns the class identifier for this object.
     * 
     * @return ClassID Class identifier for this object.
     */
    public ClassID getClassID() {
        // Returns the id 106, which is paired with AuthorizationTypeBO.
        return CLASS_ID;
    }

}
