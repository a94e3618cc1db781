package com.velvelia.jeaf.services.systemmanagement;

import com.velvelia.jeaf.core.api.ServiceObject;
import com.velvelia.jeaf.core.api.ServiceObjectID;
import com.velvelia.jeaf.xfun.api.common.ComponentID;
import com.velvelia.jeaf.xfun.api.common.ObjectIdentity;

/**
 * Information about a service that an active component offers.
 */
public class ServiceInfo implements ServiceObject {
    /** Serial version UID of class. */
    private static final long serialVersionUID = 1L;

    /** Unique identifier of the service object. */
    private ServiceObjectID objectID;

    /** Interface of the service. */
    private Class<?> serviceInterface;

    /** ID of the component that offers the service. */
    private ComponentID componentID;

    /**
     * Initializes the object with the attributes of the passed builder.
     *
     * @param pBuilder Builder from which the object is initialized.
     */
    protected ServiceInfo(Builder pBuilder) {
        if (pBuilder.objectID != null) {
            objectID = new ServiceObjectID(pBuilder.objectID);
        }
        serviceInterface = pBuilder.serviceInterface;
        componentID = pBuilder.componentID;
    }

    /**
     * Builder for ServiceInfo.
     */
    public static class Builder {
        /** Unique identifier of the service object. */
        private ObjectIdentity<?> objectID;

        /** Interface of the service. */
        private Class<?> serviceInterface;

        /** ID of the component that offers the service. */
        private ComponentID componentID;

        /**
         * Default constructor for Builder.
         */
        protected Builder() {
            // Nothing to do.
        }

        /**
         * Factory method to get uninitialized builder.
         *
         * @return New builder.
         */
        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Sets the identifier of the service object.
         *
         * @param pObjectID Identifier to be set.
         * @return The builder instance.
         */
        public Builder setID(ObjectIdentity<?> pObjectID) {
            objectID = pObjectID;
            return this;
        }

        /**
         * Interface of the service.
         *
         * @param pServiceInterface Value to be set.
         * @return The builder instance.
         */
        public Builder setServiceInterface(Class<?> pServiceInterface) {
            serviceInterface = pServiceInterface;
            return this;
        }

        /**
         * ID of the component that offers the service.
         *
         * @param pComponentID Value to be set.
         * @return The builder instance.
         */
        public Builder setComponentID(ComponentID pComponentID) {
            componentID = pComponentID;
            return this;
        }

        /**
         * Creates the ServiceInfo.
         *
         * @return Newly created instance.
         */
        public ServiceInfo build() {
            return new ServiceInfo(this);
        }
    }

    /**
     * @return Identifier of the service object, null before it is stored.
     */
    public ServiceObjectID getID() {
        return objectID;
    }

    /**
     * @return Interface of the service.
     */
    public Class<?> getServiceInterface() {
        return serviceInterface;
    }

    /**
     * @param pServiceInterface Interface of the service.
     */
    public void setServiceInterface(Class<?> pServiceInterface) {
        serviceInterface = pServiceInterface;
    }

    /**
     * @return ID of the component that offers the service.
     */
    public ComponentID getComponentID() {
        return componentID;
    }

    /**
     * @param pComponentID ID of the component that offers the service.
     */
    public void setComponentID(ComponentID pComponentID) {
        componentID = pComponentID;
    }

}
