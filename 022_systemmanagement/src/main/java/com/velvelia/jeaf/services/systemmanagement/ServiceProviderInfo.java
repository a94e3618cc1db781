package com.velvelia.jeaf.services.systemmanagement;

import com.velvelia.jeaf.core.api.ServiceObject;
import com.velvelia.jeaf.core.api.ServiceObjectID;
import com.velvelia.jeaf.xfun.api.common.ObjectIdentity;

/**
 * Information about a service provider managed by the runtime.
 */
public class ServiceProviderInfo implements ServiceObject {
    /** Serial version UID of class. */
    private static final long serialVersionUID = 1L;

    /** Unique identifier of the service object. */
    private ServiceObjectID objectID;

    /** Interface of the service provider. */
    private Class<?> serviceProviderInterface;

    /** Class name of the provider implementation. */
    private String implementationClassName;

    /**
     * Initializes the object with the attributes of the passed builder.
     *
     * @param pBuilder Builder from which the object is initialized.
     */
    protected ServiceProviderInfo(Builder pBuilder) {
        if (pBuilder.objectID != null) {
            objectID = new ServiceObjectID(pBuilder.objectID);
        }
        serviceProviderInterface = pBuilder.serviceProviderInterface;
        implementationClassName = pBuilder.implementationClassName;
    }

    /**
     * Builder for ServiceProviderInfo.
     */
    public static class Builder {
        /** Unique identifier of the service object. */
        private ObjectIdentity<?> objectID;

        /** Interface of the service provider. */
        private Class<?> serviceProviderInterface;

        /** Class name of the provider implementation. */
        private String implementationClassName;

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
         * Interface of the service provider.
         *
         * @param pServiceProviderInterface Value to be set.
         * @return The builder instance.
         */
        public Builder setServiceProviderInterface(Class<?> pServiceProviderInterface) {
            serviceProviderInterface = pServiceProviderInterface;
            return this;
        }

        /**
         * Class name of the provider implementation.
         *
         * @param pImplementationClassName Value to be set.
         * @return The builder instance.
         */
        public Builder setImplementationClassName(String pImplementationClassName) {
            implementationClassName = pImplementationClassName;
            return this;
        }

        /**
         * Creates the ServiceProviderInfo.
         *
         * @return Newly created instance.
         */
        public ServiceProviderInfo build() {
            return new ServiceProviderInfo(this);
        }
    }

    /**
     * @return Identifier of the service object, null before it is stored.
     */
    public ServiceObjectID getID() {
        return objectID;
    }

    /**
     * @return Interface of the service provider.
     */
    public Class<?> getServiceProviderInterface() {
        return serviceProviderInterface;
    }

    /**
     * @param pServiceProviderInterface Interface of the service provider.
     */
    public void setServiceProviderInterface(Class<?> pServiceProviderInterface) {
        serviceProviderInterface = pServiceProviderInterface;
    }

    /**
     * @return Class name of the provider implementation.
     */
    public String getImplementationClassName() {
        return implementationClassName;
    }

    /**
     * @param pImplementationClassName Class name of the provider implementation.
     */
    public void setImplementationClassName(String pImplementationClassName) {
        implementationClassName = pImplementationClassName;
    }

}
