/*
 * Implementation of ErstelleStreckenActivity declared through JEAFActivityImpl, taking
 * InfoPLUSConnection objects and an Integer and typed to return Strecke objects.
 */
package com.velvelia.jeaf.junit.activities;

import com.velvelia.jeaf.core.annotations.JEAFActivityImpl;
import com.velvelia.jeaf.junit.domainObjects.InfoPLUSConnection;
import com.velvelia.jeaf.junit.domainObjects.Strecke;

import java.util.List;

@JEAFActivityImpl(activityInterface = ErstelleStreckenActivity.class)
public class ErstelleStreckenActivityImpl implements ErstelleStreckenActivity {
	ErstelleStreckenActivityImpl() {
	};

	/**
	 * Neither argument is consulted, and the result is null rather than an empty list, so
	 * iterating it directly throws NullPointerException.
	 */
	@Override
	public List<Strecke> execute(List<InfoPLUSConnection> pConnections, Integer pValue) {
		return null;
	}

}
