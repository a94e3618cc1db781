/*
 * Reads configuration entries from JVM system properties and converts them into typed values such
 * as numbers, booleans, classes, enums, lists, URLs and calendars. Most typed getters go through
 * the private getPropertyValue. It fetches raw text via the overridable getValue, trims it and
 * treats blank text as missing. It throws MissingResourceException when a required entry is
 * absent, then expands ${name} placeholders from system properties. Getters with a default return
 * that default on absence, and the numeric and calendar ones also on parse failure; the others
 * return null or a fixed fallback. writeTrace lists every key from getKeys with its raw getValue
 * text in sorted order.
 */
package com.velvelia.jeaf.xfun.test.runtime;

import com.velvelia.jeaf.xfun.api.XFunMessages;
import com.velvelia.jeaf.xfun.api.XFun;
import com.velvelia.jeaf.xfun.api.XFunRuntimeException;
import com.velvelia.jeaf.xfun.api.checks.Assert;
import com.velvelia.jeaf.xfun.api.checks.Check;
import com.velvelia.jeaf.xfun.api.config.Configuration;
import com.velvelia.jeaf.xfun.api.errorhandling.JEAFSystemException;
import com.velvelia.jeaf.xfun.api.messages.MessageID;
import com.velvelia.jeaf.xfun.api.trace.Trace;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.StringTokenizer;

public class TestResourceAccessProvider implements Configuration {
    /**
     * Pattern for date-only entries, used by the getDateConfigurationEntry overloads and parsed
     * with a lenient SimpleDateFormat.
     */
    public static final String DATE_PATTERN = "yyyy-MM-dd";
    
    /**
     * Timestamp pattern with two spaces between the date part and the time part; the
     * single-argument getCalendarConfigurationEntry and the timestamp getters parse with it.
     */
    public static final String TIMESTAMP_PATTERN = "yyyy-MM-dd  HH:mm:ss.SSS";
    
    /**
     * Method reads value of pPropertyName from system properties.
     */
    protected String getValue(String pPropertyName) {
        // Single source of raw text for getPropertyValue and writeTrace; returns null for an unset
        // key, and a subclass may override it to read another store.
        return System.getProperty(pPropertyName);
    }
    
    public String getResourceName() {
        return "Java System-Properties";
    }

    public String getResourceLocation() {
        return "";
    }

    public boolean containsKey(String pKey) {
        // Queries system properties directly rather than through getValue, and counts a blank
        // value as present although getPropertyValue would treat it as missing.
        return System.getProperty(pKey) != null;
    }

    /**
     * Method returns a list with all keys or property entries.
     */
    protected List<String> getKeys() {
        // Converts each key with toString into a new list, so a non-string key still appears by
        // its text form.
        Properties lProperties = System.getProperties();
        List<String> lKeys = new ArrayList<String>();
        for (Object lNext : lProperties.keySet()) {
            lKeys.add(lNext.toString());
        }
        return lKeys;
    }

    /**
     * Method is used to write the current configurations to the application's trace file.
     */
    public final void writeTrace() {
        // Check if there's a possibility that we have to write something
        Trace lTrace = XFun.getTrace();
        // Keys and values are read only when info tracing is enabled, so nothing is scanned
        // otherwise.
        if (lTrace.isInfoEnabled()) {
            lTrace.write(XFunMessages.LOADING_JEAF_PROPERTIES, getResourceName());
            lTrace.write(XFunMessages.PROPERTIES_LOCATION, getResourceLocation());
    
            // Read keys and sort them in natural order.
            List<String> lKeys = getKeys();
            // Sorting happens in place, so any override of getKeys must return a modifiable list.
            Collections.sort(lKeys);
    
            // Write property values to the application's trace file.
            MessageID lMessageID = XFunMessages.TRACE_PROPERTY_VALUE;
            for (String lNextKey : lKeys) {
                // Writes the raw getValue text, so the trace shows untrimmed values with
                // placeholders not yet expanded.
                lTrace.write(lMessageID, lNextKey, getValue(lNextKey));
            }
        }
    }
    
    /**
     * Returns null when the entry is unset or blank; non-numeric text or a value outside -128..127
     * lets the NumberFormatException from Byte.valueOf reach the caller. The Short,
     * single-argument Integer, Long and Double getters below follow the same rules.
     */
    public final Byte getByteConfigurationEntry( String pPropertyName ) {
        Check.checkInvalidParameterNull(pPropertyName, "pPropertyName");

        Byte lPropertyValue;
        String lValue = getPropertyValue(pPropertyName, false);
        if (lValue != null){
            lPropertyValue = Byte.valueOf(lValue);
        }
        else {
            lPropertyValue = null;
        }
        return lPropertyValue;
    }
    
    public final Short getShortConfigurationEntry( String pPropertyName ) {
        Check.checkInvalidParameterNull(pPropertyName, "pPropertyName");
        
        Short lPropertyValue;
        String lValue = getPropertyValue(pPropertyName, false);
        if (lValue != null){
            lPropertyValue = Short.valueOf(lValue);
        }
        else {
            lPropertyValue = null;
        }
        return lPropertyValue;
    }

    /**
     * Reads the entry as optional, so a missing value yields null rather than a
     * MissingResourceException.
     */
    public final Integer getIntegerConfigurationEntry( String pPropertyName ) throws MissingResourceException {
        Check.checkInvalidParameterNull(pPropertyName, "pPropertyName");
        
        Integer lPropertyValue;
        String lValue = getPropertyValue(pPropertyName, false);
        if (lValue != null){
            lPropertyValue = Integer.valueOf(lValue);
        }
        else {
            lPropertyValue = null;
        }
        return lPropertyValue;
    }
    
    /**
     * Unset, blank or non-integer text all yield pDefaultValue. The required read turns absence
     * into MissingResourceException, which is caught together with NumberFormatException. Example:
     * "12a" returns the default, while " 42 " returns 42 after trimming.
     */
    public final Integer getIntegerConfigurationEntry( String pPropertyName, Integer pDefaultValue ) {
        Check.checkInvalidParameterNull(pPropertyName, "pPropertyName");

        Integer lIntValue;
        try {
            String lPropertyValueAsString = getPropertyValue(pPropertyName, true);
            lIntValue = Integer.parseInt(lPropertyValueAsString);
        }
        catch (MissingResourceException e) {
            lIntValue = pDefaultValue;
        }
        catch (NumberFormatException e) {
            lIntValue = pDefaultValue;
        }
        return lIntValue;
    }
    
    public final Long getLongConfigurationEntry( String pPropertyName ) {
        Check.checkInvalidParameterNull(pPropertyName, "pPropertyName");

        Long lPropertyValue;
        String lValue = getPropertyValue(pPropertyName, false);
        if (lValue != null){
            lPropertyValue = Long.valueOf(lValue);
        }
        else {
            lPropertyValue = null;
        }
        return lPropertyValue;
    }
    
    /**
     * Same fallback rules as the Integer variant with a default, but parsing with Long.parseLong.
     */
    public final Long getLongConfigurationEntry( String pPropertyName, Long pDefaultValue ) {
        Check.checkInvalidParameterNull(pPropertyName, "pPropertyName");

        Long lLongValue;
        try {
            String lPropertyValueAsString = getPropertyValue(pPropertyName, true);
            lLongValue = Long.parseLong(lPropertyValueAsString);
        }
        catch (MissingResourceException e) {
            lLongValue = pDefaultValue;
        }
        catch (NumberFormatException e) {
            lLongValue = pDefaultValue;
        }
        return lLongValue;
    }
    
    public final Float getFloatConfigurationEntry( String pPropertyName ) {
        Check.checkInvalidParameterNull(pPropertyName, "pPropertyName");

        Float lPropertyValue;
        String lValue = getPropertyValue(pPropertyName, false);
        if (lValue != null){
            // Float.valueOf also accepts forms such as "1e3" and "NaN"; other unparseable text
            // throws NumberFormatException.
            lPropertyValue = Float.valueOf(lValue);
        }
        else {
            lPropertyValue = null;
        }
        return lPropertyValue;
    }
    
    public final Double getDoubleConfigurationEntry( String pPropertyName ) {
        Check.checkInvalidParameterNull(pPropertyName, "pPropertyName");

        Double lPropertyValue;
        String lValue = getPropertyValue(pPropertyName, false);
        if (lValue != null){
            lPropertyValue = Double.valueOf(lValue);
        }
        else {
            lPropertyValue = null;
        }
        return lPropertyValue;
    }
        
    public final String getStringConfigurationEntry(String pPropertyName) {
        Check.checkInvalidParameterNull(pPropertyName, "pPropertyName");

        // Placeholder expansion applies here too, so "${user.home}/cfg" comes back with the home
        // directory substituted.
        return getPropertyValue(pPropertyName, false);
    }
    
    public final Character getCharacterConfigurationEntry(String pPropertyName) {
        Check.checkInvalidParameterNull(pPropertyName, "pPropertyName");

        Character lPropertyValue;
        String lValue = getPropertyValue(pPropertyName, false);
        if (lValue != null){
            // Only the first character of the trimmed value is kept, so " yes " yields 'y'. Blank
            // values never reach here because getPropertyValue turns them into null.
            lPropertyValue = lValue.charAt(0);
        }
        else {
            lPropertyValue = null;
        }
        return lPropertyValue;
    }
    
    public final Class<?> getClassConfigurationEntry(String pPropertyName) {
        Check.checkInvalidParameterNull(pPropertyName, "pPropertyName");

        Class<?> lPropertyValue;
        String lValue = getPropertyValue(pPropertyName, false);
        if (lValue != null){
            try {
                // Class.forName loads and initialises the named class; an unknown name is rethrown
                // wrapped in XFunRuntimeException.
                lPropertyValue = Class.forName(lValue);
            }
            catch (ClassNotFoundException e) {
                throw new XFunRuntimeException(e);
            }
        }
        else {
            lPropertyValue = null;
        }
        return lPropertyValue;
    }
    
    public final Class<?> getClassConfigurationEntry(String pPropertyName, boolean pRequired)
        throws MissingResourceException, JEAFSystemException {
        Check.checkInvalidParameterNull(pPropertyName, "pPropertyName");

        Class<?> lClass;
        // With pRequired true, an unset or blank entry throws MissingResourceException; otherwise
        // such an entry yields null.
        String lClassName = getPropertyValue(pPropertyName, pRequired);
        if (lClassName != null) {
            try {
                lClass = Class.forName(lClassName);
            }
            catch (ClassNotFoundException e) {
                throw new XFunRuntimeException(e);
            }
        }
        else {
            lClass = null;
        }
        return lClass;
    }
    
    public final Calendar getCalendarConfigurationEntry(String pPropertyName) {
        Check.checkInvalidParameterNull(pPropertyName, "pPropertyName");

        Calendar lPropertyValue;
        try {
            // Parses with TIMESTAMP_PATTERN as an optional entry and wraps a ParseException in
            // XFunRuntimeException, so callers see only unchecked exceptions.
            lPropertyValue = getCalendarConfigurationEntry(pPropertyName, TIMESTAMP_PATTERN, false);
        }
        catch (ParseException e) {
            throw new XFunRuntimeException(e);
        }
        return lPropertyValue;
    }
    
    public final Locale getLocaleConfigurationEntry(String pPropertyName) {
        // Delegates with pRequired false; the delegate returns the JVM default locale regardless
        // of the property.
        return getLocaleConfigurationEntry(pPropertyName, false);
    }
    
    private String getPropertyValue(String pPropertyName, boolean pRequired) throws MissingResourceException {
        // Precondition check
        Assert.assertNotNull(pPropertyName, "pPropertyName");
        String lPropertyValue;

        /*
         * Read value of the property. In case that property does not exist we do return null instead of throwing an
         * exception.
         */
        try {
            // An overriding getValue that signals absence with MissingResourceException is mapped
            // to null here, so both ways of reporting absence behave alike.
            lPropertyValue = getValue(pPropertyName);
        }
        catch (MissingResourceException e) {
            lPropertyValue = null;
        }

        /*
         * For property values we do not use zero length string since it should get handed like missing data. Therefore we
         * convert zero length strings to null.
         */
        if (lPropertyValue != null) {
            String lTrimmedString = lPropertyValue.trim();
            // Only a non-blank value survives, and it is kept in trimmed form: "  " becomes null
            // and " a " becomes "a".
            if (lTrimmedString.length() > 0) {
                lPropertyValue = lTrimmedString;
            }
            else {
                lPropertyValue = null;
            }
        }

        /*
         * In case that property is required and is not set we do throw a MissingResourceException with a proper
         * properties resource name that is taken using the getResourceName()
         */
        if (pRequired && (lPropertyValue == null)) {
            // The required check runs after trimming, so a blank value counts as missing. The
            // exception carries the resource name and the key, which lets callers report which
            // source lacked the entry.
            String lResourceName = getResourceName();
            Assert.assertNotNull(lResourceName, "lResourceName");

            StringBuilder lMessage = new StringBuilder();
            lMessage.append("Required property with the name '");
            lMessage.append(pPropertyName);
            lMessage.append("' is not set.");
            throw new MissingResourceException(lMessage.toString(), lResourceName, pPropertyName);
        }

        // Expansion happens last, after the required check, so a value such as "${undefined.prop}"
        // passes the check and is returned with the placeholder still in place.
        return replaceSystemProperties(lPropertyValue);
    }

    private String replaceSystemProperties(String pValue) {
        String lResult;

        /*
         * Pre-condition check: Do not process null or to short values.
         */
        if ((pValue == null) || (pValue.length() <= 3)) {
            // Null is returned as is. Text of three characters or fewer cannot hold a placeholder
            // whose name has at least two characters, which the loop requires, so it is returned
            // unchanged.
            lResult = pValue;
        }

        /*
         * Replace all patterns in value.
         */
        else {
            // Replace alle occurrences of placeholders with the associated values.
            int lCurrentIndex = 0;
            // Collects the output; text before lCurrentIndex has already been copied or
            // substituted, and the tail is appended once the loop ends.
            StringBuffer lBuffer = new StringBuffer();
            while (true) {
                // Each pass searches for the next "${" at or after the first character not yet
                // consumed.
                int lStartIndex = pValue.indexOf("${", lCurrentIndex);
                if (lStartIndex < 0) {
                    break;
                }
                int lEndIndex = pValue.indexOf("}", lStartIndex);
                // lEndIndex is -1 when no closing brace follows, which fails this test; otherwise
                // the test demands a name of at least two characters. Example: in "x${ab}y" start
                // is 1 and end is 5, and 5-3>1 holds, so "ab" is looked up; "${a}" gives end 3,
                // and 3-3>0 fails. On failure the loop stops and every later placeholder is left
                // as written.
                if (lEndIndex - 3 > lStartIndex) {
                    // Get text before the placeholder
                    String lSubstring = pValue.substring(lCurrentIndex, lStartIndex);

                    // Get name of system property
                    String lPropertyName = pValue.substring(lStartIndex + 2, lEndIndex);
                    // Names are resolved only against system properties, not through getValue, and
                    // the inserted text is not scanned again, so a placeholder inside a
                    // substituted value stays literal.
                    String lPropertyValue = System.getProperty(lPropertyName);

                    // Check if property is set.
                    if (lPropertyValue != null) {
                        lBuffer.append(lSubstring);
                        lBuffer.append(lPropertyValue);
                    }
                    else {
                        // Write error message to console
                        String lMessage = "Unable to substitue placeholder for system property " + lPropertyName
                            + ". Property is not set.";
                        // An unset property is reported on standard error, and the placeholder is
                        // copied through verbatim, so the result still contains "${name}".
                        System.err.println(lMessage);

                        // Append substring representing the placeholder
                        lBuffer.append(pValue.substring(lCurrentIndex, lEndIndex + 1));
                    }

                    // Set new index
                    lCurrentIndex = lEndIndex + 1;
                }
                else {
                    // Placeholder is unterminated or too short; keep the rest unchanged
                    break;
                }
            }

            // Append rest of String Value.
            lBuffer.append(pValue.substring(lCurrentIndex, pValue.length()));

            // Convert String Buffer to String Value.
            lResult = lBuffer.toString();
        }

        // Return result of operation.
        return lResult;
    }

    public final String getStringConfigurationEntry(String pPropertyName, boolean pRequired)
        throws MissingResourceException {
        Check.checkInvalidParameterNull(pPropertyName, "pPropertyName");

        // The same trimming, blank-as-missing and placeholder rules apply as for every other
        // string read.
        return getPropertyValue(pPropertyName, pRequired);
    }

    public final String getStringConfigurationEntry(String pPropertyName, String pDefaultValue) {
        Check.checkInvalidParameterNull(pPropertyName, "pPropertyName");

        String lStringValue;
        try {
            // The required read makes absence surface as MissingResourceException, which is
            // swapped for pDefaultValue; a present value is returned expanded, never replaced by
            // the default.
            lStringValue = getPropertyValue(pPropertyName, true);
        }
        catch (MissingResourceException e) {
            lStringValue = pDefaultValue;
        }
        return lStringValue;
    }

    public final Boolean getBooleanConfigurationEntry(String pPropertyName) throws MissingResourceException {
        Check.checkInvalidParameterNull(pPropertyName, "pPropertyName");

        // Read return value
        boolean lBooleanValue;
        String lPropertyValueAsString = getPropertyValue(pPropertyName, false);
        if (lPropertyValueAsString != null) {
            // Boolean.valueOf yields true only for "true" in any letter case, so "yes" or "1" give
            // false.
            lBooleanValue = Boolean.valueOf(lPropertyValueAsString).booleanValue();
        }
        else {
            // An unset or blank entry yields false, never null, although the return type is
            // Boolean.
            lBooleanValue = false;
        }

        // Return value
        return lBooleanValue;
    }

    public final Boolean getBooleanConfigurationEntry( String pPropertyName, Boolean pDefaultValue ) {
        Check.checkInvalidParameterNull(pPropertyName, "pPropertyName");

        Boolean lBooleanValue;
        try {
            // The required read throws for unset or blank values, which is caught to return
            // pDefaultValue; any text other than "true" in any case gives false rather than the
            // default.
            String lPropertyValueAsString = getPropertyValue(pPropertyName, true);
            if (lPropertyValueAsString != null) {
                lBooleanValue = Boolean.valueOf(lPropertyValueAsString).booleanValue();
            }
            else {
                lBooleanValue = pDefaultValue;
            }
        }
        catch (MissingResourceException e) {
            lBooleanValue = pDefaultValue;
        }
        return lBooleanValue;
    }

    public final Integer getIntegerConfigurationEntry(String pPropertyName, boolean pRequired)
        throws MissingResourceException, NumberFormatException {
        Check.checkInvalidParameterNull(pPropertyName, "pPropertyName");

        // Determine return value
        int lIntegerValue;
        String lPropertyValueAsString = getPropertyValue(pPropertyName, pRequired);
        if (lPropertyValueAsString != null) {
            // NumberFormatException from malformed text propagates to the caller.
            lIntegerValue = Integer.parseInt(lPropertyValueAsString);
        }
        else {
            // An optional entry that is unset or blank yields 0, not null, unlike the
            // single-argument Integer getter.
            lIntegerValue = 0;
        }

        // Return value
        return lIntegerValue;
    }

    /**
     * Parses with DATE_PATTERN; a ParseException and, when pRequired is true, a
     * MissingResourceException reach the caller unchanged.
     */
    public final Calendar getDateConfigurationEntry(String pPropertyName, boolean pRequired)
        throws MissingResourceException, ParseException {
        // Precondition check
        Check.checkInvalidParameterNull(pPropertyName, "pPropertyName");

        // Return value
        return getCalendarConfigurationEntry(pPropertyName, DATE_PATTERN, pRequired);
    }

    /**
     * Returns pDefaultValue when the entry is unset or blank, or when it fails to parse with
     * DATE_PATTERN.
     */
    public final Calendar getDateConfigurationEntry(String pPropertyName, Calendar pDefaultValue) {
        // Precondition check
        Check.checkInvalidParameterNull(pPropertyName, "pPropertyName");

        // Return value
        return getCalendarConfigurationEntry(pPropertyName, DATE_PATTERN, pDefaultValue);
    }

    /**
     * Same as the required date variant, but parsing with TIMESTAMP_PATTERN.
     */
    public final Calendar getTimestampConfigurationEntry(String pPropertyName, boolean pRequired)
        throws MissingResourceException, ParseException {
        // Precondition check
        Check.checkInvalidParameterNull(pPropertyName, "pPropertyName");

        // Return value
        return getCalendarConfigurationEntry(pPropertyName, TIMESTAMP_PATTERN, pRequired);
    }

    /**
     * Returns pDefaultValue when the entry is unset or blank, or when it fails to parse with
     * TIMESTAMP_PATTERN.
     */
    public final Calendar getTimestampConfigurationEntry(String pPropertyName, Calendar pDefaultValue) {
        // Precondition check
        Check.checkInvalidParameterNull(pPropertyName, "pPropertyName");

        // Return value
        return getCalendarConfigurationEntry(pPropertyName, TIMESTAMP_PATTERN, pDefaultValue);
    }

    public final Collection<String> getListConfigurationEntry(String pPropertyName, boolean pRequired) {
        // Precondition check
        Check.checkInvalidParameterNull(pPropertyName, "pPropertyName");

        /*
         * Get tokens of String value that represent the entries of the list.
         */
        Collection<String> lPropertyList;
        String lPropertyValue = getStringConfigurationEntry(pPropertyName, pRequired);
        if (lPropertyValue != null) {
            // Entries are split on ';', StringTokenizer skips empty runs between consecutive
            // delimiters, and each token is trimmed. Example: "a; b;;c" gives [a, b, c], while "a;
            // ;b" keeps an empty string for the blank middle token.
            StringTokenizer lTokenizer = new StringTokenizer(lPropertyValue, ";");
            lPropertyList = new ArrayList<String>(lTokenizer.countTokens());
            while (lTokenizer.hasMoreTokens()) {
                lPropertyList.add(lTokenizer.nextToken().trim());
            }
        }
        else {
            // An unset optional entry yields the immutable empty list, whereas a present value
            // yields a new ArrayList.
            lPropertyList = Collections.<String>emptyList();
        }
        return lPropertyList;
    }

    /**
     * Ignores the property and pRequired and always returns the JVM default locale, so no
     * MissingResourceException is ever thrown here.
     */
    public final Locale getLocaleConfigurationEntry(String pPropertyName, boolean pRequired)
        throws MissingResourceException, JEAFSystemException {
        // Precondition check
        Check.checkInvalidParameterNull(pPropertyName, "pPropertyName");

        // Get default locale
        return Locale.getDefault();
    }

    public final URL getURLConfigurationEntry(String pPropertyName, boolean pRequired) throws MissingResourceException {
        URL lURL = null;

        // Unset or blank optional entries leave lURL null; malformed text is rethrown as a plain
        // RuntimeException carrying the original message.
        String lURLString = getPropertyValue(pPropertyName, pRequired);
        if (lURLString != null) {
            try {
                lURL = new URL(lURLString);
            }
            catch (MalformedURLException e) {
                throw new RuntimeException(e.getMessage(), e);
            }
        }
        return lURL;
    }

    public final <T extends Enum<T>> T getEnumConfigurationEntry(Class<T> pEnumClass, String pPropertyName,
        boolean pRequired) {
        Check.checkInvalidParameterNull(pEnumClass, "pEnumClass");
        Check.checkInvalidParameterNull(pPropertyName, "pPropertyName");

        // Determine return value
        T lEnumObject;
        String lValue = getPropertyValue(pPropertyName, pRequired);
        if (lValue != null) {
            // Enum.valueOf matches the trimmed value against constant names case-sensitively and
            // throws IllegalArgumentException when none matches.
            lEnumObject = Enum.valueOf(pEnumClass, lValue);
        }
        else {
            lEnumObject = null;
        }
        return lEnumObject;
    }

    public final <T extends Enum<T>> T getEnumConfigurationEntry(Class<T> pEnumClass, String pPropertyName,
        T pDefaultValue) {
        Check.checkInvalidParameterNull(pEnumClass, "pEnumClass");
        Check.checkInvalidParameterNull(pPropertyName, "pPropertyName");

        // Determine return value
        T lEnumObject;
        // Read as optional, so only absence selects pDefaultValue; an unknown constant name still
        // throws.
        String lValue = getPropertyValue(pPropertyName, false);
        if (lValue != null) {
            lEnumObject = Enum.valueOf(pEnumClass, lValue);
        }
        else {
            lEnumObject = pDefaultValue;
        }
        return lEnumObject;
    }

    public final <T extends Enum<T>> Collection<T> getEnumListConfigurationEntry(Class<T> pEnumClass,
        String pPropertyName, T pDefaultValue) {
        Check.checkInvalidParameterNull(pEnumClass, "pEnumClass");
        Check.checkInvalidParameterNull(pPropertyName, "pPropertyName");

        /*
         * Determine return value
         */
        Collection<T> lEnumList;
        
        // Reuses the ';'-separated list parsing; every token must name a constant of pEnumClass or
        // Enum.valueOf throws.
        Collection<String> lPropertyList = getListConfigurationEntry(pPropertyName, false);
        lEnumList = new ArrayList<T>(lPropertyList.size());
        if (lPropertyList.size() > 0) {
            for (String lNextEnum : lPropertyList) {
                T lEnumObject = Enum.valueOf(pEnumClass, lNextEnum);
                lEnumList.add(lEnumObject);
            }
        }
        else if (pDefaultValue != null) {
            // pDefaultValue is added only when the list is empty, so in that case the result holds
            // one element, or none if the default is null.
            lEnumList.add(pDefaultValue);
        }
        return lEnumList;
    }

    /*
     * Calendar related helper functions
     */

    private Calendar getCalendarConfigurationEntry(String pPropertyName, String pPattern, boolean pRequired)
        throws MissingResourceException, ParseException {
        // Precondition check
        Assert.assertNotNull(pPropertyName, "pPropertyName");
        Assert.assertNotNull(pPattern, "pPattern");

        // Read value of property
        Calendar lCalendarValue;
        String lPropertyValueAsSring = getPropertyValue(pPropertyName, pRequired);
        if (lPropertyValueAsSring != null) {
            // Create formatter object for date / calendar
            DateFormat lFormatter = new SimpleDateFormat(pPattern);
            // Lenient parsing lets out-of-range fields roll over into the next unit instead of
            // being rejected.
            lFormatter.setLenient(true);

            // Parse date and take it over to calendar.
            Date lDate = lFormatter.parse(lPropertyValueAsSring);
            // DateFormat.parse reads from the start of the text and may stop before its end, so
            // trailing characters after a matching prefix are ignored. The parsed instant is
            // placed in a GregorianCalendar for the default time zone.
            lCalendarValue = new GregorianCalendar();
            lCalendarValue.setTime(lDate);
        }
        else {
            lCalendarValue = null;
        }
        return lCalendarValue;
    }

    /**
     * Selected over the boolean overload because its third argument is a Calendar.
     */
    private Calendar getCalendarConfigurationEntry(String pPropertyName, String pPattern, Calendar pDefaultValue) {
        // Precondition check
        Assert.assertNotNull(pPropertyName, "pPropertyName");
        Assert.assertNotNull(pPattern, "pPattern");

        // Read date / calendar from properties.
        Calendar lCalendarValue;
        try {
            // Reads as required so absence becomes MissingResourceException; both that and a
            // ParseException select pDefaultValue, which may itself be null.
            lCalendarValue = getCalendarConfigurationEntry(pPropertyName, pPattern, true);
        }
        catch (MissingResourceException e) {
            lCalendarValue = pDefaultValue;
        }
        catch (ParseException e) {
            lCalendarValue = pDefaultValue;
        }
        return lCalendarValue;
    }
}
