package com.velvelia.jeaf.services.systemmanagement;

import com.velvelia.jeaf.core.api.ServiceObject;
import com.velvelia.jeaf.core.api.ServiceObjectID;
import com.velvelia.jeaf.xfun.api.common.ComponentID;
import com.velvelia.jeaf.xfun.api.common.ObjectIdentity;
import java.util.HashSet;
import java.util.Set;

/**
 * Information about a component and its dynamic properties.
 */
public class ComponentInfo implements ServiceObject {
    /** Serial version UID of class. */
    private static final long serialVersionUID = 1L;

    /** Unique identifier of the service object. */
    private ServiceObjectID objectID;

    /** Name of the component. */
    private String name;

    /** Base package of the component. */
    private String basePackage;

    /** Time to live of cached property values in milliseconds. */
    private Long cacheTTL;

    /** ID of the component. */
    private ComponentID componentID;

    /** Properties of the component. */
    private Set<Property> properties = new HashSet<>();

    /**
     * Initializes the object with the attributes of the passed builder.
     *
     * @param pBuilder Builder from which the object is initialized.
     */
    protected ComponentInfo(Builder pBuilder) {
        if (pBuilder.objectID != null) {
            objectID = new ServiceObjectID(pBuilder.objectID);
        }
        name = pBuilder.name;
        basePackage = pBuilder.basePackage;
        cacheTTL = pBuilder.cacheTTL;
        componentID = pBuilder.componentID;
        properties.addAll(pBuilder.properties);
    }

    /**
     * Builder for ComponentInfo.
     */
    public static class Builder {
        /** Unique identifier of the service object. */
        private ObjectIdentity<?> objectID;

        /** Name of the component. */
        private String name;

        /** Base package of the component. */
        private String basePackage;

        /** Time to live of cached property values in milliseconds. */
        private Long cacheTTL;

        /** ID of the component. */
        private ComponentID componentID;

        /** Properties of the component. */
        private Set<Property> properties = new HashSet<>();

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
         * Name of the component.
         *
         * @param pName Value to be set.
         * @return The builder instance.
         */
        public Builder setName(String pName) {
            name = pName;
            return this;
        }

        /**
         * Base package of the component.
         *
         * @param pBasePackage Value to be set.
         * @return The builder instance.
         */
        public Builder setBasePackage(String pBasePackage) {
            basePackage = pBasePackage;
            return this;
        }

        /**
         * Time to live of cached property values in milliseconds.
         *
         * @param pCacheTTL Value to be set.
         * @return The builder instance.
         */
        public Builder setCacheTTL(Long pCacheTTL) {
            cacheTTL = pCacheTTL;
            return this;
        }

        /**
         * ID of the component.
         *
         * @param pComponentID Value to be set.
         * @return The builder instance.
         */
        public Builder setComponentID(ComponentID pComponentID) {
            componentID = pComponentID;
            return this;
        }

        /**
         * Adds an element to properties.
         *
         * @param pProperty Element to be added.
         * @return The builder instance.
         */
        public Builder addToProperties(Property pProperty) {
            properties.add(pProperty);
            return this;
        }

        /**
         * Creates the ComponentInfo.
         *
         * @return Newly created instance.
         */
        public ComponentInfo build() {
            return new ComponentInfo(this);
        }
    }

    /**
     * @return Identifier of the service object, null before it is stored.
     */
    public ServiceObjectID getID() {
        return objectID;
    }

    /**
     * @return Name of the component.
     */
    public String getName() {
        return name;
    }

    /**
     * @param pName Name of the component.
     */
    public void setName(String pName) {
        name = pName;
    }

    /**
     * @return Base package of the component.
     */
    public String getBasePackage() {
        return basePackage;
    }

    /**
     * @param pBasePackage Base package of the component.
     */
    public void setBasePackage(String pBasePackage) {
        basePackage = pBasePackage;
    }

    /**
     * @return Time to live of cached property values in milliseconds.
     */
    public Long getCacheTTL() {
        return cacheTTL;
    }

    /**
     * @param pCacheTTL Time to live of cached property values in milliseconds.
     */
    public void setCacheTTL(Long pCacheTTL) {
        cacheTTL = pCacheTTL;
    }

    /**
     * @return ID of the component.
     */
    public ComponentID getComponentID() {
        return componentID;
    }

    /**
     * @param pComponentID ID of the component.
     */
    public void setComponentID(ComponentID pComponentID) {
        componentID = pComponentID;
    }

    /**
     * @return Properties of the component.
     */
    public Set<Property> getProperties() {
        return properties;
    }

    /**
     * Adds an element to properties.
     *
     * @param pProperty Element to be added.
     */
    public void addToProperties(Property pProperty) {
        properties.add(pProperty);
    }

}
