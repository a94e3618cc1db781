package com.velvelia.jeaf.components.scheduling.impl.domain.mapper;

import com.velvelia.jeaf.components.scheduling.impl.domain.ExecutionResultBO;
import com.velvelia.jeaf.core.api.ObjectMapper;
import com.velvelia.jeaf.services.scheduling.ExecutionResult;
import com.velvelia.jeaf.spi.persistence.PersistenceServiceProviderMessages;
import com.velvelia.jeaf.xfun.api.checks.Assert;
import com.velvelia.jeaf.xfun.api.checks.Check;
import com.velvelia.jeaf.xfun.api.errorhandling.JEAFSystemException;

/**
 * This class is a bidirectional strategy to transfer data between the public transfer object
 * {@link ExecutionResult ExecutionResult} and the documented business object {@link ExecutionResultBO
 * ExecutionResultBO}. The trigger is not mapped here: the business object keeps it as the name of the trigger, which
 * the caller converts.
 */
public class ExecutionResultToExecutionResultBOConverter implements ObjectMapper<ExecutionResult, ExecutionResultBO> {
    /**
     * Constant holds instance of the class ExecutionResultToExecutionResultBOConverter. It is not necessary to create
     * additional instances of this class because this class is nothing more than an algorithm.
     */
    private static final ExecutionResultToExecutionResultBOConverter INSTANCE =
            new ExecutionResultToExecutionResultBOConverter();

    /**
     * This constructor is only implemented to ensure that instances of this class cannot be created from outside of this
     * class. It is intended to use the singleton design pattern for this class.
     */
    private ExecutionResultToExecutionResultBOConverter( ) {
        super();
    }

    /**
     * Method returns a concrete ObjectMapper to transfer data between POJO and documented business object.
     * 
     * @return ObjectMapper
     */
    public static ExecutionResultToExecutionResultBOConverter getConverter( ) {
        return INSTANCE;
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
    public void applyMappings( ExecutionResult pSource,
                               ExecutionResultBO pTarget,
                               MappingType pMappingType ) {
        Check.checkInvalidParameterNull(pSource, "pSource");
        Check.checkInvalidParameterNull(pTarget, "pTarget");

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
    public static ExecutionResult createNewSourceObject( ExecutionResultBO pTarget ) {
        Check.checkInvalidParameterNull(pTarget, "pTarget");

        // Create source object
        ExecutionResult.Builder lBuilder = ExecutionResult.Builder.newBuilder();
        lBuilder.setID(pTarget.getID());
        ExecutionResult lNewSourceObject = lBuilder.build();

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
    private void setTargetObject( ExecutionResult pSource,
                                  ExecutionResultBO pTarget ) {
        pTarget.setSuccessful(pSource.getSuccessful());
        pTarget.setExecutionTime(pSource.getExecutionTime());
        pTarget.setErrorMessage(pSource.getErrorMessage());
        pTarget.setException(pSource.getException());
    }

    /**
     * This method updates data within the target object with data from the source object.
     * 
     * @param pSource Transfer object that contains the data to be transfered to the business object. It may not be
     *        null.
     * @param pTarget Business object that should be filled with the data from the transfer object. It may not be null.
     */
    private void updateTargetObject( ExecutionResult pSource,
                                     ExecutionResultBO pTarget ) {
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
        setTargetObject(pSource, pTarget);
    }

    /**
     * This method sets the source object with data from the provided target object.
     * 
     * @param pSource Transfer object that should be filled with the data from the business object. It may not be null.
     * @param pTarget Business object that provides the data. It may not be null.
     */
    private void setSourceObject( ExecutionResult pSource,
                                  ExecutionResultBO pTarget ) {
        pSource.setSuccessful(pTarget.getSuccessful());
        pSource.setExecutionTime(pTarget.getExecutionTime());
        pSource.setErrorMessage(pTarget.getErrorMessage());
        pSource.setException(pTarget.getException());
    }
}
