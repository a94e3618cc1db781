/*
 * Declares an Activity that answers a WegsucheAnfrage with a list of InfoPLUSConnection objects,
 * the list type ErstelleStreckenActivity accepts.
 */
package com.velvelia.jeaf.junit.activities;

import com.velvelia.jeaf.core.api.Activity;
import com.velvelia.jeaf.junit.domainObjects.InfoPLUSConnection;
import com.velvelia.jeaf.junit.domainObjects.WegsucheAnfrage;

import java.util.List;

public interface WegsucheDurchfuehrenActivity extends Activity {

	public List<InfoPLUSConnection> execute(WegsucheAnfrage pAnfrage);
}
