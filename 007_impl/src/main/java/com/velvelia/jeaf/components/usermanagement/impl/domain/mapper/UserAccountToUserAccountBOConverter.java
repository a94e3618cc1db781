package com.velvelia.jeaf.components.usermanagement.impl.domain.mapper;

import com.velvelia.jeaf.components.usermanagement.impl.domain.UserAccountBO;
import com.velvelia.jeaf.core.api.JEAF;
import com.velvelia.jeaf.core.api.ObjectMapper;
import com.velvelia.jeaf.services.usermanagement.UserAccount;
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
 * Object mapper for model objects of type UserAccount and persistence objects of type UserAccountBO.
 */
public class UserAccountToUserAccountBOConverter implements ObjectMapper<UserAccount, UserAccountBO> {
    // Singleton instance of that object mapper.
    private static final UserAccountToUserAccountBOConverter INSTANCE = new UserAccountToUserAccountBOConverter();

    /**
     * Constructor is declared private on purpose so that this object mapper is implemented as a singleton.
     */
    private UserAccountToUserAccountBOConverter() {
        // Nothing to do.
    }

    /**
     * Access method for the singleton instance of that object mapper. Whenever you need an instance of this mapper you
     * have to use the method in order to retrieve the instance. This is necessary since the mapper implements the
     * singleton pattern.
     * 
     * @return {@link UserAccountToUserAccountBOConverter}. Instance of that object mapper.
     */
    public static UserAccountToUserAccountBOConverter getConverter() {
        // The single instance is created eagerly when the class loads. The mapper has no instance
        // fields, so every caller can share it.
        return INSTANCE;
    }

    /**
     * Create and return a new persistence object of type UserAccountBO and set all persistent properties using values
     * from the passed UserAccount.
     * 
     * @param pSource
     *            {@link UserAccount}. Source object that should be mapped to a new persistence object.
     * @return {@link UserAccountBO}. The new persistence object that contains values from the passed source.
     */
    public static UserAccountBO createNewTargetObject(UserAccount pSource) {
        // Check parameters
        Check.checkInvalidParameterNull(pSource, "pSource");

        // Create and return new persist object.
        PersistenceServiceProvider lPersistenceServiceProvider =
                JEAF.getServiceProvider(PersistenceServiceProvider.class);
        // The provider creates the new persistent object, and the Account and UserAccount values
        // are copied onto it only afterwards.
        UserAccountBO lTarget = lPersistenceServiceProvider.createPersistentObject(UserAccountBO.class);

        UserAccountToUserAccountBOConverter lObjectMapper = getConverter();
        lObjectMapper.applyParentMappings(pSource, lTarget, MappingType.CREATE);
        lObjectMapper.applyMappings(pSource, lTarget, MappingType.CREATE);
        return lTarget;
    }

    /**
     * Create and return a list of persistence objects of type UserAccountBO and set all persistent properties using
     * values from the passed UserAccount objects.
     * 
     * @param pSourceObjects
     *            {@link List}{@literal <}{@link UserAccount}{@literal >}. Source objects that should be mapped to new
     *            persistence objects.
     * @return {@link List}{@literal <}{@link UserAccountBO}{@literal >}. List of new persistence object which contain
     *         the values of the passed source objects.
     */
    public static List<UserAccountBO> createNewTargetObjects(Collection<UserAccount> pSourceObjects) {
        // Check parameters
        Check.checkInvalidParameterNull(pSourceObjects, "pSourceObjects");

        // An empty collection yields an empty list. A null element fails the parameter check in
        // createNewTargetObject and ends the loop with an exception.
        List<UserAccountBO> lTargetObjects = new ArrayList<UserAccountBO>(pSourceObjects.size());
        for (UserAccount lNext : pSourceObjects) {
            // Create and store new object
            UserAccountBO lNewTargetObject = UserAccountToUserAccountBOConverter.createNewTargetObject(lNext);
            lTargetObjects.add(lNewTargetObject);
        }
        return lTargetObjects;
    }

    /**
     * Method loads a persistent object of type UserAccountBO and maps values of the passed model object onto the loaded
     * object. The method throws a {@link JEAFSystemException} in case of an optimistic lock conflict.
     * 
     * @param pSource
     *            {@link UserAccount}. Source object which should be mapped.
     * @return {@link UserAccountBO}. The persistent object that has been loaded.
     */
    public static UserAccountBO updatePersistentTarget(UserAccount pSource) {
        // Check parameters.
        Check.checkInvalidParameterNull(pSource, "pSource");

        // Load persistent object.
        PersistenceServiceProvider lPersistenceServiceProvider =
                JEAF.getServiceProvider(PersistenceServiceProvider.class);
        // The object is looked up by the model ID, whose version label is checked during the
        // UPDATE mapping.
        UserAccountBO lTargetObject = lPersistenceServiceProvider.getPersistentObject(
            pSource.getID(),
            UserAccountBO.class);

        // Transfer values.
        UserAccountToUserAccountBOConverter lObjectMapper = getConverter();
        lObjectMapper.applyMappings(pSource, lTargetObject, MappingType.UPDATE);
        return lTargetObject;
    }

    /**
     * Method applies all mappings that are necessary in order to fill the passed target object with values of the
     * passed source object. The parameter pMappingType defines, which kind of attributes are mapped. For example it is
     * possible to map only attributes that are read-only or updatable.
     * 
     * @param pSource
     *            {@link UserAccount}. Source object that should be mapped.
     * @param pTarget
     *            {@link UserAccountBO}. Target object to which the values from the source object should be stored.
     * @param pMappingType
     *            {@link MappingType}. Type how the mapping should be performed.
     */
    @Override
    public void applyMappings(UserAccount pSource, UserAccountBO pTarget, MappingType pMappingType) {
        // Check parameters.
        Check.checkInvalidParameterNull(pSource, "pSource");
        // pMappingType is not checked here, and a switch on a null enum reference throws a
        // NullPointerException.
        Check.checkInvalidParameterNull(pTarget, "pTarget");

        // The Account mappings run first for every mapping type. In UPDATE, whatever they write
        // reaches the target before the version check in updateTargetObject can throw.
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
            // This is reached only for a MappingType constant that is not handled above.
            default:
                // Error: Unexpected mapping type.
                Assert.internalError(
                    "Unexpected object mapping type '" + pMappingType.name() + ". Please regenerate code "
                            + "with the latest version of JEAF Generator.");
        }
    }

    /**
     * Type safe variant for lists of source and target objects.
     */
    public void applyMappings(List<UserAccount> pSources, List<UserAccountBO> pTargets, MappingType pMappingType) {
        Check.checkInvalidParameterNull(pSources, "pSources");
        Check.checkInvalidParameterNull(pTargets, "pTargets");

        Iterator<UserAccount> lSourceIterator = pSources.iterator();
        Iterator<UserAccountBO> lTargetIterator = pTargets.iterator();
        // Pairs are matched by position and the source list drives the loop. A shorter target list
        // makes next() throw NoSuchElementException, and surplus targets stay untouched.
        while (lSourceIterator.hasNext()) {
            // Execute mapping for one pair of objects.
            applyMappings(lSourceIterator.next(), lTargetIterator.next(), pMappingType);
        }
    }

    /**
     * Create and return new source object of type UserAccount from the passed persistent object of type UserAccountBO.
     * The returned object will have all persistent attributes of the class UserAccountBO set with values from the
     * passed persistence object.
     * 
     * @param pTarget
     *            {@link UserAccountBO}. Persistence object that should be mapped to a new source object.
     * @return {@link UserAccount}. The newly created source object with values from the persistence object.
     */
    public static UserAccount createNewSourceObject(UserAccountBO pTarget) {
        // Check parameters
        Check.checkInvalidParameterNull(pTarget, "pTarget");

        // Create and return model object.
        UserAccount.Builder lBuilder = UserAccount.Builder.newBuilder();
        // Only the ID is set through the builder. The READ mapping below fills the Account and
        // UserAccount attributes into the built model object.
        lBuilder.setID(pTarget.getID());
        UserAccount lNewSourceObject = lBuilder.build();

        UserAccountToUserAccountBOConverter lObjectMapper = getConverter();
        // READ copies from the persistent object into the model object, the reverse of CREATE and
        // UPDATE.
        lObjectMapper.applyMappings(lNewSourceObject, pTarget, MappingType.READ);
        return lNewSourceObject;
    }

    /**
     * Create and return a list of source objects of type UserAccount from the passed persistent objects of type
     * UserAccountBO. The returned objects will have all persistent properties set that are available in class
     * UserAccountBO.
     * 
     * @param pTargetObjects
     *            {@link List}{@literal <}{@link UserAccountBO}{@literal >}. Persistence objects that should be mapped to
     *            new source objects.
     * @return {@literal List<UserAccount>}. List of new created source objects with values from the corresponding
     *         persistence objects.
     */
    public static List<UserAccount> createNewSourceObjects(Collection<UserAccountBO> pTargetObjects) {
        Check.checkInvalidParameterNull(pTargetObjects, "pTargetObjects");

        // Empty input yields an empty list, and a null element fails the parameter check in
        // createNewSourceObject.
        List<UserAccount> lNewObjects = new ArrayList<UserAccount>(pTargetObjects.size());
        for (UserAccountBO lNext : pTargetObjects) {
            // Create and store new object.
            UserAccount lNewSourceObject = UserAccountToUserAccountBOConverter.createNewSourceObject(lNext);
            lNewObjects.add(lNewSourceObject);
        }

        return lNewObjects;
    }

    /**
     * Method set the persistent properties of the persistent object using values from the transient object.
     * 
     * @param pSource
     *            {@link UserAccount}. Source object that should be mapped.
     * @param pTarget
     *            {@link UserAccountBO}. Target object to which the values from the source object should be stored.
     */
    private void setTargetObject(UserAccount pSource, UserAccountBO pTarget) {
        // Persist object with its final values.
        pTarget.setLoginName(pSource.getLoginName());
        pTarget.setLocked(pSource.getLocked());
        pTarget.setPasswordExpiration(pSource.getPasswordExpiration());
        pTarget.setValidity(pSource.getValidity());
        pTarget.setActivationToken(pSource.getActivationToken());
    }

    /**
     * Method updates the passed target object with values from the passed source object.
     * 
     * @param pSource
     *            {@link UserAccount}. Source object with values that should be used for the update.
     * @param pTarget
     *            {@link UserAccountBO}. Target object that should be updated.
     */
    private void updateTargetObject(UserAccount pSource, UserAccountBO pTarget) {
        // Check for optimistic lock conflict: Update of a transient object is only possible if the
        // persistent representation has the correct version label.
        Integer lSourceVersionLabel = pSource.getID().getVersionLabel();
        // The persistent label is a primitive, while the model label may be null.
        int lTargetVersionLabel = pTarget.getVersionLabel();
        // The Integer is unboxed against the int, so the labels compare by value. A null model
        // label skips the check. For example, labels 7 and 8 throw, while 8 and 8 allow the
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
        pTarget.setPasswordExpiration(pSource.getPasswordExpiration());
        pTarget.setValidity(pSource.getValidity());
    }

    /**
     * Set all attributes of the model object with values from the corresponding persistent object.
     * 
     * @param pSource
     *            {@link UserAccount}. Source object that should be mapped.
     * @param pTarget
     *            {@link UserAccountBO}. Target object to which the values from the source object should be stored.
     */
    private void setSourceObject(UserAccount pSource, UserAccountBO pTarget) {
        // READ copies all four attributes back, including the two that UPDATE leaves unchanged.
        pSource.setLoginName(pTarget.getLoginName());
        pSource.setLocked(pTarget.getLocked());
        pSource.setPasswordExpiration(pTarget.getPasswordExpiration());
        pSource.setValidity(pTarget.getValidity());
    }

    /**
     * Method apply all mappings to the passed target object which are defined on the parent type Account.
     * 
     * @param pSource
     *            {@link UserAccount}. Source object that should be mapped.
     * @param pTarget
     *            {@link UserAccountBO}. Target object to which the values from the source object should be stored.
     * @param pMappingType
     *            {@link MappingType}. Type how the mapping should be performed.
     */
    private void applyParentMappings(UserAccount pSource, UserAccountBO pTarget, MappingType pMappingType) {
        // UserAccount and UserAccountBO are passed as their Account parent types, so the Account
        // converter maps the parent attributes with the same mapping type.
        AccountToAccountBOConverter.getConverter().applyMappings(pSource, pTarget, pMappingType);
    }
}
