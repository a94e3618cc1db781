package com.velvelia.jeaf.components.usermanagement.impl.domain.mapper;

import com.velvelia.jeaf.components.usermanagement.impl.domain.CountryBO;
import com.velvelia.jeaf.core.api.JEAF;
import com.velvelia.jeaf.core.api.ObjectMapper;
import com.velvelia.jeaf.services.usermanagement.Country;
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
 * Object mapping class from object type Country to type CountryBO.
 *
 */
public class CountryToCountryBOConverter
implements ObjectMapper<Country, CountryBO> {

    /**
     * Singleton to this Object Converter.

     */
    private static final CountryToCountryBOConverter INSTANCE = new CountryToCountryBOConverter();

    /**
     * Private constructor for singleton converter instance.
     */
    private CountryToCountryBOConverter() {
        // Nothing to do.
    }

    /**
     * Method to access the converter used to create new target objects.

     * @return {@link CountryToCountryBOConverter} Object mapper instance that provides method to create new
     *         objects or update persistent objects.
     */
    public static CountryToCountryBOConverter getConverter() {
        // Returns the one shared instance. The converter holds no fields besides this one, so
        // every result depends only on the arguments passed in.
        return INSTANCE;
    }

    /**
     * Factory method to create a new persistent target object and map the data from pSource.

     * @param pSource Country Source Object containing data that has to be written in a new CountryBO object.
     * @return {@link CountryBO} New CountryBO object containing data from pSource.
     */
    public static CountryBO createNewTargetObject( Country pSource ) {
        // Check precondtion
        Check.checkInvalidParameterNull(pSource, "pSource");

        // Create target object
        PersistenceServiceProvider lPersistenceServiceProvider =
            JEAF.getServiceProvider(PersistenceServiceProvider.class);
        // A freshly created persistent object is mapped with CREATE, which skips the optimistic
        // lock check that UPDATE performs.
        CountryBO lTarget = lPersistenceServiceProvider.createPersistentObject(CountryBO.class);

        // Apply mapping
        CountryToCountryBOConverter lObjectMapper = CountryToCountryBOConverter.getConverter();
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
    public static List<CountryBO> createNewTargetObjects( Collection<Country> pSourceObjects ) {
        // Check precondition
        Check.checkInvalidParameterNull(pSourceObjects, "pSourceObjects");

        // Each element becomes its own persistent object, in iteration order. An empty collection
        // yields an empty list. A null element fails the precondition in createNewTargetObject,
        // after objects for the earlier elements have already been created.
        List<CountryBO> lTargetObjects = new ArrayList<>(pSourceObjects.size());
        for (Country lNext : pSourceObjects) {
            CountryBO lNewTargetObject = createNewTargetObject(lNext);
            lTargetObjects.add(lNewTargetObject);
        }
        return lTargetObjects;
    }

    /**
     * Utility method to load the persistent BO object referenced by an existing DO and update it with the
     * data of the DO.

     * @param pSource DO source object from which the persistent reference and the data will be taken from.
     * @return {@link CountryBO} Persistent BO object updated with the data from pSource.
     */
    public static CountryBO updatePersistentTarget( Country pSource ) {
        // Check precondition
        Check.checkInvalidParameterNull(pSource, "pSource");

        // Create target object
        PersistenceServiceProvider lPersistenceServiceProvider =
            JEAF.getServiceProvider(PersistenceServiceProvider.class);
        // The stored object is looked up by the source's ID and loaded before mapping, so the
        // UPDATE check compares the caller's version label with the stored one.
        CountryBO lTargetObject = lPersistenceServiceProvider.getPersistentObject(pSource.getID(), CountryBO.class);

        // Apply mapping
        CountryToCountryBOConverter lObjectMapper = CountryToCountryBOConverter.getConverter();
        lObjectMapper.applyMappings(pSource, lTargetObject, MappingType.UPDATE);

        // Return result
        return lTargetObject;
    }

    /**
     * Method to apply the object mappings of domain object Country to its representing business object
     * CountryBO.
     * @param pSource Country Source object that contains the business data that will be mapped to
     *        pTarget.
     * @param pTarget CountryBO Object into which the business data will be copied from pSource.
     * @param pMappingType {@link MappingType} Parameter describing the mapping type, i.e. how the
     *        data will be copied.
     */
    @Override
    public void applyMappings( Country pSource, CountryBO pTarget, MappingType pMappingType ) {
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
    public void applyMappings( List<Country> pSources,
                               List<CountryBO> pTargets,
                               MappingType pMappingType ) {
        // Check preconditions
        Check.checkInvalidParameterNull(pSources, "pSources");
        Check.checkInvalidParameterNull(pTargets, "pTargets");

        // Apply mapping
        Iterator<Country> lSourceIterator = pSources.iterator();
        Iterator<CountryBO> lTargetIterator = pTargets.iterator();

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
     * @param pTarget CountryBO Target object that contains the data that will be mapped into a
     *        new Country object.
     * @return {@link Country} New Country object containing data from pTarget.
     */
    public static Country createNewSourceObject( CountryBO pTarget ) {
        // Check precondition
        Check.checkInvalidParameterNull(pTarget, "pTarget");

        // Create source object for copying
        Country.Builder lBuilder = Country.Builder.newBuilder();
        // The ID is set through the builder before build(), so the returned object carries the
        // target's identity and version label. updatePersistentTarget later uses these to find and
        // check the stored object.
        lBuilder.setID(pTarget.getID());
        Country lNewSourceObject = lBuilder.build();

        // Copy data
        CountryToCountryBOConverter lObjectMapper = CountryToCountryBOConverter.getConverter();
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
    public static List<Country> createNewSourceObjects( Collection<CountryBO> pTargetObjects ) {
        // Check precondition
        Check.checkInvalidParameterNull(pTargetObjects, "pTargetObjects");

        // An empty collection yields an empty list. A null element fails the precondition in
        // createNewSourceObject, after the copies of earlier elements were made.
        List<Country> lNewObjects = new ArrayList<>(pTargetObjects.size());
        for (CountryBO lNext : pTargetObjects) {
            Country lNewSourceObject = createNewSourceObject(lNext);
            lNewObjects.add(lNewSourceObject);
        }
        return lNewObjects;
    }

    /**
     * Method to set a new target object.

     * @param pSource Country Source object that contains the data that will be mapped into
     *        pTarget.
     * @param pTarget CountryBO Target object representing the source object.
     */
    private void setTargetObject( Country pSource, CountryBO pTarget ) {
        // CREATE maps only the name. No version check is needed for an object that was just
        // created.
        pTarget.setName(pSource.getName());
    }

    /**
     * Method to update an existing target object.

     * @param pSource Country Source object that contains the data that will be mapped into
     *        pTarget.
     * @param pTarget CountryBO Target object representing the source object.
     */
    private void updateTargetObject( Country pSource, CountryBO pTarget ) {
        // Check optimistic lock conflict.
        Integer lSourceVersionLabel = pSource.getID().getVersionLabel();
        int lTargetVersionLabel = pTarget.getVersionLabel();
        // A source ID without a version label skips the conflict check, so the name is overwritten
        // whatever the stored version is.
        if (lSourceVersionLabel != null) {
            // Example: the caller read version 3 but the stored object is now at 4. Since 3 != 4,
            // the update is rejected before any field changes.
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

     * @param pSource Country Source object into which the business data will be copied.
     * @param pTarget CountryBO Target object containing the business data that will be copied
     *        to pSource.
     */
    private void setSourceObject( Country pSource, CountryBO pTarget ) {
        // READ maps only the name back into the source object; the ID was already set by the
        // builder.
        pSource.setName(pTarget.getName());
    }
}
