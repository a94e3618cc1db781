package com.velvelia.jeaf.accounting.messaging.impl;

import com.velvelia.jeaf.accounting.messaging.MessagingServiceProvider;
import com.velvelia.jeaf.core.spi.ServiceProviderImplementation;
import com.velvelia.jeaf.xfun.api.XFun;
import com.velvelia.jeaf.xfun.api.common.ComponentID;
import com.velvelia.jeaf.xfun.api.config.Configuration;

/**
 * Implementation of service provider {@link MessagingServiceProvider}.
 */
abstract class MessagingServiceProviderImplBase implements ServiceProviderImplementation, MessagingServiceProvider {
    /**
     * Member variable stores the id of this component.
     */
    private static final ComponentID COMPONENT_ID;
    static {
        // Calculate id for this component.
        Package lBasePackage = MessagingServiceProviderImpl.class.getPackage();
        // The id joins the implementation's simple name with its package name, so configuration is
        // looked up for MessagingServiceProviderImpl, not for this base class.
        COMPONENT_ID = new ComponentID("MessagingServiceProviderImpl", lBasePackage.getName());
    }

    /**
     * Member variable stores the configuration of this component for easy access.
     */
    private final Configuration configuration;

    /**
     * Default constructor of service provider implementation.
     */
    MessagingServiceProviderImplBase() {
        // Get configuration of this component.
        this.configuration = XFun.getConfigurationProvider().getComponentConfiguration(COMPONENT_ID);
    }

    @Override
    public String getConnectURL() {
        // The value is read from the configuration on each call rather than cached, so every call
        // returns what the configuration currently holds for "connectURL".
        return configuration.getConfigurationValue("connectURL", String.class);
    }
}
