/*
 * Implementation of ActivityWithDeprecation declared through JEAFActivityImpl.
 */
package com.velvelia.jeaf.junit.activities;

import com.velvelia.jeaf.core.annotations.JEAFActivityImpl;

@JEAFActivityImpl(activityInterface = ActivityWithDeprecation.class)
public class ActivityWithDeprecationImpl implements ActivityWithDeprecation {
	ActivityWithDeprecationImpl() {
	};

	@Deprecated
	@Override
	public String execute(int pParam1, @Deprecated int pParam2) {
		return null;
	}

}
