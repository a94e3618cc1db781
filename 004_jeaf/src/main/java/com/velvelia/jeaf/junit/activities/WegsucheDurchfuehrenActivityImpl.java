/*
 * Implementation of WegsucheDurchfuehrenActivity declared through JEAFActivityImpl, taking a
 * WegsucheAnfrage and typed to return a list of InfoPLUSConnection.
 */
package com.velvelia.jeaf.junit.activities;

import com.velvelia.jeaf.core.annotations.JEAFActivityImpl;
import com.velvelia.jeaf.junit.domainObjects.InfoPLUSConnection;
import com.velvelia.jeaf.junit.domainObjects.WegsucheAnfrage;

import java.util.List;

@JEAFActivityImpl(activityInterface = WegsucheDurchfuehrenActivity.class)
public class WegsucheDurchfuehrenActivityImpl implements WegsucheDurchfuehrenActivity {
	WegsucheDurchfuehrenActivityImpl() {
	};

	/**
	 * The request is not read and the result is null, so a caller looping over it gets a
	 * NullPointerException.
	 */
	@Override
	public List<InfoPLUSConnection> execute(WegsucheAnfrage in) {
		return null;
	}

}
