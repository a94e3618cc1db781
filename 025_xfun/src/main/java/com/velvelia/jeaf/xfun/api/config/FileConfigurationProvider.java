package com.velvelia.jeaf.xfun.api.config;

/**
 * Interface of providers of configurations from files.
 */
public interface FileConfigurationProvider {
    /**
     * @param pFileName Name of the configuration file. The parameter must not be null.
     * @return {@link Configuration} Configuration from the file. The method never returns null.
     */
    Configuration getFileConfiguration( String pFileName );
}
