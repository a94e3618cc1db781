/*
 * File configuration lookup that opens no file and instead answers with a
 * TestResourceAccessProvider.
 */
package com.velvelia.jeaf.xfun.test.runtime;

import com.velvelia.jeaf.xfun.api.config.Configuration;
import com.velvelia.jeaf.xfun.api.config.FileConfigurationProvider;
import com.velvelia.jeaf.xfun.api.errorhandling.JEAFSystemException;

public class FileConfigurationProviderImpl implements FileConfigurationProvider {

    @Override
    public Configuration getFileConfiguration( String pFileName ) throws JEAFSystemException {
        // pFileName is never read, so any name, including null, yields a new instance.
        return new TestResourceAccessProvider();
    }
}
