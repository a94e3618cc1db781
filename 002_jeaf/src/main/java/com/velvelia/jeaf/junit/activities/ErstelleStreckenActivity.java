/*
 * Declares an Activity that turns a list of InfoPLUSConnection objects into a list of Strecke
 * objects.
 */
package com.velvelia.jeaf.junit.activities;

import com.velvelia.jeaf.core.api.Activity;
import com.velvelia.jeaf.junit.domainObjects.InfoPLUSConnection;
import com.velvelia.jeaf.junit.domainObjects.Strecke;

import java.util.List;

public interface ErstelleStreckenActivity extends Activity {

	/**
	 * aLimit is a boxed Integer, so callers may pass null.
	 */
	public List<Strecke> execute(List<InfoPLUSConnection> pVerbindungen, Integer aLimit);
}
