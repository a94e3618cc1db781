/*
 * Converts language tags such as de-DE into Locale objects through Locale.forLanguageTag;
 * ConfigurationTest looks it up for the String to Locale pair and expects Locale.GERMANY.
 */
package com.velvelia.jeaf.xfun.test;

import java.util.Locale;

import com.velvelia.jeaf.xfun.annotations.DatatypeConverterImpl;
import com.velvelia.jeaf.xfun.api.datatypeconverter.DatatypeConverter;

@DatatypeConverterImpl
public class StringToLocaleConverter implements DatatypeConverter<String, Locale> {
    @Override
    public Locale convert( String pInput ) {
        return Locale.forLanguageTag(pInput);
    }

    @Override
    public Class<String> getInputType() {
        return String.class;
    }

    @Override
    public Class<Locale> getOutputType() {
        return Locale.class;
    }
}
