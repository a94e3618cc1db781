package com.velvelia.jeaf.xfun.api.config;

/**
 * Factory of {@link ResourceBundleConfigurationProvider}s. Implementations are registered in
 * META-INF/services/com.velvelia.jeaf.xfun.api.config.ResourceBundleConfigurationProviderFactory and found with java.util.ServiceLoader.
 */
public interface ResourceBundleConfigurationProviderFactory {
    /**
     * @return {@link ResourceBundleConfigurationProvider} Provider created by this factory. The method never returns null.
     */
    ResourceBundleConfigurationProvider getProvider();
}
