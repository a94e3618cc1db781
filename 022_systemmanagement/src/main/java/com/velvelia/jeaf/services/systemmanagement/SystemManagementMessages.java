package com.velvelia.jeaf.services.systemmanagement;

import com.velvelia.jeaf.xfun.annotations.MessageResource;
import com.velvelia.jeaf.xfun.api.XFun;
import com.velvelia.jeaf.xfun.api.errorhandling.ErrorCode;
import com.velvelia.jeaf.xfun.api.messages.MessageRepository;

/**
 * This class provides access to messages used by the system management services.
 */
@MessageResource(path = SystemManagementMessages.MESSAGE_RESOURCE)
public final class SystemManagementMessages {
	/**
	 * Name of the XML file with the message definitions.
	 */
	public static final String MESSAGE_RESOURCE = "SystemManagementMessages.xml";
	
	/**
	 * Constant for accessing the message with error code COMPONENT_NOT_DEFINED.
	 */
	@SuppressWarnings("javadoc")
	public static final ErrorCode COMPONENT_NOT_DEFINED;
	
	/**
	 * Constant for accessing the message with error code PROPERTY_NOT_DEFINED.
	 */
	public static final ErrorCode PROPERTY_NOT_DEFINED;
	
	/**
	 * Constant for accessing the message with error code PROPERTY_ALREADY_EXISTS.
	 */
	public static final ErrorCode PROPERTY_ALREADY_EXISTS;
	
	/**
	 * Constant for accessing the message with error code APPLICATION_LOCALIZATION_ALREADY_EXISTS.
	 */
	public static final ErrorCode APPLICATION_LOCALIZATION_ALREADY_EXISTS;
	
	/**
	 * Constant for accessing the message with error code VALIDITY_PERIODS_OVERLAP.
	 */
	public static final ErrorCode VALIDITY_PERIODS_OVERLAP;
	
	static{
		// The annotation and this load use the same MESSAGE_RESOURCE constant, so renaming the
		// file needs only one change.
		MessageRepository lRepository = XFun.getMessageRepository();
		// The resource has to be loaded before any getErrorCode lookup below.
		lRepository.loadResource(MESSAGE_RESOURCE);
		// Runs once, on first access to any constant of this class. All five codes are fixed at
		// that point and shared by every user.
		COMPONENT_NOT_DEFINED = lRepository.getErrorCode(4100);
		PROPERTY_NOT_DEFINED = lRepository.getErrorCode(4101);
		PROPERTY_ALREADY_EXISTS = lRepository.getErrorCode(4102);
		APPLICATION_LOCALIZATION_ALREADY_EXISTS = lRepository.getErrorCode(4103);
		VALIDITY_PERIODS_OVERLAP = lRepository.getErrorCode(4104);
	}
	
	/**
	 * Private constructor to hide default constructor.
	 */
	private SystemManagementMessages() {
		// There should not be any instance of this class available to the outside.
	}
	
	
}
