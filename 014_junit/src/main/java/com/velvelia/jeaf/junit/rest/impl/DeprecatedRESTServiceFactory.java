/*
 * Ties DeprecatedRESTService to its component by naming the service interface, creating the
 * implementation that does the work, and creating the proxy that callers receive, which is given
 * the component's transaction behavior.
 */
package com.velvelia.jeaf.junit.rest.impl;

import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.core.servicechannel.api.ServiceFactory;
import com.velvelia.jeaf.core.servicechannel.api.ServiceProxy;
import com.velvelia.jeaf.core.spi.ComponentImplementation;
import com.velvelia.jeaf.core.spi.ServiceImplementation;
import com.velvelia.jeaf.junit.rest.DeprecatedRESTService;
import com.velvelia.jeaf.junit.rest.DeprecatedRESTServiceProxy;

/**
 * Factory that creates implementations and proxies of {@link DeprecatedRESTService}.
 */
final class DeprecatedRESTServiceFactory extends ServiceFactory {

    /**
     * Constructor for factory.
     *
     * @param pComponent Component to which the factory belongs.
     */
    public DeprecatedRESTServiceFactory(ComponentImplementation pComponent) {
        super(pComponent);
    }

    @Override
    public Class<? extends Service> getServiceInterfaceClass() {
        return DeprecatedRESTService.class;
    }

    @Override
    public ServiceImplementation createServiceInstance() {
        // DeprecatedRESTServiceImpl ignores the component it is passed, so this call only
        // satisfies its constructor.
        return new DeprecatedRESTServiceImpl(getComponent());
    }

    @Override
    public ServiceProxy createServiceProxy() {
        // For DeprecatedRESTComponent this behavior is REQUIRED, and it is handed to the
        // ServiceProxy constructor.
        return new DeprecatedRESTServiceProxy(getComponent().getTransactionBehavior());
    }
}
