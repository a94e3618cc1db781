package com.velvelia.jeaf.components.scheduling.impl.domain;

import com.velvelia.jeaf.tools.api.Tools;

/**
 * Business Object containing the result of the last execution of a certain job.
 */
public class ExecutionResultBO extends ExecutionResultBOBase {
	/**
	 * Constructor for creating a new ExecutionResultBO.
	 */
	protected ExecutionResultBO() {
		super();
	}

	/**
	 * @param pException Exception that is stored in serialized form.
	 * @see ExecutionResultBOBase#setException(Exception)
	 */
	@Override
	public void setException(Exception pException) {
		// The exception is kept only as bytes, so it must be serializable; setExceptionSerialized
		// then stores its own copy of the array.
		byte[] lSerializedException = Tools.getSerializationTools().serializeObject(pException);
		setExceptionSerialized(lSerializedException);
	}

	/**
	 * @return Exception Exception deserialized from its stored form.
	 * @see ExecutionResultBOBase#getException()
	 */
	@Override
	public Exception getException() {
		// Each call deserializes from a copy of the stored bytes, so changes to the returned
		// exception are not kept by this object.
		byte[] lSerializedException = getExceptionSerialized();
		return Tools.getSerializationTools().deserializeObject(lSerializedException, Exception.class);
	}
}
