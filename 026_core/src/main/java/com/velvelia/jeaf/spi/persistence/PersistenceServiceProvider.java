package com.velvelia.jeaf.spi.persistence;

import com.velvelia.jeaf.core.api.ServiceProvider;
import com.velvelia.jeaf.xfun.api.common.ObjectIdentity;

import java.util.List;

import javax.persistence.Query;

/**
 * Interface of the JEAF persistence service provider. It works on the persistence unit of the component whose service
 * call is currently executed, within the transaction of that call. Changes of persistent objects are written when the
 * transaction is committed.
 */
public interface PersistenceServiceProvider extends ServiceProvider {
    /**
     * Method creates a JPA QL query. Entities are named by their fully qualified class name.
     * 
     * @param pJPQL JPA QL statement. The parameter must not be null.
     * @return {@link Query} Query for the statement.
     */
    Query createJPAQLQuery( String pJPQL );

    /**
     * Method creates a native SQL query.
     * 
     * @param pSQL SQL statement. The parameter must not be null.
     * @return {@link Query} Query for the statement.
     */
    Query createNativeQuery( String pSQL );

    /**
     * Method executes the passed query. An empty result is allowed.
     * 
     * @param pQuery Query to execute. The parameter must not be null.
     * @param pResultType Type of the result objects. The parameter must not be null.
     * @return {@link List} Result of the query. The method never returns null.
     */
    <T> List<T> executeQuery( Query pQuery, Class<T> pResultType );

    /**
     * Method executes the passed query.
     * 
     * @param pQuery Query to execute. The parameter must not be null.
     * @param pResultType Type of the result objects. The parameter must not be null.
     * @param pAllowEmptyResult If false an empty result causes an exception.
     * @return {@link List} Result of the query. The method never returns null.
     */
    <T> List<T> executeQuery( Query pQuery, Class<T> pResultType, boolean pAllowEmptyResult );

    /**
     * Method executes the passed query, which must not have more than one result.
     * 
     * @param pQuery Query to execute. The parameter must not be null.
     * @param pResultType Type of the result object. The parameter must not be null.
     * @param pAllowEmptyResult If true null is returned when the query has no result, otherwise an exception is
     * thrown.
     * @return T Result of the query.
     */
    <T> T executeSingleResultQuery( Query pQuery, Class<T> pResultType, boolean pAllowEmptyResult );

    /**
     * Method executes the passed native SQL query whose rows are objects of the passed persistent class. The query
     * must not have more than one result.
     * 
     * @param pSQL SQL statement. The parameter must not be null.
     * @param pResultType Persistent class of the result object. The parameter must not be null.
     * @param pAllowEmptyResult If true null is returned when the query has no result, otherwise an exception is
     * thrown.
     * @return T Result of the query.
     */
    <T> T executeNativeSingleResultQuery( String pSQL, Class<T> pResultType, boolean pAllowEmptyResult );

    /**
     * Method creates a new persistent object of the passed class. The object gets its ID and is made persistent at
     * once, so it is written at the end of the transaction with the values set meanwhile.
     * 
     * @param pClass Persistent class. It needs a constructor without parameters. The parameter must not be null.
     * @return T New persistent object. The method never returns null.
     */
    <T extends PersistentObject> T createPersistentObject( Class<T> pClass );

    /**
     * Method returns the persistent object with the passed ID. The version label of the ID is ignored.
     * 
     * @param pID ID of the object, e.g. a {@link PersistentObjectID} or a service object ID. The parameter must not be
     * null.
     * @param pClass Persistent class of the object. The parameter must not be null.
     * @return T Persistent object or null if it does not exist.
     */
    <T extends PersistentObject> T getPersistentObject( ObjectIdentity<?> pID, Class<T> pClass );

    /**
     * Method returns the persistent object with the passed ID. The version label of the ID is ignored.
     * 
     * @param pID ID of the object, e.g. a {@link PersistentObjectID} or a service object ID. The parameter must not be
     * null.
     * @param pClass Persistent class of the object. The parameter must not be null.
     * @param pAllowNull If true null is returned for an object that does not exist, otherwise an exception is thrown.
     * @return T Persistent object.
     */
    <T extends PersistentObject> T getPersistentObject( ObjectIdentity<?> pID, Class<T> pClass, boolean pAllowNull );

    /**
     * Method returns all persistent objects of the passed class and its subclasses.
     * 
     * @param pClass Persistent class. The parameter must not be null.
     * @return {@link List} All objects of the class. The method never returns null.
     */
    <T> List<T> findAll( Class<T> pClass );

    /**
     * Method writes all changes of the current transaction to the database.
     */
    void flush( );

    /**
     * Method deletes the passed persistent object.
     * 
     * @param pObject Object to delete. The parameter must not be null.
     */
    void delete( PersistentObject pObject );

    /**
     * Method deletes the persistent object with the passed ID if it exists.
     * 
     * @param pID ID of the object. The parameter must not be null.
     * @param pClass Persistent class of the object. The parameter must not be null.
     */
    void remove( ObjectIdentity<?> pID, Class<? extends PersistentObject> pClass );
}
