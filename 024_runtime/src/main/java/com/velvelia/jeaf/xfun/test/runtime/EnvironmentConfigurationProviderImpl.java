/*
 * Environment configuration source that returns a newly created TestResourceAccessProvider on
 * every getEnvironmentConfiguration call and keeps no state between calls.
 */
package com.velvelia.jeaf.xfun.test.runtime;

import com.velvelia.jeaf.xfun.api.config.Configuration;
import com.velvelia.jeaf.xfun.api.config.EnvironmentConfigurationProvider;

public class EnvironmentConfigurationProviderImpl implements EnvironmentConfigurationProvider {

    @Override
    public Configuration getEnvironmentConfiguration() {
        return new TestResourceAccessProvider();
    }

}
