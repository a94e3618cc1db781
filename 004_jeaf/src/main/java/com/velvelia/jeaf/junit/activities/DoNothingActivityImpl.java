/*
 * Deprecated implementation of DoNothingActivity, declared through JEAFActivityImpl, whose execute
 * takes no input and has an empty body.
 */
package com.velvelia.jeaf.junit.activities;

import com.velvelia.jeaf.core.annotations.JEAFActivityImpl;

@JEAFActivityImpl(activityInterface = DoNothingActivity.class)
@Deprecated
public class DoNothingActivityImpl implements DoNothingActivity {
	DoNothingActivityImpl() {
	};

	@Override
	public void execute() {
	}

}
