package com.velvelia.jeaf.xfun.api.config;

/**
 * Factory of {@link SystemPropertiesConfigurationProvider}s. Implementations are registered in
 * META-INF/services/com.velvelia.jeaf.xfun.api.config.SystemPropertiesConfigurationProviderFactory and found with java.util.ServiceLoader.
 */
public interface SystemPropertiesConfigurationProviderFactory {
    /**
     * @return {@link SystemPropertiesConfigurationProvider} Provider created by this factory. The method never returns null.
     */
    SystemPropertiesConfigurationProvider getProvider();
}
