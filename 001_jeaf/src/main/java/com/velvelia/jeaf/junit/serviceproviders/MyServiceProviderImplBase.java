package com.velvelia.jeaf.junit.serviceproviders;

import com.velvelia.jeaf.core.spi.ServiceProviderImplementation;
import com.velvelia.jeaf.xfun.api.XFun;
import com.velvelia.jeaf.xfun.api.common.ComponentID;
import com.velvelia.jeaf.xfun.api.config.Configuration;

/**
 * Test implementation of service provider {@link MyServiceProvider}.
 */
abstract class MyServiceProviderImplBase implements ServiceProviderImplementation, MyServiceProvider {
    /**
     * Member variable stores the id of this component.
     */
    private static final ComponentID COMPONENT_ID;
    static {
        // Calculate id for this component.
        Package lBasePackage = MyServiceProviderImpl.class.getPackage();
        // The id joins the implementation's simple name with its package name, so configuration is
        // looked up for MyServiceProviderImpl, not for this base class.
        COMPONENT_ID = new ComponentID("MyServiceProviderImpl", lBasePackage.getName());
    }

    /**
     * Member variable stores the configuration of this component for easy access.
     */
    private final Configuration configuration;

    /**
     * Default constructor of service provider implementation.
     */
    MyServiceProviderImplBase() {
        // Get configuration of this component.
        this.configuration = XFun.getConfigurationProvider().getComponentConfiguration(COMPONENT_ID);
    }

    @Override
    public String getMyProperty() {
        return configuration.getConfigurationValue("myProperty", String.class);
    }

    @Deprecated
    @Override
    public boolean isDeprecated() {
        // The Boolean from the configuration is unboxed to boolean here, so a null value for
        // "deprecated" throws a NullPointerException instead of returning false.
        return configuration.getConfigurationValue("deprecated", Boolean.class);
    }

}
