package com.velvelia.jeaf.junit.serviceproviders;

import com.velvelia.jeaf.core.spi.ServiceProviderImplementation;

/**
 * Test implementation of service provider {@link DeprecatedServiceProvider}.
 */
@Deprecated
abstract class DeprecatedServiceProviderImplBase implements ServiceProviderImplementation, DeprecatedServiceProvider {
}
