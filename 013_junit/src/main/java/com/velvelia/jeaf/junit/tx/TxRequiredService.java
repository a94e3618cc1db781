package com.velvelia.jeaf.junit.tx;

import com.velvelia.jeaf.core.api.Service;

/**
 * Service of test component TxRequiredComponentComponent. The service has no operations.
 */
public interface TxRequiredService extends Service {
}
