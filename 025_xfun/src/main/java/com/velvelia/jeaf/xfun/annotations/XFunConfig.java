package com.velvelia.jeaf.xfun.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation marks the type that carries the XFun configuration annotations ({@link AppInfo},
 * {@link StartupInfoConfig}, {@link TraceConfig}) of an application. Annotated types are listed in
 * META-INF/JEAF/XFunConfigs; XFun uses the first listed one.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface XFunConfig {
}
