package com.velvelia.jeaf.fwk.tools.scheduling;

import com.velvelia.jeaf.tools.api.Tools;

import java.io.IOException;
import java.net.URL;

/**
 * Holds the element and attribute names of the scheduling import format, plus where its DTD lives;
 * the class cannot be instantiated.
 */
public final class SchedulingDTD {

	/**
	 * Constant for the DTD's name.
	 */
	public static final String DTD_NAME = "Scheduling.dtd";
	
	/**
	 * Constant for system id of message definition.
	 */
	public static final String SYSTEM_ID;
	
	
	// Initialize all the constants
	static {
		// Resolved once, when the class is first loaded; the importer passes SYSTEM_ID to the XML
		// parser.
		try {
			URL lMessageDTDLocation = Tools.getFileTools().locateResourceURL(DTD_NAME);
			SYSTEM_ID = lMessageDTDLocation.toExternalForm();
		}
		catch (IOException e) {
			// Static initializers cannot throw checked exceptions, so a failed lookup becomes a
			// class initialization error and the class stays unusable.
			throw new RuntimeException(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Constant for root element .
	 */
	public static final String ROOT = "Root";

	
	/**
	 * Constant for scheduled task element.
	 */
	public static final String SCHEDULED_TASK = "ScheduledTask";


	/**
	 * Constant for serviceClass attributes.
	 */
	public static final String SERVICE_CLASS = "serviceClass";

	
	/**
	 * Constant for description attribute.
	 */
	public static final String DESCRIPTION = "description";


	/**
	 * Constant for OneTimeExecution element.
	 */
	public static final String ONE_TIME_EXECUTION = "OneTimeExecution";

	
	/**
	 * Constant for PeriodicExecution element.
	 */
	public static final String PERIODIC_EXECUTION = "PeriodicExecution";

	
	/**
	 * Constant for PeriodicExecution.periodInitialStart attribute.
	 */
	public static final String PERIOD_INITIAL_START = "periodInitialStart";

	
	/**
	 * Constant for PeriodicExecution.period attribute.
	 */
	public static final String PERIOD = "period";

	
	/**
	 * Constant for PeriodicExecution.periodEndTime attribute.
	 */
	public static final String PERIOD_END_TIME = "periodEndTime";

	
	/**
	 * Constant for OneTimeExecution.execution time attribute.
	 */
	public static final String ONCE_EXECUTION_TIME = "onceExecutionTime";
	
	
	/**
	 * Private constructor to avoid instantiation of class.
	 */
	private SchedulingDTD() {
		// Nothing to do.
	}
	
}
