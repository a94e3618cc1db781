/*
 * Implementation of CreateCustomerActivity, as named in its JEAFActivityImpl annotation; execute
 * reads neither the new customer nor the attending employee ID and returns null.
 */
package com.velvelia.jeaf.accounting.activities;

import com.velvelia.jeaf.accounting.Customer;
import com.velvelia.jeaf.core.annotations.JEAFActivityImpl;
import com.velvelia.jeaf.core.api.ServiceObjectID;

@JEAFActivityImpl(activityInterface = CreateCustomerActivity.class)
public class CreateCustomerActivityImpl implements CreateCustomerActivity {
	CreateCustomerActivityImpl() {
	};

	@Override
	public Customer execute(Customer pNewCustomer, ServiceObjectID pAttendingEmployee) {
		return null;
	}

}
