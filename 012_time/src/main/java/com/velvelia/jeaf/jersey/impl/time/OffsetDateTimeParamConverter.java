/*
 * Converts OffsetDateTime parameters to and from ISO text. Both null and parse failures are turned
 * into IllegalArgumentException.
 */
package com.velvelia.jeaf.jersey.impl.time;

import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

import javax.ws.rs.ext.ParamConverter;

public class OffsetDateTimeParamConverter implements ParamConverter<OffsetDateTime> {
    @Override
    public OffsetDateTime fromString(String pValue) {
        OffsetDateTime lConvertedValue;
        if (pValue != null) {
            try {
                // The text must end in an offset such as +01:00 or Z, so a plain local date-time
                // fails here.
                lConvertedValue = OffsetDateTime.parse(pValue);
            } catch (DateTimeParseException e) {
                throw new IllegalArgumentException(e.getMessage(), e);
            }
        } else {
            throw new IllegalArgumentException("Parameter 'pValue' must not be null.");
        }
        return lConvertedValue;
    }

    @Override
    public String toString(OffsetDateTime pValue) {
        String lStringValue;
        if (pValue != null) {
            // ISO_DATE_TIME prints the offset here and no zone ID, since an OffsetDateTime has
            // none, so the result parses back through fromString.
            lStringValue = DateTimeFormatter.ISO_DATE_TIME.format(pValue);
        } else {
            throw new IllegalArgumentException("Parameter 'pValue' must not be null.");
        }
        return lStringValue;
    }
}
