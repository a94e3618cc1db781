package com.velvelia.jeaf.junit.core;

import com.velvelia.jeaf.core.api.Service;

/**
 * Service of test component InternalStuffComponent. The service has no operations.
 */
public interface InternalStuffService extends Service {
}
