/*
 * Concrete messaging provider whose lifecycle and messaging methods return fixed values, while the
 * connect URL comes from the configuration read by the inherited base class.
 */
package com.velvelia.jeaf.accounting.messaging.impl;

import com.velvelia.jeaf.xfun.api.errorhandling.SystemException;
import com.velvelia.jeaf.xfun.api.health.CheckLevel;
import com.velvelia.jeaf.xfun.api.health.HealthCheckResult;

/**
 * Implementation of service provider {@link MessagingServiceProvider}.
 */
final class MessagingServiceProviderImpl extends MessagingServiceProviderImplBase {

    @Override
    public void initialize() throws SystemException {
    }

    @Override
    public HealthCheckResult check(CheckLevel pLevel) {
        return null;
    }

    /**
     * Returns false for every message, whatever its content, including null.
     */
    @Override
    public boolean sendMessage(String pMessage) {
        return false;
    }

}
