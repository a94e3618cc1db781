package com.velvelia.jeaf.xfun.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation describes the application that an XFun configuration class (see {@link XFunConfig}) belongs to.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AppInfo {
    /**
     * Technical ID of the application.
     */
    String applicationID();

    /**
     * Human readable name of the application.
     */
    String applicationName();
}
