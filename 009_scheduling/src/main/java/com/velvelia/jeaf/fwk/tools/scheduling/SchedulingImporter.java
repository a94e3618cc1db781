package com.velvelia.jeaf.fwk.tools.scheduling;

import com.velvelia.jeaf.application.base.JEAFApplication;
import com.velvelia.jeaf.core.annotations.JEAFService;
import com.velvelia.jeaf.services.scheduling.OneTimeExecution;
import com.velvelia.jeaf.services.scheduling.PeriodicExecution;
import com.velvelia.jeaf.services.scheduling.ScheduledTask;
import com.velvelia.jeaf.services.scheduling.SchedulingApplicationException;
import com.velvelia.jeaf.services.scheduling.SchedulingService;
import com.velvelia.jeaf.tools.api.Tools;
import com.velvelia.jeaf.xfun.api.checks.Assert;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.security.auth.login.LoginException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Instances of this class can be used to import scheduled tasks from an import file and register them with an instance
 * of the Scheduling Service.
 */
public class SchedulingImporter extends JEAFApplication {

	@JEAFService
	private SchedulingService schedulingService;

	public SchedulingImporter() throws LoginException {
		super(true);
	}

	@Override
	protected boolean hasFileInput() {
		return true;
	}

	@Override
	protected boolean hasFileOutput() {
		return false;
	}

	@Override
	protected void printUsage() {
		// Nothing to do.
	}

	@Override
	protected List<String> getSupportedExtensions() {
		// Only .xml files are offered as input.
		List<String> lExtensions = new ArrayList<String>();
		lExtensions.add(".xml");
		return lExtensions;
	}

	@Override
	protected void runApplication( List<String> pInputFileNames, String pOutputDirectoryName, Map<String, String> pOptions ) throws ClassNotFoundException, SchedulingApplicationException {
		// Read scheduling from input file
		for (String lFileName : pInputFileNames) {
			// Files are handled in list order, and the first failure stops the loop.
			processSchedulingDefinition(lFileName);
		}
	}

	private void processSchedulingDefinition( String pInputFileName ) throws ClassNotFoundException, SchedulingApplicationException {
		// Check parameter.
		Assert.assertNotNull(pInputFileName, "pInputFileName");
		// Read input file
		Document lMessageResource = Tools.getXMLTools().parseFile(pInputFileName, true, SchedulingDTD.SYSTEM_ID);
		String lSystemID = lMessageResource.getDoctype().getSystemId();

		// Check if input file contains scheduled tasks
		if (SchedulingDTD.DTD_NAME.equals(lSystemID) == true) {
			// Get all scheduled task elements
			NodeList lScheduledTaskElements = lMessageResource.getElementsByTagName(SchedulingDTD.SCHEDULED_TASK);

			// For each scheduled task we have to create a new entry.
			for (int i = 0; i < lScheduledTaskElements.getLength(); i++) {
				// Get next scheduled task
				Node lScheduledTaskElement = lScheduledTaskElements.item(i);

				// Read attributes of scheduled task
				NamedNodeMap lScheduledTaskAttributes = lScheduledTaskElement.getAttributes();

				// Get service class.
				Node lServiceClassAttribute = lScheduledTaskAttributes.getNamedItem(SchedulingDTD.SERVICE_CLASS);
				String lServiceClassValue = lServiceClassAttribute.getNodeValue();
				// The named class must be on the classpath. Otherwise ClassNotFoundException
				// aborts this file and every file after it.
				Class<?> lServiceClass = Class.forName(lServiceClassValue);

				// Get description of task
				Node lDescriptionAttribute = lScheduledTaskAttributes.getNamedItem(SchedulingDTD.DESCRIPTION);
				String lDescriptionValue = lDescriptionAttribute.getNodeValue();

				// Create scheduled task.
				ScheduledTask lScheduledTask = ScheduledTask.Builder.newBuilder().build();
				lScheduledTask.setServiceClass(lServiceClass);
				lScheduledTask.setDescription(lDescriptionValue);

				// Read child nodes to get the execution strategy of the task
				NodeList lScheduledTaskChildNodes = lScheduledTaskElement.getChildNodes();
				for (int j = 0; j < lScheduledTaskChildNodes.getLength(); j++) {
					// Get next child node
					Node lNextScheduledTaskChildNode = lScheduledTaskChildNodes.item(j);

					// Read execution strategy attributes
					NamedNodeMap lExecutionStrategyAttributes = lNextScheduledTaskChildNode.getAttributes();
					// Child lists also hold text nodes, such as whitespace between elements. Under
					// DOM those have null attributes, so they are skipped.
					if (lExecutionStrategyAttributes != null) {
						Node lOnceExecutionTimeAttribute = lExecutionStrategyAttributes.getNamedItem(SchedulingDTD.ONCE_EXECUTION_TIME);
						// Any element child without onceExecutionTime is read as periodic,
						// whatever its tag name. It is then read for all three period attributes.
						if (lOnceExecutionTimeAttribute != null) {
							String lOnceExecutionTimeValue = lOnceExecutionTimeAttribute.getNodeValue();
							// The accepted date text is whatever DateTools.toDate parses; the same
							// conversion is used for the periodic dates.
							Date lOnceExecutionTimeDate = Tools.getDateTools().toDate(lOnceExecutionTimeValue);

							Calendar lOnceExecutionTimeCalendar = Tools.getDateTools().toCalendar(lOnceExecutionTimeDate);
							OneTimeExecution lOneTimeExecution = OneTimeExecution.Builder.newBuilder().build();
							lOneTimeExecution.setExecutionTime(lOnceExecutionTimeCalendar);
							lScheduledTask.setExecutionStrategy(lOneTimeExecution);
						}
						else {
							// Read initial period start
							Node lPeriodInitialStartAttribute = lExecutionStrategyAttributes.getNamedItem(SchedulingDTD.PERIOD_INITIAL_START);
							String lPeriodInitialStartValue = lPeriodInitialStartAttribute.getNodeValue();
							Date lPeriodInitialStartDate = Tools.getDateTools().toDate(lPeriodInitialStartValue);
							Calendar lPeriodInitialStartCalendar = Tools.getDateTools().toCalendar(lPeriodInitialStartDate);

							// Read period.
							Node lPeriodAttribute = lExecutionStrategyAttributes.getNamedItem(SchedulingDTD.PERIOD);
							String lPeriodValue = lPeriodAttribute.getNodeValue();
							// Non-numeric text throws NumberFormatException, which also ends the
							// run.
							Integer lPeriod = Integer.valueOf(lPeriodValue);

							// Read end time
							Node lPeriodEndTimeAttribute = lExecutionStrategyAttributes.getNamedItem(SchedulingDTD.PERIOD_END_TIME);
							String lPeriodEndTimeValue = lPeriodEndTimeAttribute.getNodeValue();
							Date lPeriodEndTimeDate = Tools.getDateTools().toDate(lPeriodEndTimeValue);
							Calendar lPeriodEndTimeCalendar = Tools.getDateTools().toCalendar(lPeriodEndTimeDate);

							// Create periodic execution
							PeriodicExecution lPeriodicExecution = PeriodicExecution.Builder.newBuilder().build();
							lPeriodicExecution.setInitialStart(lPeriodInitialStartCalendar);
							lPeriodicExecution.setPeriod(lPeriod);
							lPeriodicExecution.setEndTime(lPeriodEndTimeCalendar);
							lScheduledTask.setExecutionStrategy(lPeriodicExecution);
						}
					}
				}
				// Each task is registered as soon as it is parsed, so an exception on a later task
				// or file leaves earlier tasks scheduled.
				ScheduledTask lTask = this.schedulingService.scheduleTask(lScheduledTask);
				System.out.println("Created scheduled task: " + lTask.getDescription());
			}
		}
		else {
			throw new IllegalArgumentException("Input file " + pInputFileName + " does not contain scheduled tasks.");
		}

	}

	public static void main( String[] pArguments ) {
		try {
			SchedulingImporter lSchedulingImporter = new SchedulingImporter();
			int lExitCode = lSchedulingImporter.start(pArguments);
			// The process ends with the exit code returned by start.
			System.exit(lExitCode);
		}
		catch (LoginException e) {
			// If construction fails, the stack trace is printed and the process ends with a non-zero
			// exit code.
			e.printStackTrace();
			System.exit(1);
		}
	}
}
