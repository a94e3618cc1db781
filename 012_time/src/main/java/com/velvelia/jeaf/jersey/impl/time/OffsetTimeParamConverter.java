/*
 * Converts OffsetTime parameters to and from ISO time-with-offset text. Null and parse failures
 * both become IllegalArgumentException.
 */
package com.velvelia.jeaf.jersey.impl.time;

import java.time.OffsetTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

import javax.ws.rs.ext.ParamConverter;

public class OffsetTimeParamConverter implements ParamConverter<OffsetTime> {
    @Override
    public OffsetTime fromString(String pValue) {
        OffsetTime lConvertedValue;
        if (pValue != null) {
            try {
                // An offset is required, so "10:15+02:00" parses while "10:15" alone fails.
                lConvertedValue = OffsetTime.parse(pValue);
            } catch (DateTimeParseException e) {
                throw new IllegalArgumentException(e.getMessage(), e);
            }
        } else {
            throw new IllegalArgumentException("Parameter 'pValue' must not be null.");
        }
        return lConvertedValue;
    }

    @Override
    public String toString(OffsetTime pValue) {
        String lStringValue;
        if (pValue != null) {
            // ISO_TIME includes the offset for an OffsetTime, giving "10:15:00+02:00" for the
            // value parsed above, which fromString reads back.
            lStringValue = DateTimeFormatter.ISO_TIME.format(pValue);
        } else {
            throw new IllegalArgumentException("Parameter 'pValue' must not be null.");
        }
        return lStringValue;
    }
}
