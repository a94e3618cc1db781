/*
 * Checks an enum value's constant name against a whitelist or blacklist of names taken from an
 * EnumSubset annotation. initialize must run first; it copies both lists and requires exactly one
 * to be non-empty, and isValid then tests the name against that list.
 */
package com.velvelia.jeaf.validation.api;

import jakarta.validation.ConstraintValidator;
import jakarta.validation.ConstraintValidatorContext;

import java.util.List;

public class EnumSubsetConstraintValidator implements ConstraintValidator<EnumSubset, Enum<?>> {
    private List<String> allowedLiterals;
    private List<String> notAllowedLiterals;

    /** Initializes the validator in preparation for {@link ConstraintValidator#isValid}. */
    @Override
    public void initialize(EnumSubset pConstraintAnnotation) {
        this.allowedLiterals = List.of(pConstraintAnnotation.allowedLiterals());
        this.notAllowedLiterals = List.of(pConstraintAnnotation.notAllowedLiterals());
        // Rejects both lists empty or both set, so isValid never needs to choose between them.
        if ((allowedLiterals.isEmpty() && notAllowedLiterals.isEmpty())
                || (!allowedLiterals.isEmpty() && !notAllowedLiterals.isEmpty())) {
            throw new IllegalArgumentException("Either 'allowedLiterals' or 'notAllowedLiterals' must be set");
        }
    }

    /** Implements the validation logic. The state of {@code pValue} must not be altered. */
    @Override
    public boolean isValid(Enum<?> pValue, ConstraintValidatorContext pContext) {
        boolean lValid;
        if (pValue != null) {
            if (this.allowedLiterals.size() > 0) {
                // Matches on name(), so a literal "a" does not match constant A.
                lValid = this.allowedLiterals.contains(pValue.name());
            }
            else {
                lValid = !this.notAllowedLiterals.contains(pValue.name());
            }
        }
        else {
            // A null value passes this check.
            lValid = true;
        }
        return lValid;
    }

}
