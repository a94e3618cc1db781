package com.velvelia.jeaf.tools.api.string;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Class offers functions on strings.
 */
public final class StringTools {
    /**
     * Only instance of this class.
     */
    private static final StringTools INSTANCE = new StringTools();

    private StringTools() {
        // Nothing to do.
    }

    /**
     * @return {@link StringTools} Only instance of this class. The method never returns null.
     */
    public static StringTools getStringTools() {
        return INSTANCE;
    }

    /**
     * @param pString String that is checked. The parameter may be null.
     * @return boolean true if the string is null, empty or only whitespace.
     */
    public boolean isBlank( String pString ) {
        return pString == null || pString.isBlank();
    }

    /**
     * @param pString String that is checked. The parameter may be null.
     * @return boolean true if the string contains other characters than whitespace.
     */
    public boolean isNotBlank( String pString ) {
        return this.isBlank(pString) == false;
    }

    /**
     * @param pString String that is checked. The parameter may be null.
     * @return boolean true if the string is not null and not empty.
     */
    public boolean isRealString( String pString ) {
        return pString != null && pString.length() > 0;
    }

    /**
     * @param pClasses Classes whose names are returned. The parameter must not be null.
     * @return {@link String} Fully qualified names of the classes, separated by commas.
     */
    public String getClassNamesAsString( List<Class<?>> pClasses ) {
        return pClasses.stream().map(Class::getName).collect(Collectors.joining(","));
    }
}
