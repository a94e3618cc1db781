/*
 * Checks that date texts convert to dates and calendars and back again, that an impossible date is
 * rejected, and that validation reports a null field marked NotNull.
 */
package com.velvelia.jeaf.xfun.test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import javax.validation.ConstraintViolationException;
import javax.validation.constraints.NotNull;

import org.junit.jupiter.api.Test;

import com.velvelia.jeaf.tools.api.Tools;
import com.velvelia.jeaf.tools.api.date.DateTools;
import com.velvelia.jeaf.tools.api.validation.ValidationTools;

class ToolsTest {
    static class Bean {
        @NotNull
        String name;
    }

    @Test
    void dateTextsRoundTripAndInvalidTextIsRejected() {
        DateTools lDateTools = Tools.getDateTools();
        // 2024 is a leap year, so February 29 is valid and survives the round trip.
        assertEquals("2024-02-29 13:45:10",
            lDateTools.toDateTimeString(lDateTools.toCalendar(lDateTools.toDate("2024-02-29 13:45:10"))));
        // A date without a time converts to midnight, and the timestamp text adds milliseconds.
        assertEquals("2024-02-29 00:00:00.000",
            lDateTools.toTimestampString(lDateTools.toCalendar(lDateTools.toDate("2024-02-29"))));
        // 2023 has no February 29, so the text must be rejected.
        assertThrows(IllegalArgumentException.class, () -> lDateTools.toDate("2023-02-29"));
    }

    @Test
    void validationRejectsConstraintViolation() {
        Bean lBean = new Bean();
        assertThrows(ConstraintViolationException.class,
            () -> ValidationTools.getValidationTools().enforceObjectValidation(lBean));
        // Once name is set the bean is valid, and enforcement returns without throwing.
        lBean.name = "valid";
        ValidationTools.getValidationTools().enforceObjectValidation(lBean);
    }
}
