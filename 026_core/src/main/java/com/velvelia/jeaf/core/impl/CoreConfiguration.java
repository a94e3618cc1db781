package com.velvelia.jeaf.core.impl;

import com.velvelia.jeaf.xfun.api.XFun;
import com.velvelia.jeaf.xfun.api.common.ComponentID;
import com.velvelia.jeaf.xfun.api.config.Configuration;

/**
 * Class gives access to the configuration of the JEAF core (resource
 * <code>com/velvelia/jeaf/core/JEAFCore.properties</code>; each key can be overridden by a system property of the
 * same name).
 */
public final class CoreConfiguration {
    /**
     * ID of the JEAF core, under which its configuration is found.
     */
    public static final ComponentID COMPONENT_ID = new ComponentID("JEAFCore", "com.velvelia.jeaf.core");

    /**
     * Key of the flag that tells if JEAF security is enabled.
     */
    public static final String SECURITY_ENABLED = "jeaf.security.enabled";

    /**
     * Key of the class name of the security interceptor.
     */
    public static final String SECURITY_INTERCEPTOR = "jeaf.security.interceptor";

    /**
     * Key of the interval of the trigger cycle in milliseconds.
     */
    public static final String TRIGGER_INTERVAL = "jeaf.trigger.interval";

    /**
     * Private constructor to hide default constructor.
     */
    private CoreConfiguration( ) {
    }

    /**
     * Method returns the configuration value of the passed key.
     * 
     * @param pKey Key of the configuration value.
     * @param pType Type of the value.
     * @param pDefaultValue Value that is returned if the key is not configured.
     * @return T Configured value or the passed default value.
     */
    public static <T> T getValue( String pKey, Class<T> pType, T pDefaultValue ) {
        Configuration lConfiguration = XFun.getConfigurationProvider().getComponentConfiguration(COMPONENT_ID);
        T lValue = lConfiguration.getConfigurationValue(pKey, pType);
        if (lValue == null) {
            lValue = pDefaultValue;
        }
        return lValue;
    }
}
