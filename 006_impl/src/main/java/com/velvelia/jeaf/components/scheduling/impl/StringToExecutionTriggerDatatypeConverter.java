/*
 * Converts stored trigger names back into ExecutionTrigger values for the datatype converter
 * registry, which finds converters by the input and output types reported below.
 */
package com.velvelia.jeaf.components.scheduling.impl;

import com.velvelia.jeaf.services.scheduling.ExecutionTrigger;
import com.velvelia.jeaf.xfun.annotations.DatatypeConverterImpl;
import com.velvelia.jeaf.xfun.api.datatypeconverter.DatatypeConverter;

/**
 * The Class StringToExecutionTriggerDatatypeConverter.
 * 
 */
@DatatypeConverterImpl
public class StringToExecutionTriggerDatatypeConverter implements DatatypeConverter<String, ExecutionTrigger> {

	@Override
	public ExecutionTrigger convert(String pInput) {
		ExecutionTrigger lValue = null;

		if (pInput != null) {
			// Matching is exact and case-sensitive, so null or any other string, such as "manual",
			// yields null.
			if (pInput.equals("MANUAL")) {
				lValue = ExecutionTrigger.MANUAL;
			} else if (pInput.equals("TIME")) {
				lValue = ExecutionTrigger.TIME;
			}
		}
		return lValue;
	}

	@Override
	public Class<String> getInputType() {
		return String.class;
	}

	@Override
	public Class<ExecutionTrigger> getOutputType() {
		return ExecutionTrigger.class;
	}
}
