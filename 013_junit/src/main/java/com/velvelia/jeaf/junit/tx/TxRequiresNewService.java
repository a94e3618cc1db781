package com.velvelia.jeaf.junit.tx;

import com.velvelia.jeaf.core.api.Service;

/**
 * Service of test component TxRequiresNewComponentComponent. The service has no operations.
 */
public interface TxRequiresNewService extends Service {
}
