/*
 * Holds the two values an ExecutionResult can record as its trigger.
 */
package com.velvelia.jeaf.services.scheduling;

public enum ExecutionTrigger {
  MANUAL, TIME
}
