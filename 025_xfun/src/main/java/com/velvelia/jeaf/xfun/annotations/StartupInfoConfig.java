package com.velvelia.jeaf.xfun.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation defines whether XFun writes startup information (application and runtime environment) to the trace when
 * it is initialized. It is read from the XFun configuration class (see {@link XFunConfig}).
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface StartupInfoConfig {
    /**
     * Flag defines whether startup information is traced.
     */
    boolean traceStartupInfo() default true;
}
