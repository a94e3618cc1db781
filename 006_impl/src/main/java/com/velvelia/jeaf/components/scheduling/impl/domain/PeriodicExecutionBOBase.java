package com.velvelia.jeaf.components.scheduling.impl.domain;

import com.velvelia.jeaf.spi.persistence.ClassID;
import com.velvelia.jeaf.spi.persistence.PersistentObject;

import java.util.Calendar;
import java.util.List;

/**
 * Base class for business object that describes a scheduled task that shall continuously be executed in specific
 * periods.
 */
public abstract class PeriodicExecutionBOBase extends com.velvelia.jeaf.components.scheduling.impl.domain.ExecutionStrategyBO {
	/**
	 * The class id of the class.
	 */
	public static final ClassID CLASS_ID = ClassID.createClassID(307, PeriodicExecutionBO.class);

	/**
	 * Name of column which is mapped to attribute {@link #getInitialStart()}.
	 */
	public static final String INITIALSTART_ROW = "INITIALSTART";

	/**
	 * Name of attribute initialStart.
	 */
	public static final String INITIALSTART_ATTRIBUTE = "initialStart";

	/**
	 * Name of column which is mapped to attribute {@link #getPeriod()}.
	 */
	public static final String PERIOD_ROW = "PERIOD";

	/**
	 * Name of attribute period.
	 */
	public static final String PERIOD_ATTRIBUTE = "period";

	/**
	 * Name of column which is mapped to attribute {@link #getEndTime()}.
	 */
	public static final String ENDTIME_ROW = "ENDTIME";

	/**
	 * Name of attribute endTime.
	 */
	public static final String ENDTIME_ATTRIBUTE = "endTime";

	// --------------------------------------------------------------------------------------------

	/**
	 * Technical constructor needed by the persistence layer.
	 */
	protected PeriodicExecutionBOBase() {
		super();
	}

	/**
	 * Method can be used to retrieve all persistent PeriodicExecutionBOs.
	 * 
	 * @return List that contains all persistent PeriodicExecutionBOs. The list will most likely be empty but won't be
	 *         null.
	 */
	public static List<PeriodicExecutionBO> findAllPeriodicExecutionBOs() {
		return PersistentObject.getPersistenceServiceProvider().findAll(PeriodicExecutionBO.class);
	}

	// --------------------------------------------------------------------------------------------

	/**
	 * Attribute initialStart.
	 */
	private Calendar initialStart;

	/**
	 * Attribute period.
	 */
	private Integer period;

	/**
	 * Attribute endTime.
	 */
	private Calendar endTime;
	// --------------------------------------------------------------------------------------------

	public Calendar getInitialStart() {
		return this.initialStart;
	}

	/**
	 * @param pInitialStart Parameter for setting the new attribute value.
	 */
	public void setInitialStart(Calendar pInitialStart) {
		// The Calendar is stored by reference, not copied, so later changes by the caller show up
		// here.
		this.initialStart = pInitialStart;
	}

	/**
	 * Period that is used for scheduling the task.
	 */
	public Integer getPeriod() {
		// An Integer, so it may be null; no unit or range is enforced in this class.
		return this.period;
	}

	/**
	 * @param pPeriod Parameter for setting the new attribute value.
	 */
	public void setPeriod(Integer pPeriod) {
		// Any value is accepted, including null, zero and negative numbers.
		this.period = pPeriod;
	}

	public Calendar getEndTime() {
		return this.endTime;
	}

	/**
	 * @param pEndTime Parameter for setting the new attribute value.
	 */
	public void setEndTime(Calendar pEndTime) {
		// Any value is accepted, including null, and it is not checked against initialStart, so an
		// end before the start is possible.
		this.endTime = pEndTime;
	}
	// --------------------------------------------------------------------------------------------

	@Override
	public ClassID getClassID() {
		// Reports 307 instead of the inherited strategy id 306, so periodic strategies are
		// identified as their own class.
		return CLASS_ID;
	}
}
