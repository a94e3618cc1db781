package com.velvelia.jeaf.components.usermanagement.impl.domain;

import com.velvelia.jeaf.spi.persistence.PersistenceServiceProvider;
import com.velvelia.jeaf.spi.persistence.PersistentObject;

/**
 * Adds a lookup by name to the persisted states.
 */
public class StateBO extends StateBOBase {

	/**
	 * Constructor is protected to enforce the usage of factory or repository classes to generate persistent objects.
	 */
	protected StateBO() {
		super();
	}

	public static StateBO getStateByName(String pName) {
		PersistenceServiceProvider lPersistenceServiceProvider = PersistentObject.getPersistenceServiceProvider();
		// String.valueOf turns null into "null", so a null name matches only a state whose name is
		// that text, instead of throwing.
		String lName = String.valueOf(pName);
		for (StateBO lState : lPersistenceServiceProvider.findAll(StateBO.class)) {
			if (lName.equals(lState.getName())) {
				return lState;
			}
		}
		// Returned when no state has the given name.
		return null;
	}
}
