package com.velvelia.jeaf.core.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import com.velvelia.jeaf.core.api.Activity;

/**
 * Annotation marks the implementation of an activity.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface JEAFActivityImpl {
    /**
     * Activity interface that is implemented by the annotated class.
     * 
     * @return Class Activity interface.
     */
    Class<? extends Activity> activityInterface();
}
