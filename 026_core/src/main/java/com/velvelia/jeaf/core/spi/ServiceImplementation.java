package com.velvelia.jeaf.core.spi;

import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.xfun.api.health.CheckLevel;
import com.velvelia.jeaf.xfun.api.health.HealthCheckResult;

/**
 * Interface is implemented by all service implementations. Instances are created by the service factory of the
 * service.
 */
public interface ServiceImplementation {
    /**
     * Method returns the service interface that is implemented.
     * 
     * @return {@link Class} Service interface (not the implementation class).
     */
    Class<? extends Service> getServiceType();

    /**
     * Method checks the health of the service.
     * 
     * @param pLevel Effort of the check.
     * @return {@link HealthCheckResult} Result of the check.
     */
    HealthCheckResult check( CheckLevel pLevel );
}
