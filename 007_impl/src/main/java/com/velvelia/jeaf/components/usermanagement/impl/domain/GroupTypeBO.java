package com.velvelia.jeaf.components.usermanagement.impl.domain;

import com.velvelia.jeaf.spi.persistence.ClassID;
import com.velvelia.jeaf.spi.persistence.PersistentObject;

/**
 * Type of a group, e.g. "Friends".
 * 
 * @jeaf.klass id=118
 */
public class GroupTypeBO extends PersistentObject {
    /**
     * Class identifier for domain class GroupTypeBO.
     */
    public static final ClassID CLASS_ID = ClassID.createClassID(118, GroupTypeBO.class);

    /**
     * Name of table for class GroupTypeBO.
     */
    public static final String TABLE_NAME = "JEAF_GROUP_TYPE";

    /**
     * Name of persistency property for attribute name.
     */
    public static final String NAME_ROW = "NAME";

    /**
     * Name of JavaBeans property for attribute name.
     */
    public static final String NAME_ATTRIBUTE = "name";

    /**
     * Name of the group type.
     * 
     * @jeaf.field id=1 type=NULLABLE columnName=NAME
     */
    private String name;

    /**
     * Default constructor must be protected by any persistent domain object.
     */
    protected GroupTypeBO() {
        super();
    }

    /**
     * Method to get name.
     * 
     * @return String name.
     */
    public String getName() {
        return name;
    }

    /**
     * Method to set name.
     * 
     * @param pName New value for name.
     */
    public void setName(String pName) {
        name = pName;
    }

    /**
     * Method returns the class identifier for this object.
     * 
     * @return ClassID Class identifier for this object.
     */
    @Override
    public ClassID getClassID() {
        return CLASS_ID;
    }
}
