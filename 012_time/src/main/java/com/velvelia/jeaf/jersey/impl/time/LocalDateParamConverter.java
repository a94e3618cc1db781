/*
 * Converts LocalDate parameters to and from ISO text and rejects null in both directions. toString
 * produces the yyyy-MM-dd form that fromString accepts, so values round-trip.
 */
package com.velvelia.jeaf.jersey.impl.time;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

import javax.ws.rs.ext.ParamConverter;

public class LocalDateParamConverter implements ParamConverter<LocalDate> {
    @Override
    public LocalDate fromString(String pValue) {
        LocalDate lConvertedValue;
        if (pValue != null) {
            try {
                // parse uses the ISO local date format, so text with a time part or an offset
                // fails here.
                lConvertedValue = LocalDate.parse(pValue);
            } catch (DateTimeParseException e) {
                // Rewrapped because ParamConverter uses IllegalArgumentException for text it
                // cannot convert. The parse exception is kept as the cause.
                throw new IllegalArgumentException(e.getMessage(), e);
            }
        } else {
            throw new IllegalArgumentException("Parameter 'pValue' must not be null.");
        }
        return lConvertedValue;
    }

    @Override
    public String toString(LocalDate pValue) {
        String lStringValue;
        if (pValue != null) {
            lStringValue = DateTimeFormatter.ISO_DATE.format(pValue);
        } else {
            throw new IllegalArgumentException("Parameter 'pValue' must not be null.");
        }
        return lStringValue;
    }
}
