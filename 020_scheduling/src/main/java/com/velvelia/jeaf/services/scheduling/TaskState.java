package com.velvelia.jeaf.services.scheduling;

/**
 * States of a scheduled task. The persistent task stores the name of the constant.
 */
public enum TaskState {
  /**
   * SCHEDULED while waiting for its next execution, LOCKED while it is executed, EXECUTED when no further execution
   * is due and STOPPED when it was unscheduled.
   */
  SCHEDULED, LOCKED, EXECUTED, STOPPED
}
