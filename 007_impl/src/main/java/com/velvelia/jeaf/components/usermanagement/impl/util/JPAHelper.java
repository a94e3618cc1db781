package com.velvelia.jeaf.components.usermanagement.impl.util;

import com.velvelia.jeaf.components.usermanagement.impl.UserManagementComponent;

import java.lang.reflect.Method;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

/**
 * Class gives access to the persistence unit of the user management outside of service calls, e.g. during a JAAS
 * login. The entity managers come from the entity manager factory that the JEAF core holds for the persistence unit
 * {@link UserManagementComponent#PERSISTENCE_UNIT_NAME}, so they see the same database as the service calls.
 */
public final class JPAHelper {
    /**
     * Class of the JEAF core that holds the entity manager factories of all persistence units.
     */
    private static final String PERSISTENCE_UNITS_CLASS = "com.velvelia.jeaf.core.impl.persistence.PersistenceUnits";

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
        return getEntityManagerFactory().createEntityManager();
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

    /**
     * Method returns the entity manager factory that the JEAF core holds for the persistence unit of the user
     * management. It is created on first use.
     * 
     * @return {@link EntityManagerFactory} Entity manager factory. Never null.
     */
    private static EntityManagerFactory getEntityManagerFactory() {
        try {
            // The JEAF core does not publish its persistence units, so they are looked up reflectively.
            Method lMethod = Class.forName(PERSISTENCE_UNITS_CLASS).getDeclaredMethod("getEntityManagerFactory",
                String.class);
            lMethod.setAccessible(true);
            return (EntityManagerFactory) lMethod.invoke(null, UserManagementComponent.PERSISTENCE_UNIT_NAME);
        }
        catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Persistence unit " + UserManagementComponent.PERSISTENCE_UNIT_NAME
                + " is not available.", e);
        }
    }
}
