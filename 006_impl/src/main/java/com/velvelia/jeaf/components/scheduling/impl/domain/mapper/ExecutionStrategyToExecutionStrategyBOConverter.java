package com.velvelia.jeaf.components.scheduling.impl.domain.mapper;

import com.velvelia.jeaf.components.scheduling.impl.domain.ExecutionStrategyBO;
import com.velvelia.jeaf.core.api.ObjectMapper;
import com.velvelia.jeaf.services.scheduling.ExecutionStrategy;
import com.velvelia.jeaf.spi.persistence.PersistenceServiceProviderMessages;
import com.velvelia.jeaf.xfun.api.checks.Assert;
import com.velvelia.jeaf.xfun.api.checks.Check;
import com.velvelia.jeaf.xfun.api.errorhandling.JEAFSystemException;

/**
 * This class is a bidirectional strategy to transfer data between the public transfer object
 * {@link ExecutionStrategy ExecutionStrategy} and the documented business object {@link ExecutionStrategyBO
 * ExecutionStrategyBO}. The execution strategy has no attributes besides its ID, so only an update checks anything
 * (the optimistic lock). The converters of the subclasses call it as their parent mapping.
 */
public class ExecutionStrategyToExecutionStrategyBOConverter
        implements ObjectMapper<ExecutionStrategy, ExecutionStrategyBO> {
    /**
     * Constant holds instance of the class ExecutionStrategyToExecutionStrategyBOConverter. It is not necessary to
     * create additional instances of this class because this class is nothing more than an algorithm.
     */
    private static final ExecutionStrategyToExecutionStrategyBOConverter INSTANCE =
            new ExecutionStrategyToExecutionStrategyBOConverter();

    /**
     * This constructor is only implemented to ensure that instances of this class cannot be created from outside of this
     * class. It is intended to use the singleton design pattern for this class.
     */
    private ExecutionStrategyToExecutionStrategyBOConverter( ) {
        super();
    }

    /**
     * Method returns a concrete ObjectMapper to transfer data between POJO and documented business object.
     * 
     * @return ObjectMapper
     */
    public static ExecutionStrategyToExecutionStrategyBOConverter getConverter( ) {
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
    public void applyMappings( ExecutionStrategy pSource,
                               ExecutionStrategyBO pTarget,
                               MappingType pMappingType ) {
        Check.checkInvalidParameterNull(pSource, "pSource");
        Check.checkInvalidParameterNull(pTarget, "pTarget");

        switch (pMappingType) {
            case CREATE :
            case READ :
                // No attributes besides the ID, which is set when the objects are created.
                break;
            case UPDATE :
                updateTargetObject(pSource, pTarget);
                break;
            default :
                Assert.internalError("Unexpected object mapping type '" + pMappingType.name()
                        + ". Please regenerate code with the latest version of JEAF Generator.");
        }
    }

    /**
     * This method checks the target object for an optimistic locking conflict with the source object.
     * 
     * @param pSource Transfer object that contains the data to be transfered to the business object. It may not be
     *        null.
     * @param pTarget Business object that should be filled with the data from the transfer object. It may not be null.
     */
    private void updateTargetObject( ExecutionStrategy pSource,
                                     ExecutionStrategyBO pTarget ) {
        // Check for optimistic locking conflicts.
        Integer lSourceVersionLabel = pSource.getID().getVersionLabel();
        int lTargetVersionLabel = pTarget.getVersionLabel();
        if (lSourceVersionLabel != null && lSourceVersionLabel.intValue() != lTargetVersionLabel) {
            String[] lParams =
                    { pTarget.getClass().getName(), pTarget.getID().getObjectID(),
                            lSourceVersionLabel.toString(), Integer.toString(pTarget.getVersionLabel()) };
            throw new JEAFSystemException(PersistenceServiceProviderMessages.OPTIMISTIC_LOCK_CONFLICT, lParams);
        }
    }
}
