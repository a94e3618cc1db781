/*
 * Converts LocalTime parameters to and from ISO text. Both null and unparsable text become
 * IllegalArgumentException.
 */
package com.velvelia.jeaf.jersey.impl.time;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

import javax.ws.rs.ext.ParamConverter;

public class LocalTimeParamConverter implements ParamConverter<LocalTime> {
    @Override
    public LocalTime fromString(String pValue) {
        LocalTime lConvertedValue;
        if (pValue != null) {
            try {
                // Accepts hour and minute with optional seconds and fraction, so "10:15" parses
                // but text carrying an offset does not.
                lConvertedValue = LocalTime.parse(pValue);
            } catch (DateTimeParseException e) {
                throw new IllegalArgumentException(e.getMessage(), e);
            }
        } else {
            throw new IllegalArgumentException("Parameter 'pValue' must not be null.");
        }
        return lConvertedValue;
    }

    @Override
    public String toString(LocalTime pValue) {
        String lStringValue;
        if (pValue != null) {
            // ISO_TIME prints no offset for a LocalTime and always prints seconds, so "10:15"
            // comes back as "10:15:00".
            lStringValue = DateTimeFormatter.ISO_TIME.format(pValue);
        } else {
            throw new IllegalArgumentException("Parameter 'pValue' must not be null.");
        }
        return lStringValue;
    }
}
