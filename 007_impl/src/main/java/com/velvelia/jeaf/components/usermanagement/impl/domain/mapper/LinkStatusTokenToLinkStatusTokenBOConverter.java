package com.velvelia.jeaf.components.usermanagement.impl.domain.mapper;

import com.velvelia.jeaf.components.usermanagement.impl.domain.LinkStatusTokenBO;
import com.velvelia.jeaf.core.api.JEAF;
import com.velvelia.jeaf.core.api.ObjectMapper;
import com.velvelia.jeaf.services.usermanagement.LinkStatusToken;
import com.velvelia.jeaf.spi.persistence.PersistenceServiceProvider;
import com.velvelia.jeaf.spi.persistence.PersistenceServiceProviderMessages;
import com.velvelia.jeaf.xfun.api.checks.Assert;
import com.velvelia.jeaf.xfun.api.checks.Check;
import com.velvelia.jeaf.xfun.api.errorhandling.JEAFSystemException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Object mapper for mapping between LinkStatusToken and LinkStatusTokenBO.
 *
**/
public class LinkStatusTokenToLinkStatusTokenBOConverter implements ObjectMapper<LinkStatusToken, LinkStatusTokenBO> {

    /**
     * Static instance of converter class.
     * 
     **/
    private static final LinkStatusTokenToLinkStatusTokenBOConverter INSTANCE =
            new LinkStatusTokenToLinkStatusTokenBOConverter();

    /**
     * Constructor of class is private to ensure that instances can not be created externally.
     */
    private LinkStatusTokenToLinkStatusTokenBOConverter ( ) {
    }

    /**
     * Method returns an instance of the converter.
     * 
     * @return Instance of internally created converter.
     */
    public static LinkStatusTokenToLinkStatusTokenBOConverter getConverter ( ) {
        // The same instance is returned on every call. The converter has no fields, so no state
        // carries over between mappings.
        return INSTANCE;
    }

    /**
     * This method creates a new BO object (which will be persistent on the next persist operation) from an existing
     * object of another type.
     * 
     * @param pSource
     *            Source object from which the internal transfer object should be filled. This parameter must not be
     *            null.
     * @return New PO object which will be persistent on the next persist operation.
     */
    public static LinkStatusTokenBO createNewTargetObject ( LinkStatusToken pSource ) {
        // The source is checked before the persistence service provider is asked for a new object.
        Check.checkInvalidParameterNull(pSource, "pSource");

        // Get persistence service provider. This is required for creating new persistent objects. Without the service
        // provide we are not able to create persistent objects at all.
        PersistenceServiceProvider lPersistenceServiceProvider =
                JEAF.getServiceProvider(PersistenceServiceProvider.class);

        // Create new BO object. This object must be marked as persistent to be registered in a PersistenceContext.
        // This registration in turn is necessary to make sure that the newly created object will be persisted at the
        // end of the transaction.
        LinkStatusTokenBO lTarget =
                lPersistenceServiceProvider.createPersistentObject(LinkStatusTokenBO.class);

        // Fill new BO object with content of DTO.
        LinkStatusTokenToLinkStatusTokenBOConverter lObjectMapper =
                LinkStatusTokenToLinkStatusTokenBOConverter.getConverter();
        // CREATE copies token and expiration date without consulting the ID of the source or its
        // version label.
        lObjectMapper.applyMappings(pSource, lTarget, MappingType.CREATE);
        return lTarget;
    }

    /**
     * This method creates a one or multiple new instances of the internal BO class for the given object DTO objects.
     * 
     * @param pSourceObjects
     *            Source object from which BO objects should be filled. This parameter must not be null. Also the
     *            collection must not contain any null references.
     * @return List of new PO objects which will be persistent on the next persist operation.
     */
    public static List<LinkStatusTokenBO> createNewTargetObjects ( Collection<LinkStatusToken> pSourceObjects ) {
        Check.checkInvalidParameterNull(pSourceObjects, "pSourceObjects");

        // Create result list with same size as the source list. Because we know that already we can already now
        // initialize it with the right size and reduce overhead.
        List<LinkStatusTokenBO> lTargetObjects = new ArrayList<>(pSourceObjects.size());

        // Iterate through all source objects and create the corresponding target objects.
        for (LinkStatusToken lNext : pSourceObjects) {
            // Each element goes through createNewTargetObject, so a null element is rejected
            // there. Objects already created for earlier elements are not undone by this method.
            LinkStatusTokenBO lNewTargetObject = createNewTargetObject(lNext);

            // Attach new object to result list.
            lTargetObjects.add(lNewTargetObject);
        }
        // An empty collection yields an empty list. Result order follows the iteration order of
        // the collection.
        return lTargetObjects;
    }

    /**
     * This method will iterate through the provided source object (DTO) and update the object with all properties that
     * are mapped to the properties of the BO class.
     * 
     * @param pSource
     *            Source object (DTO) which provides the data that should be used for updating the BO. This parameter
     *            must not be null.
     * @return Updatable BO for the provided source object. This parameter will never be null.
     */
    public static LinkStatusTokenBO updatePersistentTarget ( LinkStatusToken pSource ) {
        // The ID of the source selects the persistent object to load. Its version label is checked
        // against that object in updateTargetObject.
        Check.checkInvalidParameterNull(pSource, "pSource");

        // Get persistence service provider. This is required for loading the persistent object.
        PersistenceServiceProvider lPersistenceServiceProvider =
                JEAF.getServiceProvider(PersistenceServiceProvider.class);

        // Lets load the persistent object. This is required because the DTO does not know anything about the persistent
        // version of itself. Therefore we have to get access to the persistent object in the database to be able to
        // update the object.
        LinkStatusTokenBO lTargetObject =
                lPersistenceServiceProvider.getPersistentObject(pSource.getID(), LinkStatusTokenBO.class);

        // Map the attributes of the source object to the target object.
        LinkStatusTokenToLinkStatusTokenBOConverter lObjectMapper =
                LinkStatusTokenToLinkStatusTokenBOConverter.getConverter();
        // UPDATE checks the version labels before token or expiration date are changed.
        lObjectMapper.applyMappings(pSource, lTargetObject, MappingType.UPDATE);

        // Return updated BO object.
        return lTargetObject;
    }

    /**
     * Method copies all mapped parameters between the object (DTO) and the BO object according to the mapping type.
     */
    @Override
    public void applyMappings ( LinkStatusToken pSource, LinkStatusTokenBO pTarget, MappingType pMappingType ) {
        Check.checkInvalidParameterNull(pSource, "pSource");
        Check.checkInvalidParameterNull(pTarget, "pTarget");

        // Apply mappings according to mapping type.
        switch (pMappingType) {
        // CREATE and UPDATE write DTO values into the BO, and READ writes BO values into the DTO
        // passed as pSource. A null pMappingType makes the switch throw NullPointerException.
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
            // Reached only for a MappingType constant that has no case here.
            Assert.internalError("Unexpected object mapping type '" + pMappingType.name()
                    + ". Please regenerate code with the latest version of JEAF Generator.");
            break;
        }
    }

    /**
     * Method copies mapped parameters between the objects (DTO) and the corresponding BO objects according to the
     * mapping type.
     */
    public void applyMappings ( List<LinkStatusToken> pSources, List<LinkStatusTokenBO> pTargets,
            MappingType pMappingType ) {
        Check.checkInvalidParameterNull(pSources, "pSources");
        Check.checkInvalidParameterNull(pTargets, "pTargets");

        // Get Iterator over source objects
        Iterator<LinkStatusToken> lSourceIterator = pSources.iterator();
        Iterator<LinkStatusTokenBO> lTargetIterator = pTargets.iterator();
        while (lSourceIterator.hasNext()) {
            // Elements are paired by position. A shorter pTargets makes next() throw
            // NoSuchElementException after earlier pairs are mapped. Surplus targets are left
            // unchanged.
            applyMappings(lSourceIterator.next(), lTargetIterator.next(), pMappingType);
        }
    }

    /**
     * This method creates a new instance of the object (DTO) for the given BO object.
     * 
     * @param pTarget
     *            BO object from which the DTO should be filled. This parameter must not be null.
     * @return New object (DTO) which will be read-only. This return value will never be null.
     */
    public static LinkStatusToken createNewSourceObject ( LinkStatusTokenBO pTarget ) {
        Check.checkInvalidParameterNull(pTarget, "pTarget");

        // Create DTO as source object.
        LinkStatusToken.Builder lBuilder = LinkStatusToken.Builder.newBuilder();
        // setSourceObject copies no ID, so the DTO gets the ID that updatePersistentTarget needs
        // only here.
        lBuilder.setID(pTarget.getID());
        LinkStatusToken lNewSourceObject = lBuilder.build();

        // Map all other values from the BO object to the new DTO
        LinkStatusTokenToLinkStatusTokenBOConverter lObjectMapper =
                LinkStatusTokenToLinkStatusTokenBOConverter.getConverter();
        // READ fills lNewSourceObject through its setters after build().
        lObjectMapper.applyMappings(lNewSourceObject, pTarget, MappingType.READ);
        return lNewSourceObject;
    }

    /**
     * This method creates a one or multiple new instances of the object (DTO) for the given BO objects.
     * 
     * @param pTargetObjects
     *            Collection of BO objects from which the result object should be filled. This parameter must not be
     *            null.
     * @return List holding new objects (DTO) which will be read-only. This return value will never be null.
     */
    public static List<LinkStatusToken> createNewSourceObjects ( Collection<LinkStatusTokenBO> pTargetObjects ) {
        Check.checkInvalidParameterNull(pTargetObjects, "pTargetObjects");

        // Create result list.
        List<LinkStatusToken> lNewObjects = new ArrayList<>(pTargetObjects.size());

        // Fill list with corresponding new DTO objects.
        for (LinkStatusTokenBO lNext : pTargetObjects) {
            LinkStatusToken lNewSourceObject = createNewSourceObject(lNext);
            lNewObjects.add(lNewSourceObject);
        }
        return lNewObjects;
    }

    /**
     * Method implements the mapping of all mapped parameters from the given source object (DTO) to a new object of the
     * internal representation (BO).
     * 
     * @param pSource
     *            Object (DTO) from which the internal representation should be filled. This parameter must not be null.
     * @param pTarget
     *            BO object to which all mapped parameters should be set.
     */
    private void setTargetObject ( LinkStatusToken pSource, LinkStatusTokenBO pTarget ) {
        pTarget.setToken(pSource.getToken());
        pTarget.setExpirationDate(pSource.getExpirationDate());
    }

    /**
     * Method implements the mapping of all mapped parameters from the given source object (DTO) to an updatable target
     * object (BO).
     * 
     * @param pSource
     *            Object (DTO) from which the target object should be filled. This parameter must not be null.
     * @param pTarget
     *            BO object to which all mapped parameters should be set.
     */
    private void updateTargetObject ( LinkStatusToken pSource, LinkStatusTokenBO pTarget ) {
        // Check if object is still valid by using optimistic locking version label.
        Integer lSourceVersionLabel = pSource.getID().getVersionLabel();
        // A null source label skips the check and the update overwrites the BO. Source label 2
        // against BO label 5 throws; null against 5 proceeds.
        int lTargetVersionLabel = pTarget.getVersionLabel();
        if (lSourceVersionLabel != null && lSourceVersionLabel.intValue() != lTargetVersionLabel) {
            // Throw optimistic lock exception because this object is not up to date anymore.
            String[] lParams = { pTarget.getClass().getName(), pTarget.getID().getObjectID(),
                    lSourceVersionLabel.toString(), Integer.toString(pTarget.getVersionLabel()) };
            // The parameters are class name, object ID, the source label and the BO label. The
            // exception is thrown before any setter runs, so the BO keeps its token and expiration
            // date.
            throw new JEAFSystemException(PersistenceServiceProviderMessages.OPTIMISTIC_LOCK_CONFLICT, lParams);
        }
        // Must copy the same fields as setTargetObject and setSourceObject. A field added to only
        // one of them is dropped on create, update or read.
        pTarget.setToken(pSource.getToken());
        pTarget.setExpirationDate(pSource.getExpirationDate());
    }

    /**
     * Method implements the mapping of all mapped parameters from the given bo object to a read-only source object
     * (DTO).
     * 
     * @param pSource
     *            Object to which mapped values should be set.
     * @param pTarget
     *            Object from which all mapped values should be taken.
     */
    private void setSourceObject ( LinkStatusToken pSource, LinkStatusTokenBO pTarget ) {
        // Reverse of setTargetObject. The ID is set by createNewSourceObject, not here.
        pSource.setToken(pTarget.getToken());
        pSource.setExpirationDate(pTarget.getExpirationDate());
    }

}
