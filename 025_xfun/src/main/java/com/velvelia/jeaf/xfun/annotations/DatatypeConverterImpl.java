package com.velvelia.jeaf.xfun.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation marks an implementation of a datatype converter. Annotated classes are listed in
 * META-INF/JEAF/DatatypeConverters and registered with the datatype converter registry. They need a public no-arg
 * constructor.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DatatypeConverterImpl {
}
