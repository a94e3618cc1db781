package com.velvelia.jeaf.components.scheduling.impl;

import com.velvelia.jeaf.core.api.Component;
import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.services.scheduling.SchedulingService;

/**
 * The class SchedulingServiceImplBase represents the auth type name constants of the scheduling service.
 * 
 */
abstract class SchedulingServiceImplBase extends SchedulingServicePort implements SchedulingService {
    /**
     * auth type of the method scheduleTask.
     */
    public static final String SCHEDULETASK_AUTH_TYPE =
        "scheduleTask.com.velvelia.jeaf.services.scheduling.SchedulingService";

    /**
     * auth type of the method unscheduleTask.
     */
    public static final String UNSCHEDULETASK_AUTH_TYPE =
        "unscheduleTask.com.velvelia.jeaf.services.scheduling.SchedulingService";

    /**
     * auth type of the method queryTasks.
     */
    public static final String QUERYTASKS_AUTH_TYPE =
        "queryTasks.com.velvelia.jeaf.services.scheduling.SchedulingService";

    /**
     * auth type of the method deleteTask.
     */
    public static final String DELETETASK_AUTH_TYPE =
        "deleteTask.com.velvelia.jeaf.services.scheduling.SchedulingService";

    /**
     * auth type of the method getTask.
     */
    public static final String GETTASK_AUTH_TYPE =
        "getTask.com.velvelia.jeaf.services.scheduling.SchedulingService";

    /**
     * auth type of the method startTask.
     */
    public static final String STARTTASK_AUTH_TYPE =
        "startTask.com.velvelia.jeaf.services.scheduling.SchedulingService";

    /**
     * Constructor for SchedulingServiceImplBase.
     */
    SchedulingServiceImplBase( Component pComponent ) {
        // Passes the component to SchedulingServicePort. This class adds no state, only the auth
        // type constants, each built as method name, a dot, then the SchedulingService interface
        // name.
        super(pComponent);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Class<? extends Service> getServiceType() {
        // The interface is reported, not the implementation class. The method is final, so
        // subclasses cannot change the service type.
        return SchedulingService.class;
    }

}
