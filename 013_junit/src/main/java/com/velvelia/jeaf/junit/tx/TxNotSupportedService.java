package com.velvelia.jeaf.junit.tx;

import com.velvelia.jeaf.core.api.Service;

/**
 * Service of test component TxNotSupportedComponentComponent. The service has no operations.
 */
public interface TxNotSupportedService extends Service {
}
