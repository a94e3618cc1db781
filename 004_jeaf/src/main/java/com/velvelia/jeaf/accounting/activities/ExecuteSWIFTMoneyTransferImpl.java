/*
 * Implementation of ExecuteSWIFTMoneyTransfer declared through JEAFActivityImpl; execute reads
 * nothing from the booking and always returns a null string.
 */
package com.velvelia.jeaf.accounting.activities;

import com.velvelia.jeaf.accounting.Booking;
import com.velvelia.jeaf.core.annotations.JEAFActivityImpl;

@JEAFActivityImpl(activityInterface = ExecuteSWIFTMoneyTransfer.class)
public class ExecuteSWIFTMoneyTransferImpl implements ExecuteSWIFTMoneyTransfer {
	ExecuteSWIFTMoneyTransferImpl() {
	};

	@Override
	public String execute(Booking pBooking) {
		return null;
	}

}
