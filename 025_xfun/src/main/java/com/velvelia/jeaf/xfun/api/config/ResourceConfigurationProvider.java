package com.velvelia.jeaf.xfun.api.config;

/**
 * Interface of providers of configurations from classpath resources.
 */
public interface ResourceConfigurationProvider {
    /**
     * @param pResourceName Classpath location of the properties resource. The parameter must not be null.
     * @return {@link Configuration} Configuration from the resource. The method never returns null.
     */
    Configuration getResourceConfiguration( String pResourceName );
}
