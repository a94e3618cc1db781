/*
 * Declares an Activity that answers a WegsucheAnfrage with a list of Strecke objects.
 */
package com.velvelia.jeaf.junit.activities;

import com.velvelia.jeaf.core.api.Activity;
import com.velvelia.jeaf.junit.domainObjects.Strecke;
import com.velvelia.jeaf.junit.domainObjects.WegsucheAnfrage;

import java.util.List;

public interface SucheWegeActivity extends Activity {

	public List<Strecke> execute(WegsucheAnfrage pAnfrage);
}
