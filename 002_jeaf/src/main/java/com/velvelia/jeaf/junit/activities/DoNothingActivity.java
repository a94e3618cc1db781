/*
 * Declares a deprecated Activity whose operation takes no input and returns nothing.
 */
package com.velvelia.jeaf.junit.activities;

import com.velvelia.jeaf.core.api.Activity;

@Deprecated
public interface DoNothingActivity extends Activity {

	public void execute();
}
