package com.velvelia.jeaf.xfun.api.config;

/**
 * Factory of {@link ComponentConfigurationProvider}s. Implementations are registered in
 * META-INF/services/com.velvelia.jeaf.xfun.api.config.ComponentConfigurationProviderFactory and found with java.util.ServiceLoader.
 */
public interface ComponentConfigurationProviderFactory {
    /**
     * @return {@link ComponentConfigurationProvider} Provider created by this factory. The method never returns null.
     */
    ComponentConfigurationProvider getProvider();
}
