package com.velvelia.jeaf.services.usermanagement;

import com.velvelia.jeaf.xfun.annotations.MessageResource;
import com.velvelia.jeaf.xfun.api.XFun;
import com.velvelia.jeaf.xfun.api.errorhandling.ErrorCode;
import com.velvelia.jeaf.xfun.api.messages.MessageID;
import com.velvelia.jeaf.xfun.api.messages.MessageRepository;

/**
 * This class provides access to the messages used by the user management services.
 */
@MessageResource(path = UserManagementMessages.MESSAGE_RESOURCE)
public final class UserManagementMessages {
    /**
     * Name of the XML file with the message definitions.
     */
    public static final String MESSAGE_RESOURCE = "com/velvelia/jeaf/services/usermanagement/UserManagementMessages.xml";

    /**
     * A user account with the given login name or e-mail address does not exist.
     */
    public static final ErrorCode ACCOUNT_DOES_NOT_EXIST;

    /**
     * A user account with the login name already exists.
     */
    public static final ErrorCode ACCOUNT_ALREADY_EXISTS;

    /**
     * The user account that should be activated is already activated.
     */
    public static final ErrorCode ACCOUNT_ALREADY_ACTIVATED;

    /**
     * The activation token does not match the one of the user account.
     */
    public static final ErrorCode WRONG_ACTIVATION_TOKEN;

    /**
     * The user account is no longer valid.
     */
    public static final ErrorCode ACCOUNT_EXPIRED;

    /**
     * The user account is locked.
     */
    public static final ErrorCode ACCOUNT_LOCKED;

    /**
     * The password is not the one of the user account.
     */
    public static final ErrorCode INVALID_PASSWORD;

    /**
     * The password of the user account is expired.
     */
    public static final ErrorCode PASSWORD_EXPIRED;

    /**
     * The new password does not match the configured password pattern.
     */
    public static final ErrorCode INVALID_PASSWORD_PATTERN;

    /**
     * An algorithm to encrypt passwords is not available.
     */
    public static final ErrorCode NO_SUCH_ALGORITHM_ERROR;

    /**
     * A character encoding needed to encrypt passwords is not supported.
     */
    public static final ErrorCode UNSUPPORTED_ENCODING_ERROR;

    /**
     * A user account should be created without login name.
     */
    public static final ErrorCode NO_LOGIN_NAME;

    /**
     * The password of a locked user account should be reset.
     */
    public static final ErrorCode RESET_PASSWORD_LOCKED_USER_ACCOUNT;

    /**
     * The e-mail address is already used by another person or organizational unit.
     */
    public static final ErrorCode EMAIL_ADDRESS_ALREADY_EXISTS;

    /**
     * An address type or subtype with the given name does not exist.
     */
    public static final ErrorCode ADDRESS_TYPE_NOT_FOUND;

    /**
     * The address subtype does not belong to the address type of an address.
     */
    public static final ErrorCode INVALID_ADDRESS_SUBTYPE;

    /**
     * The state does not belong to the country of a postal address.
     */
    public static final ErrorCode INVALID_STATE;

    /**
     * An organizational unit type with the given name does not exist.
     */
    public static final ErrorCode ORGANIZATION_UNIT_TYPE_NOT_FOUND;

    /**
     * A role definition with the given name does not exist.
     */
    public static final ErrorCode ROLE_DEFINITION_NOT_FOUND;

    /**
     * An object that should be imported already exists.
     */
    public static final ErrorCode OBJECT_ALREADY_EXISTS;

    /**
     * The link status token does not exist or belongs to no link.
     */
    public static final ErrorCode WRONG_LINK_STATUS_TOKEN;

    /**
     * The principal of the current caller is of an unsupported type.
     */
    public static final ErrorCode WRONG_PRINCIPAL_IMPL;

    /**
     * The current caller does not have the required authorization.
     */
    public static final ErrorCode INSUFFICENT_AUTHORIZATION;

    /**
     * The migration of the user management data found a problem.
     */
    public static final ErrorCode MIGRATION_ISSUE;

    /**
     * Trace message when a user tries to log in.
     */
    public static final MessageID TRYING_LOGIN;

    /**
     * Trace message when a user logged in.
     */
    public static final MessageID LOGIN_SUCCESSFUL;

    /**
     * Trace message when the login of a user was committed.
     */
    public static final MessageID COMMIT_SUCCESSFUL;

    /**
     * Trace message with the security domain of the login module.
     */
    public static final MessageID SECURITY_DOMAIN;

    /**
     * Trace message when an authorization is enforced.
     */
    public static final MessageID ENFORCING_AUTHORIZATION;

    /**
     * Trace message for an imported authorization type.
     */
    public static final MessageID IMPORTED_AUTHORIZATIONTYPES;

    /**
     * Trace message for an imported role definition.
     */
    public static final MessageID IMPORTED_ROLEDEFINITIONS;

    /**
     * Trace message for a role definition that was not imported.
     */
    public static final MessageID SKIPPED_ROLEDEFINITIONS;

    /**
     * Trace message for an imported user account.
     */
    public static final MessageID IMPORTED_USERACCOUNTS;

    /**
     * Trace message for an imported user account that already existed.
     */
    public static final MessageID UPDATED_USERACCOUNTS;

    static {
        MessageRepository lRepository = XFun.getMessageRepository();
        // The resource has to be loaded before any lookup below.
        lRepository.loadResource(MESSAGE_RESOURCE);
        ACCOUNT_DOES_NOT_EXIST = lRepository.getErrorCode(5100);
        ACCOUNT_ALREADY_EXISTS = lRepository.getErrorCode(5101);
        ACCOUNT_ALREADY_ACTIVATED = lRepository.getErrorCode(5102);
        WRONG_ACTIVATION_TOKEN = lRepository.getErrorCode(5103);
        ACCOUNT_EXPIRED = lRepository.getErrorCode(5104);
        ACCOUNT_LOCKED = lRepository.getErrorCode(5105);
        INVALID_PASSWORD = lRepository.getErrorCode(5106);
        PASSWORD_EXPIRED = lRepository.getErrorCode(5107);
        INVALID_PASSWORD_PATTERN = lRepository.getErrorCode(5108);
        NO_SUCH_ALGORITHM_ERROR = lRepository.getErrorCode(5109);
        UNSUPPORTED_ENCODING_ERROR = lRepository.getErrorCode(5110);
        NO_LOGIN_NAME = lRepository.getErrorCode(5111);
        RESET_PASSWORD_LOCKED_USER_ACCOUNT = lRepository.getErrorCode(5112);
        EMAIL_ADDRESS_ALREADY_EXISTS = lRepository.getErrorCode(5113);
        ADDRESS_TYPE_NOT_FOUND = lRepository.getErrorCode(5114);
        INVALID_ADDRESS_SUBTYPE = lRepository.getErrorCode(5115);
        INVALID_STATE = lRepository.getErrorCode(5116);
        ORGANIZATION_UNIT_TYPE_NOT_FOUND = lRepository.getErrorCode(5117);
        ROLE_DEFINITION_NOT_FOUND = lRepository.getErrorCode(5118);
        OBJECT_ALREADY_EXISTS = lRepository.getErrorCode(5119);
        WRONG_LINK_STATUS_TOKEN = lRepository.getErrorCode(5120);
        WRONG_PRINCIPAL_IMPL = lRepository.getErrorCode(5121);
        INSUFFICENT_AUTHORIZATION = lRepository.getErrorCode(5122);
        MIGRATION_ISSUE = lRepository.getErrorCode(5123);
        TRYING_LOGIN = lRepository.getMessageID(5124);
        LOGIN_SUCCESSFUL = lRepository.getMessageID(5125);
        COMMIT_SUCCESSFUL = lRepository.getMessageID(5126);
        SECURITY_DOMAIN = lRepository.getMessageID(5127);
        ENFORCING_AUTHORIZATION = lRepository.getMessageID(5128);
        IMPORTED_AUTHORIZATIONTYPES = lRepository.getMessageID(5129);
        IMPORTED_ROLEDEFINITIONS = lRepository.getMessageID(5130);
        SKIPPED_ROLEDEFINITIONS = lRepository.getMessageID(5131);
        IMPORTED_USERACCOUNTS = lRepository.getMessageID(5132);
        UPDATED_USERACCOUNTS = lRepository.getMessageID(5133);
    }

    /**
     * Private constructor to hide default constructor.
     */
    private UserManagementMessages() {
        // There should not be any instance of this class available to the outside.
    }
}
