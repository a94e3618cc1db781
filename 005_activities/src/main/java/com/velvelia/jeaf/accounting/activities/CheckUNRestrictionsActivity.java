package com.velvelia.jeaf.accounting.activities;

import com.velvelia.jeaf.accounting.Account;
import com.velvelia.jeaf.core.api.Activity;

/**
 * Activity that checks the passed account against UN restrictions.
 */
public interface CheckUNRestrictionsActivity extends Activity {

	/**
	 * Declares no result, so a failed check cannot be reported through a return value.
	 */
	void execute(Account pSender);

}
