/*
 * Test implementation of the deprecated provider interface in which every method does nothing:
 * initialize and doSomething have empty bodies and the health check yields null. Its base class
 * adds no state or configuration, so construction reads nothing.
 */
package com.velvelia.jeaf.junit.serviceproviders;

import com.velvelia.jeaf.xfun.api.errorhandling.SystemException;
import com.velvelia.jeaf.xfun.api.health.CheckLevel;
import com.velvelia.jeaf.xfun.api.health.HealthCheckResult;

/**
 * Test implementation of service provider {@link DeprecatedServiceProvider}.
 */
final class DeprecatedServiceProviderImpl extends DeprecatedServiceProviderImplBase {

    /* (non-Javadoc)
     * @see com.velvelia.jeaf.core.spi.ServiceProviderImplementation#initialize()
     */
    @Override
    public void initialize() throws SystemException {
    }

    /* (non-Javadoc)
     * @see com.velvelia.jeaf.core.spi.ServiceProviderImplementation#check(com.velvelia.jeaf.xfun.api.health.CheckLevel)
     */
    @Override
    public HealthCheckResult check(CheckLevel pLevel) {
        // Returns null for every check level, so callers get no HealthCheckResult object.
        return null;
    }

    /* (non-Javadoc)
     * @see com.velvelia.jeaf.junit.serviceproviders.DeprecatedServiceProvider#doSomething()
     */
    @Override
    public void doSomething() {
    }

}
