package com.velvelia.jeaf.spi.persistence;

import com.velvelia.jeaf.core.api.JEAF;
import com.velvelia.jeaf.core.impl.persistence.Transactions;

import org.hibernate.Hibernate;

/**
 * Base class of all persistent objects (business objects). Every object has its OID (column OID), which it gets when
 * {@link PersistenceServiceProvider#createPersistentObject(Class)} creates it, and a version label (column
 * VERSIONLABEL) for optimistic locking. The mapping of each class is described by its Hibernate mapping file.
 */
public abstract class PersistentObject {
    /**
     * OID of the object. It is set by the persistence service provider.
     */
    private String objectID;

    /**
     * Version label of the object. It is increased by the persistence layer with every change that is written.
     */
    private int versionLabel;

    /**
     * Constructor for subclasses.
     */
    protected PersistentObject( ) {
        // Nothing to do.
    }

    /**
     * Method returns the persistence service provider of the current service call.
     * 
     * @return {@link PersistenceServiceProvider} Persistence service provider. The method never returns null.
     */
    public static PersistenceServiceProvider getPersistenceServiceProvider( ) {
        return JEAF.getServiceProvider(PersistenceServiceProvider.class);
    }

    /**
     * Method returns the ID of this object.
     * 
     * @return {@link PersistentObjectID} ID with OID and version label.
     */
    public PersistentObjectID getID( ) {
        Transactions.flushChanges(this);
        return new PersistentObjectID(objectID, versionLabel);
    }

    /**
     * Method returns the version label of this object.
     * 
     * @return int Version label.
     */
    public int getVersionLabel( ) {
        Transactions.flushChanges(this);
        return versionLabel;
    }

    /**
     * Method returns the class ID of this object.
     * 
     * @return {@link ClassID} Class ID.
     */
    public abstract ClassID getClassID( );

    /**
     * Method deletes this object.
     */
    public void delete( ) {
        getPersistenceServiceProvider().delete(this);
    }

    /**
     * Method returns the real object behind a lazy loading proxy, so that its class can be checked.
     * 
     * @param pObject Object that may be a proxy. The parameter may be null.
     * @return {@link Object} Real object or the passed object if it is no proxy.
     */
    protected Object unproxy( Object pObject ) {
        return Hibernate.unproxy(pObject);
    }
}
