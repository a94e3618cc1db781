package com.velvelia.jeaf.core.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation marks fields of service implementations into which JEAF injects the service provider of the field's
 * type ({@link com.velvelia.jeaf.core.api.JEAF#getServiceProvider(Class)}). Fields of superclasses are injected too.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JEAFServiceProvider {
}
