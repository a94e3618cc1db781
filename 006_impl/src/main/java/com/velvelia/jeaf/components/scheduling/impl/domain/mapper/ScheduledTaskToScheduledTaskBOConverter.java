package com.velvelia.jeaf.components.scheduling.impl.domain.mapper;

import com.velvelia.jeaf.components.scheduling.impl.domain.ScheduledTaskBO;
import com.velvelia.jeaf.core.api.JEAF;
import com.velvelia.jeaf.core.api.ObjectMapper;
import com.velvelia.jeaf.services.scheduling.ScheduledTask;
import com.velvelia.jeaf.spi.persistence.PersistenceServiceProvider;
import com.velvelia.jeaf.spi.persistence.PersistenceServiceProviderMessages;
import com.velvelia.jeaf.xfun.api.XFun;
import com.velvelia.jeaf.xfun.api.checks.Assert;
import com.velvelia.jeaf.xfun.api.checks.Check;
import com.velvelia.jeaf.xfun.api.datatypeconverter.DatatypeConverter;
import com.velvelia.jeaf.xfun.api.errorhandling.JEAFSystemException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * This class is a bidirectional strategy to transfer data between the public transfer object
 * {@link ScheduledTask ScheduledTask} and the documented business object {@link ScheduledTaskBO
 * ScheduledTaskBO}.
 */
public class ScheduledTaskToScheduledTaskBOConverter implements ObjectMapper<ScheduledTask, ScheduledTaskBO> {
    /**
     * Constant holds instance of the class ScheduledTaskToScheduledTaskBOConverter. It is not necessary to create
     * additional instances of this class because this class is nothing more than an algorithm.
     */
    private static final ScheduledTaskToScheduledTaskBOConverter INSTANCE =
            new ScheduledTaskToScheduledTaskBOConverter();

    /**
     * This constructor is only implemented to ensure that instances of this class cannot be created from outside of this
     * class. It is intended to use the singleton design pattern for this class.
     */
    private ScheduledTaskToScheduledTaskBOConverter( ) {
        super();
    }

    /**
     * Method returns a concrete ObjectMapper to transfer data between POJO and documented business object.
     * 
     * @return ObjectMapper
     */
    public static ScheduledTaskToScheduledTaskBOConverter getConverter( ) {
        // The class keeps no per-call state, so this single instance is shared by all callers.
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
    public static ScheduledTaskBO createNewTargetObject( ScheduledTask pSource ) {
        // A null source is rejected before the provider lookup, so no persistent object is created
        // for it.
        Check.checkInvalidParameterNull(pSource, "pSource");

        // Create target object
        PersistenceServiceProvider lPersistenceServiceProvider =
                JEAF.getServiceProvider(PersistenceServiceProvider.class);
        // The business object comes from the persistence provider rather than a constructor, so it
        // exists in the persistence layer before any field is mapped.
        ScheduledTaskBO lTarget = lPersistenceServiceProvider.createPersistentObject(ScheduledTaskBO.class);

        // Now transfer data from source to target object
        ScheduledTaskToScheduledTaskBOConverter lObjectMapper = getConverter();
        // No parent mapping is applied for this type. applyMappings alone handles every field that
        // is mapped.
        lObjectMapper.applyMappings(pSource, lTarget, MappingType.CREATE);

        // Return result of object mapping.
        return (lTarget);
    }

    /**
     * This method creates and returns a list with business objects using a list with provided transfer objects. This
     * method is just a convenience method for the singular method {@link #createNewTargetObject(ScheduledTask)}.
     * 
     * @param pSourceObjects List with transfer objects that should be mapped to business objects. It may not be null.
     * @return Method returns the newly created result of the object mapping.
     */
    public static List<ScheduledTaskBO> createNewTargetObjects( Collection<ScheduledTask> pSourceObjects ) {
        Check.checkInvalidParameterNull(pSourceObjects, "pSourceObjects");

        // The list is sized to the input and keeps the iteration order of pSourceObjects. An empty
        // collection gives an empty list, and a null element fails the check inside
        // createNewTargetObject.
        List<ScheduledTaskBO> lTargetObjects = new ArrayList<>(pSourceObjects.size());
        for (ScheduledTask lNext : pSourceObjects) {
            ScheduledTaskBO lNewTargetObject = createNewTargetObject(lNext);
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
    public static ScheduledTaskBO updatePersistentTarget( ScheduledTask pSource ) {
        Check.checkInvalidParameterNull(pSource, "pSource");

        // Get target object from persistence layer
        PersistenceServiceProvider lPersistenceServiceProvider =
                JEAF.getServiceProvider(PersistenceServiceProvider.class);
        // The source must carry an ID. It selects the stored object, and its version label is
        // compared in updateTargetObject before any field is written.
        ScheduledTaskBO lTargetObject =
                lPersistenceServiceProvider.<ScheduledTaskBO> getPersistentObject(pSource.getID(), ScheduledTaskBO.class);

        // Now transfer data from source to target object
        ScheduledTaskToScheduledTaskBOConverter lObjectMapper = getConverter();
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
    public void applyMappings( ScheduledTask pSource,
                               ScheduledTaskBO pTarget,
                               MappingType pMappingType ) {
        Check.checkInvalidParameterNull(pSource, "pSource");
        Check.checkInvalidParameterNull(pTarget, "pTarget");

        // Execute transformation between transfer and business object.
        switch (pMappingType) {
            // A null pMappingType never reaches the default branch, because switching on null
            // throws NullPointerException.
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
    public void applyMappings( List<ScheduledTask> pSources,
                               List<ScheduledTaskBO> pTargets,
                               MappingType pMappingType ) {
        Check.checkInvalidParameterNull(pSources, "pSources");
        Check.checkInvalidParameterNull(pTargets, "pTargets");

        Iterator<ScheduledTask> lSourceIterator = pSources.iterator();
        Iterator<ScheduledTaskBO> lTargetIterator = pTargets.iterator();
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
    public static ScheduledTask createNewSourceObject( ScheduledTaskBO pTarget ) {
        Check.checkInvalidParameterNull(pTarget, "pTarget");

        // Create source object
        ScheduledTask.Builder lBuilder = ScheduledTask.Builder.newBuilder();
        // The ID is set only here, through the builder, because the READ mapping copies no ID. It
        // carries the version label that a later UPDATE compares against the stored object.
        lBuilder.setID(pTarget.getID());
        ScheduledTask lNewSourceObject = lBuilder.build();

        // Now transfer data from target to source object
        ScheduledTaskToScheduledTaskBOConverter lObjectMapper = getConverter();
        // READ fills service class, description, next and last execution, and user ID on the built
        // object.
        lObjectMapper.applyMappings(lNewSourceObject, pTarget, MappingType.READ);

        // Return result of object mapping.
        return (lNewSourceObject);
    }

    /**
     * This method creates a list of transfer objects from the passed business objects. This method is just a
     * convenience method for the singular method {@link #createNewSourceObject(ScheduledTaskBO)}.
     * 
     * @param pTargetObjects Business objects that should be read. It may not be null.
     * @return Method returns the newly created transfer objects.
     */
    public static List<ScheduledTask> createNewSourceObjects( Collection<ScheduledTaskBO> pTargetObjects ) {
        Check.checkInvalidParameterNull(pTargetObjects, "pTargetObjects");

        List<ScheduledTask> lNewObjects = new ArrayList<>(pTargetObjects.size());
        for (ScheduledTaskBO lNext : pTargetObjects) {
            ScheduledTask lNewSourceObject = createNewSourceObject(lNext);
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
    private void setTargetObject( ScheduledTask pSource,
                                  ScheduledTaskBO pTarget ) {
        // Create datatype converters
        DatatypeConverter<Class, String> lServiceClassConverter =
                XFun.getDatatypeConverterRegistry().getConverter(Class.class, String.class);

        // Set data from source object
        pTarget.setServiceClass(lServiceClassConverter.convert(pSource.getServiceClass()));
        // The service class is stored as the String produced by the registry's Class-to-String
        // converter, while the description is copied unchanged. setSourceObject uses the reverse
        // String-to-Class converter, so both directions must stay matched.
        pTarget.setDescription(pSource.getDescription());
    }

    /**
     * This method updates data within the target object with data from the source object.
     * 
     * @param pSource Transfer object that contains the data to be transfered to the business object. It may not be
     *        null.
     * @param pTarget Business object that should be filled with the data from the transfer object. It may not be null.
     */
    private void updateTargetObject( ScheduledTask pSource,
                                     ScheduledTaskBO pTarget ) {
        // Check for optimistic locking conflicts.
        Integer lSourceVersionLabel = pSource.getID().getVersionLabel();
        int lTargetVersionLabel = pTarget.getVersionLabel();
        // A null source version label skips the check, and the update overwrites whatever is
        // stored. For example, source label 5 against stored label 6 throws the conflict before
        // any field is changed.
        if (lSourceVersionLabel != null && lSourceVersionLabel.intValue() != lTargetVersionLabel) {
            // The message parameters are, in order: business object class, object ID, version
            // label of the source, and version label currently stored.
            String[] lParams =
                    { pTarget.getClass().getName(), pTarget.getID().getObjectID(),
                            lSourceVersionLabel.toString(), Integer.toString(pTarget.getVersionLabel()) };
            throw new JEAFSystemException(PersistenceServiceProviderMessages.OPTIMISTIC_LOCK_CONFLICT, lParams);
        }

        // Create datatype converters
        DatatypeConverter<Class, String> lServiceClassConverter =
                XFun.getDatatypeConverterRegistry().getConverter(Class.class, String.class);

        // Set data from source object
        pTarget.setServiceClass(lServiceClassConverter.convert(pSource.getServiceClass()));
        // UPDATE writes the same two fields as CREATE, using the same Class-to-String conversion
        // for the service class.
        pTarget.setDescription(pSource.getDescription());
    }

    /**
     * This method sets the source object with data from the provided target object.
     * 
     * @param pSource Transfer object that should be filled with the data from the business object. It may not be null.
     * @param pTarget Business object that provides the data. It may not be null.
     */
    private void setSourceObject( ScheduledTask pSource,
                                  ScheduledTaskBO pTarget ) {
        // Create datatype converters
        DatatypeConverter<String, Class> lServiceClassConverter =
                XFun.getDatatypeConverterRegistry().getConverter(String.class, Class.class);

        // Set data from target object
        pSource.setServiceClass(lServiceClassConverter.convert(pTarget.getServiceClass()));
        pSource.setDescription(pTarget.getDescription());
        // nextExecution, lastExecution and userID are only read from the business object. CREATE
        // and UPDATE never write them, so values set for them on the transfer object are not
        // persisted.
        pSource.setNextExecution(pTarget.getNextExecution());
        pSource.setLastExecution(pTarget.getLastExecution());
        pSource.setUserID(pTarget.getUserId());
    }

}
