package com.velvelia.jeaf.xfun.api.config;

/**
 * Factory of {@link FileConfigurationProvider}s. Implementations are registered in
 * META-INF/services/com.velvelia.jeaf.xfun.api.config.FileConfigurationProviderFactory and found with java.util.ServiceLoader.
 */
public interface FileConfigurationProviderFactory {
    /**
     * @return {@link FileConfigurationProvider} Provider created by this factory. The method never returns null.
     */
    FileConfigurationProvider getProvider();
}
