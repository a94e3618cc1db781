/*
 * Factory for the system properties configuration provider. getProvider builds a new
 * SystemPropertiesConfigurationProviderImpl on each call instead of returning a shared instance.
 */
package com.velvelia.jeaf.xfun.test.runtime;

import com.velvelia.jeaf.xfun.api.config.SystemPropertiesConfigurationProvider;
import com.velvelia.jeaf.xfun.api.config.SystemPropertiesConfigurationProviderFactory;

public class SystemPropertiesConfigurationProviderFactoryImpl implements
        SystemPropertiesConfigurationProviderFactory {

    @Override
    public SystemPropertiesConfigurationProvider getProvider() {
        return new SystemPropertiesConfigurationProviderImpl();
    }

}
