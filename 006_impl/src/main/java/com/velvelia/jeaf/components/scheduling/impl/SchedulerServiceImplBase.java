/*
 * Links the service port base class to the SchedulerService interface and holds one authorization
 * type string per operation. Each string is the operation name followed by the interface's full
 * class name.
 */
package com.velvelia.jeaf.components.scheduling.impl;

import com.velvelia.jeaf.core.api.Component;
import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.services.scheduling.SchedulerService;

abstract class SchedulerServiceImplBase extends SchedulingServicePort implements SchedulerService {

	public static final String ADDEXECUTIONRESULT_AUTH_TYPE = "addExecutionResult.com.velvelia.jeaf.services.scheduling.SchedulerService";
	public static final String EXECUTETASK_AUTH_TYPE = "executeTask.com.velvelia.jeaf.services.scheduling.SchedulerService";
	public static final String LOCKEXPIREDTASKS_AUTH_TYPE = "lockExpiredTasks.com.velvelia.jeaf.services.scheduling.SchedulerService";

	/**
	 * Create service object.
	 * 
	 * @param pComponent Component to which the service belongs.
	 */
	SchedulerServiceImplBase(Component pComponent) {
		super(pComponent);
	}

	/**
	 * Declared final so that subclasses cannot report a service type other than the interface this
	 * class implements.
	 */
	@Override
	public final Class<? extends Service> getServiceType() {
		return SchedulerService.class;
	}
}
