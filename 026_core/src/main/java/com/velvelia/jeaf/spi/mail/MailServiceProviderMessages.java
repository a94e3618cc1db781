package com.velvelia.jeaf.spi.mail;

import com.velvelia.jeaf.xfun.annotations.MessageResource;
import com.velvelia.jeaf.xfun.api.XFun;
import com.velvelia.jeaf.xfun.api.errorhandling.ErrorCode;
import com.velvelia.jeaf.xfun.api.messages.MessageID;
import com.velvelia.jeaf.xfun.api.messages.MessageRepository;

/**
 * This class provides access to the messages used by the mail service provider.
 */
@MessageResource(path = MailServiceProviderMessages.MESSAGE_RESOURCE)
public final class MailServiceProviderMessages {
    /**
     * Name of the XML file with the message definitions.
     */
    public static final String MESSAGE_RESOURCE = "com/velvelia/jeaf/spi/mail/MailServiceProviderMessages.xml";

    /**
     * Sending of mails is disabled (warning of the health check).
     */
    public static final ErrorCode SENDING_MAILS_DISABLED;

    /**
     * The sender address "mailFrom" is not set (error of the health check).
     */
    public static final ErrorCode MAIL_FROM_NO_SET;

    /**
     * The personal name "mailFromPersonal" is not set (warning of the health check).
     */
    public static final ErrorCode MAIL_FROM_PERSONAL_NO_SET;

    /**
     * A mail is sent. Parameters: subject, recipients.
     */
    public static final MessageID SENDING_MAIL;

    /**
     * A mail is not sent as sending is disabled. Parameters: subject, recipients.
     */
    public static final MessageID NOT_SENDING_MAIL;

    /**
     * A mail could not be sent. Parameter: message of the cause.
     */
    public static final ErrorCode MAIL_MESSAGE_SEND_ERROR;

    /**
     * A field of a mail message could not be set.
     */
    public static final ErrorCode MAIL_MESSAGE_SET_FIELD_ERROR;

    /**
     * The mail session could not be looked up. Parameter: JNDI name.
     */
    public static final ErrorCode MAIL_JNDI_LOOKUP_ERROR;

    /**
     * The runtime environment is not supported. Parameter: runtime environment.
     */
    public static final ErrorCode UNSUPPORTED_RUNTIME;

    static {
        MessageRepository lRepository = XFun.getMessageRepository();
        // The resource has to be loaded before any lookup below.
        lRepository.loadResource(MESSAGE_RESOURCE);
        SENDING_MAILS_DISABLED = lRepository.getErrorCode(6100);
        MAIL_FROM_NO_SET = lRepository.getErrorCode(6101);
        MAIL_FROM_PERSONAL_NO_SET = lRepository.getErrorCode(6102);
        SENDING_MAIL = lRepository.getMessageID(6103);
        NOT_SENDING_MAIL = lRepository.getMessageID(6104);
        MAIL_MESSAGE_SEND_ERROR = lRepository.getErrorCode(6105);
        MAIL_MESSAGE_SET_FIELD_ERROR = lRepository.getErrorCode(6106);
        MAIL_JNDI_LOOKUP_ERROR = lRepository.getErrorCode(6107);
        UNSUPPORTED_RUNTIME = lRepository.getErrorCode(6108);
    }

    /**
     * Private constructor to hide default constructor.
     */
    private MailServiceProviderMessages( ) {
        // There should not be any instance of this class available to the outside.
    }
}
