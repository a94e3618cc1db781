package com.velvelia.jeaf.core.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation marks component factories, which implement {@link com.velvelia.jeaf.core.servicechannel.api.ComponentFactory}. The
 * JEAF runtime instantiates every listed component factory when it starts.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ComponentFactory {
}
