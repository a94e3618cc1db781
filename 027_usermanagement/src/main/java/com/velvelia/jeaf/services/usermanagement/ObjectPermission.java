package com.velvelia.jeaf.services.usermanagement;

import com.velvelia.jeaf.core.api.ServiceObjectID;
import com.velvelia.jeaf.xfun.api.common.ObjectIdentity;

/**
 * Service object represents a permission on a single object.
 */
public class ObjectPermission extends Permission {
    /**
     * Serial version UID of class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * ID of the object to which the permission refers.
     */
    private ServiceObjectID referencedObjectID;

    /**
     * Name of the class of the object to which the permission refers.
     */
    private String clazz;

    /**
     * Access privilege that is granted on the object.
     */
    private ObjectAccessPrivilege accessPrivilege;

    /**
     * Initializes the object with the attributes of the passed builder.
     *
     * @param pBuilder Builder from which the object is initialized. The parameter must not be null.
     */
    protected ObjectPermission(Builder pBuilder) {
        super(pBuilder);
    }

    /**
     * Builder for objects of class ObjectPermission.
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
         * Factory method to create ObjectPermission instance.
         *
         * @return Newly created and initialized ObjectPermission instance.
         */
        @Override
        public ObjectPermission build() {
            return new ObjectPermission(this);
        }
    }

    /**
     * Method returns the iD of the object to which the permission refers.
     *
     * @return ServiceObjectID Value of attribute referencedObjectID.
     */
    public ServiceObjectID getReferencedObjectID() {
        return referencedObjectID;
    }

    /**
     * Method sets the iD of the object to which the permission refers.
     *
     * @param pReferencedObjectID New value of attribute referencedObjectID.
     */
    public void setReferencedObjectID(ServiceObjectID pReferencedObjectID) {
        referencedObjectID = pReferencedObjectID;
    }

    /**
     * Method returns the name of the class of the object to which the permission refers.
     *
     * @return String Value of attribute clazz.
     */
    public String getClazz() {
        return clazz;
    }

    /**
     * Method sets the name of the class of the object to which the permission refers.
     *
     * @param pClazz New value of attribute clazz.
     */
    public void setClazz(String pClazz) {
        clazz = pClazz;
    }

    /**
     * Method returns the access privilege that is granted on the object.
     *
     * @return ObjectAccessPrivilege Value of attribute accessPrivilege.
     */
    public ObjectAccessPrivilege getAccessPrivilege() {
        return accessPrivilege;
    }

    /**
     * Method sets the access privilege that is granted on the object.
     *
     * @param pAccessPrivilege New value of attribute accessPrivilege.
     */
    public void setAccessPrivilege(ObjectAccessPrivilege pAccessPrivilege) {
        accessPrivilege = pAccessPrivilege;
    }
}
