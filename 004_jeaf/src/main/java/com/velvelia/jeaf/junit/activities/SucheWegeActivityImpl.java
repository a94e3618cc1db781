/*
 * Implementation of SucheWegeActivity declared through JEAFActivityImpl, taking a WegsucheAnfrage
 * and typed to return a list of Strecke.
 */
package com.velvelia.jeaf.junit.activities;

import com.velvelia.jeaf.core.annotations.JEAFActivityImpl;
import com.velvelia.jeaf.junit.domainObjects.Strecke;
import com.velvelia.jeaf.junit.domainObjects.WegsucheAnfrage;

import java.util.List;

@JEAFActivityImpl(activityInterface = SucheWegeActivity.class)
public class SucheWegeActivityImpl implements SucheWegeActivity {
	SucheWegeActivityImpl() {
	};

	/**
	 * Returns null rather than an empty list, whatever the request.
	 */
	@Override
	public List<Strecke> execute(WegsucheAnfrage pWegsucheAnfrage) {
		return null;
	}

}
