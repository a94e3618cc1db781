/*
 * Implements the persistence service provider on JPA: every query, lookup, creation and deletion
 * takes the entity manager of the current service call from Transactions.getCurrentEntityManager,
 * which throws if no call with a persistence unit is on the thread's stack. Query results are
 * checked for emptiness as the caller asks and are cast to the requested type. New objects get a
 * random UUID, written into PersistentObject's objectID field by reflection before they are
 * persisted. Lookups and removals use the string form of an identity's object ID as the key.
 */
package com.velvelia.jeaf.core.impl.persistence;

import com.velvelia.jeaf.core.spi.ServiceProviderImplementation;
import com.velvelia.jeaf.spi.persistence.PersistenceServiceProvider;
import com.velvelia.jeaf.spi.persistence.PersistenceServiceProviderMessages;
import com.velvelia.jeaf.spi.persistence.PersistentObject;
import com.velvelia.jeaf.xfun.api.common.ObjectIdentity;
import com.velvelia.jeaf.xfun.api.errorhandling.JEAFSystemException;
import com.velvelia.jeaf.xfun.api.health.CheckLevel;
import com.velvelia.jeaf.xfun.api.health.HealthCheckResult;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;

/**
 * Implementation of the persistence service provider on JPA (Hibernate). Every method works with the entity manager
 * of the current service call, see {@link Transactions}.
 */
final class PersistenceServiceProviderImpl implements PersistenceServiceProvider, ServiceProviderImplementation {
    /**
     * Field of {@link PersistentObject} that holds the OID. It is set when a persistent object is created.
     */
    private static final Field OBJECT_ID_FIELD;

    static {
        // The reflective handle is resolved once when the class is loaded; if PersistentObject
        // declares no objectID field, class initialization fails with IllegalStateException.
        try {
            OBJECT_ID_FIELD = PersistentObject.class.getDeclaredField("objectID");
            OBJECT_ID_FIELD.setAccessible(true);
        }
        catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void initialize( ) {
        // Entity manager factories are created on first use of their persistence unit.
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public HealthCheckResult check( CheckLevel pLevel ) {
        // Reports OK for every check level without touching an entity manager or the database.
        return HealthCheckResult.CHECK_OK;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Query createJPAQLQuery( String pJPQL ) {
        return Transactions.getCurrentEntityManager().createQuery(pJPQL);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Query createNativeQuery( String pSQL ) {
        return Transactions.getCurrentEntityManager().createNativeQuery(pSQL);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public <T> List<T> executeQuery( Query pQuery, Class<T> pResultType ) {
        // Allows an empty result, so no rows give an empty list instead of an exception.
        return this.executeQuery(pQuery, pResultType, true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public <T> List<T> executeQuery( Query pQuery, Class<T> pResultType, boolean pAllowEmptyResult ) {
        List<?> lResults = pQuery.getResultList();
        // An empty result is rejected only when the caller forbids it, and the message carries the
        // expected type name, such as java.lang.String.
        if (lResults.isEmpty() && pAllowEmptyResult == false) {
            throw new JEAFSystemException(PersistenceServiceProviderMessages.EMPTY_QUERY_RESULT, pResultType.getName());
        }
        List<T> lTypedResults = new ArrayList<>(lResults.size());
        for (Object lNext : lResults) {
            // Each row is cast at once, so a row of another type fails here with
            // ClassCastException; null rows pass the cast.
            lTypedResults.add(pResultType.cast(lNext));
        }
        return lTypedResults;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public <T> T executeSingleResultQuery( Query pQuery, Class<T> pResultType, boolean pAllowEmptyResult ) {
        T lResult;
        try {
            // getSingleResult throws NoResultException for zero rows, which is handled below; more
            // than one row raises NonUniqueResultException, which is not caught.
            lResult = pResultType.cast(pQuery.getSingleResult());
        }
        catch (NoResultException e) {
            if (pAllowEmptyResult == false) {
                throw new JEAFSystemException(PersistenceServiceProviderMessages.EMPTY_QUERY_RESULT, e,
                    pResultType.getName());
            }
            // Reached only when an empty result is allowed; null then stands for no row.
            lResult = null;
        }
        return lResult;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public <T> T executeNativeSingleResultQuery( String pSQL, Class<T> pResultType, boolean pAllowEmptyResult ) {
        // The result class is passed to createNativeQuery so that JPA maps the row to that type
        // before the shared empty-result rule and the cast apply.
        Query lQuery = Transactions.getCurrentEntityManager().createNativeQuery(pSQL, pResultType);
        return this.executeSingleResultQuery(lQuery, pResultType, pAllowEmptyResult);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public <T extends PersistentObject> T createPersistentObject( Class<T> pClass ) {
        // Fetched first, so a thread without an active call fails before any object is
        // constructed.
        EntityManager lEntityManager = Transactions.getCurrentEntityManager();
        T lObject;
        try {
            // Constructors of persistent classes are usually protected.
            Constructor<T> lConstructor = pClass.getDeclaredConstructor();
            // A class without a no-argument constructor raises NoSuchMethodException, which is
            // wrapped below.
            lConstructor.setAccessible(true);
            lObject = lConstructor.newInstance();
            // The OID is a fresh random UUID string of 36 characters, set before persist so that
            // the entity already has its identifier when it is handed over.
            OBJECT_ID_FIELD.set(lObject, UUID.randomUUID().toString());
        }
        catch (ReflectiveOperationException e) {
            throw new JEAFSystemException(PersistenceServiceProviderMessages.UNABLE_TO_CREATE_PERSISTENT_OBJECT, e,
                pClass.getName());
        }
        // The OID is assigned, so the insert waits for the next flush. It writes the values of this moment; values
        // set later follow as an update (see Transactions.flushChanges).
        lEntityManager.persist(lObject);
        return lObject;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public <T extends PersistentObject> T getPersistentObject( ObjectIdentity<?> pID, Class<T> pClass ) {
        // Allows null, so a missing object yields null instead of an error.
        return this.getPersistentObject(pID, pClass, true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public <T extends PersistentObject> T getPersistentObject( ObjectIdentity<?> pID, Class<T> pClass,
        boolean pAllowNull ) {
        // The key is the string form of the identity's object ID, the same form as the UUID
        // strings set in createPersistentObject.
        T lObject = Transactions.getCurrentEntityManager().find(pClass, pID.getObjectID().toString());
        // Throws only when null is not allowed; the message names the class and the requested ID.
        if (lObject == null && pAllowNull == false) {
            throw new JEAFSystemException(PersistenceServiceProviderMessages.OBJECT_DOES_NOT_EXIST, pClass.getName(),
                pID.getObjectID().toString());
        }
        return lObject;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public <T> List<T> findAll( Class<T> pClass ) {
        // For a class a.b.Order the query string is SELECT o FROM a.b.Order o; the result may be
        // an empty list.
        String lJPQL = "SELECT o FROM " + pClass.getName() + " o";
        return Transactions.getCurrentEntityManager().createQuery(lJPQL, pClass).getResultList();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void flush( ) {
        // Writes the pending inserts and updates of the current call to the database without
        // committing them.
        Transactions.getCurrentEntityManager().flush();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void delete( PersistentObject pObject ) {
        // JPA rejects an instance that is not managed, such as a detached one, with
        // IllegalArgumentException.
        Transactions.getCurrentEntityManager().remove(pObject);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void remove( ObjectIdentity<?> pID, Class<? extends PersistentObject> pClass ) {
        // The lookup allows null, so removing an ID that does not exist does nothing instead of
        // throwing.
        PersistentObject lObject = this.getPersistentObject(pID, pClass, true);
        if (lObject != null) {
            this.delete(lObject);
        }
    }
}
