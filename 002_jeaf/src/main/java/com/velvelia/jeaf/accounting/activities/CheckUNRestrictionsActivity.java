/*
 * Declares an Activity contract that checks an Account and answers with a boolean.
 */
package com.velvelia.jeaf.accounting.activities;

import com.velvelia.jeaf.accounting.Account;
import com.velvelia.jeaf.core.api.Activity;

public interface CheckUNRestrictionsActivity extends Activity {

	boolean execute(Account account);
}
