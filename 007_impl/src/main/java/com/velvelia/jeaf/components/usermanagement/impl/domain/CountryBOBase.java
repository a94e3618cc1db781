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
 * This domain object represents a Country.
 * 
 * @jeaf.klass id=110
 */
public abstract class CountryBOBase extends PersistentObject {

    /**
     * Class identifier for domain class CountryBO.
     */
    public static final ClassID CLASS_ID = ClassID.createClassID(110, CountryBO.class);

    /**
     * Name of table for class CountryBO.
     */
    public static final String TABLE_NAME = "JEAF_COUNTRY";

    /**
     * Name of persistency property for attribute name.
     */
    public static final String NAME_ROW = "NAME";

    /**
     * Name of JavaBeans property for attribute name.
     */
    public static final String NAME_ATTRIBUTE = "name";

    /**
     * Name of attribute within the JEAF model for association role states.
     */
    public static final String STATES_ROLE = "states";

    /**
     * Name of the Country.
     * 
     * @jeaf.field id=1 type=NULLABLE columnName=NAME
     */
    private String name;

    /**
     * Set which contains all objects that are target of association role "states".
     */
    private Set<StateBO> states = new HashSet<StateBO>();

    /**
     * Default constructor must be protected by any persistent domain object.
     */
    protected CountryBOBase() {
        // Runs the PersistentObject constructor before the field initializers of this class.
        super();
    }

    /**
     * This method returns a list with all existing instances of CountryBO.
     * 
     * @return List<CountryBO> List with corresponding domain objects.
     */
    public static List<CountryBO> findAllCountryBOs() {
        // Searches for the concrete subclass because this abstract base has no instances of its
        // own.
        return PersistentObject.getPersistenceServiceProvider().findAll(CountryBO.class);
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
        // Null is allowed. getCountryByName in CountryBO searches on this column through NAME_ROW.
        name = pName;
    }

    /**
     * Method to get states.
     * 
     * @return Set<StateBO> states.
     * @jeaf.relation targetClass=com.velvelia.jeaf.components.usermanagement.
     *                impl.domain.StateBO targetRole=country cardTarget =N
     *                cardOwn=1 capability=AGGREGATION containment=COMPOSITE
     *                isChangeable=false
     */
    public Set<StateBO> getStates() {
        // Returns a read-only view. Changes must use addToStates, removeFromStates or clearStates
        // so that each state's country stays in step.
        return Collections.unmodifiableSet(states);
    }

    /**
     * Method to set states. This will remove all existing relations to StateBO objects
     * and create new ones.
     * 
     * @param pStates New value for states.
     */
    void setStates(Set<StateBO> pStates) {
        // Remove old values.
        clearStates();

        // Add new ones.
        if (pStates != null) {
            // Adds each element of the given set, so later changes to pStates do not reach this
            // object. A null argument leaves the set that clearStates just emptied.
            addToStates(pStates);
        }
    }

    /**
     * This method can be used to add a new relation to a StateBO object via role states.
     * <b>Attention:</b> It is specified that the relation from CountryBO to StateBO
     * is not changeable. StateBO can only be added to CountryBO on the creation of
     * StateBO.
     * 
     * @param pStates New value for states.
     */
    public void addToStates(StateBO pStates) {
        // A null state is rejected before either side is changed.
        Check.checkInvalidParameterNull(pStates, "pStates");

        // Remove child from its old parent relation (if it exists).
        pStates.unsetCountry();

        // Add new element.
        states.add(pStates);
        // setCountry is called only when the state does not already point here. This ends the
        // round trip between both sides.
        if (equals(pStates.getCountry()) == false) {
            pStates.setCountry((CountryBO) this);
        }
    }

    /**
     * Add several objects of class StateBO to the association. Existing elements will
     * not be changed.
     * 
     * @param pStates Collection<StateBO>
     */
    public void addToStates(Collection<StateBO> pStates) {
        Check.checkInvalidParameterNull(pStates, "pStates");

        // Iterate over all objects and add them.
        for (StateBO lNextObject : pStates) {
            // Each element goes through the single-element add and is detached from its former
            // country first. A null element fails there, and earlier elements stay added.
            addToStates(lNextObject);
        }
    }

    /**
     * Remove a StateBO object from this association. Other existing associations will
     * not be changed.
     * 
     * @param pStates StateBO to be removed.
     */
    public void removeFromStates(StateBO pStates) {
        // Check parameter.
        Check.checkInvalidParameterNull(pStates, "pStates");

        // Remove the association.
        states.remove(pStates);
        if (equals(pStates.getCountry()) == true) {
            // Runs only while the state still points at this country, so a state moved elsewhere
            // keeps its new country.
            pStates.unsetCountry();
        }
    }

    /**
     * Method to clear the set of associated objects via clearStates. Attention: After
     * calling this method the relation to all elements is lost and the relation will
     * not be saved to persistency layer!
     */
    public void clearStates() {
        // Create a copy of the existing associations and iterate over the copy. Otherwise
        // the bidirectional association will cause concurrent modification exceptions.
        Collection<StateBO> lStates = new HashSet<StateBO>(states);
        Iterator<StateBO> lIterator = lStates.iterator();
        while (lIterator.hasNext() == true) {
            // Each removal also clears the state's country when it points here. An empty set makes
            // this loop do nothing.
            removeFromStates(lIterator.next());
        }
    }

    /**
     * This method determines whether the given state is a state of this country
     * 
     * @param pStateBO
     *        StateBO determine if the state is part of this Country
     * @return boolean flag that will be true if the state is a state of the country .
     */
    public abstract boolean isStateOfCountry(StateBO pStateBO);

    /**
     * Method returns the class identifier for this object.
     * 
     * @return ClassID Class identifier for this object.
     */
    public ClassID getClassID() {
        // Returns the id 110, which is paired with CountryBO.
        return CLASS_ID;
    }

}
