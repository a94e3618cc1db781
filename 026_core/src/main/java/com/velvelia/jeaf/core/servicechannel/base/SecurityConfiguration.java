package com.velvelia.jeaf.core.servicechannel.base;

import com.velvelia.jeaf.core.impl.Classes;
import com.velvelia.jeaf.core.impl.CoreConfiguration;
import com.velvelia.jeaf.core.spi.ServiceChannelInterceptor;

/**
 * Class holds the security configuration of JEAF: whether JEAF security is enabled and the interceptor that
 * enforces it. Both are read from the core configuration (keys <code>jeaf.security.enabled</code> and
 * <code>jeaf.security.interceptor</code>).
 */
public final class SecurityConfiguration {
    /**
     * Name of the default security interceptor.
     */
    private static final String DEFAULT_SECURITY_INTERCEPTOR =
        "com.velvelia.jeaf.components.usermanagement.impl.SecurityServiceChannelInterceptor";

    /**
     * Flag tells if JEAF security is enabled.
     */
    private final boolean jeafSecurityEnabled;

    /**
     * Class name of the security interceptor.
     */
    private final String securityInterceptorClassName;

    /**
     * Security interceptor. It is created on first request.
     */
    private ServiceChannelInterceptor securityInterceptor;

    /**
     * Constructor reads the security configuration.
     */
    private SecurityConfiguration( ) {
        jeafSecurityEnabled = CoreConfiguration.getValue(CoreConfiguration.SECURITY_ENABLED, Boolean.class, Boolean.TRUE);
        securityInterceptorClassName = CoreConfiguration.getValue(CoreConfiguration.SECURITY_INTERCEPTOR, String.class,
            DEFAULT_SECURITY_INTERCEPTOR);
    }

    /**
     * Method returns the security configuration.
     * 
     * @return {@link SecurityConfiguration} Security configuration. The method never returns null.
     */
    public static SecurityConfiguration getInstance( ) {
        return Holder.INSTANCE;
    }

    /**
     * Method tells if JEAF security is enabled.
     * 
     * @return boolean true if JEAF security is enabled, otherwise false.
     */
    public boolean isJEAFSecurityEnabled( ) {
        return jeafSecurityEnabled;
    }

    /**
     * Method returns the configured security interceptor. It is created by reflection on first request.
     * 
     * @return {@link ServiceChannelInterceptor} Security interceptor.
     */
    public synchronized ServiceChannelInterceptor getSecurityInterceptor( ) {
        if (securityInterceptor == null) {
            securityInterceptor = Classes.newInstance(securityInterceptorClassName, ServiceChannelInterceptor.class);
        }
        return securityInterceptor;
    }

    /**
     * Class holds the only instance, which is created on first use.
     */
    private static final class Holder {
        /**
         * The only instance of the security configuration.
         */
        private static final SecurityConfiguration INSTANCE = new SecurityConfiguration();
    }
}
