package com.velvelia.jeaf.xfun.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation configures the XFun trace. It is read from the XFun configuration class (see {@link XFunConfig}).
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TraceConfig {
    /**
     * Name of the java.util.logging logger that is used by the default trace. Traces of components use loggers that are
     * children of this one.
     */
    String defaultLoggerName() default "JEAF";

    /**
     * java.text.MessageFormat pattern for trace entries of messages: {0} is the message code, {1} the formatted message
     * text. An empty string means the default format "[{0}] {1}".
     */
    String traceMessageFormat() default "";

    /**
     * Flag defines whether the loggers are made available through JMX (platform MBean server).
     */
    boolean exposeLoggersViaJMX() default false;
}
