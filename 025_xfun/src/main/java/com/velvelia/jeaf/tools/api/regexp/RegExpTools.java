package com.velvelia.jeaf.tools.api.regexp;

import java.util.regex.Pattern;

/**
 * Class offers functions on regular expressions.
 */
public final class RegExpTools {
    /**
     * Only instance of this class.
     */
    private static final RegExpTools INSTANCE = new RegExpTools();

    private RegExpTools() {
        // Nothing to do.
    }

    /**
     * @return {@link RegExpTools} Only instance of this class. The method never returns null.
     */
    public static RegExpTools getRegExpTools() {
        return INSTANCE;
    }

    /**
     * @param pValue String that is checked. The parameter must not be null.
     * @param pPattern Regular expression (java.util.regex). The parameter must not be null.
     * @return boolean true if the whole value matches the pattern.
     */
    public boolean matchesPattern( String pValue, String pPattern ) {
        return Pattern.matches(pPattern, pValue);
    }
}
