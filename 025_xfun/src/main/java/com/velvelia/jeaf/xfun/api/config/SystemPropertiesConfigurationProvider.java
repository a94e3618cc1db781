package com.velvelia.jeaf.xfun.api.config;

/**
 * Interface of providers of the system properties configuration.
 */
public interface SystemPropertiesConfigurationProvider {
    /**
     * @return {@link Configuration} Configuration from the system properties. The method never returns null.
     */
    Configuration getSystemPropertiesConfiguration();
}
