package com.velvelia.jeaf.services.systemmanagement;

import com.velvelia.jeaf.core.api.ServiceObject;
import com.velvelia.jeaf.core.api.ServiceObjectID;
import com.velvelia.jeaf.xfun.api.common.ObjectIdentity;
import com.velvelia.jeaf.xfun.types.Period;
import java.util.ArrayList;
import java.util.List;

/**
 * A period in which the messages of one language of an application localization are valid.
 */
public class LocalizationValidity implements ServiceObject {
    /** Serial version UID of class. */
    private static final long serialVersionUID = 1L;

    /** Unique identifier of the service object. */
    private ServiceObjectID objectID;

    /** ID of the application message folder the validity belongs to. */
    private ServiceObjectID applicationMessageFolderID;

    /** Period in which the validity applies. */
    private Period validFor;

    /** Language code of the messages. */
    private String languageCode;

    /** Message folders of the validity. */
    private List<MessageFolder> messageFolders = new ArrayList<>();

    /**
     * Initializes the object with the attributes of the passed builder.
     *
     * @param pBuilder Builder from which the object is initialized.
     */
    protected LocalizationValidity(Builder pBuilder) {
        if (pBuilder.objectID != null) {
            objectID = new ServiceObjectID(pBuilder.objectID);
        }
        applicationMessageFolderID = pBuilder.applicationMessageFolderID;
        validFor = pBuilder.validFor;
        languageCode = pBuilder.languageCode;
        messageFolders.addAll(pBuilder.messageFolders);
    }

    /**
     * Builder for LocalizationValidity.
     */
    public static class Builder {
        /** Unique identifier of the service object. */
        private ObjectIdentity<?> objectID;

        /** ID of the application message folder the validity belongs to. */
        private ServiceObjectID applicationMessageFolderID;

        /** Period in which the validity applies. */
        private Period validFor;

        /** Language code of the messages. */
        private String languageCode;

        /** Message folders of the validity. */
        private List<MessageFolder> messageFolders = new ArrayList<>();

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
         * ID of the application message folder the validity belongs to.
         *
         * @param pApplicationMessageFolderID Value to be set.
         * @return The builder instance.
         */
        public Builder setApplicationMessageFolderID(ServiceObjectID pApplicationMessageFolderID) {
            applicationMessageFolderID = pApplicationMessageFolderID;
            return this;
        }

        /**
         * Period in which the validity applies.
         *
         * @param pValidFor Value to be set.
         * @return The builder instance.
         */
        public Builder setValidFor(Period pValidFor) {
            validFor = pValidFor;
            return this;
        }

        /**
         * Language code of the messages.
         *
         * @param pLanguageCode Value to be set.
         * @return The builder instance.
         */
        public Builder setLanguageCode(String pLanguageCode) {
            languageCode = pLanguageCode;
            return this;
        }

        /**
         * Adds an element to messageFolders.
         *
         * @param pMessageFolder Element to be added.
         * @return The builder instance.
         */
        public Builder addToMessageFolders(MessageFolder pMessageFolder) {
            messageFolders.add(pMessageFolder);
            return this;
        }

        /**
         * Creates the LocalizationValidity.
         *
         * @return Newly created instance.
         */
        public LocalizationValidity build() {
            return new LocalizationValidity(this);
        }
    }

    /**
     * @return Identifier of the service object, null before it is stored.
     */
    public ServiceObjectID getID() {
        return objectID;
    }

    /**
     * @return ID of the application message folder the validity belongs to.
     */
    public ServiceObjectID getApplicationMessageFolderID() {
        return applicationMessageFolderID;
    }

    /**
     * @param pApplicationMessageFolderID ID of the application message folder the validity belongs to.
     */
    public void setApplicationMessageFolderID(ServiceObjectID pApplicationMessageFolderID) {
        applicationMessageFolderID = pApplicationMessageFolderID;
    }

    /**
     * @return Period in which the validity applies.
     */
    public Period getValidFor() {
        return validFor;
    }

    /**
     * @param pValidFor Period in which the validity applies.
     */
    public void setValidFor(Period pValidFor) {
        validFor = pValidFor;
    }

    /**
     * @return Language code of the messages.
     */
    public String getLanguageCode() {
        return languageCode;
    }

    /**
     * @param pLanguageCode Language code of the messages.
     */
    public void setLanguageCode(String pLanguageCode) {
        languageCode = pLanguageCode;
    }

    /**
     * @return Message folders of the validity.
     */
    public List<MessageFolder> getMessageFolders() {
        return messageFolders;
    }

    /**
     * Adds an element to messageFolders.
     *
     * @param pMessageFolder Element to be added.
     */
    public void addToMessageFolders(MessageFolder pMessageFolder) {
        messageFolders.add(pMessageFolder);
    }

}
