package com.velvelia.jeaf.tools.api.validation;

import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.ConstraintViolationException;
import javax.validation.Validation;
import javax.validation.Validator;
import javax.validation.ValidatorFactory;

/**
 * Class offers Bean Validation (javax.validation) of objects.
 */
public final class ValidationTools {
    /**
     * Only instance of this class. It is created on first use, so the Bean Validation provider is only needed then.
     */
    private static final class Holder {
        static final ValidationTools INSTANCE = new ValidationTools();
    }

    /**
     * Validator of all objects.
     */
    private final Validator validator;

    private ValidationTools() {
        ValidatorFactory lFactory = Validation.buildDefaultValidatorFactory();
        validator = lFactory.getValidator();
    }

    /**
     * @return {@link ValidationTools} Only instance of this class. The method never returns null.
     */
    public static ValidationTools getValidationTools() {
        return Holder.INSTANCE;
    }

    /**
     * Method validates the passed object against its Bean Validation constraints.
     *
     * @param pObject Object that is validated. The parameter must not be null.
     * @throws ConstraintViolationException if the object violates any constraint.
     */
    public void enforceObjectValidation( Object pObject ) {
        Set<ConstraintViolation<Object>> lViolations = validator.validate(pObject);
        if (lViolations.isEmpty() == false) {
            throw new ConstraintViolationException(lViolations);
        }
    }
}
