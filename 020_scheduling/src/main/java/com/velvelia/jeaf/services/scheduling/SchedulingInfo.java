package com.velvelia.jeaf.services.scheduling;

import com.velvelia.jeaf.core.api.ServiceObject;

/**
 * Additional information of a scheduled task that is passed to {@link ScheduleableService#executeScheduledTask}
 * when the task is executed. It is stored in serialized form, so callers extend this class with the serializable
 * data their service needs.
 */
public class SchedulingInfo implements ServiceObject {
  /** Serial version UID of class. */
  private static final long serialVersionUID = 1L;
}
