/*
 * Factory that hands out the component configuration provider. Each getProvider call builds a new
 * ComponentConfigurationProviderImpl, so callers share no provider object.
 */
package com.velvelia.jeaf.xfun.test.runtime;

import com.velvelia.jeaf.xfun.api.config.ComponentConfigurationProvider;
import com.velvelia.jeaf.xfun.api.config.ComponentConfigurationProviderFactory;

public class ComponentConfigurationProviderFactoryImpl implements ComponentConfigurationProviderFactory {

    @Override
    public ComponentConfigurationProvider getProvider() {
        return new ComponentConfigurationProviderImpl();
    }

}
