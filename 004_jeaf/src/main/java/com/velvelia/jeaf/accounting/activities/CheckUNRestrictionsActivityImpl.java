/*
 * Implementation of CheckUNRestrictionsActivity, as named in its JEAFActivityImpl annotation; its
 * check yields false for any account, null included.
 */
package com.velvelia.jeaf.accounting.activities;

import com.velvelia.jeaf.accounting.Account;
import com.velvelia.jeaf.core.annotations.JEAFActivityImpl;

@JEAFActivityImpl(activityInterface = CheckUNRestrictionsActivity.class)
public class CheckUNRestrictionsActivityImpl implements CheckUNRestrictionsActivity {
	/**
	 * Package-private constructor, so only code in this package can instantiate it directly.
	 */
	CheckUNRestrictionsActivityImpl() {
	};

	@Override
	public boolean execute(Account account) {
		return false;
	}

}
