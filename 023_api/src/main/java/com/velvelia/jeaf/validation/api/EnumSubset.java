package com.velvelia.jeaf.validation.api;

import static java.lang.annotation.ElementType.ANNOTATION_TYPE;
import static java.lang.annotation.ElementType.FIELD;
import static java.lang.annotation.ElementType.METHOD;
import static java.lang.annotation.ElementType.PARAMETER;
import static java.lang.annotation.ElementType.TYPE_USE;
import static java.lang.annotation.RetentionPolicy.RUNTIME;

import jakarta.validation.Constraint;
import jakarta.validation.Payload;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.Target;

/**
 * Constraint that restricts an enum value to a subset of its literals. Either the allowed or the not
 * allowed literals have to be set (by name), but not both. <code>null</code> is always valid.
 */
@Documented
@Constraint(validatedBy = EnumSubsetConstraintValidator.class)
@Target({ FIELD, METHOD, PARAMETER, ANNOTATION_TYPE, TYPE_USE })
@Retention(RUNTIME)
public @interface EnumSubset {
    /**
     * Message of a violation.
     */
    String message() default "Enum literal is not part of the defined subset.";

    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};

    /**
     * Names of the literals that are allowed.
     */
    String[] allowedLiterals() default {};

    /**
     * Names of the literals that are not allowed.
     */
    String[] notAllowedLiterals() default {};
}
