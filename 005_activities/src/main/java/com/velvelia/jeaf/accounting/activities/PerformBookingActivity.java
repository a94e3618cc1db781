package com.velvelia.jeaf.accounting.activities;

import com.velvelia.jeaf.accounting.Booking;
import com.velvelia.jeaf.accounting.SecurityToken;
import com.velvelia.jeaf.core.api.Activity;

/**
 * Activity that performs the passed booking using the given security token.
 */
public interface PerformBookingActivity extends Activity {

	/**
	 * The booking and token are passed together per call; no result is returned.
	 */
	void execute(Booking pBooking, SecurityToken pSecurityToken);
}
