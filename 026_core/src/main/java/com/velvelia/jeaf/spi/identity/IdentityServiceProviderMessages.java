package com.velvelia.jeaf.spi.identity;

import com.velvelia.jeaf.xfun.annotations.MessageResource;
import com.velvelia.jeaf.xfun.api.XFun;
import com.velvelia.jeaf.xfun.api.errorhandling.ErrorCode;
import com.velvelia.jeaf.xfun.api.messages.MessageID;
import com.velvelia.jeaf.xfun.api.messages.MessageRepository;

/**
 * This class provides access to the messages of the identity service providers.
 */
@MessageResource(path = IdentityServiceProviderMessages.MESSAGE_RESOURCE)
public final class IdentityServiceProviderMessages {
    /**
     * Name of the XML file with the message definitions.
     */
    public static final String MESSAGE_RESOURCE = "IdentityServiceProviderMessages.xml";

    /**
     * Trace message before an Active Directory query is executed. Parameters: query, provider URL, active-only flag.
     */
    public static final MessageID EXECUTING_AD_QUERY;

    /**
     * Trace message if a query result contains references that were not followed.
     */
    public static final MessageID UNPROCESSED_REFERENCES;

    /**
     * Error code if a query for users fails.
     */
    public static final ErrorCode USER_QUERY_FAILED;

    /**
     * Error code if a connection cannot be closed. Parameter: provider URL.
     */
    public static final ErrorCode ERROR_ON_CLOSE_CONNECTION;

    /**
     * Error code if the login to Active Directory fails. Parameters: login name, provider URL.
     */
    public static final ErrorCode LOGIN_TO_AD_FAILED;

    /**
     * Error code if new users should be created in Active Directory.
     */
    public static final ErrorCode CREATING_AD_USERS_NOT_SUPPORTED;

    /**
     * Error code if a password in Active Directory should be changed or reset.
     */
    public static final ErrorCode AD_PASSWORD_CHANGE_NOT_SUPPORTED;

    /**
     * Error code if Active Directory cannot be reached. Parameter: provider URL.
     */
    public static final ErrorCode COMMUNICATION_ERROR_TO_AD;

    /**
     * Error code if a user does not exist. Parameters: login name, search base.
     */
    public static final ErrorCode USER_NOT_FOUND;

    /**
     * Error code if the lookup of a user fails. Parameter: login name.
     */
    public static final ErrorCode USER_LOOKUP_FAILED;

    /**
     * Error code if new users should be created through the JEAF identity provider.
     */
    public static final ErrorCode CREATING_JEAF_IDP_USERS_NOT_SUPPORTED;

    /**
     * Error code if the authentication at Active Directory fails. Parameter: user.
     */
    public static final ErrorCode AD_AUTHENTICATION_ERROR;

    static {
        MessageRepository lRepository = XFun.getMessageRepository();
        lRepository.loadResource(MESSAGE_RESOURCE);
        EXECUTING_AD_QUERY = lRepository.getMessageID(1200);
        UNPROCESSED_REFERENCES = lRepository.getMessageID(1201);
        USER_QUERY_FAILED = lRepository.getErrorCode(1202);
        ERROR_ON_CLOSE_CONNECTION = lRepository.getErrorCode(1203);
        LOGIN_TO_AD_FAILED = lRepository.getErrorCode(1204);
        CREATING_AD_USERS_NOT_SUPPORTED = lRepository.getErrorCode(1205);
        AD_PASSWORD_CHANGE_NOT_SUPPORTED = lRepository.getErrorCode(1206);
        COMMUNICATION_ERROR_TO_AD = lRepository.getErrorCode(1207);
        USER_NOT_FOUND = lRepository.getErrorCode(1208);
        USER_LOOKUP_FAILED = lRepository.getErrorCode(1209);
        CREATING_JEAF_IDP_USERS_NOT_SUPPORTED = lRepository.getErrorCode(1210);
        AD_AUTHENTICATION_ERROR = lRepository.getErrorCode(1211);
    }

    /**
     * Private constructor to hide default constructor.
     */
    private IdentityServiceProviderMessages( ) {
        // There should not be any instance of this class available to the outside.
    }
}
