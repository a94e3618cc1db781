package com.velvelia.jeaf.core.spi;

import com.velvelia.jeaf.xfun.api.errorhandling.SystemException;
import com.velvelia.jeaf.xfun.api.health.CheckLevel;
import com.velvelia.jeaf.xfun.api.health.HealthCheckResult;

/**
 * Interface is implemented by all service provider implementations. JEAF creates one instance per service provider
 * interface and initializes it once.
 */
public interface ServiceProviderImplementation {
    /**
     * Method initializes the service provider. JEAF calls it once, after the instance was created.
     * 
     * @throws SystemException Thrown if the service provider cannot be initialized.
     */
    void initialize( ) throws SystemException;

    /**
     * Method checks the health of the service provider.
     * 
     * @param pLevel Effort of the check.
     * @return {@link HealthCheckResult} Result of the check.
     */
    HealthCheckResult check( CheckLevel pLevel );
}
