/*
 * Implementation of PerformBookingActivity declared through JEAFActivityImpl.
 */
package com.velvelia.jeaf.accounting.activities;

import com.velvelia.jeaf.accounting.Booking;
import com.velvelia.jeaf.accounting.SecurityToken;
import com.velvelia.jeaf.core.annotations.JEAFActivityImpl;

@JEAFActivityImpl(activityInterface = PerformBookingActivity.class)
public class PerformBookingActivityImpl implements PerformBookingActivity {
	/**
	 * Package-private constructor: code outside this package cannot instantiate the class
	 * directly.
	 */
	PerformBookingActivityImpl() {
	};

	/**
	 * The body is empty, so neither the booking nor the security token is read or changed.
	 */
	@Override
	public void execute(Booking pBooking, SecurityToken pSecurityToken) {
	}

}
