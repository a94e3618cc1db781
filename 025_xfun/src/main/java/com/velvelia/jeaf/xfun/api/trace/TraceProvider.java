package com.velvelia.jeaf.xfun.api.trace;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

import com.velvelia.jeaf.xfun.api.common.ComponentID;

/**
 * Class provides the traces of the application and its components. All traces write to java.util.logging loggers: the
 * default trace to the default logger, the trace of a component to the child logger named after the component.
 */
public final class TraceProvider {
    /**
     * Name of the logger of the default trace.
     */
    private final String defaultLoggerName;

    /**
     * Format of trace entries of messages.
     */
    private final String messageFormat;

    /**
     * Default trace.
     */
    private final Trace defaultTrace;

    /**
     * Traces of components.
     */
    private final Map<ComponentID, Trace> componentTraces = new ConcurrentHashMap<>();

    /**
     * Initializes the trace provider.
     *
     * @param pDefaultLoggerName Name of the logger of the default trace. The parameter must not be null.
     * @param pMessageFormat java.text.MessageFormat pattern of trace entries of messages: {0} is the message code, {1}
     * the message text. The parameter must not be null.
     */
    public TraceProvider( String pDefaultLoggerName, String pMessageFormat ) {
        defaultLoggerName = pDefaultLoggerName;
        messageFormat = pMessageFormat;
        defaultTrace = new TraceImpl(Logger.getLogger(pDefaultLoggerName), pMessageFormat);
    }

    /**
     * @return {@link Trace} Default trace of the application. The method never returns null.
     */
    public Trace getTrace() {
        return defaultTrace;
    }

    /**
     * Method returns the trace of the passed component. It writes to the logger
     * &lt;default logger name&gt;.&lt;component name&gt;.
     *
     * @param pComponentID Component whose trace is returned. The parameter must not be null.
     * @return {@link Trace} Trace of the component. The method never returns null.
     */
    public Trace getTrace( ComponentID pComponentID ) {
        if (pComponentID == null) {
            throw new IllegalArgumentException("Invalid parameter: 'pComponentID' must not be null.");
        }
        return componentTraces.computeIfAbsent(pComponentID,
            c -> new TraceImpl(Logger.getLogger(defaultLoggerName + "." + c.getName()), messageFormat));
    }
}
