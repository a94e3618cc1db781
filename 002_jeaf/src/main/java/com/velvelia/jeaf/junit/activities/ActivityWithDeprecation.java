/*
 * Declares an Activity that maps two ints to a String.
 */
package com.velvelia.jeaf.junit.activities;

import com.velvelia.jeaf.core.api.Activity;

public interface ActivityWithDeprecation extends Activity {

	@Deprecated
	public String execute(int pFirst, @Deprecated int pSecond);
}
