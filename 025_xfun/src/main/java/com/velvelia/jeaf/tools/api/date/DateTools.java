package com.velvelia.jeaf.tools.api.date;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Class offers functions on dates. Its text formats are the ones used in JPQL literals and import files:
 * date "yyyy-MM-dd", date time "yyyy-MM-dd HH:mm:ss" and timestamp "yyyy-MM-dd HH:mm:ss.SSS".
 */
public final class DateTools {
    public static final String DATE_FORMAT = "yyyy-MM-dd";

    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static final String TIMESTAMP_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";

    /**
     * Formats that {@link #toDate(String)} accepts, most precise first.
     */
    private static final String[] PARSE_FORMATS = { TIMESTAMP_FORMAT, DATE_TIME_FORMAT, "yyyy-MM-dd HH:mm", DATE_FORMAT };

    /**
     * Only instance of this class.
     */
    private static final DateTools INSTANCE = new DateTools();

    private DateTools() {
        // Nothing to do.
    }

    /**
     * @return {@link DateTools} Only instance of this class. The method never returns null.
     */
    public static DateTools getDateTools() {
        return INSTANCE;
    }

    /**
     * Method parses a date in one of the formats timestamp, date time, "yyyy-MM-dd HH:mm" or date.
     *
     * @param pDateString Date text. The parameter may be null.
     * @return {@link Date} Parsed date or null if pDateString is null.
     * @throws IllegalArgumentException if the text matches none of the formats.
     */
    public Date toDate( String pDateString ) {
        Date lDate = null;
        if (pDateString != null) {
            String lDateString = pDateString.trim();
            for (String lNextFormat : PARSE_FORMATS) {
                SimpleDateFormat lFormat = new SimpleDateFormat(lNextFormat);
                lFormat.setLenient(false);
                ParsePosition lPosition = new ParsePosition(0);
                lDate = lFormat.parse(lDateString, lPosition);
                if (lDate != null && lPosition.getIndex() == lDateString.length()) {
                    break;
                }
                lDate = null;
            }
            if (lDate == null) {
                throw new IllegalArgumentException(new ParseException("Unparseable date: \"" + pDateString
                    + "\" (expected " + TIMESTAMP_FORMAT + ", " + DATE_TIME_FORMAT + " or " + DATE_FORMAT + ")", 0));
            }
        }
        return lDate;
    }

    /**
     * @param pDate Date that is converted. The parameter may be null.
     * @return {@link Calendar} Calendar with the passed date or null if pDate is null.
     */
    public Calendar toCalendar( Date pDate ) {
        Calendar lCalendar = null;
        if (pDate != null) {
            lCalendar = new GregorianCalendar();
            lCalendar.setTime(pDate);
        }
        return lCalendar;
    }

    /**
     * @return {@link Calendar} Calendar with the current time. The method never returns null.
     */
    public Calendar newCalendar() {
        return new GregorianCalendar();
    }

    /**
     * @param pDays Number of days that is added to the current date. The parameter must not be null.
     * @return {@link Date} Current date and time plus the passed number of days.
     */
    public Date addDaysToActualDate( int pDays ) {
        Calendar lCalendar = this.newCalendar();
        lCalendar.add(Calendar.DAY_OF_MONTH, pDays);
        return lCalendar.getTime();
    }

    /**
     * @param pCalendar Calendar that is formatted. The parameter may be null.
     * @return {@link String} Date time text "yyyy-MM-dd HH:mm:ss" or null.
     */
    public String toDateTimeString( Calendar pCalendar ) {
        return pCalendar != null ? new SimpleDateFormat(DATE_TIME_FORMAT).format(pCalendar.getTime()) : null;
    }

    /**
     * @param pCalendar Calendar that is formatted. The parameter may be null.
     * @return {@link String} Timestamp text "yyyy-MM-dd HH:mm:ss.SSS" or null.
     */
    public String toTimestampString( Calendar pCalendar ) {
        return pCalendar != null ? new SimpleDateFormat(TIMESTAMP_FORMAT).format(pCalendar.getTime()) : null;
    }

    /**
     * @param pDate Date that is formatted. The parameter may be null.
     * @return {@link String} Date text "yyyy-MM-dd" or null.
     */
    public String toDateString( Date pDate ) {
        return pDate != null ? new SimpleDateFormat(DATE_FORMAT).format(pDate) : null;
    }
}
