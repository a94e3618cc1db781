/*
 * Test implementation of MyServiceProvider whose own methods return constants (false or null) and
 * otherwise do nothing, while the property getters inherited from the base read their values from
 * the component configuration.
 */
package com.velvelia.jeaf.junit.serviceproviders;

import com.velvelia.jeaf.xfun.api.errorhandling.SystemException;
import com.velvelia.jeaf.xfun.api.health.CheckLevel;
import com.velvelia.jeaf.xfun.api.health.HealthCheckResult;

/**
 * Test implementation of service provider {@link MyServiceProvider}.
 */
final class MyServiceProviderImpl extends MyServiceProviderImplBase {

    @Override
    public void initialize() throws SystemException {
    }

    @Override
    public HealthCheckResult check(CheckLevel pLevel) {
        return null;
    }

    @Override
    public boolean doSomething() {
        return false;
    }

    @Deprecated
    @Override
    public void doSomethingDeprecated() {
    }

    /**
     * Ignores both parameters and returns null, whatever values are passed.
     */
    @Deprecated
    @Override
    public String doSomething(int pParam1, @Deprecated int pParam2) {
        return null;
    }

}
