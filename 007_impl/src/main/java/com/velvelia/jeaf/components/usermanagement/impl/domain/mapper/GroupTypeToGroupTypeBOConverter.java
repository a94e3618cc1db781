package com.velvelia.jeaf.components.usermanagement.impl.domain.mapper;

import com.velvelia.jeaf.components.usermanagement.impl.domain.GroupTypeBO;
import com.velvelia.jeaf.core.api.JEAF;
import com.velvelia.jeaf.core.api.ObjectMapper;
import com.velvelia.jeaf.services.usermanagement.GroupType;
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
 * Object mapping class from object type GroupType to type GroupTypeBO.
 *
 */
public class GroupTypeToGroupTypeBOConverter
implements ObjectMapper<GroupType, GroupTypeBO> {

    /**
     * Singleton to this Object Converter.

     */
    private static final GroupTypeToGroupTypeBOConverter INSTANCE = new GroupTypeToGroupTypeBOConverter();

    /**
     * Private constructor for singleton converter instance.
     */
    private GroupTypeToGroupTypeBOConverter() {
        // Nothing to do.
    }

    /**
     * Method to access the converter used to create new target objects.

     * @return {@link GroupTypeToGroupTypeBOConverter} Object mapper instance that provides method to create new
     *         objects or update persistent objects.
     */
    public static GroupTypeToGroupTypeBOConverter getConverter() {
        // Returns the one shared instance. The converter holds no fields besides this one, so
        // every result depends only on the arguments passed in.
        return INSTANCE;
    }

    /**
     * Factory method to create a new persistent target object and map the data from pSource.

     * @param pSource GroupType Source Object containing data that has to be written in a new GroupTypeBO object.
     * @return {@link GroupTypeBO} New GroupTypeBO object containing data from pSource.
     */
    public static GroupTypeBO createNewTargetObject( GroupType pSource ) {
        // Check precondtion
        Check.checkInvalidParameterNull(pSource, "pSource");

        // Create target object
        PersistenceServiceProvider lPersistenceServiceProvider =
            JEAF.getServiceProvider(PersistenceServiceProvider.class);
        // A freshly created persistent object is mapped with CREATE, which skips the optimistic
        // lock check that UPDATE performs.
        GroupTypeBO lTarget = lPersistenceServiceProvider.createPersistentObject(GroupTypeBO.class);

        // Apply mapping
        GroupTypeToGroupTypeBOConverter lObjectMapper = GroupTypeToGroupTypeBOConverter.getConverter();
        lObjectMapper.applyMappings(pSource, lTarget, MappingType.CREATE);

        // Return result
        return lTarget;
    }

    /**
     * Factory method to create multiple new persistent business objects.

     * @param pSourceObjects {@link Collection} Collection containing the source objects that
     *        contain the business data that will be used to initialize the new business objects.
     * @return {@link List} List of created business objects for the passed source objects.
     */
    public static List<GroupTypeBO> createNewTargetObjects( Collection<GroupType> pSourceObjects ) {
        // Check precondition
        Check.checkInvalidParameterNull(pSourceObjects, "pSourceObjects");

        // Each element becomes its own persistent object, in iteration order. An empty collection
        // yields an empty list. A null element fails the precondition in createNewTargetObject,
        // after objects for the earlier elements have already been created.
        List<GroupTypeBO> lTargetObjects = new ArrayList<>(pSourceObjects.size());
        for (GroupType lNext : pSourceObjects) {
            GroupTypeBO lNewTargetObject = createNewTargetObject(lNext);
            lTargetObjects.add(lNewTargetObject);
        }
        return lTargetObjects;
    }

    /**
     * Utility method to load the persistent BO object referenced by an existing DO and update it with the
     * data of the DO.

     * @param pSource DO source object from which the persistent reference and the data will be taken from.
     * @return {@link GroupTypeBO} Persistent BO object updated with the data from pSource.
     */
    public static GroupTypeBO updatePersistentTarget( GroupType pSource ) {
        // Check precondition
        Check.checkInvalidParameterNull(pSource, "pSource");

        // Create target object
        PersistenceServiceProvider lPersistenceServiceProvider =
            JEAF.getServiceProvider(PersistenceServiceProvider.class);
        // The stored object is looked up by the source's ID and loaded before mapping, so the
        // UPDATE check compares the caller's version label with the stored one.
        GroupTypeBO lTargetObject = lPersistenceServiceProvider.getPersistentObject(pSource.getID(), GroupTypeBO.class);

        // Apply mapping
        GroupTypeToGroupTypeBOConverter lObjectMapper = GroupTypeToGroupTypeBOConverter.getConverter();
        lObjectMapper.applyMappings(pSource, lTargetObject, MappingType.UPDATE);

        // Return result
        return lTargetObject;
    }

    /**
     * Method to apply the object mappings of domain object GroupType to its representing business object
     * GroupTypeBO.
     * @param pSource GroupType Source object that contains the business data that will be mapped to
     *        pTarget.
     * @param pTarget GroupTypeBO Object into which the business data will be copied from pSource.
     * @param pMappingType {@link MappingType} Parameter describing the mapping type, i.e. how the
     *        data will be copied.
     */
    @Override
    public void applyMappings( GroupType pSource, GroupTypeBO pTarget, MappingType pMappingType ) {
        // Check preconditions
        Check.checkInvalidParameterNull(pSource, "pSource");
        Check.checkInvalidParameterNull(pTarget, "pTarget");

        // Apply mapping
        switch ( pMappingType ) {
            case CREATE: {
                setTargetObject(pSource, pTarget);
                break;
            }
            case UPDATE: {
                updateTargetObject(pSource, pTarget);
                break;
            }
            // READ copies in the opposite direction, from pTarget into pSource.
            case READ: {
                setSourceObject(pSource, pTarget);
                break;
            }
            // Reached only by a MappingType constant not handled above. A null pMappingType
            // already throws NullPointerException at the switch.
            default: {
                Assert.internalError("Unexpected object mapping type '" + pMappingType.name()
                                     + ". Please regenerate code with the latest version of JEAF Generator.");
            }
        }
    }

    /**
     * Method to apply the object mappings of a collection of domain objects to their representing
     * business objects. That means that all domain objects from pSources will be mapped to
     * their respective business objects from pTargets. The order of the objects within the two
     * collections must be identical as there is no correlation between the data objects.
     * Therefore, it is recommended to use {@link List} to pass the to beans in because of
     * their guaranteed order.
     * @param pSources {@link List} List containing the source objects.
     * @param pTargets {@link List} List containing the target object.
     * @param pMappingType {@link MappingType} Parameter describing the mapping type which
     *        basically is create or update.
     */
    public void applyMappings( List<GroupType> pSources,
                               List<GroupTypeBO> pTargets,
                               MappingType pMappingType ) {
        // Check preconditions
        Check.checkInvalidParameterNull(pSources, "pSources");
        Check.checkInvalidParameterNull(pTargets, "pTargets");

        // Apply mapping
        Iterator<GroupType> lSourceIterator = pSources.iterator();
        Iterator<GroupTypeBO> lTargetIterator = pTargets.iterator();

        // The source list drives the loop, and items are paired by position. pTargets must be at
        // least as long: a shorter list makes next() throw NoSuchElementException partway through,
        // with earlier pairs already mapped. Surplus targets are left unchanged.
        while (lSourceIterator.hasNext()) {
            applyMappings(lSourceIterator.next(), lTargetIterator.next(), pMappingType);
        }
    }

    /**
     * Factory method to create a new source object and map the data from pTarget.
     *
     * @param pTarget GroupTypeBO Target object that contains the data that will be mapped into a
     *        new GroupType object.
     * @return {@link GroupType} New GroupType object containing data from pTarget.
     */
    public static GroupType createNewSourceObject( GroupTypeBO pTarget ) {
        // Check precondition
        Check.checkInvalidParameterNull(pTarget, "pTarget");

        // Create source object for copying
        GroupType.Builder lBuilder = GroupType.Builder.newBuilder();
        // The ID is set through the builder before build(), so the returned object carries the
        // target's identity and version label. updatePersistentTarget later uses these to find and
        // check the stored object.
        lBuilder.setID(pTarget.getID());
        GroupType lNewSourceObject = lBuilder.build();

        // Copy data
        GroupTypeToGroupTypeBOConverter lObjectMapper = GroupTypeToGroupTypeBOConverter.getConverter();
        lObjectMapper.applyMappings(lNewSourceObject, pTarget, MappingType.READ);

        // Return result
        return lNewSourceObject;
    }

    /**
     * Factory method to create new copies of a collection of business objects.

     * @param pTargetObjects {@link Collection} Collection containing the business objects that
     *        has to be copied.
     * @return {@link List} List of created domain objects that are copies of pTargetObjects.
     */
    public static List<GroupType> createNewSourceObjects( Collection<GroupTypeBO> pTargetObjects ) {
        // Check precondition
        Check.checkInvalidParameterNull(pTargetObjects, "pTargetObjects");

        // An empty collection yields an empty list. A null element fails the precondition in
        // createNewSourceObject, after the copies of earlier elements were made.
        List<GroupType> lNewObjects = new ArrayList<>(pTargetObjects.size());
        for (GroupTypeBO lNext : pTargetObjects) {
            GroupType lNewSourceObject = createNewSourceObject(lNext);
            lNewObjects.add(lNewSourceObject);
        }
        return lNewObjects;
    }

    /**
     * Method to set a new target object.

     * @param pSource GroupType Source object that contains the data that will be mapped into
     *        pTarget.
     * @param pTarget GroupTypeBO Target object representing the source object.
     */
    private void setTargetObject( GroupType pSource, GroupTypeBO pTarget ) {
        // CREATE maps only the name. No version check is needed for an object that was just
        // created.
        pTarget.setName(pSource.getName());
    }

    /**
     * Method to update an existing target object.

     * @param pSource GroupType Source object that contains the data that will be mapped into
     *        pTarget.
     * @param pTarget GroupTypeBO Target object representing the source object.
     */
    private void updateTargetObject( GroupType pSource, GroupTypeBO pTarget ) {
        // Check optimistic lock conflict.
        Integer lSourceVersionLabel = pSource.getID().getVersionLabel();
        int lTargetVersionLabel = pTarget.getVersionLabel();
        // A source ID without a version label skips the conflict check, so the name is overwritten
        // whatever the stored version is.
        if (lSourceVersionLabel != null) {
            // Example: the caller read version 3 but the stored object is now at 4. Since 3 != 4,
            // the update is rejected before the name changes.
            if (lSourceVersionLabel.intValue() != lTargetVersionLabel) {
                // Message parameters, in order: target class name, object ID, the caller's version
                // label, the stored version label.
                String[] lParams = new String[] { pTarget.getClass().getName(), pTarget.getID().getObjectID(),
                                                  lSourceVersionLabel.toString(), Integer.toString(pTarget.getVersionLabel()) };
                throw new JEAFSystemException(PersistenceServiceProviderMessages.OPTIMISTIC_LOCK_CONFLICT, lParams);
            }
        }

        // Apply object mappings.
        pTarget.setName(pSource.getName());
    }

    /**
     * Method to map a target object into a new source object.

     * @param pSource GroupType Source object into which the business data will be copied.
     * @param pTarget GroupTypeBO Target object containing the business data that will be copied
     *        to pSource.
     */
    private void setSourceObject( GroupType pSource, GroupTypeBO pTarget ) {
        // READ maps only the name back into the source object; the ID was already set by the
        // builder.
        pSource.setName(pTarget.getName());
    }
}
