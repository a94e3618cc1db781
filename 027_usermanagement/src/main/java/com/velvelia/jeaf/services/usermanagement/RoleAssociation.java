package com.velvelia.jeaf.services.usermanagement;

import com.velvelia.jeaf.xfun.api.common.ObjectIdentity;

/**
 * Service object represents the assignment of a role definition.
 */
public class RoleAssociation extends Permission {
    /**
     * Serial version UID of class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Role definition that is assigned.
     */
    private RoleDefinition roleDefinition;

    /**
     * Initializes the object with the attributes of the passed builder.
     *
     * @param pBuilder Builder from which the object is initialized. The parameter must not be null.
     */
    protected RoleAssociation(Builder pBuilder) {
        super(pBuilder);
    }

    /**
     * Builder for objects of class RoleAssociation.
     */
    public static class Builder extends Permission.Builder {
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
        @Override
        public Builder setID(ObjectIdentity<?> pObjectID) {
            super.setID(pObjectID);
            return this;
        }

        /**
         * Factory method to create RoleAssociation instance.
         *
         * @return Newly created and initialized RoleAssociation instance.
         */
        @Override
        public RoleAssociation build() {
            return new RoleAssociation(this);
        }
    }

    /**
     * Method returns the role definition that is assigned.
     *
     * @return RoleDefinition Value of attribute roleDefinition.
     */
    public RoleDefinition getRoleDefinition() {
        return roleDefinition;
    }

    /**
     * Method sets the role definition that is assigned.
     *
     * @param pRoleDefinition New value of attribute roleDefinition.
     */
    public void setRoleDefinition(RoleDefinition pRoleDefinition) {
        roleDefinition = pRoleDefinition;
    }
}
