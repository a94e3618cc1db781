/*
 * Persistent record of a scheduled task, mapped to SCHEDULED_TASK, holding plain attributes, a set
 * of execution results, one execution strategy and the scheduling info as bytes. The serialized
 * bytes are copied on the way in and out, and typed SchedulingInfo access is left to the subclass,
 * which converts through that byte form. Execution results are exposed only as a read-only view
 * and changed through the add, remove and clear methods.
 */
package com.velvelia.jeaf.components.scheduling.impl.domain;

import com.velvelia.jeaf.services.scheduling.SchedulingInfo;
import com.velvelia.jeaf.spi.persistence.ClassID;
import com.velvelia.jeaf.spi.persistence.PersistentObject;
import com.velvelia.jeaf.xfun.api.checks.Check;

import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class ScheduledTaskBOBase extends PersistentObject
{
    /**
     * Class id 301 identifies this type to the persistence layer; each *_ROW constant names a
     * column, each *_ATTRIBUTE the matching property, and the two *_ROLE constants name the
     * association properties.
     */
    public static final ClassID CLASS_ID = ClassID.createClassID(301, ScheduledTaskBO.class);
    public static final String TABLE_NAME = "SCHEDULED_TASK";
    public static final String SERVICECLASS_ROW = "SERVICECLASS";
    public static final String SERVICECLASS_ATTRIBUTE = "serviceClass";
    public static final String DESCRIPTION_ROW = "DESCRIPTION";
    public static final String DESCRIPTION_ATTRIBUTE = "description";
    public static final String NEXTEXECUTION_ROW = "NEXTEXECUTION";
    public static final String NEXTEXECUTION_ATTRIBUTE = "nextExecution";
    public static final String LASTEXECUTION_ROW = "LASTEXECUTION";
    public static final String LASTEXECUTION_ATTRIBUTE = "lastExecution";
    public static final String USERID_ROW = "USERID";
    public static final String USERID_ATTRIBUTE = "userId";
    public static final String SCHEDULINGINFOSERIALIZED_ROW = "SCHEDULINGINFOSERIALIZED";
    public static final String SCHEDULINGINFOSERIALIZED_ATTRIBUTE = "schedulingInfoSerialized";
    public static final String TASKSTATE_ROW = "TASKSTATE";
    public static final String TASKSTATE_ATTRIBUTE = "taskState";
    public static final String EXECUTIONRESULTS_ROLE = "executionResults";
    public static final String EXECUTIONSTRATEGY_ROLE = "executionStrategy";



    /**
     * Starting with an empty set keeps executionResults non-null for the add, remove and view
     * methods; no code in this class assigns it null.
     */
    protected ScheduledTaskBOBase()
    {
        executionResults = new HashSet<>();
    }

    public static List<ScheduledTaskBO> findAllScheduledTaskBOs()
    {
        return PersistentObject.getPersistenceServiceProvider().findAll(ScheduledTaskBO.class);
    }

    public String getServiceClass()
    {
        return serviceClass;
    }

    public void setServiceClass(String pServiceClass)
    {
        serviceClass = pServiceClass;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String pDescription)
    {
        description = pDescription;
    }

    public Calendar getNextExecution()
    {
        return nextExecution;
    }

    public void setNextExecution(Calendar pNextExecution)
    {
        nextExecution = pNextExecution;
    }

    public Calendar getLastExecution()
    {
        return lastExecution;
    }

    public void setLastExecution(Calendar pLastExecution)
    {
        lastExecution = pLastExecution;
    }

    public String getUserId()
    {
        return userId;
    }

    public void setUserId(String pUserId)
    {
        userId = pUserId;
    }

    /**
     * Returns a read-only view, not a copy: it reflects later adds and removes, but callers cannot
     * change the set through it.
     */
    public Set<ExecutionResultBO> getExecutionResults()
    {
        return Collections.unmodifiableSet(executionResults);
    }

    /**
     * Replaces the whole set: the old contents are cleared first, then a copy of the argument is
     * stored so later changes to the caller's set do not leak in; with null the set simply stays
     * empty.
     */
    void setExecutionResults(Set<ExecutionResultBO> pExecutionResults)
    {
        clearExecutionResults();
        if(pExecutionResults != null)
            executionResults = new HashSet<>(pExecutionResults);
    }

    public void addToExecutionResults(ExecutionResultBO pExecutionResults)
    {
        Check.checkInvalidParameterNull(pExecutionResults, "pExecutionResults");
        // The set ignores a result that is already present by its equality, so adding the same
        // result twice keeps one entry.
        executionResults.add(pExecutionResults);
    }

    public void addToExecutionResults(Collection<ExecutionResultBO> pExecutionResults)
    {
        Check.checkInvalidParameterNull(pExecutionResults, "pExecutionResults");
        // Each element goes through the single-element add, so the null check applies to every
        // element as well as to the collection itself.
        for(ExecutionResultBO lNextObject : pExecutionResults)
        {
            addToExecutionResults(lNextObject);
        }

    }

    public void removeFromExecutionResults(ExecutionResultBO pExecutionResults)
    {
        Check.checkInvalidParameterNull(pExecutionResults, "pExecutionResults");
        executionResults.remove(pExecutionResults);
    }

    public void clearExecutionResults()
    {
        // Iterate over a copy so that removing does not modify the collection being iterated.
        Collection<ExecutionResultBO> lExecutionResults = new HashSet<>(executionResults);
        for(Iterator<ExecutionResultBO> lIterator = lExecutionResults.iterator(); lIterator.hasNext();)
        {
            // Empties the set one element at a time through the single-element remover.
            removeFromExecutionResults(lIterator.next());
        }

    }

    public ExecutionStrategyBO getExecutionStrategy()
    {
        // Whatever unproxy returns is written back to the field, so later calls return that same
        // object.
        executionStrategy = (ExecutionStrategyBO)unproxy(executionStrategy);
        return executionStrategy;
    }

    public void setExecutionStrategy(ExecutionStrategyBO pExecutionStrategy)
    {
        // Because the setter checks its argument for null, removing the strategy is done with
        // unsetExecutionStrategy.
        Check.checkInvalidParameterNull(pExecutionStrategy, "pExecutionStrategy");
        executionStrategy = pExecutionStrategy;
    }

    public final void unsetExecutionStrategy()
    {
        executionStrategy = null;
    }

    public byte[] getSchedulingInfoSerialized()
    {
        byte lReturnValue[];
        // Returns a fresh copy so callers cannot alter the stored bytes: for a 3-byte array the
        // caller gets a new 3-byte array with the same content, and null stays null.
        if(schedulingInfoSerialized != null)
        {
            lReturnValue = new byte[schedulingInfoSerialized.length];
            System.arraycopy(schedulingInfoSerialized, 0, lReturnValue, 0, schedulingInfoSerialized.length);
        } else
        {
            lReturnValue = null;
        }
        return lReturnValue;
    }

    public void setSchedulingInfoSerialized(byte pSchedulingInfoSerialized[])
    {
        // Stores a copy rather than the caller's array, so changing that array afterwards does not
        // change what is persisted.
        if(pSchedulingInfoSerialized != null)
        {
            schedulingInfoSerialized = new byte[pSchedulingInfoSerialized.length];
            System.arraycopy(pSchedulingInfoSerialized, 0, schedulingInfoSerialized, 0, pSchedulingInfoSerialized.length);
        } else
        {
            schedulingInfoSerialized = null;
        }
    }

    public String getTaskState()
    {
        return taskState;
    }

    public void setTaskState(String pTaskState)
    {
        taskState = pTaskState;
    }

    /**
     * Typed access is left to the subclass; ScheduledTaskBO converts through the serialized byte
     * form using the serialization tools.
     */
    public abstract void setSchedulingInfo(SchedulingInfo schedulinginfo);

    public abstract SchedulingInfo getSchedulingInfo();

    public ClassID getClassID()
    {
        return CLASS_ID;
    }

    private String serviceClass;
    private String description;
    private Calendar nextExecution;
    private Calendar lastExecution;
    private String userId;
    private Set<ExecutionResultBO> executionResults;
    private ExecutionStrategyBO executionStrategy;
    private byte schedulingInfoSerialized[];
    private String taskState;
}
