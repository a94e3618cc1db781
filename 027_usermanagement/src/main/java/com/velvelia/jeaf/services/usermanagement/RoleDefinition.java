package com.velvelia.jeaf.services.usermanagement;

import com.velvelia.jeaf.core.api.ServiceObject;
import com.velvelia.jeaf.core.api.ServiceObjectID;
import com.velvelia.jeaf.xfun.api.checks.Check;
import com.velvelia.jeaf.xfun.api.common.Identifiable;
import com.velvelia.jeaf.xfun.api.common.ObjectIdentity;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Service object represents a role that bundles authorizations.
 */
public class RoleDefinition implements ServiceObject, Identifiable<ServiceObjectID> {
    /**
     * Serial version UID of class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Unique identifier of Java service object.
     */
    private final ServiceObjectID objectID;

    /**
     * Name of the role.
     */
    private String name;

    /**
     * Authorizations of the role.
     */
    private final Set<Authorization> authorizations = new HashSet<Authorization>();

    /**
     * Initializes the object with the attributes of the passed builder.
     *
     * @param pBuilder Builder from which the object is initialized. The parameter must not be null.
     */
    protected RoleDefinition(Builder pBuilder) {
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
     * Builder for objects of class RoleDefinition.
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
         * Factory method to create RoleDefinition instance.
         *
         * @return Newly created and initialized RoleDefinition instance.
         */
        public RoleDefinition build() {
            return new RoleDefinition(this);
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
     * Method returns the name of the role.
     *
     * @return String Value of attribute name.
     */
    public String getName() {
        return name;
    }

    /**
     * Method sets the name of the role.
     *
     * @param pName New value of attribute name.
     */
    public void setName(String pName) {
        name = pName;
    }

    /**
     * Method returns the authorizations of the role.
     *
     * @return Set&lt;Authorization&gt; Unmodifiable view of the authorizations. Never <code>null</code>.
     */
    public Set<Authorization> getAuthorizations() {
        return Collections.unmodifiableSet(authorizations);
    }

    /**
     * Method adds an object to the authorizations.
     *
     * @param pAuthorizations Object that should be added. The parameter must not be null.
     */
    public void addToAuthorizations(Authorization pAuthorizations) {
        Check.checkInvalidParameterNull(pAuthorizations, "pAuthorizations");
        authorizations.add(pAuthorizations);
    }
}
