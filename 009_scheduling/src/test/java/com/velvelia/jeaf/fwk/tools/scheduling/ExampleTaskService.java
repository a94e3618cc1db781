package com.velvelia.jeaf.fwk.tools.scheduling;

import com.velvelia.jeaf.services.scheduling.ScheduleableService;

/**
 * Scheduleable service of the example input file examples/Tasks.xml. It is served by the scheduling component
 * (ExampleTaskComponentFactory).
 */
public interface ExampleTaskService extends ScheduleableService {
}
