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

    public static final String REFERENCEDOBJECTID_ROW = "REFERENCEDOBJECTID";

    public static final String CLAZZ_ROW = "CLAZZ";

    public static final String MAYCREATE_ROW = "MAYCREATE";

    public static final String MAYREAD_ROW = "MAYREAD";

    public static final String MAYUPDATE_ROW = "MAYUPDATE";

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

    public String getReferencedObjectID() {
        return referencedObjectID;
    }

    public void setReferencedObjectID(String pReferencedObjectID) {
        referencedObjectID = pReferencedObjectID;
    }

    public String getClazz() {
        return clazz;
    }

    public void setClazz(String pClazz) {
        clazz = pClazz;
    }

    public Boolean getMayCreate() {
        return mayCreate;
    }

    public void setMayCreate(Boolean pMayCreate) {
        mayCreate = pMayCreate;
    }

    public Boolean getMayRead() {
        return mayRead;
    }

    public void setMayRead(Boolean pMayRead) {
        mayRead = pMayRead;
    }

    public Boolean getMayUpdate() {
        return mayUpdate;
    }

    public void setMayUpdate(Boolean pMayUpdate) {
        mayUpdate = pMayUpdate;
    }

    public Boolean getMayDelete() {
        return mayDelete;
    }

    public void setMayDelete(Boolean pMayDelete) {
        mayDelete = pMayDelete;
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
