package com.velvelia.jeaf.junit.core;

import com.velvelia.jeaf.core.api.Service;

/**
 * Service of test component PersistenceTestComponent. The service has no operations.
 */
public interface BusinessObjectTestService extends Service {
}
