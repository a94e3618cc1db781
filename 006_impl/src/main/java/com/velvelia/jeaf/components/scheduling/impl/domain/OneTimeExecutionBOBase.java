package com.velvelia.jeaf.components.scheduling.impl.domain;

import com.velvelia.jeaf.spi.persistence.ClassID;
import com.velvelia.jeaf.spi.persistence.PersistentObject;

import java.util.Calendar;
import java.util.List;

/**
 * Base class for business object that describes a scheduled task that shall only be executed once.
 */
public abstract class OneTimeExecutionBOBase extends com.velvelia.jeaf.components.scheduling.impl.domain.ExecutionStrategyBO {
	/**
	 * The class id of the class.
	 */
	public static final ClassID CLASS_ID = ClassID.createClassID(308, OneTimeExecutionBO.class);

	/**
	 * Name of column which is mapped to attribute {@link #getExecutionTime()}.
	 */
	public static final String EXECUTIONTIME_ROW = "EXECUTIONTIME";

	/**
	 * Name of attribute executionTime.
	 */
	public static final String EXECUTIONTIME_ATTRIBUTE = "executionTime";

	// --------------------------------------------------------------------------------------------

	/**
	 * Technical constructor needed by the persistence layer.
	 */
	protected OneTimeExecutionBOBase() {
		super();
	}

	/**
	 * Method can be used to retrieve all persistent OneTimeExecutionBOs.
	 * 
	 * @return List that contains all persistent OneTimeExecutionBOs. The list will most likely be empty but won't be
	 *         null.
	 */
	public static List<OneTimeExecutionBO> findAllOneTimeExecutionBOs() {
		// Lists only one-time strategies, typed as OneTimeExecutionBO.
		return PersistentObject.getPersistenceServiceProvider().findAll(OneTimeExecutionBO.class);
	}

	// --------------------------------------------------------------------------------------------

	/**
	 * Attribute executionTime.
	 */
	private Calendar executionTime;
	// --------------------------------------------------------------------------------------------

	public Calendar getExecutionTime() {
		return this.executionTime;
	}

	/**
	 * @param pExecutionTime Parameter for setting the new attribute value.
	 */
	public void setExecutionTime(Calendar pExecutionTime) {
		// The Calendar is stored by reference, unlike the byte arrays in this package, so later
		// edits by the caller change the stored time.
		this.executionTime = pExecutionTime;
	}
	// --------------------------------------------------------------------------------------------

	@Override
	public ClassID getClassID() {
		// Reports 308 instead of the inherited strategy id 306, so one-time strategies are
		// identified as their own class.
		return CLASS_ID;
	}
}
