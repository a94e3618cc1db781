/*
 * Exercises the mail service provider against a GreenMail SMTP server started once on a free local
 * port. The provider is fetched once from JEAF and configured through system properties. Before
 * each test, host, port and sender values are set, and after it the optional keys are cleared, so
 * a test may change any of them. The tests check delivered content and sender, the JavaMail
 * session timeouts, disabled sending, SMTP authentication, a refused connection and the health
 * check results.
 */
package com.velvelia.jeaf.serviceproviders.mail;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Set;

import javax.mail.Address;
import javax.mail.Message;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.velvelia.jeaf.core.api.JEAF;
import com.velvelia.jeaf.core.spi.ServiceProviderImplementation;
import com.velvelia.jeaf.spi.mail.MailServiceProvider;
import com.velvelia.jeaf.spi.mail.MailServiceProviderMessages;
import com.velvelia.jeaf.spi.mail.MailSystemException;
import com.velvelia.jeaf.xfun.api.health.CheckLevel;
import com.velvelia.jeaf.xfun.api.health.HealthCheckResult;
import com.velvelia.jeaf.xfun.api.health.HealthStatus;

/**
 * Tests of the mail service provider against an in-process SMTP server.
 */
class MailServiceProviderTest {
    /**
     * Shared by all tests; it is started before the first test and stopped after the last.
     */
    private static GreenMail greenMail;

    private static MailServiceProvider provider;

    @BeforeAll
    static void startServer( ) {
        // Port 0 lets the server take any free port, which configure reads back after the start.
        greenMail = new GreenMail(new ServerSetup(0, "127.0.0.1", "smtp"));
        greenMail.start();
        // Fetched only once, so the tests depend on the provider reading the mail properties anew
        // for each message.
        provider = JEAF.getServiceProvider(MailServiceProvider.class);
    }

    @AfterAll
    static void stopServer( ) {
        greenMail.stop();
    }

    @BeforeEach
    void configure( ) throws Exception {
        // Removes mail from earlier tests so the counts of received messages start at zero.
        greenMail.purgeEmailFromAllMailboxes();
        System.setProperty("mailSmtpHost", "127.0.0.1");
        System.setProperty("mailSmtpPort", Integer.toString(greenMail.getSmtp().getPort()));
        System.setProperty("mailFrom", "jeaf@velvelia.com");
        System.setProperty("mailFromPersonal", "JEAF Mailer");
    }

    @AfterEach
    void clear( ) {
        // Host and port are not cleared here because configure sets them again before each test.
        // This also undoes the port changed in honoursSendingSettings.
        for (String lKey : new String[] { "mailFrom", "mailFromPersonal", "mailDisableSending", "mailSmtpAuth",
            "mailSmtpUser", "mailSmtpPassword" }) {
            System.clearProperty(lKey);
        }
    }

    @Test
    void sendsMessagesOverSmtp( ) throws Exception {
        Set<Address> lRecipients = Set.of(new InternetAddress("anna@example.com"));
        // The first message is built separately so that its session can be inspected afterwards.
        MimeMessage lMessage = provider.createMessage("Hello Anna", "First", lRecipients);
        provider.sendMail(lMessage);
        // Second message in a row, built and sent in one call.
        provider.sendMail("Hello again", "Second", lRecipients);

        MimeMessage[] lReceived = greenMail.getReceivedMessages();
        assertEquals(2, lReceived.length);
        assertEquals("First", lReceived[0].getSubject());
        // The body is trimmed because the received content may end with a line break.
        assertEquals("Hello Anna", ((String) lReceived[0].getContent()).trim());
        // With a single recipient, the array order taken from the set cannot differ.
        assertArrayEquals(lRecipients.toArray(), lReceived[0].getRecipients(Message.RecipientType.TO));
        InternetAddress lFrom = (InternetAddress) lReceived[0].getFrom()[0];
        assertEquals("jeaf@velvelia.com", lFrom.getAddress());
        assertEquals("JEAF Mailer", lFrom.getPersonal());
        assertEquals("Second", lReceived[1].getSubject());
        // The fixed timeouts reach JavaMail under its own keys.
        assertEquals("60000", lMessage.getSession().getProperty("mail.smtp.timeout"));
        assertEquals("60000", lMessage.getSession().getProperty("mail.smtp.connectiontimeout"));
    }

    @Test
    void honoursSendingSettings( ) throws Exception {
        Set<Address> lRecipients = Set.of(new InternetAddress("bob@example.com"));

        // Disabled sending sends nothing.
        System.setProperty("mailDisableSending", "true");
        provider.sendMail("Body", "Disabled", lRecipients);
        // Nothing arrives while mailDisableSending is true.
        assertEquals(0, greenMail.getReceivedMessages().length);
        System.clearProperty("mailDisableSending");

        // SMTP authentication with user and password: a wrong password is refused, the right one sends.
        greenMail.setUser("smtpuser@example.com", "smtpuser", "secret");
        System.setProperty("mailSmtpAuth", "true");
        System.setProperty("mailSmtpUser", "smtpuser");
        System.setProperty("mailSmtpPassword", "wrong");
        // The refused attempt delivers nothing, so only the authenticated message is counted
        // below.
        assertThrows(MailSystemException.class, ( ) -> provider.sendMail("Body", "Refused", lRecipients));
        System.setProperty("mailSmtpPassword", "secret");
        provider.sendMail("Body", "Authenticated", lRecipients);
        assertEquals(1, greenMail.getReceivedMessages().length);
        assertEquals("Authenticated", greenMail.getReceivedMessages()[0].getSubject());
        System.clearProperty("mailSmtpAuth");

        // Nothing listens on the port: the refused connection is a MailSystemException.
        try (ServerSocket lSocket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            System.setProperty("mailSmtpPort", Integer.toString(lSocket.getLocalPort()));
        }
        assertThrows(MailSystemException.class, ( ) -> provider.sendMail("Body", "Lost", lRecipients));
    }

    @Test
    void checkReportsSettings( ) {
        // The check is reached through the implementation interface, which the provider object
        // also implements.
        HealthCheckResult lResult = ((ServiceProviderImplementation) provider).check(CheckLevel.MIN_EFFORT_CHECK);
        assertEquals(HealthStatus.OK, lResult.getStatus());

        System.clearProperty("mailFrom");
        System.clearProperty("mailFromPersonal");
        // A missing sender address makes the status ERROR, with MAIL_FROM_NO_SET as the first
        // error. Disabled sending is one of the two warnings.
        System.setProperty("mailDisableSending", "true");
        lResult = ((ServiceProviderImplementation) provider).check(CheckLevel.MIN_EFFORT_CHECK);
        assertEquals(HealthStatus.ERROR, lResult.getStatus());
        assertEquals(MailServiceProviderMessages.MAIL_FROM_NO_SET, lResult.getErrors().get(0).getErrorCode());
        assertEquals(2, lResult.getWarnings().size());
        assertTrue(lResult.getWarnings().stream()
            .anyMatch(pMessage -> pMessage.getErrorCode() == MailServiceProviderMessages.SENDING_MAILS_DISABLED));
    }
}
