/*
 * Runs EnumSubset through the default Bean Validation provider. A bean with one allowed-list field
 * and one not-allowed-list field checks that only non-null literals outside the subset produce
 * violations, each reported under its own property path. Two misconfigured beans check that
 * setting both lists or neither makes validation fail.
 */
package com.velvelia.jeaf.validation.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import jakarta.validation.ConstraintViolation;
import jakarta.validation.Validation;
import jakarta.validation.ValidationException;
import jakarta.validation.Validator;

import java.util.Set;

import org.junit.jupiter.api.Test;

class EnumSubsetTest {
    enum Color {
        RED, GREEN, BLUE
    }

    static class Bean {
        @EnumSubset(allowedLiterals = { "RED", "GREEN" })
        Color allowed;

        @EnumSubset(notAllowedLiterals = "BLUE")
        Color notAllowed;

        Bean(Color pAllowed, Color pNotAllowed) {
            allowed = pAllowed;
            notAllowed = pNotAllowed;
        }
    }

    static class BothSet {
        @EnumSubset(allowedLiterals = "RED", notAllowedLiterals = "BLUE")
        Color color = Color.RED;
    }

    static class NoneSet {
        @EnumSubset
        Color color = Color.RED;
    }

    /**
     * One validator serves all test methods of an instance, and JUnit creates a new instance for
     * each test.
     */
    private final Validator validator = Validation.buildDefaultValidatorFactory().getValidator();

    @Test
    void validatesAgainstAllowedAndNotAllowedLiterals() {
        assertEquals(0, validator.validate(new Bean(Color.RED, Color.GREEN)).size());
        // null passes both constraints, so no violation arises.
        assertEquals(0, validator.validate(new Bean(null, null)).size());

        Set<ConstraintViolation<Bean>> lViolations = validator.validate(new Bean(Color.BLUE, Color.RED));
        assertEquals(1, lViolations.size());
        assertEquals("allowed", lViolations.iterator().next().getPropertyPath().toString());

        lViolations = validator.validate(new Bean(Color.GREEN, Color.BLUE));
        assertEquals(1, lViolations.size());
        assertEquals("notAllowed", lViolations.iterator().next().getPropertyPath().toString());
        // BLUE breaks both constraints independently, giving one violation per field.
        assertEquals(2, validator.validate(new Bean(Color.BLUE, Color.BLUE)).size());
    }

    @Test
    void rejectsBothOrNoListSet() {
        for (Object lBean : new Object[] { new BothSet(), new NoneSet() }) {
            // The misconfiguration surfaces only when the bean is validated, as a
            // ValidationException wrapping an IllegalArgumentException.
            ValidationException lError = assertThrows(ValidationException.class, () -> validator.validate(lBean));
            assertInstanceOf(IllegalArgumentException.class, lError.getCause());
        }
    }
}
