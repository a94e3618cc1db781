package com.velvelia.jeaf.components.usermanagement.impl.domain.mapper;

import com.velvelia.jeaf.components.usermanagement.impl.domain.StateBO;
import com.velvelia.jeaf.core.api.JEAF;
import com.velvelia.jeaf.core.api.ObjectMapper;
import com.velvelia.jeaf.services.usermanagement.State;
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
 * Object mapper for model objects of type State and persistence objects of type StateBO.
 */
public class StateToStateBOConverter implements ObjectMapper<State, StateBO> {
    // Singleton instance of that object mapper.
    private static final StateToStateBOConverter INSTANCE = new StateToStateBOConverter();

    /**
     * Constructor is declared private on purpose so that this object mapper is implemented as a singleton.
     */
    private StateToStateBOConverter() {
        // Nothing to do.
    }

    /**
     * Access method for the singleton instance of that object mapper. Whenever you need an instance of this mapper you
     * have to use the method in order to retrieve the instance. This is necessary since the mapper implements the
     * singleton pattern.
     * 
     * @return {@link StateToStateBOConverter}. Instance of that object mapper.
     */
    public static StateToStateBOConverter getConverter() {
        // The single instance is created eagerly when the class loads. The mapper has no instance
        // fields, so every caller can share it.
        return INSTANCE;
    }

    /**
     * Create and return a new persistence object of type StateBO and set all persistent properties using values from the
     * passed State.
     * 
     * @param pSource
     *            {@link State}. Source object that should be mapped to a new persistence object.
     * @return {@link StateBO}. The new persistence object that contains values from the passed source.
     */
    public static StateBO createNewTargetObject(State pSource) {
        // Check parameters
        Check.checkInvalidParameterNull(pSource, "pSource");

        // Create and return new persist object.
        PersistenceServiceProvider lPersistenceServiceProvider =
                JEAF.getServiceProvider(PersistenceServiceProvider.class);
        // The provider creates the new persistent object, and the model values are copied onto it
        // only afterwards.
        StateBO lTarget = lPersistenceServiceProvider.createPersistentObject(StateBO.class);

        StateToStateBOConverter lObjectMapper = getConverter();
        // CREATE copies the name onto the new object and does no version check.
        lObjectMapper.applyMappings(pSource, lTarget, MappingType.CREATE);
        return lTarget;
    }

    /**
     * Create and return a list of persistence objects of type StateBO and set all persistent properties using values
     * from the passed State objects.
     * 
     * @param pSourceObjects
     *            {@link List}{@literal <}{@link State}{@literal >}. Source objects that should be mapped to new
     *            persistence objects.
     * @return {@link List}{@literal <}{@link StateBO}{@literal >}. List of new persistence object which contain the
     *         values of the passed source objects.
     */
    public static List<StateBO> createNewTargetObjects(Collection<State> pSourceObjects) {
        // Check parameters
        Check.checkInvalidParameterNull(pSourceObjects, "pSourceObjects");

        // An empty collection yields an empty list. A null element fails the parameter check in
        // createNewTargetObject and ends the loop with an exception.
        List<StateBO> lTargetObjects = new ArrayList<StateBO>(pSourceObjects.size());
        for (State lNext : pSourceObjects) {
            // Create and store new object
            StateBO lNewTargetObject = StateToStateBOConverter.createNewTargetObject(lNext);
            lTargetObjects.add(lNewTargetObject);
        }
        return lTargetObjects;
    }

    /**
     * Method loads a persistent object of type StateBO and maps values of the passed model object onto the loaded
     * object. The method throws a {@link JEAFSystemException} in case of an optimistic lock conflict.
     * 
     * @param pSource
     *            {@link State}. Source object which should be mapped.
     * @return {@link StateBO}. The persistent object that has been loaded.
     */
    public static StateBO updatePersistentTarget(State pSource) {
        // Check parameters.
        Check.checkInvalidParameterNull(pSource, "pSource");

        // Load persistent object.
        PersistenceServiceProvider lPersistenceServiceProvider =
                JEAF.getServiceProvider(PersistenceServiceProvider.class);
        // The object is looked up by the model ID, whose version label is checked during the
        // UPDATE mapping.
        StateBO lTargetObject = lPersistenceServiceProvider.getPersistentObject(pSource.getID(), StateBO.class);

        // Transfer values.
        StateToStateBOConverter lObjectMapper = getConverter();
        // On a version conflict this throws before the name is written, so the loaded object keeps
        // its persistent value.
        lObjectMapper.applyMappings(pSource, lTargetObject, MappingType.UPDATE);
        return lTargetObject;
    }

    /**
     * Method applies all mappings that are necessary in order to fill the passed target object with values of the
     * passed source object. The parameter pMappingType defines, which kind of attributes are mapped. For example it is
     * possible to map only attributes that are read-only or updatable.
     * 
     * @param pSource
     *            {@link State}. Source object that should be mapped.
     * @param pTarget
     *            {@link StateBO}. Target object to which the values from the source object should be stored.
     * @param pMappingType
     *            {@link MappingType}. Type how the mapping should be performed.
     */
    @Override
    public void applyMappings(State pSource, StateBO pTarget, MappingType pMappingType) {
        // Check parameters.
        Check.checkInvalidParameterNull(pSource, "pSource");
        // pMappingType is not checked here, and a switch on a null enum reference throws a
        // NullPointerException.
        Check.checkInvalidParameterNull(pTarget, "pTarget");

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
            // This is reached only for a MappingType constant that is not handled above.
            default:
                // Error: Unexpected mapping type.
                Assert.internalError(
                    "Unexpected object mapping type '" + pMappingType.name() + ". Please regenerate code " +
                    "with the latest version of JEAF Generator.");
        }
    }

    /**
     * Type safe variant for lists of source and target objects.
     */
    public void applyMappings(List<State> pSources, List<StateBO> pTargets, MappingType pMappingType) {
        Check.checkInvalidParameterNull(pSources, "pSources");
        Check.checkInvalidParameterNull(pTargets, "pTargets");

        Iterator<State> lSourceIterator = pSources.iterator();
        Iterator<StateBO> lTargetIterator = pTargets.iterator();
        // Pairs are matched by position and the source list drives the loop. A shorter target list
        // makes next() throw NoSuchElementException, and surplus targets stay untouched.
        while (lSourceIterator.hasNext()) {
            // Execute mapping for one pair of objects.
            applyMappings(lSourceIterator.next(), lTargetIterator.next(), pMappingType);
        }
    }

    /**
     * Create and return new source object of type State from the passed persistent object of type StateBO. The returned
     * object will have all persistent attributes of the class StateBO set with values from the passed persistence
     * object.
     * 
     * @param pTarget
     *            {@link StateBO}. Persistence object that should be mapped to a new source object.
     * @return {@link State}. The newly created source object with values from the persistence object.
     */
    public static State createNewSourceObject(StateBO pTarget) {
        // Check parameters
        Check.checkInvalidParameterNull(pTarget, "pTarget");

        // Create and return model object.
        State.Builder lBuilder = State.Builder.newBuilder();
        // Only the ID is set through the builder. The READ mapping below fills the name into the
        // built model object.
        lBuilder.setID(pTarget.getID());
        State lNewSourceObject = lBuilder.build();

        StateToStateBOConverter lObjectMapper = getConverter();
        // READ copies from the persistent object into the model object, the reverse of CREATE and
        // UPDATE.
        lObjectMapper.applyMappings(lNewSourceObject, pTarget, MappingType.READ);
        return lNewSourceObject;
    }

    /**
     * Create and return a list of source objects of type State from the passed persistent objects of type StateBO. The
     * returned objects will have all persistent properties set that are available in class StateBO.
     * 
     * @param pTargetObjects
     *            {@link List}{@literal <}{@link StateBO}{@literal >}. Persistence objects that should be mapped to new
     *            source objects.
     * @return {@literal List<State>}. List of new created source objects with values from the corresponding persistence
     *         objects.
     */
    public static List<State> createNewSourceObjects(Collection<StateBO> pTargetObjects) {
        Check.checkInvalidParameterNull(pTargetObjects, "pTargetObjects");

        // Empty input yields an empty list, and a null element fails the parameter check in
        // createNewSourceObject.
        List<State> lNewObjects = new ArrayList<State>(pTargetObjects.size());
        for (StateBO lNext : pTargetObjects) {
            // Create and store new object.
            State lNewSourceObject = StateToStateBOConverter.createNewSourceObject(lNext);
            lNewObjects.add(lNewSourceObject);
        }

        return lNewObjects;
    }

    /**
     * Method set the persistent properties of the persistent object using values from the transient object.
     * 
     * @param pSource
     *            {@link State}. Source object that should be mapped.
     * @param pTarget
     *            {@link StateBO}. Target object to which the values from the source object should be stored.
     */
    private void setTargetObject(State pSource, StateBO pTarget) {
        // Persist object with its final values.
        pTarget.setName(pSource.getName());
    }

    /**
     * Method updates the passed target object with values from the passed source object.
     * 
     * @param pSource
     *            {@link State}. Source object with values that should be used for the update.
     * @param pTarget
     *            {@link StateBO}. Target object that should be updated.
     */
    private void updateTargetObject(State pSource, StateBO pTarget) {
        // Check for optimistic lock conflict: Update of a transient object is only possible if the
        // persistent representation has the correct version label.
        Integer lSourceVersionLabel = pSource.getID().getVersionLabel();
        // The persistent label is a primitive, while the model label may be null.
        int lTargetVersionLabel = pTarget.getVersionLabel();
        // The Integer is unboxed against the int, so the labels compare by value. A null model
        // label skips the check. For example, labels 2 and 5 throw, while 5 and 5 allow the
        // update.
        if (lSourceVersionLabel != null && lSourceVersionLabel != lTargetVersionLabel) {
            // The message parameters are, in order: class name, object ID, expected version from
            // the model, actual version of the persistent object.
            String[] lParams = new String[] {
                pTarget.getClass().getName(),
                pTarget.getID().getObjectID(),
                lSourceVersionLabel.toString(),
                Integer.toString(pTarget.getVersionLabel()) };

            // Throw exception.
            throw new JEAFSystemException(PersistenceServiceProviderMessages.OPTIMISTIC_LOCK_CONFLICT, lParams);
        }

        // Update persistent object.
        pTarget.setName(pSource.getName());
    }

    /**
     * Set all attributes of the model object with values from the corresponding persistent object.
     * 
     * @param pSource
     *            {@link State}. Source object that should be mapped.
     * @param pTarget
     *            {@link StateBO}. Target object to which the values from the source object should be stored.
     */
    private void setSourceObject(State pSource, StateBO pTarget) {
        pSource.setName(pTarget.getName());
    }
}
