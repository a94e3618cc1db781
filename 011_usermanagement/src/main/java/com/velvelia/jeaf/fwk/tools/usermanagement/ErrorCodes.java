/*
 * Holds the error codes that the user management import tools raise, each fetched once from the
 * shared message repository when the class is first initialized.
 */
package com.velvelia.jeaf.fwk.tools.usermanagement;

import com.velvelia.jeaf.xfun.annotations.MessageResource;
import com.velvelia.jeaf.xfun.api.XFun;
import com.velvelia.jeaf.xfun.api.errorhandling.ErrorCode;
import com.velvelia.jeaf.xfun.api.messages.MessageRepository;

/**
 * The annotation and MESSAGE_RESOURCE name the same file, so renaming one means renaming both.
 */
@MessageResource(path = "UserManagementImportToolsMessages.xml")
public final class ErrorCodes {
	// Name of message resource.
	private static final String MESSAGE_RESOURCE = "UserManagementImportToolsMessages.xml";

	public static final ErrorCode UNABLE_TO_LOAD_AUTHORIZATION_RESOURCE;

	public static final ErrorCode UNABLE_TO_PARSE_DATE_STRING;
	
	public static final ErrorCode UNABLE_TO_CREATE_USER_ACCOUNT;
	
	public static final ErrorCode ROLEDEFINITION_DOES_NOT_EXIST;
	
	/**
	 * Static initialization block to cache error codes needed by this component.
	 */
	static {
		MessageRepository lRepository = XFun.getMessageRepository();
		// Loading comes first so that the getErrorCode lookups below can resolve their codes from
		// this resource.
		lRepository.loadResource(MESSAGE_RESOURCE);
		UNABLE_TO_LOAD_AUTHORIZATION_RESOURCE = lRepository.getErrorCode(905);
		UNABLE_TO_PARSE_DATE_STRING = lRepository.getErrorCode(906);
		UNABLE_TO_CREATE_USER_ACCOUNT = lRepository.getErrorCode(907);
		ROLEDEFINITION_DOES_NOT_EXIST = lRepository.getErrorCode(908);
	}

	/**
	 * No instances are ever needed, because all the class offers are static constants.
	 */
	private ErrorCodes() {
		// Nothing to do
	}

	

}
