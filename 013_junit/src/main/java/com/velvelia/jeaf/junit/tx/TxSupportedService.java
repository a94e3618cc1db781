package com.velvelia.jeaf.junit.tx;

import com.velvelia.jeaf.core.api.Service;

/**
 * Service of test component TxSupportedComponentComponent. The service has no operations.
 */
public interface TxSupportedService extends Service {
}
