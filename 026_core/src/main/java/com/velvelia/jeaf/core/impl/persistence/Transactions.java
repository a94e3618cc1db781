package com.velvelia.jeaf.core.impl.persistence;

import com.velvelia.jeaf.core.spi.TransactionBehavior;
import com.velvelia.jeaf.spi.persistence.PersistenceServiceProviderMessages;
import com.velvelia.jeaf.xfun.api.errorhandling.ApplicationException;
import com.velvelia.jeaf.xfun.api.errorhandling.JEAFSystemException;

import java.util.ArrayDeque;
import java.util.Deque;

import javax.persistence.EntityManager;
import javax.persistence.EntityTransaction;

/**
 * Class runs service calls within the transaction that the transaction behavior of the called component demands. Per
 * thread it keeps a stack of the service calls on components with persistence unit; the top entry tells the
 * persistence service provider the current entity manager. A call joins the current transaction if that runs on the
 * same persistence unit. The call that started a transaction ends it: commit on success and on an
 * {@link ApplicationException}, rollback on any unchecked throwable. A joined call leaves that decision to the call
 * that started the transaction.
 */
public final class Transactions {
    /**
     * Work that is done within a transaction.
     */
    public interface Work {
        /**
         * Method does the work.
         * 
         * @return {@link Object} Result of the work.
         * @throws ApplicationException Thrown if the work fails with an application exception.
         */
        Object run( ) throws ApplicationException;
    }

    /**
     * Service call on a component with persistence unit.
     */
    private static final class Frame {
        /**
         * Name of the persistence unit.
         */
        private final String persistenceUnitName;

        /**
         * Entity manager of the call.
         */
        private final EntityManager entityManager;

        /**
         * True if the call runs within a transaction.
         */
        private final boolean transactional;

        /**
         * True if the call opened the entity manager and has to close it.
         */
        private final boolean owner;

        /**
         * Constructor creates a frame.
         * 
         * @param pPersistenceUnitName Name of the persistence unit.
         * @param pEntityManager Entity manager of the call.
         * @param pTransactional True if the call runs within a transaction.
         * @param pOwner True if the call opened the entity manager.
         */
        Frame( String pPersistenceUnitName, EntityManager pEntityManager, boolean pTransactional, boolean pOwner ) {
            persistenceUnitName = pPersistenceUnitName;
            entityManager = pEntityManager;
            transactional = pTransactional;
            owner = pOwner;
        }
    }

    /**
     * Stack of the current service calls of each thread.
     */
    private static final ThreadLocal<Deque<Frame>> FRAMES = ThreadLocal.withInitial(ArrayDeque::new);

    /**
     * Private constructor to hide default constructor.
     */
    private Transactions( ) {
        // Nothing to do.
    }

    /**
     * Method does the passed work within the transaction that the passed transaction behavior demands.
     * 
     * @param pPersistenceUnitName Name of the persistence unit of the called component or null if it has none. Work of
     * a component without persistence unit runs as it is.
     * @param pBehavior Transaction behavior of the called component. The parameter must not be null.
     * @param pWork Work to do. The parameter must not be null.
     * @return {@link Object} Result of the work.
     * @throws ApplicationException Application exception of the work. It is thrown after the commit.
     */
    public static Object execute( String pPersistenceUnitName, TransactionBehavior pBehavior, Work pWork )
        throws ApplicationException {
        Object lResult;
        if (pPersistenceUnitName == null) {
            lResult = pWork.run();
        }
        else {
            Deque<Frame> lFrames = FRAMES.get();
            Frame lFrame = createFrame(lFrames.peek(), pPersistenceUnitName, pBehavior);
            lFrames.push(lFrame);
            try {
                lResult = pWork.run();
            }
            catch (ApplicationException e) {
                end(lFrames, lFrame, true);
                throw e;
            }
            catch (RuntimeException | Error e) {
                try {
                    end(lFrames, lFrame, false);
                }
                catch (RuntimeException f) {
                    e.addSuppressed(f);
                }
                throw e;
            }
            end(lFrames, lFrame, true);
        }
        return lResult;
    }

    /**
     * Method returns the entity manager of the current service call.
     * 
     * @return {@link EntityManager} Entity manager. The method never returns null.
     */
    static EntityManager getCurrentEntityManager( ) {
        Frame lFrame = FRAMES.get().peek();
        if (lFrame == null) {
            FRAMES.remove();
            throw new JEAFSystemException(PersistenceServiceProviderMessages.NO_ACTIVE_PERSISTENCE_UNIT);
        }
        return lFrame.entityManager;
    }

    /**
     * Method writes the pending changes of the current service call if the passed object belongs to it, so that the
     * version label of the object is the one it is stored with. Hibernate increases the version with every flush
     * that writes a change, including the update that follows the insert of an object changed after its creation.
     * 
     * @param pObject Persistent object whose version label is read. The parameter must not be null.
     */
    public static void flushChanges( Object pObject ) {
        Frame lFrame = FRAMES.get().peek();
        if (lFrame == null) {
            FRAMES.remove();
        }
        else if (lFrame.transactional && lFrame.entityManager.contains(pObject)) {
            lFrame.entityManager.flush();
        }
    }

    /**
     * Method creates a new entity manager of the passed persistence unit, also for work outside service calls. The
     * caller has to close it. If its transaction does not begin, the entity manager is closed again.
     * 
     * @param pPersistenceUnitName Name of the persistence unit. The parameter must not be null.
     * @param pTransactional True if a transaction is started.
     * @return {@link EntityManager} New entity manager. The method never returns null.
     */
    public static EntityManager createEntityManager( String pPersistenceUnitName, boolean pTransactional ) {
        EntityManager lEntityManager =
            PersistenceUnits.getEntityManagerFactory(pPersistenceUnitName).createEntityManager();
        if (pTransactional) {
            try {
                lEntityManager.getTransaction().begin();
            }
            catch (RuntimeException | Error e) {
                try {
                    lEntityManager.close();
                }
                catch (RuntimeException f) {
                    e.addSuppressed(f);
                }
                throw e;
            }
        }
        return lEntityManager;
    }

    /**
     * Method creates the frame of a new service call.
     * 
     * @param pCurrent Frame of the calling service call or null if there is none.
     * @param pPersistenceUnitName Name of the persistence unit of the called component.
     * @param pBehavior Transaction behavior of the called component.
     * @return {@link Frame} Frame of the new service call.
     */
    private static Frame createFrame( Frame pCurrent, String pPersistenceUnitName, TransactionBehavior pBehavior ) {
        boolean lSameUnit = pCurrent != null && pCurrent.persistenceUnitName.equals(pPersistenceUnitName);
        boolean lInTransaction = lSameUnit && pCurrent.transactional;
        Frame lFrame;
        switch (pBehavior) {
            case REQUIRED :
                lFrame = lInTransaction ? join(pCurrent) : open(pPersistenceUnitName, true);
                break;
            case REQUIRES_NEW :
                lFrame = open(pPersistenceUnitName, true);
                break;
            case SUPPORTS :
                lFrame = lSameUnit ? join(pCurrent) : open(pPersistenceUnitName, false);
                break;
            case NOT_SUPPORTED :
                lFrame = open(pPersistenceUnitName, false);
                break;
            case MANDATORY :
                if (lInTransaction == false) {
                    throw new JEAFSystemException(PersistenceServiceProviderMessages.TRANSACTION_REQUIRED,
                        pPersistenceUnitName);
                }
                lFrame = join(pCurrent);
                break;
            case NEVER :
                if (lInTransaction) {
                    throw new JEAFSystemException(PersistenceServiceProviderMessages.TRANSACTION_NOT_ALLOWED,
                        pPersistenceUnitName);
                }
                lFrame = lSameUnit ? join(pCurrent) : open(pPersistenceUnitName, false);
                break;
            default :
                throw new IllegalArgumentException("Unknown transaction behavior " + pBehavior);
        }
        return lFrame;
    }

    /**
     * Method creates a frame that joins the passed one.
     * 
     * @param pCurrent Frame of the calling service call.
     * @return {@link Frame} Frame with the same entity manager.
     */
    private static Frame join( Frame pCurrent ) {
        return new Frame(pCurrent.persistenceUnitName, pCurrent.entityManager, pCurrent.transactional, false);
    }

    /**
     * Method creates a frame with a new entity manager.
     * 
     * @param pPersistenceUnitName Name of the persistence unit.
     * @param pTransactional True if a transaction is started.
     * @return {@link Frame} New frame.
     */
    private static Frame open( String pPersistenceUnitName, boolean pTransactional ) {
        return new Frame(pPersistenceUnitName, createEntityManager(pPersistenceUnitName, pTransactional),
            pTransactional, true);
    }

    /**
     * Method ends the passed service call. If it started a transaction, the transaction is committed or rolled back.
     * 
     * @param pFrames Stack of the current service calls.
     * @param pFrame Frame of the service call.
     * @param pSuccess True if the transaction is to be committed.
     */
    private static void end( Deque<Frame> pFrames, Frame pFrame, boolean pSuccess ) {
        pFrames.pop();
        if (pFrames.isEmpty()) {
            FRAMES.remove();
        }
        if (pFrame.owner) {
            try {
                EntityTransaction lTransaction = pFrame.entityManager.getTransaction();
                if (pFrame.transactional && lTransaction.isActive()) {
                    if (pSuccess && lTransaction.getRollbackOnly() == false) {
                        lTransaction.commit();
                    }
                    else {
                        lTransaction.rollback();
                    }
                }
            }
            finally {
                pFrame.entityManager.close();
            }
        }
    }
}
