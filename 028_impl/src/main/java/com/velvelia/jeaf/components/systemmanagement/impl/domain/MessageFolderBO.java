package com.velvelia.jeaf.components.systemmanagement.impl.domain;

import com.velvelia.jeaf.spi.persistence.ClassID;
import com.velvelia.jeaf.spi.persistence.PersistentObject;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Business object of a message folder. A folder belongs either to a localization validity (top level) or to its
 * parent folder, and holds child folders and message definitions.
 */
public class MessageFolderBO extends PersistentObject {
    /**
     * Class ID of this class.
     */
    public static final ClassID CLASS_ID = ClassID.createClassID(405, MessageFolderBO.class);

    /**
     * Name of the folder.
     */
    private String name;

    /**
     * Validity of a top level folder, otherwise null.
     */
    private LocalizationValidityBO localizationValidity;

    /**
     * Parent of a child folder, otherwise null.
     */
    private MessageFolderBO parentFolder;

    /**
     * Child folders.
     */
    private Set<MessageFolderBO> messageFolders = new HashSet<>();

    /**
     * Message definitions of the folder.
     */
    private Set<MessageDefinitionBO> messageDefinitions = new HashSet<>();

    /**
     * Constructor for persistence.
     */
    protected MessageFolderBO( ) {
        // Nothing to do.
    }

    public String getName( ) {
        return name;
    }

    public void setName( String pName ) {
        name = pName;
    }

    public LocalizationValidityBO getLocalizationValidity( ) {
        return (LocalizationValidityBO) unproxy(localizationValidity);
    }

    /**
     * @param pValidity Validity of a top level folder. It is set by
     * {@link LocalizationValidityBO#addToMessageFolders(MessageFolderBO)}.
     */
    void setLocalizationValidity( LocalizationValidityBO pValidity ) {
        localizationValidity = pValidity;
    }

    /**
     * @return {@link Set} Read-only view of the child folders.
     */
    public Set<MessageFolderBO> getMessageFolders( ) {
        return Collections.unmodifiableSet(messageFolders);
    }

    /**
     * Method adds the passed folder as child of this folder.
     * 
     * @param pFolder Folder to add. The parameter must not be null.
     */
    public void addToMessageFolders( MessageFolderBO pFolder ) {
        pFolder.parentFolder = this;
        messageFolders.add(pFolder);
    }

    /**
     * @return {@link Set} Read-only view of the message definitions of the folder.
     */
    public Set<MessageDefinitionBO> getMessageDefinitions( ) {
        return Collections.unmodifiableSet(messageDefinitions);
    }

    /**
     * Method adds the passed message definition to this folder.
     * 
     * @param pDefinition Definition to add. The parameter must not be null.
     */
    public void addToMessageDefinitions( MessageDefinitionBO pDefinition ) {
        pDefinition.setMessageFolder(this);
        messageDefinitions.add(pDefinition);
    }

    @Override
    public ClassID getClassID( ) {
        return CLASS_ID;
    }
}
