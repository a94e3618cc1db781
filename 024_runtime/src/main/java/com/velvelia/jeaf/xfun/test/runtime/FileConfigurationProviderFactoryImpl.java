/*
 * Factory for the file configuration provider, which the file-based configuration lookup obtains
 * through getProvider.
 */
package com.velvelia.jeaf.xfun.test.runtime;

import com.velvelia.jeaf.xfun.api.config.FileConfigurationProvider;
import com.velvelia.jeaf.xfun.api.config.FileConfigurationProviderFactory;

public class FileConfigurationProviderFactoryImpl implements FileConfigurationProviderFactory {

    /**
     * @see com.velvelia.jeaf.xfun.api.config.FileConfigurationProviderFactory#getProvider()
     */
    @Override
    public FileConfigurationProvider getProvider() {
        // Returns a new FileConfigurationProviderImpl on each call. That class holds no fields, so
        // any two instances behave the same.
        return new FileConfigurationProviderImpl();
    }

}
