package com.velvelia.jeaf.components.usermanagement.impl.util;

import com.velvelia.jeaf.components.usermanagement.impl.UserManagementComponent;
import com.velvelia.jeaf.core.impl.persistence.Transactions;

import javax.persistence.EntityManager;

/**
 * Class gives access to the persistence unit of the user management outside of service calls, e.g. during a JAAS
 * login. The entity managers come from the entity manager factory that the JEAF core holds for the persistence unit
 * {@link UserManagementComponent#PERSISTENCE_UNIT_NAME}, so they see the same database as the service calls.
 */
public final class JPAHelper {

    /**
     * Private constructor to hide default constructor.
     */
    private JPAHelper() {
        // Nothing to do.
    }

    /**
     * Method returns a new entity manager of the persistence unit of the user management. It has to be closed with
     * {@link #closeEntityManager(EntityManager)}.
     * 
     * @return {@link EntityManager} New entity manager. Never null.
     */
    public static EntityManager lookupEntityManager() {
        return Transactions.createEntityManager(UserManagementComponent.PERSISTENCE_UNIT_NAME);
    }

    /**
     * Method closes the passed entity manager. A transaction that is still active is rolled back.
     * 
     * @param pEntityManager Entity manager to close. The parameter may be null.
     */
    public static void closeEntityManager(EntityManager pEntityManager) {
        if (pEntityManager != null && pEntityManager.isOpen()) {
            if (pEntityManager.getTransaction().isActive()) {
                pEntityManager.getTransaction().rollback();
            }
            pEntityManager.close();
        }
    }
}
