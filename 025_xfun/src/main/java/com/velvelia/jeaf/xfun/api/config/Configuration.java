package com.velvelia.jeaf.xfun.api.config;

import com.velvelia.jeaf.xfun.api.XFun;

/**
 * Interface of a configuration: a set of string values by key.
 */
public interface Configuration {
    /**
     * @return {@link String} Name of the resource the configuration is read from.
     */
    String getResourceName();

    /**
     * @return {@link String} Location of the resource the configuration is read from.
     */
    String getResourceLocation();

    /**
     * @param pKey Key of a configuration value. The parameter must not be null.
     * @return boolean true if the configuration has a value for the key.
     */
    boolean containsKey( String pKey );

    /**
     * @param pKey Key of a configuration value. The parameter must not be null.
     * @return {@link String} Trimmed configuration value. The method returns null if the value is missing or blank.
     */
    String getStringConfigurationEntry( String pKey );

    /**
     * Method returns the configuration value of the passed key converted to the passed type. Values of other types than
     * String are converted with the String converter of the datatype converter registry.
     *
     * @param pKey Key of a configuration value. The parameter must not be null.
     * @param pType Type of the value. The parameter must not be null.
     * @return T Configuration value. The method returns null if the value is missing or blank.
     */
    default <T> T getConfigurationValue( String pKey, Class<T> pType ) {
        if (pType == null) {
            throw new IllegalArgumentException("Invalid parameter: 'pType' must not be null.");
        }
        String lValue = this.getStringConfigurationEntry(pKey);
        T lResult;
        if (lValue == null) {
            lResult = null;
        }
        else if (pType == String.class) {
            lResult = pType.cast(lValue);
        }
        else {
            lResult = XFun.getDatatypeConverterRegistry().getConverter(String.class, pType).convert(lValue);
        }
        return lResult;
    }
}
