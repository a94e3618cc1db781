/*
 * Supplies JAX-RS parameter converters for five java.time types and Calendar, choosing one by the
 * exact raw class of the parameter. Each call builds a new converter instance. Any other type gets
 * null, so the runtime can look to other providers.
 */
package com.velvelia.jeaf.jersey.impl.time;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.OffsetTime;
import java.util.Calendar;

import javax.ws.rs.ext.ParamConverter;
import javax.ws.rs.ext.ParamConverterProvider;
import javax.ws.rs.ext.Provider;

@Provider
public class JavaTimeConverterProvider implements ParamConverterProvider {
    public <T> ParamConverter<T> getConverter(Class<T> pRawType, Type pGenericType, Annotation[] pAnnotations) {
        ParamConverter<T> lParamConverter;

        // equals matches only the exact class, so a parameter declared as a subclass such as
        // GregorianCalendar falls through to null. Each unchecked cast matches T because its
        // branch runs only when T is that class.
        if (LocalDateTime.class.equals(pRawType)) {
            lParamConverter = (ParamConverter<T>) new LocalDateTimeParamConverter();
        } else if (LocalDate.class.equals(pRawType)) {
            lParamConverter = (ParamConverter<T>) new LocalDateParamConverter();
        } else if (LocalTime.class.equals(pRawType)) {
            lParamConverter = (ParamConverter<T>) new LocalTimeParamConverter();
        } else if (OffsetDateTime.class.equals(pRawType)) {
            lParamConverter = (ParamConverter<T>) new OffsetDateTimeParamConverter();
        } else if (OffsetTime.class.equals(pRawType)) {
            lParamConverter = (ParamConverter<T>) new OffsetTimeParamConverter();
        } else if (Calendar.class.equals(pRawType)) {
            lParamConverter = (ParamConverter<T>) new CalendarParamConverter();
        } else {
            lParamConverter = null;
        }
        return lParamConverter;
    }
}
