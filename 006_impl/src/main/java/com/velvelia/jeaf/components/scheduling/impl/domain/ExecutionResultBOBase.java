package com.velvelia.jeaf.components.scheduling.impl.domain;

import com.velvelia.jeaf.spi.persistence.ClassID;
import com.velvelia.jeaf.spi.persistence.PersistentObject;

import java.util.Calendar;
import java.util.List;

/**
 * Business Object containing the result of the last execution of a certain job.
 */
public abstract class ExecutionResultBOBase extends PersistentObject {
	/**
	 * The class id of the class.
	 */
	public static final ClassID CLASS_ID = ClassID.createClassID(303, ExecutionResultBO.class);

	/**
	 * Name of the database table to which the class maps to.
	 */
	public static final String TABLE_NAME = "EXECUTION_RESULT";

	/**
	 * Name of column which is mapped to attribute {@link #setSuccessful(Boolean)}.
	 */
	public static final String SUCCESSFUL_ROW = "SUCCESSFUL";

	/**
	 * Name of attribute successful.
	 */
	public static final String SUCCESSFUL_ATTRIBUTE = "successful";

	/**
	 * Name of column which is mapped to attribute {@link #setExecutionTime(Calendar)}.
	 */
	public static final String EXECUTIONTIME_ROW = "EXECUTIONTIME";

	/**
	 * Name of attribute executionTime.
	 */
	public static final String EXECUTIONTIME_ATTRIBUTE = "executionTime";

	/**
	 * Name of column which is mapped to attribute {@link #setErrorMessage(String)}.
	 */
	public static final String ERRORMESSAGE_ROW = "ERRORMESSAGE";

	/**
	 * Name of attribute errorMessage.
	 */
	public static final String ERRORMESSAGE_ATTRIBUTE = "errorMessage";

	/**
	 * Name of column which is mapped to attribute {@link #setTriggerType(String)}.
	 */
	public static final String TRIGGERTYPE_ROW = "TRIGGERTYPE";

	/**
	 * Name of attribute triggerType.
	 */
	public static final String TRIGGERTYPE_ATTRIBUTE = "triggerType";

	/**
	 * Name of column which is mapped to attribute {@link #setExceptionSerialized(byte[])}.
	 */
	public static final String EXCEPTIONSERIALIZED_ROW = "EXCEPTIONSERIALIZED";

	/**
	 * Name of attribute exceptionSerialized.
	 */
	public static final String EXCEPTIONSERIALIZED_ATTRIBUTE = "exceptionSerialized";

	// --------------------------------------------------------------------------------------------

	/**
	 * Technical constructor needed by the persistence layer.
	 */
	protected ExecutionResultBOBase() {
		super();
	}

	/**
	 * Method can be used to retrieve all persistent ExecutionResultBOs.
	 * 
	 * @return List that contains all persistent ExecutionResultBOs. The list will most likely be empty but won't be
	 *         null.
	 */
	public static List<ExecutionResultBO> findAllExecutionResultBOs() {
		// Loads every persisted result, not only the results of one task; a single task's results
		// come from its getExecutionResults.
		return PersistentObject.getPersistenceServiceProvider().findAll(ExecutionResultBO.class);
	}

	// --------------------------------------------------------------------------------------------

	/**
	 * Attribute successful.
	 */
	private Boolean successful;

	/**
	 * Attribute executionTime.
	 */
	private Calendar executionTime;

	/**
	 * Attribute errorMessage.
	 */
	private String errorMessage;

	/**
	 * Attribute triggerType.
	 */
	private String triggerType;

	/**
	 * Attribute exceptionSerialized.
	 */
	private byte[] exceptionSerialized;
	// --------------------------------------------------------------------------------------------

	public Boolean getSuccessful() {
		return this.successful;
	}

	/**
	 * @param pSuccessful Parameter for setting the new attribute value.
	 */
	public void setSuccessful(Boolean pSuccessful) {
		// A Boolean rather than a boolean, so null is accepted and is distinct from false.
		this.successful = pSuccessful;
	}

	public Calendar getExecutionTime() {
		return this.executionTime;
	}

	/**
	 * @param pExecutionTime Parameter for setting the new attribute value.
	 */
	public void setExecutionTime(Calendar pExecutionTime) {
		// The Calendar is stored by reference, not copied, so later changes the caller makes to it
		// also change this object.
		this.executionTime = pExecutionTime;
	}

	public String getErrorMessage() {
		return this.errorMessage;
	}

	/**
	 * @param pErrorMessage Parameter for setting the new attribute value.
	 */
	public void setErrorMessage(String pErrorMessage) {
		this.errorMessage = pErrorMessage;
	}

	public String getTriggerType() {
		return this.triggerType;
	}

	/**
	 * @param pTriggerType Parameter for setting the new attribute value.
	 */
	public void setTriggerType(String pTriggerType) {
		this.triggerType = pTriggerType;
	}

	/**
	 * @return Copy of the serialized exception or null.
	 */
	public byte[] getExceptionSerialized() {
		byte[] lReturnValue;
		
		// Callers get their own copy, so changing the returned array cannot alter the stored state
		// except through the setter. Null stays null, and an empty array gives an empty copy.
		if (this.exceptionSerialized != null) {
			lReturnValue = new byte[this.exceptionSerialized.length];
			System.arraycopy(this.exceptionSerialized, 0, lReturnValue, 0, this.exceptionSerialized.length);
		} else {
			lReturnValue = null;
		}
		
		return lReturnValue;
	}

	/**
	 * @param pExceptionSerialized Parameter for setting the new attribute value.
	 */
	public void setExceptionSerialized(byte[] pExceptionSerialized) {
		// The array is copied, so the caller may reuse or change its array afterwards without
		// affecting this object. Null clears the stored exception.
		if (pExceptionSerialized != null){
			this.exceptionSerialized = new byte[pExceptionSerialized.length];
			System.arraycopy(pExceptionSerialized, 0, this.exceptionSerialized, 0, pExceptionSerialized.length);
		} else {
			this.exceptionSerialized = null;
		}
	}

	// --------------------------------------------------------------------------------------------

	/**
	 * @param pException Exception that is stored in serialized form.
	 */
	public abstract void setException(Exception pException);

	/**
	 * @return Exception Exception deserialized from its stored form.
	 */
	public abstract Exception getException();

	/**
	 * ExecutionResultBO does not override this, so its instances report 303, the id registered for
	 * ExecutionResultBO.
	 */
	public ClassID getClassID() {
		return CLASS_ID;
	}
}
