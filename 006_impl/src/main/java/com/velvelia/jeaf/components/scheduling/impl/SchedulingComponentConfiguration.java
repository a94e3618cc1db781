package com.velvelia.jeaf.components.scheduling.impl;

import com.velvelia.jeaf.xfun.api.common.ComponentID;

/**
 * Holds no configuration options. The component ID passed in is not stored.
 */
public final class SchedulingComponentConfiguration {

	/**
	 * Constructor for this class. Currently the constructor is empty but needs to be derived if configuration options are
	 * added to the scheduling component in future.
	 * 
	 * @param pComponentID ID of the component to which the configuration belongs.
	 */
	SchedulingComponentConfiguration(@SuppressWarnings("unused") ComponentID pComponentID) {
		// Currently there are no configuration options.
	}

}
