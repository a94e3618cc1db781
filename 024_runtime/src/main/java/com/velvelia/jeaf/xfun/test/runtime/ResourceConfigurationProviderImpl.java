/*
 * Resource configuration lookup that ignores pResourceName and answers each call with a newly
 * constructed TestResourceAccessProvider, so every resource name resolves to the same type.
 */
package com.velvelia.jeaf.xfun.test.runtime;

import com.velvelia.jeaf.xfun.api.config.Configuration;
import com.velvelia.jeaf.xfun.api.config.ResourceConfigurationProvider;

public class ResourceConfigurationProviderImpl implements ResourceConfigurationProvider {

    @Override
    public Configuration getResourceConfiguration( String pResourceName ) {
        return new TestResourceAccessProvider();
    }
}
