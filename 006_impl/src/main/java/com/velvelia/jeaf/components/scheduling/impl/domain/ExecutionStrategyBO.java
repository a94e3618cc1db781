package com.velvelia.jeaf.components.scheduling.impl.domain;

/**
 * Both the one-time and the periodic strategy classes extend this class.
 */
public class ExecutionStrategyBO extends ExecutionStrategyBOBase {

	/**
	 * Technical constructor needed by the persistence layer.
	 */
	protected ExecutionStrategyBO() {
		super();
	}
}
