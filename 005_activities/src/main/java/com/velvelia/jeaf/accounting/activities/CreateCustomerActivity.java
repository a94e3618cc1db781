/*
 * Declares an activity contract that takes a customer plus an execution identifier and hands back
 * a customer.
 */
package com.velvelia.jeaf.accounting.activities;

import com.velvelia.jeaf.accounting.Customer;
import com.velvelia.jeaf.core.api.Activity;
import com.velvelia.jeaf.core.api.ServiceObjectID;

/**
 * Activity that creates the passed customer.
 */
public interface CreateCustomerActivity extends Activity {

	/**
	 * The interface does not say whether the returned customer is the one passed in.
	 */
	Customer execute(Customer pCustomer, ServiceObjectID pExecutionID);

}
