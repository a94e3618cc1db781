package com.velvelia.jeaf.junit.deprecation;

import com.velvelia.jeaf.core.api.Service;

/**
 * Deprecated test service that is looked up by {@link com.velvelia.jeaf.junit.deprecation.resource.DeprecatedServiceResource}.
 * The service has no operations.
 */
@Deprecated
public interface DeprecatedService extends Service {
}
