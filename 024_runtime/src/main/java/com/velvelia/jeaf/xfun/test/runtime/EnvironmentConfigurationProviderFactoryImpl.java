/*
 * Factory for the environment configuration provider. getProvider creates a new
 * EnvironmentConfigurationProviderImpl each time instead of caching one, so repeated calls return
 * distinct objects.
 */
package com.velvelia.jeaf.xfun.test.runtime;

import com.velvelia.jeaf.xfun.api.config.EnvironmentConfigurationProvider;
import com.velvelia.jeaf.xfun.api.config.EnvironmentConfigurationProviderFactory;

public class EnvironmentConfigurationProviderFactoryImpl implements EnvironmentConfigurationProviderFactory {

    @Override
    public EnvironmentConfigurationProvider getProvider() {
        return new EnvironmentConfigurationProviderImpl();
    }

}
