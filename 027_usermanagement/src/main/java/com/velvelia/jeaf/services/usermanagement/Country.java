package com.velvelia.jeaf.services.usermanagement;

import com.velvelia.jeaf.core.api.ServiceObject;
import com.velvelia.jeaf.core.api.ServiceObjectID;
import com.velvelia.jeaf.xfun.api.checks.Check;
import com.velvelia.jeaf.xfun.api.common.Identifiable;
import com.velvelia.jeaf.xfun.api.common.ObjectIdentity;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Service object represents a country.
 */
public class Country implements ServiceObject, Identifiable<ServiceObjectID> {
    /**
     * Serial version UID of class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Unique identifier of Java service object.
     */
    private final ServiceObjectID objectID;

    /**
     * Name of the country.
     */
    private String name;

    /**
     * States of the country.
     */
    private final Set<State> states = new HashSet<State>();

    /**
     * Initializes the object with the attributes of the passed builder.
     *
     * @param pBuilder Builder from which the object is initialized. The parameter must not be null.
     */
    protected Country(Builder pBuilder) {
        // Check parameters.
        Check.checkInvalidParameterNull(pBuilder, "pBuilder");

        // Initialize attributes.
        if (pBuilder.objectID != null) {
            objectID = new ServiceObjectID(pBuilder.objectID);
        }
        else {
            objectID = null;
        }
    }

    /**
     * Builder for objects of class Country.
     */
    public static class Builder {
        /**
         * Unique identifier of Java service object.
         */
        private ObjectIdentity<?> objectID;

        /**
         * Default constructor for Builder.
         */
        protected Builder() {
            // Nothing to do.
        }

        /**
         * Factory method to get uninitialized builder.
         *
         * @return Builder New builder. Never <code>null</code>.
         */
        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Full identifier of Java service object.
         *
         * @param pObjectID Identifier to be set.
         * @return The builder instance.
         */
        public Builder setID(ObjectIdentity<?> pObjectID) {
            objectID = pObjectID;
            return this;
        }

        /**
         * Factory method to create Country instance.
         *
         * @return Newly created and initialized Country instance.
         */
        public Country build() {
            return new Country(this);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final ServiceObjectID getID() {
        return objectID;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final ServiceObjectID getUnversionedID() {
        ServiceObjectID lUnversionedID;
        if (objectID != null) {
            lUnversionedID = objectID.getUnversionedObjectID();
        }
        else {
            lUnversionedID = null;
        }
        return lUnversionedID;
    }

    /**
     * Method returns the name of the country.
     *
     * @return String Value of attribute name.
     */
    public String getName() {
        return name;
    }

    /**
     * Method sets the name of the country.
     *
     * @param pName New value of attribute name.
     */
    public void setName(String pName) {
        name = pName;
    }

    /**
     * Method returns the states of the country.
     *
     * @return Set&lt;State&gt; Unmodifiable view of the states. Never <code>null</code>.
     */
    public Set<State> getStates() {
        return Collections.unmodifiableSet(states);
    }

    /**
     * Method adds an object to the states.
     *
     * @param pStates Object that should be added. The parameter must not be null.
     */
    public void addToStates(State pStates) {
        Check.checkInvalidParameterNull(pStates, "pStates");
        states.add(pStates);
    }

    /**
     * Method adds all passed objects to the states.
     *
     * @param pStates Objects that should be added. The parameter must not be null.
     */
    public void addToStates(Collection<? extends State> pStates) {
        Check.checkInvalidParameterNull(pStates, "pStates");
        for (State lNext : pStates) {
            this.addToStates(lNext);
        }
    }
}
