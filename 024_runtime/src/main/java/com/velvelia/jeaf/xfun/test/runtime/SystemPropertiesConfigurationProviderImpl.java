/*
 * System properties configuration source that reads no system properties.
 * getSystemPropertiesConfiguration returns a new TestResourceAccessProvider each time it is
 * called.
 */
package com.velvelia.jeaf.xfun.test.runtime;

import com.velvelia.jeaf.xfun.api.config.Configuration;
import com.velvelia.jeaf.xfun.api.config.SystemPropertiesConfigurationProvider;

public class SystemPropertiesConfigurationProviderImpl implements SystemPropertiesConfigurationProvider {

    @Override
    public Configuration getSystemPropertiesConfiguration() {
        return new TestResourceAccessProvider();
    }

}
