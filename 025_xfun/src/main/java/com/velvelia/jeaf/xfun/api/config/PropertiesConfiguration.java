package com.velvelia.jeaf.xfun.api.config;

import java.util.Properties;

/**
 * Configuration on a {@link Properties} object. Optionally, a system property of the same name overrides each value.
 */
final class PropertiesConfiguration implements Configuration {
    /**
     * Name of the resource.
     */
    private final String resourceName;

    /**
     * Location of the resource.
     */
    private final String resourceLocation;

    /**
     * Values of the configuration.
     */
    private final Properties properties;

    /**
     * Flag defines whether system properties override the values.
     */
    private final boolean systemPropertiesOverride;

    PropertiesConfiguration( String pResourceName, String pResourceLocation, Properties pProperties,
        boolean pSystemPropertiesOverride ) {
        resourceName = pResourceName;
        resourceLocation = pResourceLocation;
        properties = pProperties;
        systemPropertiesOverride = pSystemPropertiesOverride;
    }

    @Override
    public String getResourceName() {
        return resourceName;
    }

    @Override
    public String getResourceLocation() {
        return resourceLocation;
    }

    @Override
    public boolean containsKey( String pKey ) {
        return this.getRawValue(pKey) != null;
    }

    @Override
    public String getStringConfigurationEntry( String pKey ) {
        String lValue = this.getRawValue(pKey);
        if (lValue != null) {
            lValue = lValue.trim();
            if (lValue.isEmpty()) {
                lValue = null;
            }
        }
        return lValue;
    }

    /**
     * Method returns the value of the key, taken from the system properties first if they override the values. Values
     * are read on every call.
     */
    private String getRawValue( String pKey ) {
        if (pKey == null) {
            throw new IllegalArgumentException("Invalid parameter: 'pKey' must not be null.");
        }
        String lValue = null;
        if (systemPropertiesOverride) {
            lValue = System.getProperty(pKey);
        }
        if (lValue == null) {
            lValue = properties.getProperty(pKey);
        }
        return lValue;
    }
}
