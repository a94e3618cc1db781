package com.velvelia.jeaf.junit.rest.impl;

import com.velvelia.jeaf.core.api.Component;
import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.core.spi.ServiceImplementation;
import com.velvelia.jeaf.junit.rest.DeprecatedRESTService;
import com.velvelia.jeaf.xfun.api.health.CheckLevel;
import com.velvelia.jeaf.xfun.api.health.HealthCheckResult;

/**
 * Implementation of service {@link DeprecatedRESTService}.
 */
final class DeprecatedRESTServiceImpl implements ServiceImplementation, DeprecatedRESTService {

    /**
     * Create service object.
     *
     * @param pComponent Component to which the service belongs.
     */
    DeprecatedRESTServiceImpl(@SuppressWarnings("unused") Component pComponent) {
        // Nothing of the component is needed.
    }

    @Override
    public Class<? extends Service> getServiceType() {
        return DeprecatedRESTService.class;
    }

    @Override
    public HealthCheckResult check(CheckLevel pLevel) {
        // No health check is provided.
        return null;
    }

    /**
     * The test service has nothing to do.
     */
    @Override
    public void doSomething() {
    }
}
