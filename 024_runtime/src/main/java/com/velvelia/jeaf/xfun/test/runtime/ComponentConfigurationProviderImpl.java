/*
 * Component configuration lookup that answers every component ID with a newly created
 * TestResourceAccessProvider.
 */
package com.velvelia.jeaf.xfun.test.runtime;

import com.velvelia.jeaf.xfun.api.common.ComponentID;
import com.velvelia.jeaf.xfun.api.config.ComponentConfigurationProvider;
import com.velvelia.jeaf.xfun.api.config.Configuration;
import com.velvelia.jeaf.xfun.api.errorhandling.JEAFSystemException;

public class ComponentConfigurationProviderImpl implements ComponentConfigurationProvider {

    @Override
    public Configuration getComponentConfiguration( ComponentID pComponentID )
        throws JEAFSystemException {
        // The component ID is never read, so different IDs get the same type of configuration
        // object, and each call gets its own instance.
        return new TestResourceAccessProvider();
    }
}
