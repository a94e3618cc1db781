package com.velvelia.jeaf.serviceproviders.mail;

import com.velvelia.jeaf.spi.mail.MailServiceProvider;
import com.velvelia.jeaf.spi.mail.MailServiceProviderMessages;
import com.velvelia.jeaf.spi.mail.MailSystemException;
import com.velvelia.jeaf.tools.api.Tools;
import com.velvelia.jeaf.xfun.api.XFun;
import com.velvelia.jeaf.xfun.api.checks.Assert;
import com.velvelia.jeaf.xfun.api.checks.Check;
import com.velvelia.jeaf.xfun.api.errorhandling.ErrorCode;
import com.velvelia.jeaf.xfun.api.errorhandling.FailureMessage;
import com.velvelia.jeaf.xfun.api.errorhandling.JEAFSystemException;
import com.velvelia.jeaf.xfun.api.errorhandling.SystemException;
import com.velvelia.jeaf.xfun.api.health.CheckLevel;
import com.velvelia.jeaf.xfun.api.health.HealthCheckResult;
import com.velvelia.jeaf.xfun.api.health.HealthStatus;
import com.velvelia.jeaf.xfun.api.info.RuntimeEnvironment;
import com.velvelia.jeaf.xfun.api.trace.Trace;
import com.sun.mail.smtp.SMTPTransport;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import javax.mail.Address;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * This class is used as an facade to the JavaMail API.
 * 
 */
final class MailServiceProviderImpl extends MailServiceProviderImplBase implements MailServiceProvider {
	/**
	 * This is the default value for the setting "mail.from".
	 */
	private static final String DEFAULT_MAIL_FROM = "";

	
	/**
	 * This is the default value for the setting "mail.smtp.host".
	 */
	private static final String DEFAULT_MAIL_SMTP_HOST = "localhost";

	/**
	 * This is the default value for the setting "mail.smtp.auth".
	 */
	private static final boolean DEFAULT_MAIL_SMTP_AUTH = false;

	/**
	 * This is the default value for the setting "mail.smtp.port".
	 */
	private static final int DEFAULT_MAIL_SMTP_PORT = 25;

	/**
	 * This is the default value for the setting "mail.smtp.password".
	 */
	private static final String DEFAULT_MAIL_SMTP_PASSWORD = "";

	/**
	 * This is the default value for the setting "mail.smtp.sendpartial".
	 */
	private static final boolean DEFAULT_MAIL_SMTP_SENDPARTIAL = false;

	/**
	 * This is the default value for the setting "mail.smtp.user".
	 */
	private static final String DEFAULT_MAIL_SMTP_USER = "";

	/**
	 * This is the default value for the setting "mail.smtp.starttls.enable".
	 */
	private static final boolean DEFAULT_MAIL_SMTP_STARTTLS_ENABLE = false;

	/**
	 * This is the default value for the setting "mail.smtp.ssl.enable".
	 */
	private static final boolean DEFAULT_MAIL_SMTP_SSL_ENABLE = false;

	/**
	 * This is the default value for the setting "mail.store.protocol".
	 */
	private static final String DEFAULT_MAIL_STORE_PROTOCOL = "pop3";

	/**
	 * This is the default value for the setting "mail.transport.protocol".
	 */
	private static final String DEFAULT_MAIL_TANSPORT_PROTOCOL = "smtp";

	/**
	 * This is the default value for the setting "mail.debug".
	 */
	private static final boolean DEFAULT_MAIL_DEBUG = false;

	/**
	 * Session that is used to send emails.
	 */
	private Session session;

	/**
	 * Checks the mail settings and reports warnings and errors about them.
	 */
	@Override
	public HealthCheckResult check(CheckLevel pLevel) {
		List<FailureMessage> lWarnings = new ArrayList<FailureMessage>(1);
		List<FailureMessage> lErrors = new ArrayList<FailureMessage>(1);

		// =============================================================================================================
		// 1. Check that sending of mails has not been disabled.
		// =============================================================================================================
		if (this.getMailDisableSending()) {
			// Disabled sending is only a warning because sendMail then just traces the message
			// instead of failing.
			FailureMessage lWarning = new FailureMessage(MailServiceProviderMessages.SENDING_MAILS_DISABLED, null, null);
			lWarnings.add(lWarning);
		}

		// =============================================================================================================
		// 2. Verify that mail from has been set.
		// =============================================================================================================
		if (this.getMailFrom() == null) {
			// Missing mailFrom is an error because createMessage asserts it is not null before
			// building the sender address.
			FailureMessage lError = new FailureMessage(MailServiceProviderMessages.MAIL_FROM_NO_SET, null, null);
			lErrors.add(lError);
		}

		// =============================================================================================================
		// 3. Verify that mail from personal has been set. If this is not the case then this is only a minor issue and
		// thus not process stopping. However we have to issue a warning that this property has not yet been set.
		// =============================================================================================================
		if (this.getMailFromPersonal() == null) {
			// Only a warning, since createMessage sets the personal name only when one is present.
			FailureMessage lWarning = new FailureMessage(MailServiceProviderMessages.MAIL_FROM_PERSONAL_NO_SET, null,
					null);
			lWarnings.add(lWarning);
		}
		
		// Return check result: errors make it ERROR, warnings alone WARNING.
		HealthStatus lStatus = lErrors.isEmpty() ? (lWarnings.isEmpty() ? HealthStatus.OK : HealthStatus.WARNING)
				: HealthStatus.ERROR;
		return new HealthCheckResult(lStatus, lWarnings, lErrors);
	}

	/**
	 * Nothing has to be initialized.
	 */
	@Override
	public void initialize() throws SystemException {
	}

	/**
	 * @see com.velvelia.jeaf.spi.mail.MailServiceProvider#sendMail(javax.mail.Message)
	 */
	public void sendMail(Message pMessage) {
		// Check passed parameters
		Check.checkInvalidParameterNull(pMessage, "pMessage");

		// Declared outside the try so the finally block can close it. It stays null when sending
		// is disabled, so the finally block then does nothing.
		SMTPTransport lSMTPTransport = null;
		boolean lCompleted = false;
		try {
			Trace lTrace = XFun.getTrace();

			// The recipient list and subject are used only for the trace output. The message
			// itself is sent to getAllRecipients again below.
			Address[] lRecipients = pMessage.getAllRecipients();
			List<Address> lAllRecipients = lRecipients == null ? new ArrayList<Address>() : Arrays.asList(lRecipients);
			String lSubject = pMessage.getSubject();

			// Check if sending of mails has not been disabled.
			if (!this.getMailDisableSending()) {
				lTrace.write(MailServiceProviderMessages.SENDING_MAIL, new String[] { lSubject, lAllRecipients.toString() });

				// Send message using internal mail session.
				Session lSession = this.getSession();

				// Create an instance of the proprietary SMTP Transport that offers more control
				lSMTPTransport = (SMTPTransport)lSession.getTransport();

				// Connect with the SMTPTransport instance
				boolean lAuthentictionRequired = this.getMailSmtpAuth() == null ? DEFAULT_MAIL_SMTP_AUTH : this.getMailSmtpAuth();
				String lHost = lSession.getProperty(JavaMailConstants.MAIL_SMTP_HOST);
				// The port is read back from the session, not from the dynamic property. A session
				// built by loadJavaSEProperties always carries it, e.g. "25" when no port is
				// configured. A JNDI session without this key falls back to the default port.
				String lPortValue = lSession.getProperty(JavaMailConstants.MAIL_SMTP_PORT);
				int lPort = lPortValue == null ? DEFAULT_MAIL_SMTP_PORT : Integer.valueOf(lPortValue);

				if (lAuthentictionRequired) {
					// Authentication is required so establish a connection to host with user and password.
					String lUser = lSession.getProperty(JavaMailConstants.MAIL_SMTP_USER);
					// Read with the same key constant that loadJavaSEProperties writes the
					// password under, so both places have to keep using
					// JavaMailConstants.MAIL_SMTP_PASSWORD.
					String lPassword = lSession.getProperty(JavaMailConstants.MAIL_SMTP_PASSWORD);
					lTrace.debug("Establishing connection to smtp server " + lHost + ":" + lPort + " with user " + lUser);
					lSMTPTransport.connect(lHost, lPort, lUser, lPassword);
				}
				else {
					// Authentication is not required so establish an anonymous connection to host.
					lTrace.debug("Establishing anonymous connection to smtp server " + lHost + ":" + lPort);
					lSMTPTransport.connect(lHost, lPort, null, null);
				}

				// Now the actual mail is sent.
				lSMTPTransport.sendMessage(pMessage, pMessage.getAllRecipients());
			}
			else {
				// Mail is not send as it has explicitly been disabled.
				lTrace.write(MailServiceProviderMessages.NOT_SENDING_MAIL,
						new String[] { lSubject, lAllRecipients.toString() });
			}
			lCompleted = true;
		}
		catch (MessagingException e) {
			throw new MailSystemException(MailServiceProviderMessages.MAIL_MESSAGE_SEND_ERROR, e,
					new String[] { e.getLocalizedMessage() });
		}
		finally {
			if (lSMTPTransport != null) {
				// Close is attempted only on a connected transport, so a failed connect leaves
				// nothing to close.
				if (lSMTPTransport.isConnected()) {
					try {
						lSMTPTransport.close();
					}
					catch (MessagingException e) {
						// A failing close is reported only when the try block completed, so it
						// never replaces an exception already leaving the try block.
						if (lCompleted) {
							throw new MailSystemException(MailServiceProviderMessages.MAIL_MESSAGE_SEND_ERROR, e,
									new String[] { e.getLocalizedMessage() });
						}
					}
				}
			}
		}
	}

	/**
	 * @see com.velvelia.jeaf.spi.mail.MailServiceProvider#sendMail(java.lang.String, java.lang.String, java.util.Set)
	 */
	public void sendMail(String pContent, String pSubject, Set<Address> pRecipients) {
		// Check passed parameters
		Check.checkInvalidParameterNull(pContent, "pContent");
		Check.checkInvalidParameterNull(pSubject, "pSubject");
		Check.checkInvalidParameterNull(pRecipients, "pRecipients");

		// Create message to send
		Message lMessage = this.createMessage(pContent, pSubject, pRecipients);

		// Send mail
		this.sendMail(lMessage);
	}

	/**
	 * @see com.velvelia.jeaf.spi.mail.MailServiceProvider#createMessage()
	 */
	public MimeMessage createMessage() {
		// Create new message for the current session
		Session lSession = this.getSession();
		// The message is bound to the current session, so it picks up that session's properties.
		MimeMessage lMessage = new MimeMessage(lSession);
		try {
			// Set from fields
			String lMailFrom = this.getMailFrom();
			// Every created message needs a sender. A null mailFrom fails the assertion before any
			// JavaMail call.
			Assert.assertNotNull(lMailFrom, "Dynamic Property 'mailFrom'");
			InternetAddress lAddress = new InternetAddress(lMailFrom);
			String lMailFromPersonal = this.getMailFromPersonal();
			if (lMailFromPersonal != null) {
				// setPersonal can throw UnsupportedEncodingException, which is reported with the
				// same error code as messaging failures.
				lAddress.setPersonal(lMailFromPersonal);
			}
			lMessage.setFrom(lAddress);
			
			return lMessage;
		}
		catch (MessagingException e) {
			ErrorCode lErrorCode = MailServiceProviderMessages.MAIL_MESSAGE_SET_FIELD_ERROR;
			throw new MailSystemException(lErrorCode, e);
		}
		catch (UnsupportedEncodingException e) {
			ErrorCode lErrorCode = MailServiceProviderMessages.MAIL_MESSAGE_SET_FIELD_ERROR;
			throw new MailSystemException(lErrorCode, e);
		}
	}

	/**
	 * @see com.velvelia.jeaf.spi.mail.MailServiceProvider#createMessage(java.lang.String, java.lang.String,
	 *      java.util.Set)
	 */
	public MimeMessage createMessage(String pContent, String pSubject, Set<Address> pRecipients) {
		// Check passed parameters
		Check.checkInvalidParameterNull(pContent, "pContent");
		Check.checkInvalidParameterNull(pSubject, "pSubject");
		Check.checkInvalidParameterNull(pRecipients, "pRecipients");

		try {
			// Create message to send and set all attributes.
			MimeMessage lMailMessage = this.createMessage();
			lMailMessage.setSubject(pSubject);
			lMailMessage.setText(pContent);
			// The sent date is the creation time of the message, not the time it is actually
			// handed to the server.
			lMailMessage.setSentDate(new Date());
			// Every address becomes a TO recipient, and an empty set yields a message without
			// recipients. Duplicates collapse according to the Set's equality of Address objects.
			for (Address bAddress : pRecipients) {
				lMailMessage.addRecipient(Message.RecipientType.TO, bAddress);
			}
			return lMailMessage;
		}
		catch (MessagingException e) {
			ErrorCode lErrorCode = MailServiceProviderMessages.MAIL_MESSAGE_SET_FIELD_ERROR;
			throw new MailSystemException(lErrorCode, e);
		}
	}

	/**
	 * This method returns the JavaMail-Session that is used for sending emails. First of all the current session will
	 * be checked to verify that it is still valid. This means we are checking whether the transport of the session is
	 * still connected. Otherwise a new session is created.
	 * 
	 * @return javax.mail.Session JavaMail session.
	 */
	private synchronized Session getSession() {
		// A cached session is kept only while the transport for the session's protocol reports
		// that it is connected. Otherwise it is dropped and rebuilt below. The method is
		// synchronized, so the check and the replacement of the shared field happen atomically
		// across threads.
		if (this.session != null) {
			// Check if session is still valid and can be used to connect to the target host.
			try {
				Transport lTransport = this.session.getTransport();
				boolean lConnected = lTransport.isConnected();
				if (!lConnected) {
					// Session is not valid so remove it.
					this.session = null;
					XFun.getTrace().info("Invalidating current mail session as it is not connected any more.");
				}
			}
			catch (MessagingException e) {
				throw new MailSystemException(MailServiceProviderMessages.MAIL_MESSAGE_SEND_ERROR, e,
						new String[] { e.getLocalizedMessage() });
			}
		}

		if (this.session == null) {
			XFun.getTrace().info("Trying to create a new mail session.");

			RuntimeEnvironment lRuntimeEnvironment = XFun.getInfoProvider().getRuntimeEnvironment();
			// JSE always builds the session from dynamic properties. EJB_CONTAINER uses JNDI only
			// when a non-blank name is configured and otherwise falls back to the same properties.
			// Any other environment is rejected.
			switch (lRuntimeEnvironment) {
				case JSE:
					// Read mail default properties.
					Properties lJSEProperties = this.loadJavaSEProperties();
					this.session = Session.getInstance(lJSEProperties);
					break;
				case EJB_CONTAINER:
					// Check if the dynamic setting for the mail JNDI name has been defined
					String lMailSessionJndi = this.getMailSessionJNDI();
					if (Tools.getStringTools().isBlank(lMailSessionJndi) == false) {
						// Read mail session from JNDI
						try {
							InitialContext lContext = new InitialContext();
							// The JNDI object must be a javax.mail.Session. Otherwise the cast
							// fails with a ClassCastException instead of MAIL_JNDI_LOOKUP_ERROR.
							this.session = (Session)lContext.lookup(lMailSessionJndi);
							lContext.close();
						}
						catch (NamingException e) {
							// Only naming failures are reported, and the JNDI name is passed as
							// the message parameter.
							throw new JEAFSystemException(MailServiceProviderMessages.MAIL_JNDI_LOOKUP_ERROR, e,
									new String[] { lMailSessionJndi });
						}
					}
					else {
						// Create session with read mail default properties.
						Properties lEJBProperties = this.loadJavaSEProperties();
						this.session = Session.getInstance(lEJBProperties);
					}
					break;
				default:
					throw new JEAFSystemException(MailServiceProviderMessages.UNSUPPORTED_RUNTIME,
							new String[] { lRuntimeEnvironment.toString() });
			}
		}

		return this.session;
	}

	/**
	 * This method loads the general settings that are required for JavaMail if no dynamic property Java Properties are
	 * used.
	 * 
	 * @return {@link Properties} Settings for javamail.
	 */
	private Properties loadJavaSEProperties() {

		// Load all properties
		boolean lMailDebug = this.getMailDebug() == null ? DEFAULT_MAIL_DEBUG : this.getMailDebug();
		// Properties.setProperty rejects null values, so every string setting is replaced by a
		// non-null default before it is stored. A blank mailFrom becomes the empty default here.
		String lMailFrom = Tools.getStringTools().isBlank(this.getMailFrom()) ? DEFAULT_MAIL_FROM : this.getMailFrom();
		boolean lMailSmtpAuth = this.getMailSmtpAuth() == null ? DEFAULT_MAIL_SMTP_AUTH : this.getMailSmtpAuth();
		String lMailSmtpHost = Tools.getStringTools().isBlank(this.getMailSmtpHost()) ? DEFAULT_MAIL_SMTP_HOST
				: this.getMailSmtpHost();
		int lMailSmtpPort = this.getMailSmtpPort() == null ? DEFAULT_MAIL_SMTP_PORT : this.getMailSmtpPort();
		boolean lMailSmtpSendpartial = this.getMailSmtpSendpartial() == null ? DEFAULT_MAIL_SMTP_SENDPARTIAL
				: this.getMailSmtpSendpartial();
		String lMailSmtpPassword = Tools.getStringTools().isBlank(this.getMailSmtpPassword()) ? DEFAULT_MAIL_SMTP_PASSWORD
				: this.getMailSmtpPassword();
		String lMailSmtpUser = Tools.getStringTools().isBlank(this.getMailSmtpUser()) ? DEFAULT_MAIL_SMTP_USER
				: this.getMailSmtpUser();
		String lMailStoreProtocol = Tools.getStringTools().isBlank(this.getMailStoreProtocol()) ? DEFAULT_MAIL_STORE_PROTOCOL
				: this.getMailStoreProtocol();
		String lMailTransportProtocol = Tools.getStringTools().isBlank(this.getMailTransportProtocol()) ? DEFAULT_MAIL_TANSPORT_PROTOCOL
				: this.getMailTransportProtocol();
		boolean lMailSmtpStarttlsEnable = this.getMailSmtpStarttlsEnable() == null ? DEFAULT_MAIL_SMTP_STARTTLS_ENABLE
				: this.getMailSmtpStarttlsEnable();
		boolean lMailSmtpSslEnable = this.getMailSmtpSslEnable() == null ? DEFAULT_MAIL_SMTP_SSL_ENABLE
				: this.getMailSmtpSslEnable();

		// Create properties with default values
		Properties lProperties = new Properties();
		lProperties.setProperty(JavaMailConstants.MAIL_DEBUG, Boolean.toString(lMailDebug));
		lProperties.setProperty(JavaMailConstants.MAIL_FROM, lMailFrom);
		lProperties.setProperty(JavaMailConstants.MAIL_SMTP_AUTH, Boolean.toString(lMailSmtpAuth));
		// The allowed auth mechanisms are fixed and not configurable: PLAIN and LOGIN stay
		// enabled, DIGEST-MD5 and NTLM are disabled.
		lProperties.setProperty(JavaMailConstants.MAIL_SMTP_AUTH_PLAIN_DISABLE, Boolean.toString(false));
		lProperties.setProperty(JavaMailConstants.MAIL_SMTP_AUTH_LOGIN_DISABLE, Boolean.toString(false));
		lProperties.setProperty(JavaMailConstants.MAIL_SMTP_AUTH_DIGESTMD5_DISABLE, Boolean.toString(true));
		lProperties.setProperty(JavaMailConstants.MAIL_SMTP_AUTH_NTLM_DISABLE, Boolean.toString(true));
		lProperties.setProperty(JavaMailConstants.MAIL_SMTP_HOST, lMailSmtpHost);
		lProperties.setProperty(JavaMailConstants.MAIL_SMTP_PASSWORD, lMailSmtpPassword);
		lProperties.setProperty(JavaMailConstants.MAIL_SMTP_PORT, Integer.toString(lMailSmtpPort));
		lProperties.setProperty(JavaMailConstants.MAIL_SMTP_SENDPARTIAL, Boolean.toString(lMailSmtpSendpartial));
		lProperties.setProperty(JavaMailConstants.MAIL_SMTP_STARTTLS_ENABLE, Boolean.toString(lMailSmtpStarttlsEnable));
		lProperties.setProperty(JavaMailConstants.MAIL_SMTP_SSL_ENABLE, Boolean.toString(lMailSmtpSslEnable));
		lProperties.setProperty(JavaMailConstants.MAIL_SMTP_USER, lMailSmtpUser);
		lProperties.setProperty(JavaMailConstants.MAIL_STORE_PROTOCOL, lMailStoreProtocol);
		lProperties.setProperty(JavaMailConstants.MAIL_TRANSPORT_PROTOCOL, lMailTransportProtocol);
		// Both timeouts are fixed at 60000 ms, which is 60 seconds, and do not come from dynamic
		// properties.
		lProperties.setProperty(JavaMailConstants.MAIL_SMTP_TIMEOUT, "60000");
		lProperties.setProperty(JavaMailConstants.MAIL_SMTP_CONNECTIONTIMEOUT, "60000");
		// User and password are also stored under the general keys, which are only consulted when
		// no protocol-specific value exists.
		lProperties.setProperty(JavaMailConstants.MAIL_USER, lMailSmtpUser);
		lProperties.setProperty(JavaMailConstants.MAIL_PASSWORD, lMailSmtpPassword);
		return lProperties;
	}
}
