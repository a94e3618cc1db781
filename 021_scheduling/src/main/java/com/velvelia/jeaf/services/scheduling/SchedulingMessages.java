package com.velvelia.jeaf.services.scheduling;

import com.velvelia.jeaf.xfun.annotations.MessageResource;
import com.velvelia.jeaf.xfun.api.XFun;
import com.velvelia.jeaf.xfun.api.errorhandling.ErrorCode;
import com.velvelia.jeaf.xfun.api.messages.MessageRepository;

/**
 * This class provides access to the messages used by the scheduling services.
 */
@MessageResource(path = SchedulingMessages.MESSAGE_RESOURCE)
public final class SchedulingMessages {
    /**
     * Name of the XML file with the message definitions.
     */
    public static final String MESSAGE_RESOURCE = "com/velvelia/jeaf/services/scheduling/SchedulingMessages.xml";

    /**
     * The service class of a task is not a scheduleable service.
     */
    public static final ErrorCode SERVICE_CLASS_IS_NOT_SCHEDULEABLE_SERVICE;

    /**
     * A task is scheduled without execution strategy.
     */
    public static final ErrorCode NO_EXECUTION_STRATEGY_SET;

    /**
     * A task that is executed by time is not locked.
     */
    public static final ErrorCode TASK_IS_NOT_LOCKED_FOR_EXECUTION;

    /**
     * A task that is started by hand is not in state SCHEDULED.
     */
    public static final ErrorCode TASK_IN_WRONG_STATE_FOR_LOCKING;

    static {
        MessageRepository lRepository = XFun.getMessageRepository();
        // The resource has to be loaded before any getErrorCode lookup below.
        lRepository.loadResource(MESSAGE_RESOURCE);
        SERVICE_CLASS_IS_NOT_SCHEDULEABLE_SERVICE = lRepository.getErrorCode(3300);
        NO_EXECUTION_STRATEGY_SET = lRepository.getErrorCode(3301);
        TASK_IS_NOT_LOCKED_FOR_EXECUTION = lRepository.getErrorCode(3302);
        TASK_IN_WRONG_STATE_FOR_LOCKING = lRepository.getErrorCode(3303);
    }

    /**
     * Private constructor to hide default constructor.
     */
    private SchedulingMessages( ) {
        // There should not be any instance of this class available to the outside.
    }
}
