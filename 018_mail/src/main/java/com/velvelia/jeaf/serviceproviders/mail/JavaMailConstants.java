package com.velvelia.jeaf.serviceproviders.mail;

/**
 * This utility contains all constants which are used as keys in the java mail properties file.
 * Thus these constants are spread over several areas:
 * <ul>
 * <li><b>Mail:</b> Keys which are valid for all kind of JavaMail API use cases</li>
 * <li><b>SMTP:</b> Keys which are required if SMTP protocol is used</li>
 * <li><b>IMAP:</b> Keys that are required if IMAP protocol is used</li>
 * </ul>
 */
public interface JavaMailConstants {
	
	/**
	 * The "mail.host" key allows to set the host name of the mail server.
	 */
	public static final String MAIL_HOST = "mail.host";
	
	/**
	 * The "mail.debug" key indicates that debug output should be printed when an Session is created.
	 */
	public static final String MAIL_DEBUG = "mail.debug";
	
	/**
	 * The "mail.debug.auth" key includes the authentication commands in debug output
	 */
	public static final String MAIL_DEBUG_AUTH = "mail.debug.auth";
	
	/**
	 * The "mail.user" key allows to set a default user name. This value is only used if there is
	 * no value for the key "mail.&lt;protocol&gt;.user" available.
	 */
	public static final String MAIL_USER = "mail.user";

	/**
	 * The "mail.password" key allows to set a default password. This value is only used if there is
	 * no value for the key "mail.&lt;protocol&gt;.password" available.
	 */
	public static final String MAIL_PASSWORD = "mail.password";

	/**
	 * The "mail.from" key allows to set the default sender address of outgoing messages.
	 */
	public static final String MAIL_FROM = "mail.from";

	/**
	 * This is the Assumed protocol for the store
	 */
	public static final String MAIL_STORE_PROTOCOL = "mail.store.protocol";

	/**
	 * This is the Assumed protocol for the transport
	 */
	public static final String MAIL_TRANSPORT_PROTOCOL = "mail.transport.protocol";
	
	/**
	 * The "mail.smtp.from" can be used to set a properly formated mail address that is used as the sender address of
	 * outgoing messages
	 */
	public static final String MAIL_SMTP_FROM = "mail.smtp.from";

	// =================================================================================================================
	// General default settings for SMTP
	// -----------------------------------------------------------------------------------------------------------------
	// Each setting consists of
	// (Property-Key,Default-Value,Reference Implementation)
	// (Cf. S.51 https://javaee.github.io/javamail/docs/api/com/sun/mail/smtp/package-summary.html)
	// =================================================================================================================

	/**
	 * (mail.smtp.submitter,null,-)
	 */
	public static final String MAIL_SMTP_SUBMITTER = "mail.smtp.submitter";

	/**
	 * (mail.smtp.socks.port,null,DEFAULT_MAIL_SMTP_SOCKS_PORT)
	 */
	public static final String MAIL_SMTP_SOCKS_PORT = "mail.smtp.socks.port";

	/**
	 * (mail.smtp.socks.host,null,DEFAULT_MAIL_SMTP_SOCKS_HOST)
	 */
	public static final String MAIL_SMTP_SOCKS_HOST = "mail.smtp.socks.host";

	/**
	 * (mail.smtp.sendpartial,false,DEFAULT_MAIL_SMTP_SENDPARTIAL)
	 */
	public static final String MAIL_SMTP_SENDPARTIAL = "mail.smtp.sendpartial";

	/**
	 * (mail.smtp.secureconnection,false,DEFAULT_MAIL_SMTP_SECURECONNECTION)
	 */
	public static final String MAIL_SMTP_SECURECONNECTION = "mail.smtp.secureconnection";

	/**
	 * (mail.smtp.password,,DEFAULT_MAIL_SMTP_PASSWORD)
	 */
	public static final String MAIL_SMTP_PASSWORD = "mail.smtp.password";

	/**
	 * (mail.smtp.noop.strict,true,DEFAULT_MAIL_SMTP_NOOP_STRICT)
	 */
	public static final String MAIL_SMTP_NOOP_STRICT = "mail.smtp.noop.strict";

	/**
	 * (mail.smtp.localport,null,DEFAULT_MAIL_SMTP_LOCALPORT)
	 */
	public static final String MAIL_SMTP_LOCALPORT = "mail.smtp.localport";

	/**
	 * (mail.smtp.localhost,null,DEFAULT_MAIL_SMTP_LOCALHOST)
	 */
	public static final String MAIL_SMTP_LOCALHOST = "mail.smtp.localhost";

	/**
	 * (mail.smtp.localaddress,null,DEFAULT_MAIL_SMTP_LOCALADDRESS)
	 */
	public static final String MAIL_SMTP_LOCALADDRESS = "mail.smtp.localaddress";

	/**
	 * (mail.smtp.host,null,DEFAULT_MAIL_SMTP_HOST)
	 */
	public static final String MAIL_SMTP_HOST = "mail.smtp.host";

	/**
	 * (mail.smtp.ehlo,true,DEFAULT_MAIL_SMTP_EHLO)
	 */
	public static final String MAIL_SMTP_EHLO = "mail.smtp.ehlo";

	/**
	 * (mail.smtp.dsn.ret,null,DEFAULT_MAIL_SMTP_DSN_RET)
	 */
	public static final String MAIL_SMTP_DSN_RET = "mail.smtp.dsn.ret";

	/**
	 * (mail.smtp.dsn.notify,null,DEFAULT_MAIL_SMTP_DSN_NOTIFY)
	 */
	public static final String MAIL_SMTP_DSN_NOTIFY = "mail.smtp.dsn.notify";

	/**
	 * (mail.smtp.connectiontimeout,0,DEFAULT_MAIL_SMTP_CONNECTIONTIMEOUT)
	 */
	public static final String MAIL_SMTP_CONNECTIONTIMEOUT = "mail.smtp.connectiontimeout";

	// =================================================================================================================
	// SMTP general authorization related settings, as authentication is
	// optional this can be omitted
	// -----------------------------------------------------------------------------------------------------------------
	// Each setting consists of
	// (Property-Key,Default-Value,Reference Implementation)
	// (Cf. S.53 https://javaee.github.io/javamail/docs/api/com/sun/mail/smtp/package-summary.html)
	// =================================================================================================================

	/**
	 * (mail.smtp.user,,SMTPTransport.DEFAULT_MAIL_SMTP_USER)
	 */
	public static final String MAIL_SMTP_USER = "mail.smtp.user";

	/**
	 * (mail.smtp.userset,false,DEFAULT_MAIL_SMTP_USERSET)
	 */
	public static final String MAIL_SMTP_USERSET = "mail.smtp.userset";

	/**
	 * (mail.smtp.auth,false,DEFAULT_MAIL_SMTP_AUTH)
	 */
	public static final String MAIL_SMTP_AUTH = "mail.smtp.auth";

	/**
	 * (mail.smtp.auth.ntlm.flags,0,DEFAULT_MAIL_SMTP_AUTH_NTLM_FLAGS)
	 */
	public static final String MAIL_SMTP_AUTH_NTLM_FLAGS = "mail.smtp.auth.ntlm.flags";

	/**
	 * (mail.smtp.auth.ntlm.domain,,DEFAULT_MAIL_SMTP_AUTH_NTLM_DOMAIN)
	 */
	public static final String MAIL_SMTP_AUTH_NTLM_DOMAIN = "mail.smtp.auth.ntlm.domain";

	/**
	 * (mail.smtp.auth.plain.disable,true,DEFAULT_MAIL_SMTP_AUTH_PLAIN_DISABLE)
	 */
	public static final String MAIL_SMTP_AUTH_PLAIN_DISABLE = "mail.smtp.auth.plain.disable";

	/**
	 * (mail.smtp.auth.ntlm.disable,false,DEFAULT_MAIL_SMTP_AUTH_NTLM_DISABLE)
	 */
	public static final String MAIL_SMTP_AUTH_NTLM_DISABLE = "mail.smtp.auth.ntlm.disable";

	/**
	 * (mail.smtp.auth.login.disable,false,DEFAULT_MAIL_SMTP_AUTH_LOGIN_DISABLE)
	 */
	public static final String MAIL_SMTP_AUTH_LOGIN_DISABLE = "mail.smtp.auth.login.disable";

	/**
	 * (mail.smtp.auth.mechanisms,null,DEFAULT_MAIL_SMTP_AUTH_MECHANISMS)
	 */
	public static final String MAIL_SMTP_AUTH_MECHANISMS = "mail.smtp.auth.mechanisms";

	/**
	 * (mail.smtp.auth.digest-md5.disable,true,DEFAULT_MAIL_SMTP_AUTH_DIGESTMD5_DISABLE)
	 */
	public static final String MAIL_SMTP_AUTH_DIGESTMD5_DISABLE = "mail.smtp.auth.digest-md5.disable";

	// =================================================================================================================
	// SMTP Simple Authentication and Security Layer (SASL) related settings
	// (cf. RFC 2554)
	// -----------------------------------------------------------------------------------------------------------------
	// Each setting consists of
	// (Property-Key,Default-Value,Reference Implementation)
	// (Cf. S.54 https://javaee.github.io/javamail/docs/api/com/sun/mail/smtp/package-summary.html)
	// =================================================================================================================

	/**
	 * (mail.smtp.sasl.realm,null,DEFAULT_MAIL_SMTP_SASL_REALM ) Header field name set by client server during the AUTH
	 * phase. Server java.lang.reflect.Field reserves the right to only consider the user name of the identity.
	 */
	public static final String MAIL_SMTP_SASL_REALM = "mail.smtp.sasl.realm";

	/**
	 * (mail.smtp.sasl.mechanisms,null,DEFAULT_MAIL_SMTP_SASL_MECHANISMS) SASL, mechanism the server java.lang.reflect.
	 * Field supports to request for authentication phase to start. This property is a single string consisting of a
	 * space- or comma-separated list of mechanisms
	 */
	public static final String MAIL_SMTP_SASL_MECHANISMS = "mail.smtp.sasl.mechanisms";

	/**
	 * (mail.smtp.sasl.enable,false,DEFAULT_MAIL_SMTP_SASL_ENABLE) by default the client does not request for any SASL
	 * support, but when set to true, the SASL AUTH is invoked using the first supported authentication mechanism from
	 * the mechanism property
	 */
	public static final String MAIL_SMTP_SASL_ENABLE = "mail.smtp.sasl.enable";

	/**
	 * (mail.smtp.sasl.authorizationid,authentication id,DEFAULT_MAIL_SMTP_SASL_AUTHORIZATIONID) authorization identity
	 * to use
	 */
	public static final String MAIL_SMTP_SASL_AUTHORIZATIONID = "mail.smtp.sasl.authorizationid";

	// =================================================================================================================
	// SMTP Secure Sockets Layer (SSL) related settings (cf. RFC 3207)
	// -----------------------------------------------------------------------------------------------------------------
	// Each setting consists of
	// (Property-Key,Default-Value,Reference Implementation)
	// (Cf. S.54 https://javaee.github.io/javamail/docs/api/com/sun/mail/smtp/package-summary.html)
	// =================================================================================================================

	/**
	 * (mail.smtp.ssl.trust,null,DEFAULT_MAIL_SMTP_SSL_TRUST) SSL support for host names that match the specified
	 * pattern, trust this spaces separated list of patterns. Otherwise just verify that java.lang.reflect.Field
	 * certificate is issued by trusted authority. You can use "*" to trust all hosts that have a valid certificate.
	 */
	public static final String MAIL_SMTP_SSL_TRUST = "mail.smtp.ssl.trust";

	/**
	 * (mail.smtp.ssl.socketFactory.port,null,DEFAULT_MAIL_SMTP_SSL_SOCKETFACTORY_PORT) SSL port number that is passed
	 * on to the socket factory
	 */
	public static final String MAIL_SMTP_SSL_SOCKETFACTORY_PORT = "mail.smtp.ssl.socketFactory.port";

	/**
	 * (mail.smtp.ssl.socketFactory.class,null,DEFAULT_MAIL_SMTP_SSL_SOCKETFACTORY_CLASS) name of the socket factory
	 * class that implements javax.net.SSLSocketFactory.createSocket(java.net.Socket,,java.lang.String,int,boolean) (Cf.
	 * DEFAULT_MAIL_SMTP_SSL_SOCKETFACTORY)
	 */
	public static final String MAIL_SMTP_SSL_SOCKETFACTORY_CLASS = "mail.smtp.ssl.socketFactory.class";

	/**
	 * (mail.smtp.ssl.socketFactory,null,ccp) SSLSocketFactory instance
	 */
	public static final String MAIL_SMTP_SSL_SOCKETFACTORY = "mail.smtp.ssl.socketFactory";

	/**
	 * (mail.smtp.ssl.protocols,null,DEFAULT_MAIL_SMTP_SSL_PROTOCOLS) list of SSL protocols to enable or exclude on SSL
	 * sockets. The list is a whitespace separated list of SSL protocols, where each protocol can be preceded by a + to
	 * enable the protocol (the default), or can be preceded by a - to disable the protocol. If no list is specified,
	 * then TLS v1.0+ is used
	 */
	public static final String MAIL_SMTP_SSL_PROTOCOLS = "mail.smtp.ssl.protocols";

	/**
	 * (mail.smtp.ssl.enable,false,DEFAULT_MAIL_SMTP_SSL_ENABLE) will Utilize the enable mechanism which works over a
	 * separate TCP connection (commonly referred to as SMTPS)
	 */
	public static final String MAIL_SMTP_SSL_ENABLE = "mail.smtp.ssl.enable";

	/**
	 * (mail.smtp.ssl.checkserveridentity,false,DEFAULT_MAIL_SMTP_SSL_CHECKSERVERIDENTITY) will check that the server
	 * identity as specified by RFC 2595.
	 */
	public static final String MAIL_SMTP_SSL_CHECKSERVERIDENTITY = "mail.smtp.ssl.checkserveridentity";

	/**
	 * (mail.smtp.ssl.ciphersuites,true/false,DEFAULT_MAIL_SMTP_SSL_CIPHERSUITES) list of SSL cipher suites.
	 */
	public static final String MAIL_SMTP_SSL_CIPHERSUITES = "mail.smtp.ssl.ciphersuites";

	// =========================================================================================
	// Extensions in the SMTP provider
	// -----------------------------------------------------------------------------------------
	// cf. S.57 https://javaee.github.io/javamail/docs/api/com/sun/mail/smtp/package-summary.html
	// =========================================================================================

	/**
	 * (mail.smtp.port,25,DEFAULT_MAIL_SMTP_PORT) SMTP server is listening to a different port
	 */
	public static final String MAIL_SMTP_PORT = "mail.smtp.port";

	/**
	 * (mail.smtp.mailextension,null,DEFAULT_MAIL_SMTP_MAILEXTENSION)
	 */
	public static final String MAIL_SMTP_MAILEXTENSION = "mail.smtp.mailextension";

	/**
	 * (mail.smtp.starttls.required,false,DEFAULT_MAIL_SMTP_STARTTLS_REQUIRED) Set if the server supports this extension
	 * and javax.net.ssl.SSLSocketFactory is set, the server eventually uses javax.net.ssl.SSLSocket. If additionally
	 * the server requires this extension, then the connection is aborted if STARTTLS is not supported
	 */
	public static final String MAIL_SMTP_STARTTLS_REQUIRED = "mail.smtp.starttls.required";

	/**
	 * (mail.smtp.starttls.enable,false,DEFAULT_MAIL_SMTP_STARTTLS_ENABLE) If the server supports this extension
	 * javax.net.ssl.SSLSocketFactory is set, the server connection is upgraded from java.net.Socket to
	 * javax.net.ssl.SSLSocket and start a handshake
	 */
	public static final String MAIL_SMTP_STARTTLS_ENABLE = "mail.smtp.starttls.enable";

	/**
	 * (mail.smtp.socketFactory.port,-1,-) SMTP server is listening to a different port (cf. mail.smtp.socketFactory.class)
	 */
	public static final String MAIL_SMTP_SOCKETFACTORY_PORT = "mail.smtp.socketFactory.port";

	/**
	 * (mail.smtp.socketFactory.fallback,true,-) If a connection via java.net.socket cannot be established via
	 * javax.net.SocketFactory.getDefault either fallback to java.net.Socket or not
	 */
	public static final String MAIL_SMTP_SOCKETFACTORY_FALLBACK = "mail.smtp.socketFactory.fallback";

	/**
	 * (mail.smtp.socketFactory.class,null,-) javax.net.SocketFactory will create connections when using SMTP. If this
	 * value is not set then javax.net.SocketFactory.getDefault is used.
	 */
	public static final String MAIL_SMTP_SOCKETFACTORY_CLASS = "mail.smtp.socketFactory.class";

	/**
	 * (mail.smtp.socketFactory,null,-) SocketFactory instance. Instance of javax.net.SocketFactory will create
	 * connections when using SMTP. If this value is not set then javax.net.SocketFactory.getDefault is used.
	 */
	public static final String MAIL_SMTP_SOCKETFACTORY = "mail.smtp.socketFactory";

	/**
	 * (mail.smtp.quitwait,true,-) If set will * wait for the server to acknowledge the logout when quit method of an
	 * open java.lang.reflect. Field session is closed. Otherwise set to false will drop the connection immediately
	 * after submitting the QUIT command.
	 */
	public static final String MAIL_SMTP_QUITWAIT = "mail.smtp.quitwait";

	/**
	 * (mail.smtp.timeout,infinite,-) Socket I/O timeout value in milliseconds.
	 */
	public static final String MAIL_SMTP_TIMEOUT = "mail.smtp.timeout";

	/**
	 * (mail.smtp.reportsuccess,false,-) If set all valid and invalid addresses are reported in a SendFailedException.
	 * Otherwise when this setting is not set then valid_sent addresses are not reported.
	 */
	public static final String MAIL_SMTP_REPORTSUCCESS = "mail.smtp.reportsuccess";

	/**
	 * (mail.smtp.allow8bitmime,false,-) Allows the use of 8bit MIME encoding if it is supported by the server.
	 */
	public static final String MAIL_SMTP_ALLOW8BITMIME = "mail.smtp.allow8bitmime";

	// =================================================================================================================
	// IMAP general Settings
	// -----------------------------------------------------------------------------------------------------------------
	// Each setting consists of
	// (Property-Key,Default-Value,Reference Implementation)
	// (Cf. S.62 https://javaee.github.io/javamail/docs/api/com/sun/mail/imap/package-summary.html)
	// =================================================================================================================

	/**
	 * (mail.imap.user,null,DEFAULT_MAIL_IMAP_USER) If this value is not set, The Store#connect method requires the user
	 * description in the context of IMAP they are required.
	 */
	public static final String MAIL_IMAP_USER = "mail.imap.user";

	/**
	 * (mail.imap.host,null,DEFAULT_MAIL_IMAP_HOST) If this value is not set, the Store#connect method requires the host
	 * description
	 */
	public static final String MAIL_IMAP_HOST = "mail.imap.host";

	/**
	 * (mail.imap.port,143,DEFAULT_MAIL_IMAP_PORT) If this value is not set, the Store#connect method requires the port
	 * description
	 */
	public static final String MAIL_IMAP_PORT = "mail.imap.port";

	/**
	 * (mail.imap.socketFactory.port,null,DEFAULT_MAIL_IMAP_SOCKETFACTORY_PORT) IMAP server is listening to a different
	 * port
	 */
	public static final String MAIL_IMAP_SOCKETFACTORY_PORT = "mail.imap.socketFactory.port";

	/**
	 * (mail.imap.socketFactory.fallback,true,DEFAULT_MAIL_IMAP_SOCKETFACTORY_FALLBACK) if a connection via
	 * java.net.socket cannot be established, it may error to java.net.Socket to use javax.net.SocketFactory.getDefault
	 */
	public static final String MAIL_IMAP_SOCKETFACTORY_FALLBACK = "mail.imap.socketFactory.fallback";

	/**
	 * (mail.imap.socketFactory.class,null,DEFAULT_MAIL_IMAP_SOCKETFACTORY_CLASS) javax.net.SocketFactory will perform
	 * connections when using IMAP. If no value is set then javax.net.SocketFactory.getDefault is used.
	 */
	public static final String MAIL_IMAP_SOCKETFACTORY_CLASS = "mail.imap.socketFactory.class";

	/**
	 * (mail.imap.socketFactory,null,ccp) SocketFactory instance, class of javax.net.SocketFactory will create
	 * connections when usingIMAP. If no value is set then javax.net.SocketFactory.getDefault is used.
	 */
	public static final String MAIL_IMAP_SOCKETFACTORY = "mail.imap.socketFactory";

	/**
	 * (mail.imap.sasl.enable,false,DEFAULT_MAIL_IMAP_SASL_ENABLE) by default, request the javax.security.sasl.Sasl for
	 * SASL support to request the list of authentication mechanisms specified. If set to true, the SASL AUTH is invoked
	 * using the first supported authentication mechanism.
	 */
	public static final String MAIL_IMAP_SASL_ENABLE = "mail.imap.sasl.enable";

	/**
	 * (mail.imap.sasl.mechanisms,null,DEFAULT_MAIL_IMAP_SASL_MECHANISM) SASL, mechanism the server java.lang.reflect.
	 * Field supports to request for authentication phase to start. The value of this property is a string containing a
	 * space- or comma-separated list of mechanisms
	 */
	public static final String MAIL_IMAP_SASL_MECHANISMS = "mail.imap.sasl.mechanisms";

	/**
	 * (mail.imap.sasl.authorizationid,null,DEFAULT_MAIL_IMAP_SASL_AUTHORIZATIONID) authorization id
	 */
	public static final String MAIL_IMAP_SASL_AUTHORIZATIONID = "mail.imap.sasl.authorizationid";

	/**
	 * (mail.imap.proxyauth.user,null,DEFAULT_MAIL_IMAP_PROXYAUTH_USER) authorization id to use. If this value is not
	 * set, no authication is tried.
	 */
	public static final String MAIL_IMAP_PROXYAUTH_USER = "mail.imap.proxyauth.user";

	// Non-authentication related general settings

	/**
	 * (mail.imap.connectiontimeout,0,DEFAULT_MAIL_IMAP_CONNECTIONTIMEOUT) not set value indicates that there is no
	 * timeout
	 */
	public static final String MAIL_IMAP_CONNECTIONTIMEOUT = "mail.imap.connectiontimeout";

	/**
	 * (mail.imap.timeout,normal,DEFAULT_MAIL_IMAP_TIMEOUT) Socket I/O timeout value in milli seconds
	 */
	public static final String MAIL_IMAP_TIMEOUT = "mail.imap.timeout";

	// Disable the NTLM authentication

	/**
	 * (mail.imap.auth.plain.disable,false,DEFAULT_MAIL_IMAP_AUTH_PLAIN_DISABLE) LOGIN phase NTLM authentication plain
	 * text and to only use AUTH=LOGIN by default
	 */
	public static final String MAIL_IMAP_AUTH_PLAIN_DISABLE = "mail.imap.auth.plain.disable";

	/**
	 * (mail.imap.auth.login.disable,false,DEFAULT_MAIL_IMAP_AUTH_LOGIN_DISABLE) LOGIN phase NTLM authentication does not
	 * send user name and password in plain text and to only use AUTH=PLAIN by default
	 */
	public static final String MAIL_IMAP_AUTH_LOGIN_DISABLE = "mail.imap.auth.login.disable";

	/**
	 * (mail.imap.auth.ntlm.domain,null,DEFAULT_MAIL_IMAP_AUTH_NTLM_DOMAIN) NTLM authentication realm name
	 */
	public static final String MAIL_IMAP_AUTH_NTLM_DOMAIN = "mail.imap.auth.ntlm.domain";

	/**
	 * (mail.imap.auth.ntlm.flags,null,DEFAULT_MAIL_IMAP_AUTH_NTLM_FLAGS) NTLM authentication function flags
	 */
	public static final String MAIL_IMAP_AUTH_NTLM_FLAGS = "mail.imap.auth.ntlm.flags";

	/**
	 * (mail.imap.auth.ntlm.disable,true,DEFAULT_MAIL_IMAP_AUTH_NTLM_DISABLE) LOGIN phase NTLM authentication and then
	 * send the user name and password in plain text and still discover the NTLM authentication by default
	 */
	public static final String MAIL_IMAP_AUTH_NTLM_DISABLE = "mail.imap.auth.ntlm.disable";

	// Disable the SSL

	/**
	 * (mail.imap.ssl.enable,false,DEFAULT_MAIL_IMAP_SSL_ENABLE) use the SSL protocol by default
	 */
	public static final String MAIL_IMAP_SSL_ENABLE = "mail.imap.ssl.enable";

	/**
	 * (mail.imap.ssl.checkserveridentity,false,DEFAULT_MAIL_IMAP_SSL_CHECKSERVERIDENTITY) SSL connection when the
	 * server identity as specified by RFC 2595 is not checked
	 */
	public static final String MAIL_IMAP_SSL_CHECKSERVERIDENTITY = "mail.imap.ssl.checkserveridentity";

	/**
	 * (mail.imap.ssl.trust,null,DEFAULT_MAIL_IMAP_SSL_TRUST) SSL connection to the hosts and its certificate has to be
	 * valid
	 */
	public static final String MAIL_IMAP_SSL_TRUST = "mail.imap.ssl.trust";

	/**
	 * (mail.imap.ssl.socketFactory,null,DEFAULT_MAIL_IMAP_SSL_SOCKETFACTORY) SSLSocketFactory for SSL connections
	 */
	public static final String MAIL_IMAP_SSL_SOCKETFACTORY = "mail.imap.ssl.socketFactory";

	/**
	 * (mail.imap.ssl.socketFactory.port,null,DEFAULT_MAIL_IMAP_SSL_SOCKETFACTORY_PORT) SSLSocketFactory id is set in
	 * the separate port number
	 */
	public static final String MAIL_IMAP_SSL_SOCKETFACTORY_PORT = "mail.imap.ssl.socketFactory.port";

	/**
	 * (mail.imap.ssl.socketFactory.class,null,DEFAULT_MAIL_IMAP_SSL_SOCKETFACTORY) SSLSocketFactory class to create SSL
	 * sockets
	 */
	public static final String MAIL_IMAP_SSL_SOCKETFACTORY_CLASS = "mail.imap.ssl.socketFactory.class";

	/**
	 * (mail.imap.ssl.protocols,TLSv1,DEFAULT_MAIL_IMAP_SSL_PROTOCOLS) list of SSL protocols
	 */
	public static final String MAIL_IMAP_SSL_PROTOCOLS = "mail.imap.ssl.protocols";

	/**
	 * (mail.imap.ssl.ciphersuites,SSLv2Hello SSLv3 TLSv1,DEFAULT_MAIL_IMAP_SSL_CIPHERSUITES) list of SSL cipher
	 * suites. This start-TLS command is used to start and end a secure connection, this object for performances, the
	 * default cipher suites is set to be used and enabled on all SSLSockets
	 */
	public static final String MAIL_IMAP_SSL_CIPHERSUITES = "mail.imap.ssl.ciphersuites";

	// Disable start TLS settings

	/**
	 * (mail.imap.starttls.enable,false,DEFAULT_MAIL_IMAP_STARTTLS_ENABLE) By default does not enforce the.
	 */
	public static final String MAIL_IMAP_STARTTLS_ENABLE = "mail.imap.starttls.enable";

	/**
	 * (mail.imap.starttls.required,false,DEFAULT_MAIL_IMAP_STARTTLS_REQUIRED) When the STARTTLS command fails it does
	 * not allow to continue
	 */
	public static final String MAIL_IMAP_STARTTLS_REQUIRED = "mail.imap.starttls.required";

	/**
	 * (mail.imap.separatestoreconnection,false,-) java.lang.reflect. Field IMAPStore creates a separate connection so
	 * that it can be requested by temporary IMAPFolders to the irrecoverable states
	 */
	public static final String MAIL_IMAP_SEPARATESTORECONNECTION = "mail.imap.separatestoreconnection";

	/**
	 * (mail.imap.enableimapevents,false,-) temporary IMAPMessages causes the special lock
	 */
	public static final String MAIL_IMAP_ENABLEIMAPEVENTS = "mail.imap.enableimapevents";

	/**
	 * (mail.imap.connectionpoolsize,1,-) number of connections than the java.lang.reflect. Field IMAP Store object will
	 * make to the IMAP server.
	 */
	public static final String MAIL_IMAP_CONNECTIONPOOLSIZE = "mail.imap.connectionpoolsize";

	/**
	 * (mail.imap.connectionpooltimeout,45000,-) Socket connection pool timeout value in millisecond
	 */
	public static final String MAIL_IMAP_CONNECTIONPOOLTIMEOUT = "mail.imap.connectionpooltimeout";

	/**
	 * (mail.imap.allowreadonlyselect,false,-) If not found then read only select is executed and if that fails, fall
	 * back to the examine command not to retry the select
	 */
	public static final String MAIL_IMAP_ALLOWREAD_ONLY_SELECT = "mail.imap.allowreadonlyselect";

	/**
	 * (mail.imap.fetchsize,65536,-) buffer size for the fetch command in kilo bytes
	 */
	public static final String MAIL_IMAP_FETCHSIZE = "mail.imap.fetchsize";

	/**
	 * (mail.imap.statuscachetimeout,1000,-) timeout value for cache containing the information from STATUS command in
	 * milli seconds for caching information
	 */
	public static final String MAIL_IMAP_STATUSCACHETIMEOUT = "mail.imap.statuscachetimeout";

	/**
	 * (mail.imap.appendbuffersize,-1,-) maximum size of a message to a java.lang.reflect. Field buffered before
	 * streaming to the server in milli seconds.
	 */
	public static final String MAIL_IMAP_APPENDBUFFERSIZE = "mail.imap.appendbuffersize";

	/**
	 * (mail.imap.minidletime,10,-) Milli seconds of delay between idle threads polling for work
	 */
	public static final String MAIL_IMAP_MINIDLETIME = "mail.imap.minidletime";

	/**
	 * (mail.imap.partialfetch,true,-) whether or not to fetch set message by message using multiple FETCH commands.
	 */
	public static final String MAIL_IMAP_PARTIALFETCH = "mail.imap.partialfetch";

	/**
	 * (mail.imap.ignorebodystructuresize,false,-) if the actual size has to be used instead of the size specified in
	 * the RFC822 SIZE item
	 */
	public static final String MAIL_IMAP_IGNOREBODYSTRUCTURESIZE = "mail.imap.ignorebodystructuresize";

	/**
	 * (mail.imap.folder.class,com.sun.mail.imap.IMAPFolder,-) IMAP provider will instantiate the default class on any
	 * open java.lang.reflect. Field folder objects. This property enables to change that default
	 */
	public static final String MAIL_IMAP_FOLDER_CLASS = "mail.imap.folder.class";

	// SOCKS proxy settings

	/**
	 * (mail.imap.socks.host,null,DEFAULT_MAIL_IMAP_SOCKS_HOST) SOCKS proxy server
	 */
	public static final String MAIL_IMAP_SOCKS_HOST = "mail.imap.socks.host";

	/**
	 * (mail.imap.socks.port,null,DEFAULT_MAIL_IMAP_SOCKS_PORT) SOCKS proxy server port number
	 */
	public static final String MAIL_IMAP_SOCKS_PORT = "mail.imap.socks.port";

	// Connection settings

	/**
	 * (mail.imap.localaddress,null,DEFAULT_MAIL_IMAP_LOCALADDRESS) local host name
	 */
	public static final String MAIL_IMAP_LOCALADDRESS = "mail.imap.localaddress";

	/**
	 * (mail.imap.localport,null,DEFAULT_MAIL_IMAP_LOCALPORT) local port number
	 */
	public static final String MAIL_IMAP_LOCALPORT = "mail.imap.localport";

	/**
	 * (mail.imap.sasl.realm,null,DEFAULT_MAIL_IMAP_SASL_REALM) SASL, realm containing information about the account of
	 * the real user that is being authorize
	 */
	public static final String MAIL_IMAP_SASL_REALM = "mail.imap.sasl.realm";

	/**
	 * (mail.imap.sasl.xgwtrustedapphack.enable,false,DEFAULT_MAIL_IMAP_SASL_XGWTRUSTEDAPPHACK_ENABLE) enable
	 * proprietary XGWTRUSTEDAPP support
	 */
	public static final String MAIL_IMAP_SASL_XGWTRUSTEDAPPHACK_ENABLE = "mail.imap.sasl.xgwtrustedapphack.enable";
}
