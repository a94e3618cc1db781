package com.velvelia.jeaf.components.scheduling.impl.domain;

/**
 * Implementation class for business object that describes a scheduled task that shall continuously be executed in
 * specific periods.
 */
public class PeriodicExecutionBO extends PeriodicExecutionBOBase {
	/**
	 * Constructor for creating a new PeriodicExecutionBO.
	 */
	protected PeriodicExecutionBO() {
		// Protected, so only this package and subclasses can create instances.
		super();
	}
}
