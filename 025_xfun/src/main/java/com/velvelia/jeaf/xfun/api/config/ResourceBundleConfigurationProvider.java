package com.velvelia.jeaf.xfun.api.config;

/**
 * Interface of providers of configurations from resource bundles.
 */
public interface ResourceBundleConfigurationProvider {
    /**
     * @param pResourceBundleName Name of the resource bundle. The parameter must not be null.
     * @return {@link Configuration} Configuration from the resource bundle. The method never returns null.
     */
    Configuration getResourceBundleConfiguration( String pResourceBundleName );
}
