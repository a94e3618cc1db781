package com.velvelia.jeaf.components.usermanagement.impl.domain;

import com.velvelia.jeaf.spi.persistence.ClassID;
import com.velvelia.jeaf.spi.persistence.PersistentObject;

import java.util.List;

/**
 * This class describes how the check for system access authorization should be
 * done.
 * 
 * @jeaf.klass id=119
 */
public abstract class AuthorizationCheckAlgorithmBOBase extends PersistentObject {

    /**
     * Class identifier for domain class AuthorizationCheckAlgorithmBO.
     */
    public static final ClassID CLASS_ID = ClassID.createClassID(119, AuthorizationCheckAlgorithmBO.class);

    /**
     * Name of table for class AuthorizationCheckAlgorithmBO.
     */
    public static final String TABLE_NAME = "AUTHORIZATIONCHECKALGORITHMBO";

    /**
     * Name of persistency property for attribute name.
     */
    public static final String NAME_ROW = "NAME";

    /**
     * Name of JavaBeans property for attribute name.
     */
    public static final String NAME_ATTRIBUTE = "name";

    /**
     * Name of persistency property for attribute clazz.
     */
    public static final String CLAZZ_ROW = "CLAZZ";

    /**
     * Name of JavaBeans property for attribute clazz.
     */
    public static final String CLAZZ_ATTRIBUTE = "clazz";

    /**
     * Name of persistency property for attribute implementingClass.
     */
    public static final String IMPLEMENTINGCLASS_ROW = "IMPLEMENTINGCLASS";

    /**
     * Name of JavaBeans property for attribute implementingClass.
     */
    public static final String IMPLEMENTINGCLASS_ATTRIBUTE = "implementingClass";

    /**
     * Name of persistency property for attribute description.
     */
    public static final String DESCRIPTION_ROW = "DESCRIPTION";

    /**
     * Name of JavaBeans property for attribute description.
     */
    public static final String DESCRIPTION_ATTRIBUTE = "description";

    /**
     * Name of the object to be checked e.g. tenant
     * 
     * @jeaf.field id=1 type=NULLABLE columnName=NAME
     */
    private String name;

    /**
     * Class of the object to be checked, e.g. Tenant.class
     * 
     * @jeaf.field id=2 type=NULLABLE columnName=CLAZZ
     */
    private Class<?> clazz;

    /**
     * Class where the check is implemented, e.g. TenantAuthorizationCheckAlgorithm.class
     * 
     * @jeaf.field id=3 type=NULLABLE columnName=IMPLEMENTINGCLASS
     */
    private Class<?> implementingClass;

    /**
     * description of the check algorithm, e.g. validates if the given user belongs to
     * the given tenant
     * 
     * @jeaf.field id=4 type=NULLABLE columnName=DESCRIPTION
     */
    private String description;

    /**
     * Default constructor must be protected by any persistent domain object.
     */
    protected AuthorizationCheckAlgorithmBOBase() {
        super();
    }

    /**
     * This method returns a list with all existing instances of
     * AuthorizationCheckAlgorithmBO.
     * 
     * @return List<AuthorizationCheckAlgorithmBO> List with corresponding domain objects.
     */
    public static List<AuthorizationCheckAlgorithmBO> findAllAuthorizationCheckAlgorithmBOs() {
        // Searches for the concrete subclass because this abstract base has no instances of its
        // own.
        return PersistentObject.getPersistenceServiceProvider().findAll(AuthorizationCheckAlgorithmBO.class);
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
        // Any string or null is stored as given.
        name = pName
        ;
    }

    /**
     * Method to get clazz.
     * 
     * @return Class<?> clazz.
     */
    public Class<?> getClazz() {
        return clazz;
    }

    /**
     * Method to set clazz.
     * 
     * @param pClazz New value for clazz.
     */
    public void setClazz(Class<?> pClazz) {
        // clazz holds the class of the objects to be checked. Any Class object or null is kept as
        // given.
        clazz = pClazz;
    }

    /**
     * Method to get implementingClass.
     * 
     * @return Class<?> implementingClass.
     */
    public Class<?> getImplementingClass() {
        return implementingClass;
    }

    /**
     * Method to set implementingClass.
     * 
     * @param pImplementingClass New value for implementingClass.
     */
    public void setImplementingClass(Class<?> pImplementingClass) {
        // implementingClass holds the class that performs the check and is distinct from clazz.
        // Any Class object or null is stored as given.
        implementingClass = pImplementingClass;
    }

    /**
     * Method to get description.
     * 
     * @return String description.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Method to set description.
     * 
     * @param pDescription New value for description.
     */
    public void setDescription(String pDescription) {
        // The description is free text and may be null.
        description = pDescription;
    }

    /**
     * Method returns the class identifier for this object.
     * 
     * @return ClassID Class identifier for this object.
     */
    public ClassID getClassID() {
        // Returns the id 119, which is paired with AuthorizationCheckAlgorithmBO, for every
        // instance.
        return CLASS_ID;
    }

}
