package com.velvelia.jeaf.components.usermanagement.impl.domain;

import com.velvelia.jeaf.spi.persistence.ClassID;

/**
 * Permission on one object: it tells whether the object may be created, read, updated and deleted.
 * 
 * @jeaf.klass id=107
 */
public class ObjectPermissionBO extends PermissionBO {
    /**
     * Class identifier for domain class ObjectPermissionBO.
     */
    public static final ClassID CLASS_ID = ClassID.createClassID(107, ObjectPermissionBO.class);

    /**
     * Name of persistency property for attribute referencedObjectID.
     */
    public static final String REFERENCEDOBJECTID_ROW = "REFERENCEDOBJECTID";

    /**
     * Name of persistency property for attribute clazz.
     */
    public static final String CLAZZ_ROW = "CLAZZ";

    /**
     * Name of persistency property for attribute mayCreate.
     */
    public static final String MAYCREATE_ROW = "MAYCREATE";

    /**
     * Name of persistency property for attribute mayRead.
     */
    public static final String MAYREAD_ROW = "MAYREAD";

    /**
     * Name of persistency property for attribute mayUpdate.
     */
    public static final String MAYUPDATE_ROW = "MAYUPDATE";

    /**
     * Name of persistency property for attribute mayDelete.
     */
    public static final String MAYDELETE_ROW = "MAYDELETE";

    /**
     * ID of the object to which this permission refers.
     */
    private String referencedObjectID;

    /**
     * Name of the class of the object to which this permission refers.
     */
    private String clazz;

    /**
     * Flag tells whether the object may be created.
     */
    private Boolean mayCreate;

    /**
     * Flag tells whether the object may be read.
     */
    private Boolean mayRead;

    /**
     * Flag tells whether the object may be updated.
     */
    private Boolean mayUpdate;

    /**
     * Flag tells whether the object may be deleted.
     */
    private Boolean mayDelete;

    /**
     * Default constructor must be protected by any persistent domain object.
     */
    protected ObjectPermissionBO() {
        super();
    }

    /**
     * Method to get referencedObjectID.
     * 
     * @return String referencedObjectID.
     */
    public String getReferencedObjectID() {
        return referencedObjectID;
    }

    /**
     * Method to set referencedObjectID.
     * 
     * @param pReferencedObjectID New value for referencedObjectID.
     */
    public void setReferencedObjectID(String pReferencedObjectID) {
        referencedObjectID = pReferencedObjectID;
    }

    /**
     * Method to get clazz.
     * 
     * @return String clazz.
     */
    public String getClazz() {
        return clazz;
    }

    /**
     * Method to set clazz.
     * 
     * @param pClazz New value for clazz.
     */
    public void setClazz(String pClazz) {
        clazz = pClazz;
    }

    /**
     * Method to get mayCreate.
     * 
     * @return Boolean mayCreate.
     */
    public Boolean getMayCreate() {
        return mayCreate;
    }

    /**
     * Method to set mayCreate.
     * 
     * @param pMayCreate New value for mayCreate.
     */
    public void setMayCreate(Boolean pMayCreate) {
        mayCreate = pMayCreate;
    }

    /**
     * Method to get mayRead.
     * 
     * @return Boolean mayRead.
     */
    public Boolean getMayRead() {
        return mayRead;
    }

    /**
     * Method to set mayRead.
     * 
     * @param pMayRead New value for mayRead.
     */
    public void setMayRead(Boolean pMayRead) {
        mayRead = pMayRead;
    }

    /**
     * Method to get mayUpdate.
     * 
     * @return Boolean mayUpdate.
     */
    public Boolean getMayUpdate() {
        return mayUpdate;
    }

    /**
     * Method to set mayUpdate.
     * 
     * @param pMayUpdate New value for mayUpdate.
     */
    public void setMayUpdate(Boolean pMayUpdate) {
        mayUpdate = pMayUpdate;
    }

    /**
     * Method to get mayDelete.
     * 
     * @return Boolean mayDelete.
     */
    public Boolean getMayDelete() {
        return mayDelete;
    }

    /**
     * Method to set mayDelete.
     * 
     * @param pMayDelete New value for mayDelete.
     */
    public void setMayDelete(Boolean pMayDelete) {
        mayDelete = pMayDelete;
    }

    /**
     * Method returns the class identifier for this object.
     * 
     * @return ClassID Class identifier for this object.
     */
    @Override
    /**
     * Method to get classID.
     * 
     * @return ClassID classID.
     */
    public ClassID getClassID() {
        return CLASS_ID;
    }
}
