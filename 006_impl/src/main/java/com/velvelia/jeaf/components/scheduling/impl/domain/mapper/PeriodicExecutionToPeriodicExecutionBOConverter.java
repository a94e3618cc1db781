package com.velvelia.jeaf.components.scheduling.impl.domain.mapper;

import com.velvelia.jeaf.components.scheduling.impl.domain.PeriodicExecutionBO;
import com.velvelia.jeaf.core.api.JEAF;
import com.velvelia.jeaf.core.api.ObjectMapper;
import com.velvelia.jeaf.services.scheduling.PeriodicExecution;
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
 * This class is a bidirectional strategy to transfer data between the public transfer object
 * {@link PeriodicExecution PeriodicExecution} and the documented business object {@link PeriodicExecutionBO
 * PeriodicExecutionBO}.
 */
public class PeriodicExecutionToPeriodicExecutionBOConverter
        implements ObjectMapper<PeriodicExecution, PeriodicExecutionBO> {
    /**
     * Constant holds instance of the class PeriodicExecutionToPeriodicExecutionBOConverter. It is not necessary to
     * create additional instances of this class because this class is nothing more than an algorithm.
     */
    private static final PeriodicExecutionToPeriodicExecutionBOConverter INSTANCE =
            new PeriodicExecutionToPeriodicExecutionBOConverter();

    /**
     * This constructor is only implemented to ensure that instances of this class cannot be created from outside of this
     * class. It is intended to use the singleton design pattern for this class.
     */
    private PeriodicExecutionToPeriodicExecutionBOConverter( ) {
        super();
    }

    /**
     * Method returns a concrete ObjectMapper to transfer data between POJO and documented business object.
     * 
     * @return ObjectMapper
     */
    public static PeriodicExecutionToPeriodicExecutionBOConverter getConverter( ) {
        // The class keeps no per-call state, so this one instance is handed to every caller.
        return INSTANCE;
    }

    /**
     * This method creates a new business object using provided transfer object. If the transfer object that should
     * represent the business object to be created already owns data that data will be transfered to the created
     * business object.
     * 
     * @param pSource Transfer object that represents business object to be created. It may not be null.
     * @return Method returns the newly created result of the object mapping.
     */
    public static PeriodicExecutionBO createNewTargetObject( PeriodicExecution pSource ) {
        // A null source is rejected here, so no persistent object is created for it.
        Check.checkInvalidParameterNull(pSource, "pSource");

        // Create target object
        PersistenceServiceProvider lPersistenceServiceProvider =
                JEAF.getServiceProvider(PersistenceServiceProvider.class);
        // The business object comes from the persistence provider rather than a constructor, so it
        // exists in the persistence layer before any field is mapped.
        PeriodicExecutionBO lTarget =
                lPersistenceServiceProvider.createPersistentObject(PeriodicExecutionBO.class);
        // Now transfer data from source to target object
        PeriodicExecutionToPeriodicExecutionBOConverter lObjectMapper = getConverter();
        lObjectMapper.applyParentMappings(pSource, lTarget, MappingType.CREATE);
        lObjectMapper.applyMappings(pSource, lTarget, MappingType.CREATE);

        // Return result of object mapping.
        return (lTarget);
    }

    /**
     * This method creates and returns a list with business objects using a list with provided transfer objects. This
     * method is just a convenience method for the singular method {@link #createNewTargetObject(PeriodicExecution)}.
     * 
     * @param pSourceObjects List with transfer objects that should be mapped to business objects. It may not be null.
     * @return Method returns the newly created result of the object mapping.
     */
    public static List<PeriodicExecutionBO> createNewTargetObjects(
            Collection<PeriodicExecution> pSourceObjects ) {
        Check.checkInvalidParameterNull(pSourceObjects, "pSourceObjects");

        // The list is sized to the input and keeps the iteration order of pSourceObjects. An empty
        // collection gives an empty list, and a null element fails the check inside
        // createNewTargetObject.
        List<PeriodicExecutionBO> lTargetObjects = new ArrayList<>(pSourceObjects.size());
        for (PeriodicExecution lNext : pSourceObjects) {
            PeriodicExecutionBO lNewTargetObject = createNewTargetObject(lNext);
            lTargetObjects.add(lNewTargetObject);
        }

        // Return result
        return (lTargetObjects);
    }

    /**
     * Method executes the object mapping for the business object which is represented by the provided transfer object
     * and updates that object via the persistence framework.
     * 
     * @param pSource Transfer object that contains the data to be transfered to the business object. It may not be
     *        null.
     * @return Method returns the result of the object mapping.
     */
    public static PeriodicExecutionBO updatePersistentTarget( PeriodicExecution pSource ) {
        Check.checkInvalidParameterNull(pSource, "pSource");

        // Get target object from persistence layer
        PersistenceServiceProvider lPersistenceServiceProvider =
                JEAF.getServiceProvider(PersistenceServiceProvider.class);
        // The source must carry an ID. It selects the stored object, and its version label is
        // compared later in updateTargetObject.
        PeriodicExecutionBO lTargetObject =
                lPersistenceServiceProvider.<PeriodicExecutionBO> getPersistentObject(pSource.getID(),
                        PeriodicExecutionBO.class);

        // Now transfer data from source to target object
        PeriodicExecutionToPeriodicExecutionBOConverter lObjectMapper = getConverter();
        // UPDATE runs the parent mappings first, then this class's optimistic-lock check, and only
        // then overwrites this class's fields.
        lObjectMapper.applyMappings(pSource, lTargetObject, MappingType.UPDATE);

        // Return result of object mapping.
        return (lTargetObject);
    }

    /**
     * Method executes the object mapping between the passed objects.
     * 
     * @param pSource Transfer object that contains the data to be transfered to the business object. It may not be
     *        null.
     * @param pTarget Business object that should be filled with the data from the transfer object. It may not be null.
     * @param pMappingType Type of the object mapping to be performed.
     */
    @Override
    public void applyMappings( PeriodicExecution pSource,
                               PeriodicExecutionBO pTarget,
                               MappingType pMappingType ) {
        Check.checkInvalidParameterNull(pSource, "pSource");
        Check.checkInvalidParameterNull(pTarget, "pTarget");

        // Execute transformation between transfer and business object.
        applyParentMappings(pSource, pTarget, pMappingType);
        // Parent mappings run for every mapping type before this switch. The fields of the parent
        // type are therefore mapped before those of this class, and for UPDATE also before this
        // class's version check. A null pMappingType is not caught by the default branch, because
        // switching on null throws NullPointerException.
        switch (pMappingType) {
            case CREATE :
                setTargetObject(pSource, pTarget);
                break;
            case UPDATE :
                updateTargetObject(pSource, pTarget);
                break;
            case READ :
                setSourceObject(pSource, pTarget);
                break;
            default :
                // This branch is reached only if MappingType has a constant other than CREATE,
                // UPDATE and READ.
                Assert.internalError("Unexpected object mapping type '" + pMappingType.name()
                        + ". Please regenerate code with the latest version of JEAF Generator.");
        }
    }

    /**
     * This method executes the object mapping for a whole list with objects.
     * 
     * @param pSources List with transfer objects which represent the business objects to be altered. It may not be
     *        null.
     * @param pTargets Corresponding list with business objects. The entries in this list have to match the entries in
     *        <code>pSource</code>. It may not be <code>null</code>.
     * @param pMappingType Type of the object mapping to be performed.
     */
    public void applyMappings( List<PeriodicExecution> pSources,
                               List<PeriodicExecutionBO> pTargets,
                               MappingType pMappingType ) {
        Check.checkInvalidParameterNull(pSources, "pSources");
        Check.checkInvalidParameterNull(pTargets, "pTargets");

        Iterator<PeriodicExecution> lSourceIterator = pSources.iterator();
        Iterator<PeriodicExecutionBO> lTargetIterator = pTargets.iterator();
        while (lSourceIterator.hasNext()) {
            // Elements are paired by position. pTargets needs at least as many entries as
            // pSources, otherwise next() throws NoSuchElementException. Surplus targets are left
            // untouched, and an empty pSources maps nothing.
            applyMappings(lSourceIterator.next(), lTargetIterator.next(), pMappingType);
        }
    }

    /**
     * This method creates a new transfer object that is filled with the data of the passed business object.
     * 
     * @param pTarget Business object whose data should be read. It may not be null.
     * @return Method returns the newly created transfer object.
     */
    public static PeriodicExecution createNewSourceObject( PeriodicExecutionBO pTarget ) {
        Check.checkInvalidParameterNull(pTarget, "pTarget");

        // Create source object
        PeriodicExecution.Builder lBuilder = PeriodicExecution.Builder.newBuilder();
        // The ID is set only here, through the builder, because the READ mapping below copies no
        // ID. It carries the version label that a later UPDATE compares against the stored object.
        lBuilder.setID(pTarget.getID());
        PeriodicExecution lNewSourceObject = lBuilder.build();

        // Now transfer data from target to source object
        PeriodicExecutionToPeriodicExecutionBOConverter lObjectMapper = getConverter();
        // READ fills the fields of the built object from pTarget through its setters.
        lObjectMapper.applyMappings(lNewSourceObject, pTarget, MappingType.READ);

        // Return result of object mapping.
        return (lNewSourceObject);
    }

    /**
     * This method creates a list of transfer objects from the passed business objects. This method is just a
     * convenience method for the singular method {@link #createNewSourceObject(PeriodicExecutionBO)}.
     * 
     * @param pTargetObjects Business objects that should be read. It may not be null.
     * @return Method returns the newly created transfer objects.
     */
    public static List<PeriodicExecution> createNewSourceObjects(
            Collection<PeriodicExecutionBO> pTargetObjects ) {
        Check.checkInvalidParameterNull(pTargetObjects, "pTargetObjects");

        List<PeriodicExecution> lNewObjects = new ArrayList<>(pTargetObjects.size());
        for (PeriodicExecutionBO lNext : pTargetObjects) {
            PeriodicExecution lNewSourceObject = createNewSourceObject(lNext);
            lNewObjects.add(lNewSourceObject);
        }

        // Return result
        return (lNewObjects);
    }

    /**
     * This method is used to initialize the target object with data from the provided source object. This method is
     * used in case that a new target object must be created.
     * 
     * @param pSource Source object that provides the source data for the object transformation.
     * @param pTarget Target object that was newly created by the object mapper.
     */
    private void setTargetObject( PeriodicExecution pSource,
                                  PeriodicExecutionBO pTarget ) {
        // Set data from source object
        pTarget.setInitialStart(pSource.getInitialStart());
        // CREATE copies these three fields unchanged. updateTargetObject and setSourceObject map
        // the same set, so a new field must be added to all three methods.
        pTarget.setEndTime(pSource.getEndTime());
        pTarget.setPeriod(pSource.getPeriod());
    }

    /**
     * This method updates data within the target object with data from the source object.
     * 
     * @param pSource Transfer object that contains the data to be transfered to the business object. It may not be
     *        null.
     * @param pTarget Business object that should be filled with the data from the transfer object. It may not be null.
     */
    private void updateTargetObject( PeriodicExecution pSource,
                                     PeriodicExecutionBO pTarget ) {
        // Check for optimistic locking conflicts.
        Integer lSourceVersionLabel = pSource.getID().getVersionLabel();
        int lTargetVersionLabel = pTarget.getVersionLabel();
        // A null source version label skips the check, and the update overwrites whatever is
        // stored. For example, source label 3 against stored label 4 throws the conflict and
        // leaves this class's fields unchanged.
        if (lSourceVersionLabel != null && lSourceVersionLabel.intValue() != lTargetVersionLabel) {
            // The message parameters are, in order: business object class, object ID, version
            // label of the source, and version label currently stored.
            String[] lParams =
                    { pTarget.getClass().getName(), pTarget.getID().getObjectID(),
                            lSourceVersionLabel.toString(), Integer.toString(pTarget.getVersionLabel()) };
            throw new JEAFSystemException(PersistenceServiceProviderMessages.OPTIMISTIC_LOCK_CONFLICT, lParams);
        }

        // Set data from source object
        pTarget.setInitialStart(pSource.getInitialStart());
        pTarget.setEndTime(pSource.getEndTime());
        pTarget.setPeriod(pSource.getPeriod());
    }

    /**
     * This method sets the source object with data from the provided target object.
     * 
     * @param pSource Transfer object that should be filled with the data from the business object. It may not be null.
     * @param pTarget Business object that provides the data. It may not be null.
     */
    private void setSourceObject( PeriodicExecution pSource,
                                  PeriodicExecutionBO pTarget ) {
        // Set data from target object
        pSource.setInitialStart(pTarget.getInitialStart());
        // READ returns the same three fields that CREATE and UPDATE write.
        pSource.setEndTime(pTarget.getEndTime());
        pSource.setPeriod(pTarget.getPeriod());
    }

    /**
     * The fields declared on the parent type go to the ExecutionStrategy converter with the same
     * two objects. This class itself maps only initialStart, endTime and period.
     */
    private void applyParentMappings( PeriodicExecution pSource,
                                      PeriodicExecutionBO pTarget,
                                      MappingType pMappingType ) {
        // Map parent classes
        ExecutionStrategyToExecutionStrategyBOConverter.getConverter().applyMappings(pSource, pTarget, pMappingType);
    }

}
