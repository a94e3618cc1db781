package com.velvelia.jeaf.xfun.api.config;

/**
 * Factory of {@link ResourceConfigurationProvider}s. Implementations are registered in
 * META-INF/services/com.velvelia.jeaf.xfun.api.config.ResourceConfigurationProviderFactory and found with java.util.ServiceLoader.
 */
public interface ResourceConfigurationProviderFactory {
    /**
     * @return {@link ResourceConfigurationProvider} Provider created by this factory. The method never returns null.
     */
    ResourceConfigurationProvider getProvider();
}
