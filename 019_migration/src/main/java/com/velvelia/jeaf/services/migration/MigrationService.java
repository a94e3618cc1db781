package com.velvelia.jeaf.services.migration;

import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.xfun.api.errorhandling.FailureMessage;

import java.util.List;

/**
 * The migration service can be used by applications to trigger any required migrations and to check if they were
 * successful.
 */
public interface MigrationService extends Service {
	/**
	 * The method triggers the execution of all required migrations.
	 *
	 * @return The method returns a list with failure messages if any.
	 */
	public List<FailureMessage> runMigration();
}
