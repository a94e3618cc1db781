/*
 * Tests the converters that JavaTimeConverterProvider hands out for each type. Each CSV row names
 * a type and a text, which must parse to an instance of that type and print back to the same text.
 * The same rows check that null in either direction raises IllegalArgumentException. They also
 * check that a garbage date raises it with the parse error kept as its cause. A separate test
 * checks that a Calendar keeps both the instant and the local hour of an offset date-time.
 */
package com.velvelia.jeaf.jersey.impl.time;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.lang.annotation.Annotation;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.OffsetTime;
import java.time.format.DateTimeParseException;
import java.util.Calendar;

import javax.ws.rs.ext.ParamConverter;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class JavaTimeConverterProviderTest {
    private static <T> ParamConverter<T> converter(Class<T> pType) {
        // Passes the class as both the raw and the generic type, with no annotations.
        return new JavaTimeConverterProvider().getConverter(pType, pType, new Annotation[0]);
    }

    @ParameterizedTest
    @CsvSource({ "java.time.LocalDate, 2020-01-02", "java.time.LocalDateTime, 2020-01-02T10:15:30.123",
            "java.time.LocalTime, 10:15:30", "java.time.OffsetDateTime, 2020-01-02T10:15:30+01:00",
            "java.time.OffsetTime, 10:15:30Z", "java.util.Calendar, 2020-01-02T10:15:30+01:00" })
    void convertsBothWaysAndRejectsNullAndGarbage(Class<Object> pType, String pValue) {
        ParamConverter<Object> lConverter = converter(pType);
        Object lValue = lConverter.fromString(pValue);
        assertInstanceOf(pType, lValue);
        // Equality holds only for text already in the printed form, so each row is written the way
        // the converter outputs it.
        assertEquals(pValue, lConverter.toString(lValue));

        assertThrows(IllegalArgumentException.class, () -> lConverter.fromString(null));
        assertThrows(IllegalArgumentException.class, () -> lConverter.toString(null));
        IllegalArgumentException lError =
                assertThrows(IllegalArgumentException.class, () -> lConverter.fromString("2020-13-45T99"));
        assertInstanceOf(DateTimeParseException.class, lError.getCause());
    }

    @Test
    void calendarKeepsInstantAndOffset() {
        ParamConverter<Calendar> lConverter = converter(Calendar.class);
        Calendar lCalendar = lConverter.fromString("2020-01-02T10:15:30+01:00");
        // 10:15:30 at +01:00 is 09:15:30 UTC, so the instant is shifted back by the offset.
        assertEquals(Instant.parse("2020-01-02T09:15:30Z"), lCalendar.toInstant());
        // The hour still reads 10, so the calendar's time zone follows the parsed offset rather
        // than the default zone.
        assertEquals(10, lCalendar.get(Calendar.HOUR_OF_DAY));
        // A date-time without offset cannot be placed on the time line.
        assertThrows(IllegalArgumentException.class, () -> lConverter.fromString("2020-01-02T10:15:30"));
    }
}
