package com.velvelia.jeaf.junit.tx;

import com.velvelia.jeaf.core.api.Service;

/**
 * Service of test component TxNeverComponentComponent. The service has no operations.
 */
public interface TxNeverService extends Service {
}
