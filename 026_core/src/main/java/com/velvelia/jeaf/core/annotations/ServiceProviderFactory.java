package com.velvelia.jeaf.core.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation marks service provider factories, which extend
 * {@link com.velvelia.jeaf.core.servicechannel.api.ServiceProviderFactory}. The JEAF runtime instantiates every
 * listed service provider factory when it starts.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ServiceProviderFactory {
}
