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
 * This domain object realizes a type for an address, e.g. business, private
 * address ...
 * 
 * @jeaf.klass id=114
 */
public abstract class AddressTypeBOBase extends PersistentObject {

    /**
     * Class identifier for domain class AddressTypeBO.
     */
    public static final ClassID CLASS_ID = ClassID.createClassID(114, AddressTypeBO.class);

    /**
     * Name of table for class AddressTypeBO.
     */
    public static final String TABLE_NAME = "JEAF_ADDRESS_TYPE";

    /**
     * Name of persistency property for attribute typeName.
     */
    public static final String TYPENAME_ROW = "TYPENAME";

    /**
     * Name of JavaBeans property for attribute typeName.
     */
    public static final String TYPENAME_ATTRIBUTE = "typeName";

    /**
     * Name of attribute within the JEAF model for association role subtypes.
     */
    public static final String SUBTYPES_ROLE = "subtypes";

    /**
     * Name of the type of the address type e.g. Private, Professional
     * 
     * @jeaf.field id=1 type=NULLABLE columnName=TYPENAME
     */
    private String typeName;

    /**
     * Set which contains all objects that are target of association role "subtypes".
     */
    private Set<AddressSubtypeBO> subtypes = new HashSet<AddressSubtypeBO>();

    /**
     * Default constructor must be protected by any persistent domain object.
     */
    protected AddressTypeBOBase() {
        super();
    }

    /**
     * This method returns a list with all existing instances of AddressTypeBO.
     * 
     * @return List<AddressTypeBO> List with corresponding domain objects.
     */
    public static List<AddressTypeBO> findAllAddressTypeBOs() {
        // Searches for the concrete subclass because this abstract base can have no instances of
        // its own.
        return PersistentObject.getPersistenceServiceProvider().findAll(AddressTypeBO.class);
    }

    /**
     * Method to get typeName.
     * 
     * @return String typeName.
     */
    public String getTypeName() {
        return typeName;
    }

    /**
     * Method to set typeName.
     * 
     * @param pTypeName New value for typeName.
     */
    public void setTypeName(String pTypeName) {
        typeName = pTypeName;
    }

    /**
     * Method to get subtypes.
     * 
     * @return Set<AddressSubtypeBO> subtypes.
     * @jeaf.relation targetClass=com.velvelia.jeaf.components.usermanagement.
     *                impl.domain.AddressSubtypeBO targetRole=parentType cardTarget =N
     *                cardOwn=1 capability=AGGREGATION containment=COMPOSITE
     *                isChangeable=false
     */
    public Set<AddressSubtypeBO> getSubtypes() {
        // Callers get a read-only view. Changes must go through addToSubtypes, removeFromSubtypes
        // or clearSubtypes so the parentType side of each child stays in step.
        return Collections.unmodifiableSet(subtypes);
    }

    /**
     * Method to set subtypes. This will remove all existing relations to
     * AddressSubtypeBO objects and create new ones.
     * 
     * @param pSubtypes New value for subtypes.
     */
    void setSubtypes(Set<AddressSubtypeBO> pSubtypes) {
        // Remove old values.
        clearSubtypes();

        // Add new ones.
        if (pSubtypes != null) {
            // Adds each element of the given set, so later changes to pSubtypes do not reach this
            // object. A null argument leaves the set that clearSubtypes just emptied.
            addToSubtypes(pSubtypes);
        }
    }

    /**
     * This method can be used to add a new relation to a AddressSubtypeBO object via role
     * subtypes. <b>Attention:</b> It is specified that the relation from
     * AddressTypeBO to AddressSubtypeBO is not changeable. AddressSubtypeBO can only be added
     * to AddressTypeBO on the creation of AddressSubtypeBO.
     * 
     * @param pSubtypes New value for subtypes.
     */
    public void addToSubtypes(AddressSubtypeBO pSubtypes) {
        // A null child is rejected before either side of the association is touched.
        Check.checkInvalidParameterNull(pSubtypes, "pSubtypes");

        // Remove child from its old parent relation (if it exists).
        pSubtypes.unsetParentType();

        // Add new element.
        subtypes.add(pSubtypes);
        // setParentType is called only when the child does not already point here. This guard ends
        // the round trip between both sides, which would otherwise call each other without end.
        if (equals(pSubtypes.getParentType()) == false) {
            pSubtypes.setParentType((AddressTypeBO) this);
        }
    }

    /**
     * Add several objects of class AddressSubtypeBO to the association. Existing
     * elements will not be changed.
     * 
     * @param pSubtypes Collection<AddressSubtypeBO>
     */
    public void addToSubtypes(Collection<AddressSubtypeBO> pSubtypes) {
        Check.checkInvalidParameterNull(pSubtypes, "pSubtypes");

        // Iterate over all objects and add them.
        for (AddressSubtypeBO lNextObject : pSubtypes) {
            // Each element goes through the single-element add, so each is first detached from its
            // former parent. A null element fails there, and elements added before it stay added.
            addToSubtypes(lNextObject);
        }
    }

    /**
     * Remove a AddressSubtypeBO object from this association. Other existing
     * associations will not be changed.
     * 
     * @param pSubtypes AddressSubtypeBO to be removed.
     */
    public void removeFromSubtypes(AddressSubtypeBO pSubtypes) {
        // Check parameter.
        Check.checkInvalidParameterNull(pSubtypes, "pSubtypes");

        // Remove the association.
        subtypes.remove(pSubtypes);
        // The child's link is cleared only if it still points at this type. A child already moved
        // to another parent keeps that link.
        if (equals(pSubtypes.getParentType()) == true) {
            pSubtypes.unsetParentType();
        }
    }

    /**
     * Method to clear the set of associated objects via clearSubtypes. Attention: After
     * calling this method the relation to all elements is lost and the relation will
     * not be saved to persistency layer!
     */
    public void clearSubtypes() {
        // Create a copy of the existing associations and iterate over the copy. Otherwise
        // the bidirectional association will cause concurrent modification exceptions.
        Collection<AddressSubtypeBO> lSubtypes = new HashSet<AddressSubtypeBO>(subtypes);
        Iterator<AddressSubtypeBO> lIterator = lSubtypes.iterator();
        while (lIterator.hasNext() == true) {
            // Each removal also clears the child's parentType when it points here. An empty set
            // makes this loop do nothing.
            removeFromSubtypes(lIterator.next());
        }
    }

    /**
     * This method determines whether the given AddressType contains the given
     * AddressSubtype
     * 
     * @param pAddressSubtype
     *        The AddressSubtypeBO which the method looks for in the addresstype
     * @return boolean Flag which is set if the given AddressSubtypeBO is found int
     *         the AddressType
     */
    public abstract boolean isAddressSubtypeOfAddressType(AddressSubtypeBO pAddressSubtype);

    /**
     * Method returns the class identifier for this object.
     * 
     * @return ClassID Class identifier for this object.
     */
    public ClassID getClassID() {
        return CLASS_ID;
    }

}
