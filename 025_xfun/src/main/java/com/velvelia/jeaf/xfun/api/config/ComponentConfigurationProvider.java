package com.velvelia.jeaf.xfun.api.config;

import com.velvelia.jeaf.xfun.api.common.ComponentID;

/**
 * Interface of providers of component configurations.
 */
public interface ComponentConfigurationProvider {
    /**
     * Method returns the configuration of the passed component.
     *
     * @param pComponentID Component whose configuration is returned. The parameter must not be null.
     * @return {@link Configuration} Configuration of the component. The method never returns null.
     */
    Configuration getComponentConfiguration( ComponentID pComponentID );
}
