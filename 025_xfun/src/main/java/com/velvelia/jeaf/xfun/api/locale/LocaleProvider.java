package com.velvelia.jeaf.xfun.api.locale;

import java.util.Locale;

/**
 * Class provides the locale that is currently used for localized texts.
 */
public final class LocaleProvider {
    /**
     * @return {@link Locale} Current locale, which is the default locale of the JVM. The method never returns null.
     */
    public Locale getCurrentLocale() {
        return Locale.getDefault();
    }
}
