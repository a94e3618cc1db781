/*
 * Maps organizational element service objects onto their persistent business objects through one
 * shared converter instance. updatePersistentTarget loads the stored business object by the
 * source's ID and passes both to applyMappings in UPDATE mode, which picks one private helper per
 * mapping type. The list overload pairs sources and targets by position and applies the
 * single-object mapping to each pair. The organizational unit converter calls applyMappings here
 * as its parent step before its own unit-specific copying.
 */
package com.velvelia.jeaf.components.usermanagement.impl.domain.mapper;

import com.velvelia.jeaf.components.usermanagement.impl.domain.OrganizationalElementBO;
import com.velvelia.jeaf.core.api.JEAF;
import com.velvelia.jeaf.core.api.ObjectMapper;
import com.velvelia.jeaf.services.usermanagement.OrganizationalElement;
import com.velvelia.jeaf.spi.persistence.PersistenceServiceProvider;
import com.velvelia.jeaf.xfun.api.checks.Assert;
import com.velvelia.jeaf.xfun.api.checks.Check;

import java.util.Iterator;
import java.util.List;

public class OrganizationalElementToOrganizationalElementBOConverter
        implements ObjectMapper<OrganizationalElement, OrganizationalElementBO> {
    /**
     * Created eagerly when the class loads. The class has no instance fields, so this one instance
     * serves every caller of getConverter.
     */
    private static final OrganizationalElementToOrganizationalElementBOConverter INSTANCE =
                                                                                          new OrganizationalElementToOrganizationalElementBOConverter();

    /**
     * Constructor is private so that new instances of this class can only be requested via the getConverter() method.
     */
    private OrganizationalElementToOrganizationalElementBOConverter() {
        super();
    }

    public static OrganizationalElementToOrganizationalElementBOConverter getConverter() {
        return INSTANCE;
    }

    /**
     * Does not create anything: the target is whatever the persistence service provider returns
     * for pSource's ID. The same reference is then changed in UPDATE mode and returned. pSource
     * must not be null, because its ID selects the target.
     */
    public static OrganizationalElementBO updatePersistentTarget(OrganizationalElement pSource) {
        Check.checkInvalidParameterNull(pSource, "pSource");

        // In order to get the target object for updating the source object we have to ask the persistence service
        // provider for the target object.
        PersistenceServiceProvider lPersistenceServiceProvider = JEAF
                .getServiceProvider(PersistenceServiceProvider.class);
        OrganizationalElementBO lTargetObject = lPersistenceServiceProvider.getPersistentObject(pSource.getID(), OrganizationalElementBO.class);

        // Now we can update the target object.
        OrganizationalElementToOrganizationalElementBOConverter lObjectMapper = getConverter();
        lObjectMapper.applyMappings(pSource, lTargetObject, MappingType.UPDATE);

        return lTargetObject;
    }

    @Override
    public void applyMappings(OrganizationalElement pSource, OrganizationalElementBO pTarget, MappingType pMappingType) {
        Check.checkInvalidParameterNull(pSource, "pSource");
        Check.checkInvalidParameterNull(pTarget, "pTarget");

        // Each mapping type goes to exactly one helper, and each case breaks so that only that
        // helper runs.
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
            // Reached only if MappingType gains a constant not handled above; Assert.internalError
            // reports it so no mapping is silently skipped.
            default:
                // New mapping type was introduces. This should never ever occur.
                Assert.internalError("Unexpected object mapping type '" + pMappingType.name() + ". Please regenerate code with the latest version of JEAF Generator.");
            break;
        }
    }

    /**
     * The n-th source is mapped onto the n-th target. pTargets needs at least as many elements as
     * pSources, or the target iterator's next throws NoSuchElementException; surplus targets stay
     * untouched. Two empty lists do nothing, and a null element fails the null check in the
     * single-object overload.
     */
    public void applyMappings(List<OrganizationalElement> pSources, List<OrganizationalElementBO> pTargets, MappingType pMappingType) {
        Check.checkInvalidParameterNull(pSources, "pSources");
        Check.checkInvalidParameterNull(pTargets, "pTargets");

        Iterator<OrganizationalElement> lSourceIterator = pSources.iterator();
        Iterator<OrganizationalElementBO> lTargetIterator = pTargets.iterator();
        while (lSourceIterator.hasNext()) {
            applyMappings(lSourceIterator.next(), lTargetIterator.next(), pMappingType);
        }
    }

    private void setTargetObject(OrganizationalElement pSource, OrganizationalElementBO pTarget) {
    }

    private void updateTargetObject(OrganizationalElement pSource, OrganizationalElementBO pTarget) {

    }

    private void setSourceObject(OrganizationalElement pSource, OrganizationalElementBO pTarget) {

    }
}
