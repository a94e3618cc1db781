package com.velvelia.jeaf.junit.tx.impl;

import com.velvelia.jeaf.core.api.Component;
import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.core.spi.ServiceImplementation;
import com.velvelia.jeaf.junit.tx.TxRequiredService;
import com.velvelia.jeaf.xfun.api.health.CheckLevel;
import com.velvelia.jeaf.xfun.api.health.HealthCheckResult;

/**
 * Implementation of service {@link TxRequiredService}. The service has no operations.
 */
final class TxRequiredServiceImpl implements ServiceImplementation, TxRequiredService {

    /**
     * Create new service instance.
     *
     * @param pComponent Component to which the service belongs.
     */
    TxRequiredServiceImpl(@SuppressWarnings("unused") Component pComponent) {
        // The service has no operations, so nothing of the component is needed.
    }

    @Override
    public Class<? extends Service> getServiceType() {
        return TxRequiredService.class;
    }

    @Override
    public HealthCheckResult check(CheckLevel pLevel) {
        // No health check is provided.
        return null;
    }
}
