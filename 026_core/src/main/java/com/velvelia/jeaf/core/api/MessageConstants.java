package com.velvelia.jeaf.core.api;

import com.velvelia.jeaf.xfun.annotations.MessageResource;
import com.velvelia.jeaf.xfun.api.XFun;
import com.velvelia.jeaf.xfun.api.errorhandling.ErrorCode;
import com.velvelia.jeaf.xfun.api.messages.MessageID;
import com.velvelia.jeaf.xfun.api.messages.MessageRepository;

/**
 * This class provides access to the messages of the JEAF core.
 */
@MessageResource(path = MessageConstants.MESSAGE_RESOURCE)
public final class MessageConstants {
    /**
     * Name of the XML file with the message definitions.
     */
    public static final String MESSAGE_RESOURCE = "JEAFCoreMessages.xml";

    /**
     * Trace message after the trace of a component was initialized. Parameter: component name.
     */
    public static final MessageID INITIALIZED_TRACING;

    /**
     * Trace message before a service method is called. Parameter: called method.
     */
    public static final MessageID EXECUTING_SERVICE_CALL;

    /**
     * Trace message after a service method returned. Parameters: called method, duration in milliseconds.
     */
    public static final MessageID RETURNING_FROM_SERVICE_CALL;

    /**
     * Error code if a command refers to a service method that does not exist. Parameters: service interface, method.
     */
    public static final ErrorCode SERVICE_METHOD_DOES_NOT_EXIST;

    /**
     * Error code if the persistence unit of a component without persistence unit is requested. Parameters: component
     * name, operation.
     */
    public static final ErrorCode COMPONENT_DOES_NOT_USE_PERSISTENCE_UNIT;

    /**
     * Error code if no component provides a requested service. Parameter: service interface.
     */
    public static final ErrorCode SERVICE_NOT_AVAILABLE;

    /**
     * Error code if no service provider is registered for a requested interface. Parameter: service provider
     * interface.
     */
    public static final ErrorCode SERVICE_PROVIDER_NOT_AVAILABLE;

    /**
     * Error code if a class that is named in a JEAF class list or in the configuration cannot be instantiated.
     * Parameter: class name.
     */
    public static final ErrorCode UNABLE_TO_CREATE_INSTANCE;

    /**
     * Error code if a trigger fails during a cycle. Parameter: trigger class.
     */
    public static final ErrorCode TRIGGER_FAILED;

    static {
        MessageRepository lRepository = XFun.getMessageRepository();
        lRepository.loadResource(MESSAGE_RESOURCE);
        INITIALIZED_TRACING = lRepository.getMessageID(1100);
        EXECUTING_SERVICE_CALL = lRepository.getMessageID(1101);
        RETURNING_FROM_SERVICE_CALL = lRepository.getMessageID(1102);
        SERVICE_METHOD_DOES_NOT_EXIST = lRepository.getErrorCode(1103);
        COMPONENT_DOES_NOT_USE_PERSISTENCE_UNIT = lRepository.getErrorCode(1104);
        SERVICE_NOT_AVAILABLE = lRepository.getErrorCode(1105);
        SERVICE_PROVIDER_NOT_AVAILABLE = lRepository.getErrorCode(1106);
        UNABLE_TO_CREATE_INSTANCE = lRepository.getErrorCode(1107);
        TRIGGER_FAILED = lRepository.getErrorCode(1108);
    }

    /**
     * Private constructor to hide default constructor.
     */
    private MessageConstants( ) {
        // There should not be any instance of this class available to the outside.
    }
}
