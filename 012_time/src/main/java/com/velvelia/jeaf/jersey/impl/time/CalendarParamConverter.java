package com.velvelia.jeaf.jersey.impl.time;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.ws.rs.ext.ParamConverter;

public class CalendarParamConverter implements ParamConverter<Calendar> {
    @Override
    public Calendar fromString(String pValue) {
        Calendar lConvertedValue;
        // The input is an ISO date-time with offset such as 2020-01-02T10:15:30+01:00 (a trailing
        // zone ID in brackets is accepted too). Without an offset, parsing fails.
        if (pValue != null) {
            try {
                lConvertedValue = GregorianCalendar.from(ZonedDateTime.parse(pValue));
            } catch (DateTimeParseException e) {
                // Parse errors are rethrown as IllegalArgumentException, as the ParamConverter
                // contract expects.
                throw new IllegalArgumentException(e.getMessage(), e);
            }
        } else {
            throw new IllegalArgumentException("Parameter 'pValue' must not be null.");
        }
        return lConvertedValue;
    }

    @Override
    public String toString(Calendar pValue) {
        String lStringValue;
        if (pValue != null) {
            // The instant is printed in the calendar's own time zone with its offset, so the
            // output round-trips through fromString.
            ZonedDateTime lDateTime = ZonedDateTime.ofInstant(pValue.toInstant(), pValue.getTimeZone().toZoneId());
            lStringValue = DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(lDateTime);
        } else {
            throw new IllegalArgumentException("Parameter 'pValue' must not be null.");
        }
        return lStringValue;
    }
}
