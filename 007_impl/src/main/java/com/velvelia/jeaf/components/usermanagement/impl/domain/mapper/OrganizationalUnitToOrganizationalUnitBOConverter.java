/*
 * Converts organizational units in both directions between the service form and the persistent
 * business object, layered on the organizational element mapping done by
 * OrganizationalElementToOrganizationalElementBOConverter. Create asks the persistence service
 * provider for a new persistent object. Update looks up the existing one by the source's ID, and
 * read builds a service object from the business object's ID. All three go through applyMappings,
 * which runs the parent mapping first and then copies name, description, acronym, registration
 * number and tax number in the chosen direction. Update also compares version labels and throws on
 * a mismatch before copying anything. The collection helpers repeat the single-object methods per
 * element and keep input order.
 */
package com.velvelia.jeaf.components.usermanagement.impl.domain.mapper;

import com.velvelia.jeaf.components.usermanagement.impl.domain.OrganizationalUnitBO;
import com.velvelia.jeaf.core.api.JEAF;
import com.velvelia.jeaf.core.api.ObjectMapper;
import com.velvelia.jeaf.services.usermanagement.OrganizationalUnit;
import com.velvelia.jeaf.spi.persistence.PersistenceServiceProvider;
import com.velvelia.jeaf.spi.persistence.PersistenceServiceProviderMessages;
import com.velvelia.jeaf.xfun.api.checks.Assert;
import com.velvelia.jeaf.xfun.api.checks.Check;
import com.velvelia.jeaf.xfun.api.errorhandling.JEAFSystemException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class OrganizationalUnitToOrganizationalUnitBOConverter implements ObjectMapper<OrganizationalUnit, OrganizationalUnitBO> {
  /**
   * Eager singleton with no instance fields, so one instance serves every caller.
   */
  private static final OrganizationalUnitToOrganizationalUnitBOConverter INSTANCE = new OrganizationalUnitToOrganizationalUnitBOConverter();

    /**
     * Constructor is private so that new instances of this class can only be requested via the getConverter() method.
     */
    private OrganizationalUnitToOrganizationalUnitBOConverter() {
        super();
    }

    public static OrganizationalUnitToOrganizationalUnitBOConverter getConverter() {
        return INSTANCE;
    }

    /**
     * Gets a new persistent object from the persistence service provider and fills it from pSource
     * in CREATE mode, so the five unit fields are copied from the source.
     */
    public static OrganizationalUnitBO createNewTargetObject(OrganizationalUnit pSource){
        Check.checkInvalidParameterNull(pSource,"pSource");
        
        PersistenceServiceProvider lPersistenceServiceProvider = JEAF.getServiceProvider(PersistenceServiceProvider.class);
        OrganizationalUnitBO lTarget = lPersistenceServiceProvider.createPersistentObject(OrganizationalUnitBO.class);
        
        OrganizationalUnitToOrganizationalUnitBOConverter lObjectMapper = getConverter();
        lObjectMapper.applyParentMappings(pSource,lTarget,MappingType.CREATE);
        lObjectMapper.applyMappings(pSource,lTarget,MappingType.CREATE);
        
        return lTarget;
        
    }
    
    /**
     * The presized result follows the iteration order of pSourceObjects. An empty input gives an
     * empty list.
     */
    public static List<OrganizationalUnitBO> createNewTargetObjects(Collection<OrganizationalUnit> pSourceObjects){
        Check.checkInvalidParameterNull(pSourceObjects,"pSourceObjects");
        
        List<OrganizationalUnitBO> lTargetObjects = new ArrayList<>(pSourceObjects.size());
        for(OrganizationalUnit lNext:pSourceObjects ){
            OrganizationalUnitBO lNewTargetObject = createNewTargetObject(lNext);
            lTargetObjects.add(lNewTargetObject);
        } 
        return lTargetObjects;
    }
    
  /**
   * The business object comes from the persistence service provider by pSource's ID. The UPDATE
   * mapping then checks the version label before overwriting the fields of that same object, which
   * is returned.
   */
  public static OrganizationalUnitBO updatePersistentTarget(OrganizationalUnit pSource){
        Check.checkInvalidParameterNull(pSource,"pSource");
        
        // In order to get the target object for updating the source object we have to ask the persistence service provider for the target object.
        PersistenceServiceProvider lPersistenceServiceProvider = JEAF.getServiceProvider(PersistenceServiceProvider.class);
        OrganizationalUnitBO lTargetObject = lPersistenceServiceProvider.getPersistentObject(pSource.getID(),OrganizationalUnitBO.class);

        // Now we can update the target object.
        OrganizationalUnitToOrganizationalUnitBOConverter lObjectMapper = getConverter();
        lObjectMapper.applyMappings(pSource,lTargetObject,MappingType.UPDATE);
        
        return lTargetObject;
    }

     @Override
    public void applyMappings(OrganizationalUnit pSource, OrganizationalUnitBO pTarget, MappingType pMappingType) {
        Check.checkInvalidParameterNull(pSource, "pSource");
        Check.checkInvalidParameterNull(pTarget, "pTarget");

        // The parent mapping runs first for every mapping type. In UPDATE mode it therefore runs
        // before the version check in updateTargetObject.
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
     * Maps source n onto target n. pTargets must be at least as long as pSources, or next throws
     * NoSuchElementException; surplus targets are not touched.
     */
    public void applyMappings(List<OrganizationalUnit> pSources, List<OrganizationalUnitBO> pTargets, MappingType pMappingType) {
        Check.checkInvalidParameterNull(pSources, "pSources");
        Check.checkInvalidParameterNull(pTargets, "pTargets");

        Iterator<OrganizationalUnit> lSourceIterator = pSources.iterator();
        Iterator<OrganizationalUnitBO> lTargetIterator = pTargets.iterator();
        while (lSourceIterator.hasNext()) {
            applyMappings(lSourceIterator.next(), lTargetIterator.next(), pMappingType);
        }
    }

    /**
     * Builds a service object holding only the business object's ID. READ mode then writes name,
     * description, acronym, registration number and tax number from pTarget into it.
     */
    public static OrganizationalUnit createNewSourceObject(OrganizationalUnitBO pTarget) {
        // First we create a new source object.
        Check.checkInvalidParameterNull(pTarget, "pTarget");
        OrganizationalUnit.Builder lBuilder = OrganizationalUnit.Builder.newBuilder();

        lBuilder.setID(pTarget.getID());
        OrganizationalUnit lNewSourceObject = lBuilder.build();

        // Now apply mapping results to source object.
        OrganizationalUnitToOrganizationalUnitBOConverter lObjectMapper = getConverter();
        lObjectMapper.applyMappings(lNewSourceObject, pTarget, MappingType.READ);

        return lNewSourceObject;
    }

    /**
     * One new service object per business object, in iteration order. An empty input gives an
     * empty list.
     */
    public static List<OrganizationalUnit> createNewSourceObjects(Collection<OrganizationalUnitBO> pTargetObjects) {
        Check.checkInvalidParameterNull(pTargetObjects, "pTargetObjects");

        List<OrganizationalUnit> lNewObjects = new ArrayList<>(pTargetObjects.size());
        for (OrganizationalUnitBO lNext : pTargetObjects) {
            OrganizationalUnit lNewSourceObject = createNewSourceObject(lNext);
            lNewObjects.add(lNewSourceObject);
        }

        return lNewObjects;
    }

    /**
     * Plain copy of the five unit fields from source to target, with no version check. This makes
     * it the CREATE path for newly created objects.
     */
    private void setTargetObject(OrganizationalUnit pSource, OrganizationalUnitBO pTarget) {
        pTarget.setName(pSource.getName());
        pTarget.setDescription(pSource.getDescription());
        pTarget.setAcronym(pSource.getAcronym());
        pTarget.setRegistrationNumber(pSource.getRegistrationNumber());
        pTarget.setTaxNumber(pSource.getTaxNumber());
    }

    private void updateTargetObject(OrganizationalUnit pSource, OrganizationalUnitBO pTarget) {// Check version label

        // The version label comes from the source's ID and may be null. The target's label is a
        // primitive int.
        Integer lSourceVersionLabel = pSource.getID().getVersionLabel();
        int lTargetVersionLabel = pTarget.getVersionLabel();
        // A null source label skips the check and lets the update go through unconditionally.
        // Example: source label 3 against target label 4 throws, while 4 against 4 continues to
        // the copy below.
        if (lSourceVersionLabel != null && lSourceVersionLabel.intValue() != lTargetVersionLabel) {
            // Parameters for the conflict message are the target's class name, its object ID, the
            // source label and the target label. For the example above the last two are "3" and
            // "4".
            String[] lParams = {pTarget.getClass().getName(), pTarget.getID().getObjectID(), lSourceVersionLabel.toString(), Integer.toString(pTarget.getVersionLabel())};
            // Thrown before any field is copied, so on a conflict the target keeps its current
            // values.
            throw new JEAFSystemException(PersistenceServiceProviderMessages.OPTIMISTIC_LOCK_CONFLICT, lParams);
        }
        pTarget.setName(pSource.getName());
        pTarget.setDescription(pSource.getDescription());
        pTarget.setAcronym(pSource.getAcronym());
        pTarget.setRegistrationNumber(pSource.getRegistrationNumber());
        pTarget.setTaxNumber(pSource.getTaxNumber());
    }

    /**
     * READ direction: the values flow from pTarget into pSource, the reverse of the two methods
     * above.
     */
    private void setSourceObject(OrganizationalUnit pSource, OrganizationalUnitBO pTarget) {
        pSource.setName(pTarget.getName());
        pSource.setDescription(pTarget.getDescription());
        pSource.setAcronym(pTarget.getAcronym());
        pSource.setRegistrationNumber(pTarget.getRegistrationNumber());
        pSource.setTaxNumber(pTarget.getTaxNumber());
    }

    /**
     * Passes the same mapping type to the organizational element converter's shared instance, so
     * both levels always map in the same direction.
     */
    private void applyParentMappings(OrganizationalUnit pSource, OrganizationalUnitBO pTarget, MappingType pMappingType) {
        OrganizationalElementToOrganizationalElementBOConverter.getConverter().applyMappings(pSource, pTarget, pMappingType);
    }
}
