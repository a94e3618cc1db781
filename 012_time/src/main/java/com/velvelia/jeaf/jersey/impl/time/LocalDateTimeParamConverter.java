/*
 * Converts LocalDateTime parameters to and from ISO text, refusing null both ways. A LocalDateTime
 * has no offset, so ISO_DATE_TIME prints none, and the output parses back through fromString.
 */
package com.velvelia.jeaf.jersey.impl.time;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

import javax.ws.rs.ext.ParamConverter;

public class LocalDateTimeParamConverter implements ParamConverter<LocalDateTime> {
    @Override
    public LocalDateTime fromString(String pValue) {
        LocalDateTime lConvertedValue;
        if (pValue != null) {
            try {
                // Needs a date and a time joined by 'T', so a date alone fails to parse, as does
                // text with an offset.
                lConvertedValue = LocalDateTime.parse(pValue);
            } catch (DateTimeParseException e) {
                throw new IllegalArgumentException(e.getMessage(), e);
            }
        } else {
            throw new IllegalArgumentException("Parameter 'pValue' must not be null.");
        }
        return lConvertedValue;
    }

    @Override
    public String toString(LocalDateTime pValue) {
        String lStringValue;
        if (pValue != null) {
            // Seconds are always printed and the fraction only when it is nonzero, so hour 9,
            // minute 5 prints as 09:05:00 after the date and the 'T'.
            lStringValue = DateTimeFormatter.ISO_DATE_TIME.format(pValue);
        } else {
            throw new IllegalArgumentException("Parameter 'pValue' must not be null.");
        }
        return lStringValue;
    }
}
