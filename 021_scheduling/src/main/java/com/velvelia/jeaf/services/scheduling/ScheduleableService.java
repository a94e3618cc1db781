package com.velvelia.jeaf.services.scheduling;

import com.velvelia.jeaf.core.api.Service;

/**
 * This interface has to be implemented by all JEAF services whose tasks can be scheduled.
 *
 */
public interface ScheduleableService extends Service {
    /**
     * This method will be called in order to execute a scheduled task.
     * @param pSchedulingInfo Information about the scheduled task that should be executed.
     */
    void executeScheduledTask(SchedulingInfo pSchedulingInfo);  
}
