package com.velvelia.jeaf.xfun.api.config;

/**
 * Factory of {@link EnvironmentConfigurationProvider}s. Implementations are registered in
 * META-INF/services/com.velvelia.jeaf.xfun.api.config.EnvironmentConfigurationProviderFactory and found with java.util.ServiceLoader.
 */
public interface EnvironmentConfigurationProviderFactory {
    /**
     * @return {@link EnvironmentConfigurationProvider} Provider created by this factory. The method never returns null.
     */
    EnvironmentConfigurationProvider getProvider();
}
