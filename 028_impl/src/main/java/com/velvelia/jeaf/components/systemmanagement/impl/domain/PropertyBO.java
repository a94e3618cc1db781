package com.velvelia.jeaf.components.systemmanagement.impl.domain;

import com.velvelia.jeaf.spi.persistence.ClassID;
import com.velvelia.jeaf.spi.persistence.PersistentObject;

/**
 * Business object of a dynamic property of a component. Its name is unique within the component.
 */
public class PropertyBO extends PersistentObject {
    /**
     * Class ID of this class.
     */
    public static final ClassID CLASS_ID = ClassID.createClassID(402, PropertyBO.class);

    /**
     * Name (key) of the property.
     */
    private String name;

    /**
     * Value of the property.
     */
    private String value;

    /**
     * Whether the value is stored encrypted.
     */
    private Boolean encrypted;

    /**
     * Name of the class of the property value.
     */
    private String type;

    /**
     * Comment describing the property.
     */
    private String comment;

    /**
     * Component to which the property belongs.
     */
    private ComponentInfoBO componentInfo;

    /**
     * Constructor for persistence.
     */
    protected PropertyBO( ) {
        // Nothing to do.
    }

    public String getName( ) {
        return name;
    }

    public void setName( String pName ) {
        name = pName;
    }

    public String getValue( ) {
        return value;
    }

    public void setValue( String pValue ) {
        value = pValue;
    }

    public Boolean getEncrypted( ) {
        return encrypted;
    }

    public void setEncrypted( Boolean pEncrypted ) {
        encrypted = pEncrypted;
    }

    public String getType( ) {
        return type;
    }

    public void setType( String pType ) {
        type = pType;
    }

    public String getComment( ) {
        return comment;
    }

    public void setComment( String pComment ) {
        comment = pComment;
    }

    public ComponentInfoBO getComponentInfo( ) {
        return (ComponentInfoBO) unproxy(componentInfo);
    }

    /**
     * @param pComponentInfo Component of the property. It is set by {@link ComponentInfoBO#addToProperties(PropertyBO)}.
     */
    void setComponentInfo( ComponentInfoBO pComponentInfo ) {
        componentInfo = pComponentInfo;
    }

    @Override
    public ClassID getClassID( ) {
        return CLASS_ID;
    }
}
