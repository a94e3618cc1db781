/*
 * Abstract persistent root for execution strategies, mapped to the EXECUTION_STRATEGY table under
 * class id 306; it has no attributes of its own, and findAllExecutionStrategyBOs loads every
 * persisted ExecutionStrategyBO through the persistence service provider.
 */
package com.velvelia.jeaf.components.scheduling.impl.domain;

import com.velvelia.jeaf.spi.persistence.ClassID;
import com.velvelia.jeaf.spi.persistence.PersistentObject;

import java.util.List;

public abstract class ExecutionStrategyBOBase extends PersistentObject
{
    public static final ClassID CLASS_ID = ClassID.createClassID(306, ExecutionStrategyBO.class);
    public static final String TABLE_NAME = "EXECUTION_STRATEGY";



    protected ExecutionStrategyBOBase()
    {
    }

    public static List<ExecutionStrategyBO> findAllExecutionStrategyBOs()
    {
        return PersistentObject.getPersistenceServiceProvider().findAll(ExecutionStrategyBO.class);
    }

    public ClassID getClassID()
    {
        return CLASS_ID;
    }
}
