package com.velvelia.jeaf.accounting;

import com.velvelia.jeaf.core.api.Service;

/**
 * Service for the basic data of accounting. Test component PersistenceTest requires it. The service has no
 * operations.
 */
public interface AccountingBasicDataService extends Service {
}
