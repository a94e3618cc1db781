package com.velvelia.jeaf.xfun.api;

import com.velvelia.jeaf.xfun.annotations.MessageResource;
import com.velvelia.jeaf.xfun.api.messages.MessageID;
import com.velvelia.jeaf.xfun.api.messages.MessageRepository;

/**
 * Class defines the messages of XFun.
 */
@MessageResource(path = XFunMessages.MESSAGE_RESOURCE)
public final class XFunMessages {
    /**
     * Name of the message resource.
     */
    public static final String MESSAGE_RESOURCE = "com/velvelia/jeaf/xfun/api/XFunMessages.xml";

    /**
     * Header of the string representation of an object. Parameter: class name.
     */
    public static final MessageID OBJECT_INFO;

    /**
     * Start of the attributes section of the string representation of an object.
     */
    public static final MessageID OBJECT_ATTRIBUTES_SECTION;

    /**
     * One attribute of the string representation of an object. Parameters: attribute name, value.
     */
    public static final MessageID OBJECT_ATTRIBUTE;

    /**
     * A configuration is written to the trace. Parameter: resource name.
     */
    public static final MessageID LOADING_JEAF_PROPERTIES;

    /**
     * Location of a configuration. Parameter: location.
     */
    public static final MessageID PROPERTIES_LOCATION;

    /**
     * One configuration value. Parameters: key, value.
     */
    public static final MessageID TRACE_PROPERTY_VALUE;

    /**
     * Startup information. Parameters: application name, application ID, runtime environment.
     */
    public static final MessageID STARTUP_INFO;

    static {
        MessageRepository lRepository = XFun.getMessageRepository();
        lRepository.loadResource(MESSAGE_RESOURCE);
        OBJECT_INFO = lRepository.getMessageID(1001);
        OBJECT_ATTRIBUTES_SECTION = lRepository.getMessageID(1002);
        OBJECT_ATTRIBUTE = lRepository.getMessageID(1003);
        LOADING_JEAF_PROPERTIES = lRepository.getMessageID(1010);
        PROPERTIES_LOCATION = lRepository.getMessageID(1011);
        TRACE_PROPERTY_VALUE = lRepository.getMessageID(1012);
        STARTUP_INFO = lRepository.getMessageID(1020);
    }

    private XFunMessages() {
        // Nothing to do.
    }
}
