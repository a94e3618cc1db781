/*
 * Factory for the resource configuration provider used by the configuration API.
 */
package com.velvelia.jeaf.xfun.test.runtime;

import com.velvelia.jeaf.xfun.api.config.ResourceConfigurationProvider;
import com.velvelia.jeaf.xfun.api.config.ResourceConfigurationProviderFactory;

public class ResourceConfigurationProviderFactoryImpl implements ResourceConfigurationProviderFactory {

    /**
     * @see com.velvelia.jeaf.xfun.api.config.ResourceConfigurationProviderFactory#getProvider()
     */
    @Override
    public ResourceConfigurationProvider getProvider() {
        // Creates a new ResourceConfigurationProviderImpl on every call. That class has no fields,
        // so callers may keep or drop the returned object freely.
        return new ResourceConfigurationProviderImpl();
    }

}
