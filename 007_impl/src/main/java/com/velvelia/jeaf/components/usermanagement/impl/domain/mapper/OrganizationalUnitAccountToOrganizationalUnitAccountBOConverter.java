/*
 * Converts organizational unit accounts in both directions between the service form and the
 * persistent business object, putting its own step on top of the account mapping done by
 * AccountToAccountBOConverter. The create path gets a new persistent object from the persistence
 * service provider. The update path looks up the existing object by the source's ID. The read path
 * builds a service object that carries only the business object's ID and fills the rest from the
 * business object. Every path ends in applyMappings, which runs the parent account mapping first
 * and then the step for the chosen mapping type. The collection helpers call the single-object
 * methods once per element and keep input order.
 */
package com.velvelia.jeaf.components.usermanagement.impl.domain.mapper;

import com.velvelia.jeaf.components.usermanagement.impl.domain.OrganizationalUnitAccountBO;
import com.velvelia.jeaf.core.api.JEAF;
import com.velvelia.jeaf.core.api.ObjectMapper;
import com.velvelia.jeaf.services.usermanagement.OrganizationalUnitAccount;
import com.velvelia.jeaf.spi.persistence.PersistenceServiceProvider;
import com.velvelia.jeaf.xfun.api.checks.Assert;
import com.velvelia.jeaf.xfun.api.checks.Check;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class OrganizationalUnitAccountToOrganizationalUnitAccountBOConverter
        implements ObjectMapper<OrganizationalUnitAccount, OrganizationalUnitAccountBO> {
    /**
     * Eager singleton. The class has no instance fields, so sharing it across callers keeps no
     * per-call state.
     */
    private static final OrganizationalUnitAccountToOrganizationalUnitAccountBOConverter INSTANCE =
                                                                                                 new OrganizationalUnitAccountToOrganizationalUnitAccountBOConverter();

    /**
     * Constructor is private so that new instances of this class can only be requested via the getConverter() method.
     */
    private OrganizationalUnitAccountToOrganizationalUnitAccountBOConverter() {
        super();
    }

    public static OrganizationalUnitAccountToOrganizationalUnitAccountBOConverter getConverter() {
        return INSTANCE;
    }

    /**
     * Gets a new persistent object from the persistence service provider, fills it from pSource in
     * CREATE mode and returns it. pSource must not be null.
     */
    public static OrganizationalUnitAccountBO createNewTargetObject(OrganizationalUnitAccount pSource) {
        Check.checkInvalidParameterNull(pSource, "pSource");

        PersistenceServiceProvider lPersistenceServiceProvider = JEAF.getServiceProvider(PersistenceServiceProvider.class);
        OrganizationalUnitAccountBO lTarget = lPersistenceServiceProvider.createPersistentObject(OrganizationalUnitAccountBO.class);

        OrganizationalUnitAccountToOrganizationalUnitAccountBOConverter lObjectMapper = getConverter();
        // applyParentMappings and applyMappings are instance methods, so this static factory
        // reaches them through the shared converter.
        lObjectMapper.applyParentMappings(pSource, lTarget, MappingType.CREATE);
        lObjectMapper.applyMappings(pSource, lTarget, MappingType.CREATE);

        return lTarget;
    }

    /**
     * The result list is presized to the input size and follows the collection's iteration order.
     * An empty collection gives an empty list. A null element stops the loop at the null check in
     * createNewTargetObject.
     */
    public static List<OrganizationalUnitAccountBO> createNewTargetObjects(Collection<OrganizationalUnitAccount> pSourceObjects) {
        Check.checkInvalidParameterNull(pSourceObjects, "pSourceObjects");

        List<OrganizationalUnitAccountBO> lTargetObjects = new ArrayList<>(pSourceObjects.size());
        for (OrganizationalUnitAccount lNext : pSourceObjects) {
            OrganizationalUnitAccountBO lNewTargetObject = createNewTargetObject(lNext);
            lTargetObjects.add(lNewTargetObject);
        }
        return lTargetObjects;
    }

    /**
     * The target comes from the persistence service provider by pSource's ID and is changed in
     * place in UPDATE mode. The returned reference is that same object.
     */
    public static OrganizationalUnitAccountBO updatePersistentTarget(OrganizationalUnitAccount pSource) {
        Check.checkInvalidParameterNull(pSource, "pSource");

        // In order to get the target object for updating the source object we have to ask the persistence service
        // provider for the target object.
        PersistenceServiceProvider lPersistenceServiceProvider = JEAF
                .getServiceProvider(PersistenceServiceProvider.class);
        OrganizationalUnitAccountBO lTargetObject = lPersistenceServiceProvider.getPersistentObject(pSource.getID(), OrganizationalUnitAccountBO.class);

        // Now we can update the target object.
        OrganizationalUnitAccountToOrganizationalUnitAccountBOConverter lObjectMapper = getConverter();
        lObjectMapper.applyMappings(pSource, lTargetObject, MappingType.UPDATE);

        return lTargetObject;
    }

    @Override
    public void applyMappings(OrganizationalUnitAccount pSource, OrganizationalUnitAccountBO pTarget, MappingType pMappingType) {
        Check.checkInvalidParameterNull(pSource, "pSource");
        Check.checkInvalidParameterNull(pTarget, "pTarget");

        // The parent account mapping runs before the switch for every mapping type, including
        // READ. The account-level part is therefore handled first in all three directions.
        applyParentMappings(pSource, pTarget, pMappingType);

        switch (pMappingType) {
            case CREATE:
                setTargetObject(pSource, pTarget);
            break;
            case UPDATE:
                updateTargetObject(pSource, pTarget);
            break;
            case READ:
                setSourceObject(pSource, pTarget);
            break;
            default:
                // New mapping type was introduces. This should never ever occur.
                Assert.internalError("Unexpected object mapping type '" + pMappingType.name() + ". Please regenerate code with the latest version of JEAF Generator.");
            break;
        }
    }

    /**
     * Positional pairing: source n goes onto target n. A shorter pTargets makes the target
     * iterator throw NoSuchElementException, and extra targets are ignored.
     */
    public void applyMappings(List<OrganizationalUnitAccount> pSources, List<OrganizationalUnitAccountBO> pTargets, MappingType pMappingType) {
        Check.checkInvalidParameterNull(pSources, "pSources");
        Check.checkInvalidParameterNull(pTargets, "pTargets");

        Iterator<OrganizationalUnitAccount> lSourceIterator = pSources.iterator();
        Iterator<OrganizationalUnitAccountBO> lTargetIterator = pTargets.iterator();
        while (lSourceIterator.hasNext()) {
            applyMappings(lSourceIterator.next(), lTargetIterator.next(), pMappingType);
        }
    }

    public static OrganizationalUnitAccount createNewSourceObject(OrganizationalUnitAccountBO pTarget) {
        // First we create a new source object.
        Check.checkInvalidParameterNull(pTarget, "pTarget");
        // Only the ID is set through the builder. Everything else the returned object holds is
        // written later by the READ mapping from pTarget.
        OrganizationalUnitAccount.Builder lBuilder = OrganizationalUnitAccount.Builder.newBuilder();

        lBuilder.setID(pTarget.getID());
        OrganizationalUnitAccount lNewSourceObject = lBuilder.build();

        // Now apply mapping results to source object.
        OrganizationalUnitAccountToOrganizationalUnitAccountBOConverter lObjectMapper = getConverter();
        // READ mode copies from pTarget into the freshly built source, which is why the new object
        // is passed in the source position.
        lObjectMapper.applyMappings(lNewSourceObject, pTarget, MappingType.READ);

        return lNewSourceObject;
    }

    /**
     * Builds one service object per business object in iteration order. An empty collection gives
     * an empty list.
     */
    public static List<OrganizationalUnitAccount> createNewSourceObjects(Collection<OrganizationalUnitAccountBO> pTargetObjects) {
        Check.checkInvalidParameterNull(pTargetObjects, "pTargetObjects");

        List<OrganizationalUnitAccount> lNewObjects = new ArrayList<>(pTargetObjects.size());
        for (OrganizationalUnitAccountBO lNext : pTargetObjects) {
            OrganizationalUnitAccount lNewSourceObject = createNewSourceObject(lNext);
            lNewObjects.add(lNewSourceObject);
        }

        return lNewObjects;
    }

    private void setTargetObject(OrganizationalUnitAccount pSource, OrganizationalUnitAccountBO pTarget) {
    }

    private void updateTargetObject(OrganizationalUnitAccount pSource, OrganizationalUnitAccountBO pTarget) {

    }

    private void setSourceObject(OrganizationalUnitAccount pSource, OrganizationalUnitAccountBO pTarget) {

    }

    private void applyParentMappings(OrganizationalUnitAccount pSource, OrganizationalUnitAccountBO pTarget, MappingType pMappingType) {
        // Delegates to the account converter's shared instance and passes the mapping type
        // unchanged, so both levels always run in the same direction.
        AccountToAccountBOConverter.getConverter().applyMappings(pSource, pTarget, pMappingType);
    }
}
