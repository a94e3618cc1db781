package com.velvelia.jeaf.components.scheduling.impl.domain.mapper;

import com.velvelia.jeaf.components.scheduling.impl.domain.OneTimeExecutionBO;
import com.velvelia.jeaf.core.api.JEAF;
import com.velvelia.jeaf.core.api.ObjectMapper;
import com.velvelia.jeaf.services.scheduling.OneTimeExecution;
import com.velvelia.jeaf.spi.persistence.PersistenceServiceProvider;
import com.velvelia.jeaf.spi.persistence.PersistenceServiceProviderMessages;
import com.velvelia.jeaf.xfun.api.checks.Assert;
import com.velvelia.jeaf.xfun.api.checks.Check;
import com.velvelia.jeaf.xfun.api.errorhandling.JEAFSystemException;

/**
 * This class is a bidirectional strategy to transfer data between the public transfer object
 * {@link OneTimeExecution OneTimeExecution} and the documented business object {@link OneTimeExecutionBO
 * OneTimeExecutionBO}.
 */
public class OneTimeExecutionToOneTimeExecutionBOConverter
        implements ObjectMapper<OneTimeExecution, OneTimeExecutionBO> {
    /**
     * Constant holds instance of the class OneTimeExecutionToOneTimeExecutionBOConverter. It is not necessary to
     * create additional instances of this class because this class is nothing more than an algorithm.
     */
    private static final OneTimeExecutionToOneTimeExecutionBOConverter INSTANCE =
            new OneTimeExecutionToOneTimeExecutionBOConverter();

    /**
     * This constructor is only implemented to ensure that instances of this class cannot be created from outside of this
     * class. It is intended to use the singleton design pattern for this class.
     */
    private OneTimeExecutionToOneTimeExecutionBOConverter( ) {
        super();
    }

    /**
     * Method returns a concrete ObjectMapper to transfer data between POJO and documented business object.
     * 
     * @return ObjectMapper
     */
    public static OneTimeExecutionToOneTimeExecutionBOConverter getConverter( ) {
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
    public static OneTimeExecutionBO createNewTargetObject( OneTimeExecution pSource ) {
        Check.checkInvalidParameterNull(pSource, "pSource");

        // Create target object
        PersistenceServiceProvider lPersistenceServiceProvider =
                JEAF.getServiceProvider(PersistenceServiceProvider.class);
        OneTimeExecutionBO lTarget = lPersistenceServiceProvider.createPersistentObject(OneTimeExecutionBO.class);

        // Now transfer data from source to target object
        getConverter().applyMappings(pSource, lTarget, MappingType.CREATE);

        // Return result of object mapping.
        return (lTarget);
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
    public void applyMappings( OneTimeExecution pSource,
                               OneTimeExecutionBO pTarget,
                               MappingType pMappingType ) {
        Check.checkInvalidParameterNull(pSource, "pSource");
        Check.checkInvalidParameterNull(pTarget, "pTarget");

        // Execute transformation between transfer and business object.
        applyParentMappings(pSource, pTarget, pMappingType);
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
                Assert.internalError("Unexpected object mapping type '" + pMappingType.name()
                        + ". Please regenerate code with the latest version of JEAF Generator.");
        }
    }

    /**
     * This method creates a new transfer object that is filled with the data of the passed business object.
     * 
     * @param pTarget Business object whose data should be read. It may not be null.
     * @return Method returns the newly created transfer object.
     */
    public static OneTimeExecution createNewSourceObject( OneTimeExecutionBO pTarget ) {
        Check.checkInvalidParameterNull(pTarget, "pTarget");

        // Create source object
        OneTimeExecution.Builder lBuilder = OneTimeExecution.Builder.newBuilder();
        lBuilder.setID(pTarget.getID());
        OneTimeExecution lNewSourceObject = lBuilder.build();

        // Now transfer data from target to source object
        getConverter().applyMappings(lNewSourceObject, pTarget, MappingType.READ);

        // Return result of object mapping.
        return (lNewSourceObject);
    }

    /**
     * This method is used to initialize the target object with data from the provided source object.
     * 
     * @param pSource Source object that provides the source data for the object transformation.
     * @param pTarget Target object that was newly created by the object mapper.
     */
    private void setTargetObject( OneTimeExecution pSource,
                                  OneTimeExecutionBO pTarget ) {
        pTarget.setExecutionTime(pSource.getExecutionTime());
    }

    /**
     * This method updates data within the target object with data from the source object.
     * 
     * @param pSource Transfer object that contains the data to be transfered to the business object. It may not be
     *        null.
     * @param pTarget Business object that should be filled with the data from the transfer object. It may not be null.
     */
    private void updateTargetObject( OneTimeExecution pSource,
                                     OneTimeExecutionBO pTarget ) {
        // Check for optimistic locking conflicts.
        Integer lSourceVersionLabel = pSource.getID().getVersionLabel();
        int lTargetVersionLabel = pTarget.getVersionLabel();
        if (lSourceVersionLabel != null && lSourceVersionLabel.intValue() != lTargetVersionLabel) {
            String[] lParams =
                    { pTarget.getClass().getName(), pTarget.getID().getObjectID(),
                            lSourceVersionLabel.toString(), Integer.toString(pTarget.getVersionLabel()) };
            throw new JEAFSystemException(PersistenceServiceProviderMessages.OPTIMISTIC_LOCK_CONFLICT, lParams);
        }

        // Set data from source object
        pTarget.setExecutionTime(pSource.getExecutionTime());
    }

    /**
     * This method sets the source object with data from the provided target object.
     * 
     * @param pSource Transfer object that should be filled with the data from the business object. It may not be null.
     * @param pTarget Business object that provides the data. It may not be null.
     */
    private void setSourceObject( OneTimeExecution pSource,
                                  OneTimeExecutionBO pTarget ) {
        pSource.setExecutionTime(pTarget.getExecutionTime());
    }

    /**
     * The fields declared on the parent type go to the ExecutionStrategy converter with the same two objects.
     */
    private void applyParentMappings( OneTimeExecution pSource,
                                      OneTimeExecutionBO pTarget,
                                      MappingType pMappingType ) {
        // Map parent classes
        ExecutionStrategyToExecutionStrategyBOConverter.getConverter().applyMappings(pSource, pTarget, pMappingType);
    }
}
