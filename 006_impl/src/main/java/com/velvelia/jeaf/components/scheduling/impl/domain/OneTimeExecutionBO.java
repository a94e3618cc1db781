package com.velvelia.jeaf.components.scheduling.impl.domain;

/**
 * Implementation class for business object that describes a scheduled task that shall only be executed once.
 */
public class OneTimeExecutionBO extends OneTimeExecutionBOBase {
	/**
	 * Constructor for creating a new OneTimeExecutionBO.
	 */
	protected OneTimeExecutionBO() {
		// Protected, so only this package and subclasses can create instances.
		super();
	}
}
