package com.velvelia.jeaf.spi.mail;

import java.util.Set;

import javax.mail.Address;
import javax.mail.Message;
import javax.mail.internet.MimeMessage;

import com.velvelia.jeaf.core.api.ServiceProvider;

/**
 * Service provider for creating and sending emails. Its settings come from the component configuration of the
 * implementation.
 */
public interface MailServiceProvider extends ServiceProvider {
    /**
     * Method returns whether the debug output of JavaMail is switched on.
     * 
     * @return {@link Boolean} Value of the setting "mailDebug" or null if it is not set.
     */
    Boolean getMailDebug( );

    /**
     * Method returns the sender address of created messages.
     * 
     * @return {@link String} Value of the setting "mailFrom" or null if it is not set.
     */
    String getMailFrom( );

    /**
     * Method returns the personal name that is shown together with the sender address.
     * 
     * @return {@link String} Value of the setting "mailFromPersonal" or null if it is not set.
     */
    String getMailFromPersonal( );

    /**
     * Method returns the JNDI name of the mail session inside an EJB container.
     * 
     * @return {@link String} Value of the setting "mailSessionJNDI" or null if it is not set.
     */
    String getMailSessionJNDI( );

    /**
     * Method returns the host of the SMTP server.
     * 
     * @return {@link String} Value of the setting "mailSmtpHost" or null if it is not set.
     */
    String getMailSmtpHost( );

    /**
     * Method returns the port of the SMTP server.
     * 
     * @return {@link Integer} Value of the setting "mailSmtpPort" or null if it is not set.
     */
    Integer getMailSmtpPort( );

    /**
     * Method returns whether a message is also sent if some of its recipients are invalid.
     * 
     * @return {@link Boolean} Value of the setting "mailSmtpSendpartial" or null if it is not set.
     */
    Boolean getMailSmtpSendpartial( );

    /**
     * Method returns the user name for the SMTP server.
     * 
     * @return {@link String} Value of the setting "mailSmtpUser" or null if it is not set.
     */
    String getMailSmtpUser( );

    /**
     * Method returns the protocol that is used to read mails.
     * 
     * @return {@link String} Value of the setting "mailStoreProtocol" or null if it is not set.
     */
    String getMailStoreProtocol( );

    /**
     * Method returns the protocol that is used to send mails.
     * 
     * @return {@link String} Value of the setting "mailTransportProtocol" or null if it is not set.
     */
    String getMailTransportProtocol( );

    /**
     * Method sends the passed message to all its recipients.
     * 
     * @param pMessage Message that should be sent. The parameter must not be null.
     * @throws MailSystemException if the message can not be sent.
     */
    void sendMail( Message pMessage );

    /**
     * Method creates a message from the passed values and sends it.
     * 
     * @param pContent Text of the message. The parameter must not be null.
     * @param pSubject Subject of the message. The parameter must not be null.
     * @param pRecipients Recipients of the message. The parameter must not be null.
     * @throws MailSystemException if the message can not be created or sent.
     */
    void sendMail( String pContent, String pSubject, Set<Address> pRecipients );

    /**
     * Method creates a new empty message whose sender is the configured "mailFrom" address.
     * 
     * @return {@link MimeMessage} Created message. The method never returns null.
     * @throws MailSystemException if a field of the message can not be set.
     */
    MimeMessage createMessage( );

    /**
     * Method creates a new message with the passed content, subject and recipients.
     * 
     * @param pContent Text of the message. The parameter must not be null.
     * @param pSubject Subject of the message. The parameter must not be null.
     * @param pRecipients Recipients of the message. The parameter must not be null.
     * @return {@link MimeMessage} Created message. The method never returns null.
     * @throws MailSystemException if a field of the message can not be set.
     */
    MimeMessage createMessage( String pContent, String pSubject, Set<Address> pRecipients );
}
