package com.velvelia.jeaf.components.usermanagement.impl.domain.mapper;

import com.velvelia.jeaf.components.usermanagement.impl.domain.RoleDefinitionBO;
import com.velvelia.jeaf.core.api.JEAF;
import com.velvelia.jeaf.core.api.ObjectMapper;
import com.velvelia.jeaf.services.usermanagement.RoleDefinition;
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
 * Object mapper for model objects of type RoleDefinition and persistence objects of type RoleDefinitionBO.
 */
public class RoleDefinitionToRoleDefinitionBOConverter implements ObjectMapper<RoleDefinition, RoleDefinitionBO> {
    // Singleton instance of that object mapper.
    private static final RoleDefinitionToRoleDefinitionBOConverter INSTANCE = new RoleDefinitionToRoleDefinitionBOConverter();

    /**
     * Constructor is declared private on purpose so that this object mapper is implemented as a singleton.
     */
    private RoleDefinitionToRoleDefinitionBOConverter() {
        // Nothing to do.
    }

    /**
     * Access method for the singleton instance of that object mapper. Whenever you need an instance of this mapper you
     * have to use the method in order to retrieve the instance. This is necessary since the mapper implements the
     * singleton pattern.
     * 
     * @return {@link RoleDefinitionToRoleDefinitionBOConverter}. Instance of that object mapper.
     */
    public static RoleDefinitionToRoleDefinitionBOConverter getConverter() {
        // The single instance is created eagerly when the class loads. The mapper has no instance
        // fields, so every caller can share it.
        return INSTANCE;
    }

    /**
     * Create and return a new persistence object of type RoleDefinitionBO and set all persistent properties using
     * values from the passed RoleDefinition.
     * 
     * @param pSource
     *            {@link RoleDefinition}. Source object that should be mapped to a new persistence object.
     * @return {@link RoleDefinitionBO}. The new persistence object that contains values from the passed source.
     */
    public static RoleDefinitionBO createNewTargetObject(RoleDefinition pSource) {
        // Check parameters
        Check.checkInvalidParameterNull(pSource, "pSource");

        // Create and return new persist object.
        PersistenceServiceProvider lPersistenceServiceProvider =
                JEAF.getServiceProvider(PersistenceServiceProvider.class);
        // The provider creates the new persistent object. The model values are copied onto it only
        // afterwards, so the returned object already carries them.
        RoleDefinitionBO lTarget = lPersistenceServiceProvider.createPersistentObject(RoleDefinitionBO.class);

        RoleDefinitionToRoleDefinitionBOConverter lObjectMapper = getConverter();
        // CREATE copies the model name into the role name of the new object and does no version
        // check.
        lObjectMapper.applyMappings(pSource, lTarget, MappingType.CREATE);
        return lTarget;
    }

    /**
     * Create and return a list of persistence objects of type RoleDefinitionBO and set all persistent properties using
     * values from the passed RoleDefinition objects.
     * 
     * @param pSourceObjects
     *            {@link List}{@literal <}{@link RoleDefinition}{@literal >}. Source objects that should be mapped to
     *            new persistence objects.
     * @return {@link List}{@literal <}{@link RoleDefinitionBO}{@literal >}. List of new persistence object which
     *         contain the values of the passed source objects.
     */
    public static List<RoleDefinitionBO> createNewTargetObjects(Collection<RoleDefinition> pSourceObjects) {
        // Check parameters
        Check.checkInvalidParameterNull(pSourceObjects, "pSourceObjects");

        // The list is sized to the input. An empty collection yields an empty list, and a null
        // element fails the parameter check inside createNewTargetObject, which ends the loop with
        // an exception.
        List<RoleDefinitionBO> lTargetObjects = new ArrayList<RoleDefinitionBO>(pSourceObjects.size());
        for (RoleDefinition lNext : pSourceObjects) {
            // Create and store new object
            RoleDefinitionBO lNewTargetObject = RoleDefinitionToRoleDefinitionBOConverter.createNewTargetObject(lNext);
            // The result follows the iteration order of the passed collection.
            lTargetObjects.add(lNewTargetObject);
        }
        return lTargetObjects;
    }

    /**
     * Method loads a persistent object of type RoleDefinitionBO and maps values of the passed model object onto the
     * loaded object. The method throws a {@link JEAFSystemException} in case of an optimistic lock conflict.
     * 
     * @param pSource
     *            {@link RoleDefinition}. Source object which should be mapped.
     * @return {@link RoleDefinitionBO}. The persistent object that has been loaded.
     */
    public static RoleDefinitionBO updatePersistentTarget(RoleDefinition pSource) {
        // Check parameters.
        Check.checkInvalidParameterNull(pSource, "pSource");

        // Load persistent object.
        PersistenceServiceProvider lPersistenceServiceProvider =
                JEAF.getServiceProvider(PersistenceServiceProvider.class);
        // The object is looked up by the ID of the model object. That ID also carries the version
        // label checked during the UPDATE mapping.
        RoleDefinitionBO lTargetObject = lPersistenceServiceProvider.getPersistentObject(pSource.getID(),
                RoleDefinitionBO.class);

        // Transfer values.
        RoleDefinitionToRoleDefinitionBOConverter lObjectMapper = getConverter();
        // On a version conflict this throws before any value is written, so the loaded object
        // keeps its persistent values.
        lObjectMapper.applyMappings(pSource, lTargetObject, MappingType.UPDATE);
        return lTargetObject;
    }

    /**
     * Method applies all mappings that are necessary in order to fill the passed target object with values of the
     * passed source object. The parameter pMappingType defines, which kind of attributes are mapped. For example it is
     * possible to map only attributes that are read-only or updatable.
     * 
     * @param pSource
     *            {@link RoleDefinition}. Source object that should be mapped.
     * @param pTarget
     *            {@link RoleDefinitionBO}. Target object to which the values from the source object should be stored.
     * @param pMappingType
     *            {@link MappingType}. Type how the mapping should be performed.
     */
    @Override
    public void applyMappings(RoleDefinition pSource, RoleDefinitionBO pTarget, MappingType pMappingType) {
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
    public void applyMappings(
            List<RoleDefinition> pSources,
            List<RoleDefinitionBO> pTargets,
            MappingType pMappingType) {
        Check.checkInvalidParameterNull(pSources, "pSources");
        Check.checkInvalidParameterNull(pTargets, "pTargets");

        Iterator<RoleDefinition> lSourceIterator = pSources.iterator();
        Iterator<RoleDefinitionBO> lTargetIterator = pTargets.iterator();
        // Pairs are matched by position, so both lists must be in the same order. The loop is
        // driven by the source list. A shorter target list makes next() throw
        // NoSuchElementException, and surplus targets are left untouched.
        while (lSourceIterator.hasNext()) {
            // Execute mapping for one pair of objects.
            applyMappings(lSourceIterator.next(), lTargetIterator.next(), pMappingType);
        }
    }

    /**
     * Create and return new source object of type RoleDefinition from the passed persistent object of type
     * RoleDefinitionBO. The returned object will have all persistent attributes of the class RoleDefinitionBO set with
     * values from the passed persistence object.
     * 
     * @param pTarget
     *            {@link RoleDefinitionBO}. Persistence object that should be mapped to a new source object.
     * @return {@link RoleDefinition}. The newly created source object with values from the persistence object.
     */
    public static RoleDefinition createNewSourceObject(RoleDefinitionBO pTarget) {
        // Check parameters
        Check.checkInvalidParameterNull(pTarget, "pTarget");

        // Create and return model object.
        RoleDefinition.Builder lBuilder = RoleDefinition.Builder.newBuilder();
        // Only the ID is set through the builder. The remaining attributes are filled by the READ
        // mapping below, which writes into the already built model object.
        lBuilder.setID(pTarget.getID());
        RoleDefinition lNewSourceObject = lBuilder.build();

        RoleDefinitionToRoleDefinitionBOConverter lObjectMapper = getConverter();
        // READ copies from the persistent object into the model object, the reverse of CREATE and
        // UPDATE.
        lObjectMapper.applyMappings(lNewSourceObject, pTarget, MappingType.READ);
        return lNewSourceObject;
    }

    /**
     * Create and return a list of source objects of type RoleDefinition from the passed persistent objects of type
     * RoleDefinitionBO. The returned objects will have all persistent properties set that are available in class
     * RoleDefinitionBO.
     * 
     * @param pTargetObjects
     *            {@link List}{@literal <}{@link RoleDefinitionBO}{@literal >}. Persistence objects that should be mapped
     *            to new source objects.
     * @return {@literal List<RoleDefinition>}. List of new created source objects with values from the corresponding
     *         persistence objects.
     */
    public static List<RoleDefinition> createNewSourceObjects(Collection<RoleDefinitionBO> pTargetObjects) {
        Check.checkInvalidParameterNull(pTargetObjects, "pTargetObjects");

        // Empty input yields an empty list, and a null element fails the parameter check in
        // createNewSourceObject.
        List<RoleDefinition> lNewObjects = new ArrayList<RoleDefinition>(pTargetObjects.size());
        for (RoleDefinitionBO lNext : pTargetObjects) {
            // Create and store new object.
            RoleDefinition lNewSourceObject = RoleDefinitionToRoleDefinitionBOConverter.createNewSourceObject(lNext);
            lNewObjects.add(lNewSourceObject);
        }

        return lNewObjects;
    }

    /**
     * Method set the persistent properties of the persistent object using values from the transient object.
     * 
     * @param pSource
     *            {@link RoleDefinition}. Source object that should be mapped.
     * @param pTarget
     *            {@link RoleDefinitionBO}. Target object to which the values from the source object should be stored.
     */
    private void setTargetObject(RoleDefinition pSource, RoleDefinitionBO pTarget) {
        // Persist object with its final values.
        pTarget.setRoleName(pSource.getName());
    }

    /**
     * Method updates the passed target object with values from the passed source object.
     * 
     * @param pSource
     *            {@link RoleDefinition}. Source object with values that should be used for the update.
     * @param pTarget
     *            {@link RoleDefinitionBO}. Target object that should be updated.
     */
    private void updateTargetObject(RoleDefinition pSource, RoleDefinitionBO pTarget) {
        // Check for optimistic lock conflict: Update of a transient object is only possible if the
        // persistent representation has the correct version label.
        Integer lSourceVersionLabel = pSource.getID().getVersionLabel();
        // The persistent label is a primitive, while the model label may be null.
        int lTargetVersionLabel = pTarget.getVersionLabel();
        // Because one side is a primitive int, the Integer is unboxed and the labels compare by
        // value. A null label on the model skips the check. For example, model label 3 and
        // persistent label 4 throw, while 4 and 4 allow the update.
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
        pTarget.setRoleName(pSource.getName());
    }

    /**
     * Set all attributes of the model object with values from the corresponding persistent object.
     * 
     * @param pSource
     *            {@link RoleDefinition}. Source object that should be mapped.
     * @param pTarget
     *            {@link RoleDefinitionBO}. Target object to which the values from the source object should be stored.
     */
    private void setSourceObject(RoleDefinition pSource, RoleDefinitionBO pTarget) {
        // The model property name maps to the persistent property roleName, the reverse of the
        // CREATE and UPDATE mappings.
        pSource.setName(pTarget.getRoleName());
    }
}
