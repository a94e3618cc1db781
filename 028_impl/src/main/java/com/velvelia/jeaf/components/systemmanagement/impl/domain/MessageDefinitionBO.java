package com.velvelia.jeaf.components.systemmanagement.impl.domain;

import com.velvelia.jeaf.spi.persistence.ClassID;
import com.velvelia.jeaf.spi.persistence.PersistentObject;

/**
 * Business object of a message definition: the code and text of a message in a message folder.
 */
public class MessageDefinitionBO extends PersistentObject {
    /**
     * Class ID of this class.
     */
    public static final ClassID CLASS_ID = ClassID.createClassID(406, MessageDefinitionBO.class);

    /**
     * Code of the message.
     */
    private Integer code;

    /**
     * Text of the message.
     */
    private String text;

    /**
     * Folder to which the definition belongs.
     */
    private MessageFolderBO messageFolder;

    /**
     * Constructor for persistence.
     */
    protected MessageDefinitionBO( ) {
        // Nothing to do.
    }

    public Integer getCode( ) {
        return code;
    }

    public void setCode( Integer pCode ) {
        code = pCode;
    }

    public String getText( ) {
        return text;
    }

    public void setText( String pText ) {
        text = pText;
    }

    /**
     * @param pFolder Folder of the definition. It is set by {@link MessageFolderBO#addToMessageDefinitions(MessageDefinitionBO)}.
     */
    void setMessageFolder( MessageFolderBO pFolder ) {
        messageFolder = pFolder;
    }

    @Override
    public ClassID getClassID( ) {
        return CLASS_ID;
    }
}
