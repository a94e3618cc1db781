/*
 * Factory for the resource bundle configuration provider. Each getProvider call returns a new
 * ResourceBundleConfigurationProviderImpl, which keeps no state, so keeping one or asking for
 * another gives the same behaviour.
 */
package com.velvelia.jeaf.xfun.test.runtime;

import com.velvelia.jeaf.xfun.api.config.ResourceBundleConfigurationProvider;
import com.velvelia.jeaf.xfun.api.config.ResourceBundleConfigurationProviderFactory;

public class ResourceBundleConfigurationProviderFactoryImpl implements
        ResourceBundleConfigurationProviderFactory {

    @Override
    public ResourceBundleConfigurationProvider getProvider() {
        return new ResourceBundleConfigurationProviderImpl();
    }

}
