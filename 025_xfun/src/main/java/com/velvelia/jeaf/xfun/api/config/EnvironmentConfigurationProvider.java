package com.velvelia.jeaf.xfun.api.config;

/**
 * Interface of providers of the environment configuration.
 */
public interface EnvironmentConfigurationProvider {
    /**
     * @return {@link Configuration} Configuration of the environment. The method never returns null.
     */
    Configuration getEnvironmentConfiguration();
}
