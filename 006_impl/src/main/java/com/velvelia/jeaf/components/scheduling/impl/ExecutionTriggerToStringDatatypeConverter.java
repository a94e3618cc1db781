/*
 * Turns an ExecutionTrigger into its text form for the framework's datatype conversion, and
 * reports the input and output classes it handles.
 */
package com.velvelia.jeaf.components.scheduling.impl;

import com.velvelia.jeaf.services.scheduling.ExecutionTrigger;
import com.velvelia.jeaf.xfun.api.datatypeconverter.DatatypeConverter;

public class ExecutionTriggerToStringDatatypeConverter implements DatatypeConverter<ExecutionTrigger, String> {

	/**
	 * Convert execution trigger into string representation.
	 */
	@Override
	public String convert(ExecutionTrigger pInput) {
		// Stays null for null input and for any trigger other than MANUAL or TIME, so callers get
		// null rather than an exception.
		String lValue = null;
		if (pInput != null) {
			if (pInput.equals(ExecutionTrigger.MANUAL)) {
				lValue = "MANUAL";
			} else if (pInput.equals(ExecutionTrigger.TIME)) {
				lValue = "TIME";
			}
		}
		return lValue;
	}

	@Override
	public Class<ExecutionTrigger> getInputType() {
		return ExecutionTrigger.class;
	}

	@Override
	public Class<String> getOutputType() {
		return String.class;
	}

}
