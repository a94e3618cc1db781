package com.velvelia.jeaf.services.systemmanagement;

import com.velvelia.jeaf.core.api.ServiceObject;
import com.velvelia.jeaf.core.api.ServiceObjectID;
import com.velvelia.jeaf.xfun.api.common.ObjectIdentity;
import java.util.ArrayList;
import java.util.List;

/**
 * A folder of message definitions that may contain further folders.
 */
public class MessageFolder implements ServiceObject {
    /** Serial version UID of class. */
    private static final long serialVersionUID = 1L;

    /** Unique identifier of the service object. */
    private ServiceObjectID objectID;

    /** Name of the folder. */
    private String name;

    /** Child folders. */
    private List<MessageFolder> messageFolders = new ArrayList<>();

    /** Message definitions of the folder. */
    private List<MessageDefinition> messageDefinitions = new ArrayList<>();

    /**
     * Initializes the object with the attributes of the passed builder.
     *
     * @param pBuilder Builder from which the object is initialized.
     */
    protected MessageFolder(Builder pBuilder) {
        if (pBuilder.objectID != null) {
            objectID = new ServiceObjectID(pBuilder.objectID);
        }
        name = pBuilder.name;
        messageFolders.addAll(pBuilder.messageFolders);
        messageDefinitions.addAll(pBuilder.messageDefinitions);
    }

    /**
     * Builder for MessageFolder.
     */
    public static class Builder {
        /** Unique identifier of the service object. */
        private ObjectIdentity<?> objectID;

        /** Name of the folder. */
        private String name;

        /** Child folders. */
        private List<MessageFolder> messageFolders = new ArrayList<>();

        /** Message definitions of the folder. */
        private List<MessageDefinition> messageDefinitions = new ArrayList<>();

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
         * Name of the folder.
         *
         * @param pName Value to be set.
         * @return The builder instance.
         */
        public Builder setName(String pName) {
            name = pName;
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
         * Adds an element to messageDefinitions.
         *
         * @param pMessageDefinition Element to be added.
         * @return The builder instance.
         */
        public Builder addToMessageDefinitions(MessageDefinition pMessageDefinition) {
            messageDefinitions.add(pMessageDefinition);
            return this;
        }

        /**
         * Creates the MessageFolder.
         *
         * @return Newly created instance.
         */
        public MessageFolder build() {
            return new MessageFolder(this);
        }
    }

    /**
     * @return Identifier of the service object, null before it is stored.
     */
    public ServiceObjectID getID() {
        return objectID;
    }

    /**
     * @return Name of the folder.
     */
    public String getName() {
        return name;
    }

    /**
     * @param pName Name of the folder.
     */
    public void setName(String pName) {
        name = pName;
    }

    /**
     * @return Child folders.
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

    /**
     * @return Message definitions of the folder.
     */
    public List<MessageDefinition> getMessageDefinitions() {
        return messageDefinitions;
    }

    /**
     * Adds an element to messageDefinitions.
     *
     * @param pMessageDefinition Element to be added.
     */
    public void addToMessageDefinitions(MessageDefinition pMessageDefinition) {
        messageDefinitions.add(pMessageDefinition);
    }

}
