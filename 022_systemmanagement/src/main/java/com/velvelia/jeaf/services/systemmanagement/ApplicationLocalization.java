package com.velvelia.jeaf.services.systemmanagement;

import com.velvelia.jeaf.core.api.ServiceObject;
import com.velvelia.jeaf.core.api.ServiceObjectID;
import com.velvelia.jeaf.xfun.api.common.ObjectIdentity;
import java.util.ArrayList;
import java.util.List;

/**
 * Localization of an application: its application ID and the validities of its messages. The localization is the
 * application message folder, so its ID is the application message folder ID.
 */
public class ApplicationLocalization implements ServiceObject {
    /** Serial version UID of class. */
    private static final long serialVersionUID = 1L;

    /** Unique identifier of the service object. */
    private ServiceObjectID objectID;

    /** Unique ID of the application. */
    private String applicationID;

    /** Validities of the localization. */
    private List<LocalizationValidity> localizationValidities = new ArrayList<>();

    /**
     * Initializes the object with the attributes of the passed builder.
     *
     * @param pBuilder Builder from which the object is initialized.
     */
    protected ApplicationLocalization(Builder pBuilder) {
        if (pBuilder.objectID != null) {
            objectID = new ServiceObjectID(pBuilder.objectID);
        }
        applicationID = pBuilder.applicationID;
        localizationValidities.addAll(pBuilder.localizationValidities);
    }

    /**
     * Builder for ApplicationLocalization.
     */
    public static class Builder {
        /** Unique identifier of the service object. */
        private ObjectIdentity<?> objectID;

        /** Unique ID of the application. */
        private String applicationID;

        /** Validities of the localization. */
        private List<LocalizationValidity> localizationValidities = new ArrayList<>();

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
         * Unique ID of the application.
         *
         * @param pApplicationID Value to be set.
         * @return The builder instance.
         */
        public Builder setApplicationID(String pApplicationID) {
            applicationID = pApplicationID;
            return this;
        }

        /**
         * Adds an element to localizationValidities.
         *
         * @param pLocalizationValidity Element to be added.
         * @return The builder instance.
         */
        public Builder addToLocalizationValidities(LocalizationValidity pLocalizationValidity) {
            localizationValidities.add(pLocalizationValidity);
            return this;
        }

        /**
         * Creates the ApplicationLocalization.
         *
         * @return Newly created instance.
         */
        public ApplicationLocalization build() {
            return new ApplicationLocalization(this);
        }
    }

    /**
     * @return Identifier of the service object, null before it is stored.
     */
    public ServiceObjectID getID() {
        return objectID;
    }

    /**
     * @return Unique ID of the application.
     */
    public String getApplicationID() {
        return applicationID;
    }

    /**
     * @param pApplicationID Unique ID of the application.
     */
    public void setApplicationID(String pApplicationID) {
        applicationID = pApplicationID;
    }

    /**
     * @return Validities of the localization.
     */
    public List<LocalizationValidity> getLocalizationValidities() {
        return localizationValidities;
    }

    /**
     * Adds an element to localizationValidities.
     *
     * @param pLocalizationValidity Element to be added.
     */
    public void addToLocalizationValidities(LocalizationValidity pLocalizationValidity) {
        localizationValidities.add(pLocalizationValidity);
    }

}
