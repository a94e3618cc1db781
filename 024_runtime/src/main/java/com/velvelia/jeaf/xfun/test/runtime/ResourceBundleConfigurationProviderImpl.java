/*
 * Resource bundle configuration lookup that loads no bundle and returns a
 * TestResourceAccessProvider instead.
 */
package com.velvelia.jeaf.xfun.test.runtime;

import com.velvelia.jeaf.xfun.api.config.Configuration;
import com.velvelia.jeaf.xfun.api.config.ResourceBundleConfigurationProvider;
import com.velvelia.jeaf.xfun.api.errorhandling.JEAFSystemException;

public class ResourceBundleConfigurationProviderImpl implements ResourceBundleConfigurationProvider {

    @Override
    public Configuration getResourceBundleConfiguration( String pResourceBundelName )
        throws JEAFSystemException {
        // The bundle name is ignored, so an unknown or null name still returns normally, and no
        // JEAFSystemException is thrown from this body.
        return new TestResourceAccessProvider();
    }

}
