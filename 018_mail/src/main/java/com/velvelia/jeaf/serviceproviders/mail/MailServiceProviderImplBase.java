package com.velvelia.jeaf.serviceproviders.mail;

import com.velvelia.jeaf.core.spi.ServiceProviderImplementation;
import com.velvelia.jeaf.spi.mail.MailServiceProvider;
import com.velvelia.jeaf.xfun.api.XFun;
import com.velvelia.jeaf.xfun.api.common.ComponentID;
import com.velvelia.jeaf.xfun.api.config.Configuration;

/**
 * This class holds the the configuration of the mail service provider implementation which is used
 * for accessing the mail server.
 */
abstract class MailServiceProviderImplBase implements ServiceProviderImplementation, MailServiceProvider {
    /**
     * Constant holds the unique ID of the component which is represented by this class.
     */
    private static final ComponentID COMPONENT_ID = new ComponentID("MailServiceProviderImpl",
            MailServiceProviderImpl.class.getPackage().getName());

    /**
     * Reference to the configuration of the email service provider.
     */
    private final Configuration configuration = XFun.getConfigurationProvider()
            .getComponentConfiguration(COMPONENT_ID);

    @Override
    public Boolean getMailDebug( ) {
        // Every getter asks the component configuration on each call, so values are not cached
        // here; each key string must match the configured property name exactly.
        return configuration.getConfigurationValue("mailDebug", Boolean.class);
    }

    @Override
    public String getMailFrom( ) {
        return configuration.getConfigurationValue("mailFrom", String.class);
    }

    /**
     * Personal name that is shown together with the sender address.
     */
    @Override
    public String getMailFromPersonal( ) {
        return configuration.getConfigurationValue("mailFromPersonal", String.class);
    }

    @Override
    public String getMailSessionJNDI( ) {
        return configuration.getConfigurationValue("mailSessionJNDI", String.class);
    }

    @Override
    public String getMailSmtpHost( ) {
        return configuration.getConfigurationValue("mailSmtpHost", String.class);
    }

    @Override
    public Integer getMailSmtpPort( ) {
        // The requested type and the cast must change together; asking for Integer but casting to
        // another type fails with a ClassCastException.
        return configuration.getConfigurationValue("mailSmtpPort", Integer.class);
    }

    @Override
    public Boolean getMailSmtpSendpartial( ) {
        return configuration.getConfigurationValue("mailSmtpSendpartial", Boolean.class);
    }

    @Override
    public String getMailSmtpUser( ) {
        return configuration.getConfigurationValue("mailSmtpUser", String.class);
    }

    @Override
    public String getMailStoreProtocol( ) {
        return configuration.getConfigurationValue("mailStoreProtocol", String.class);
    }

    @Override
    public String getMailTransportProtocol( ) {
        return configuration.getConfigurationValue("mailTransportProtocol", String.class);
    }

    /**
     * Property indicates whether sending of mails is disabled.
     */
    public Boolean getMailDisableSending( ) {
        // This getter has no @Override, so it is reachable only through this class type, not
        // through MailServiceProvider.
        return configuration.getConfigurationValue("mailDisableSending", Boolean.class);
    }

    /**
     * Password for connecting to an SMTP server.
     */
    public String getMailSmtpPassword( ) {
        // Like the disable flag above, the password and the TLS, SSL and auth flags below are not
        // interface methods and are read under their own keys.
        return configuration.getConfigurationValue("mailSmtpPassword", String.class);
    }

    /**
     * Method returns if STARTTLS command is issued by the client to switch an insecure connection
     * to a secure one.
     */
    public Boolean getMailSmtpStarttlsEnable( ) {
        // STARTTLS upgrades a plain connection, while the SSL flag below covers a connection that
        // is secure from the start.
        return configuration.getConfigurationValue("mailSmtpStarttlsEnable", Boolean.class);
    }

    /**
     * Method returns if SSL should be used for the connection.
     */
    public Boolean getMailSmtpSslEnable( ) {
        return configuration.getConfigurationValue("mailSmtpSslEnable", Boolean.class);
    }

    /**
     * Method returns if authentication is used for send operations.
     */
    public Boolean getMailSmtpAuth( ) {
        return configuration.getConfigurationValue("mailSmtpAuth", Boolean.class);
    }
}
