package com.velvelia.jeaf.core.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation marks fields into which JEAF injects the service of the field's type
 * ({@link com.velvelia.jeaf.core.api.JEAF#getService(Class)}).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JEAFService {
}
