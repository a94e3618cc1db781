package com.velvelia.jeaf.components.usermanagement.impl.identity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedSimpleBindRequest;
import com.unboundid.ldap.listener.interceptor.InMemoryOperationInterceptor;
import com.unboundid.ldap.sdk.SimpleBindRequest;
import com.velvelia.jeaf.components.usermanagement.impl.SecurityTestData;
import com.velvelia.jeaf.components.usermanagement.impl.UserManagementComponent;
import com.velvelia.jeaf.components.usermanagement.impl.domain.IdentityProviderBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.UserAccountBO;
import com.velvelia.jeaf.core.api.JEAF;
import com.velvelia.jeaf.core.impl.persistence.Transactions;
import com.velvelia.jeaf.core.spi.TransactionBehavior;
import com.velvelia.jeaf.services.usermanagement.IdentityProviderImplementationType;
import com.velvelia.jeaf.spi.identity.ActiveDirectoryIdentityServiceProvider;
import com.velvelia.jeaf.spi.identity.Identity;
import com.velvelia.jeaf.spi.identity.IdentityProviderContext;
import com.velvelia.jeaf.spi.identity.IdentityProviderSystemException;
import com.velvelia.jeaf.spi.identity.IdentityQuery;
import com.velvelia.jeaf.spi.identity.IdentityServiceProvider;
import com.velvelia.jeaf.spi.identity.IdentityState;
import com.velvelia.jeaf.spi.persistence.PersistentObject;
import com.velvelia.jeaf.xfun.types.EncryptedString;

import java.net.InetAddress;
import java.util.List;

import javax.security.auth.login.FailedLoginException;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Tests the Active Directory identity service provider against UnboundID's in-memory directory server on
 * 127.0.0.1. The server stands in for Active Directory: it maps the bind name user@domain to the entry's DN.
 */
public class IdentityActiveDirectoryTest {
    /**
     * Shared by all tests; the port it listens on is read from it when each context is built.
     */
    private static InMemoryDirectoryServer server;

    @BeforeAll
    static void startDirectory( ) throws Exception {
        // The base DN is the root that every entry added below must sit under.
        InMemoryDirectoryServerConfig lConfig = new InMemoryDirectoryServerConfig("DC=example,DC=com");
        // A null schema turns off schema checking, so entries can use Active Directory attributes
        // such as sAMAccountName and userAccountControl that the default schema does not define.
        lConfig.setSchema(null);
        // Port 0 lets the system pick a free port; createContext later reads the real one with
        // getListenPort.
        lConfig.setListenerConfigs(
            InMemoryListenerConfig.createLDAPConfig("default", InetAddress.getByName("127.0.0.1"), 0, null));
        lConfig.addInMemoryOperationInterceptor(new InMemoryOperationInterceptor() {
            @Override
            public void processSimpleBindRequest( InMemoryInterceptedSimpleBindRequest pRequest ) {
                String lName = pRequest.getRequest().getBindDN();
                // Only names with the domain suffix are rewritten; DN binds such as CN=svc,...
                // pass through unchanged.
                if (lName.endsWith("@example.com")) {
                    String lDN = "CN=" + lName.substring(0, lName.indexOf('@')) + ",DC=example,DC=com";
                    pRequest.setRequest(new SimpleBindRequest(lDN, pRequest.getRequest().getPassword().getValue()));
                }
            }
        });
        // The root entry must be added first, because each later entry is a child of it.
        server = new InMemoryDirectoryServer(lConfig);
        server.add("dn: DC=example,DC=com", "objectClass: domain", "dc: example");
        // The service account has no objectCategory person, so person queries do not return it.
        server.add("dn: CN=svc,DC=example,DC=com", "objectClass: user", "sAMAccountName: svc",
            "userPassword: service", "userAccountControl: 512");
        server.add("dn: CN=jdoe,DC=example,DC=com", "objectClass: user", "objectCategory: person",
            "sAMAccountName: jdoe", "userPrincipalName: jdoe@example.com", "userPassword: secret",
            "userAccountControl: 512", "sn: Doe", "mail: john.doe@example.com", "postalCode: 10115");
        // userAccountControl 514 is 512 with the Active Directory disabled bit 2 set, which the
        // query test expects to show up as DISABLED.
        server.add("dn: CN=mroe,DC=example,DC=com", "objectClass: user", "objectCategory: person",
            "sAMAccountName: mroe", "userPrincipalName: mroe@example.com", "userPassword: other",
            "userAccountControl: 514", "sn: Roe", "postalCode: SW1A 1AA");
        server.startListening();
    }

    @AfterAll
    static void stopDirectory( ) {
        // The true flag also closes any client connections that are still open.
        server.shutDown(true);
    }

    /**
     * Context as an identity provider of type ActiveDirectory holds it: the provider URL points at this machine.
     */
    private static IdentityProviderContext createContext( String pServicePassword ) {
        IdentityProviderContext lContext = IdentityProviderContext.Builder.newBuilder().build();
        // The port is added at run time because the server chose it when it started listening.
        lContext.setProviderURL("ldap://127.0.0.1:" + server.getListenPort());
        lContext.setDomain("example.com");
        lContext.setSearchBase("DC=example,DC=com");
        lContext.setUser("svc");
        // The password is a parameter so that a test can pass a wrong one and make the service
        // account's bind fail.
        lContext.setPassword(pServicePassword);
        return lContext;
    }

    @Test
    void testLogin( ) throws Exception {
        IdentityServiceProvider lProvider = JEAF.getServiceProvider(ActiveDirectoryIdentityServiceProvider.class);
        IdentityProviderContext lContext = createContext("service");

        Identity lIdentity = lProvider.login("jdoe", "secret", lContext);
        assertEquals("jdoe", lIdentity.getLoginName());
        assertEquals("Doe", lIdentity.getName());
        assertEquals("john.doe@example.com", lIdentity.getEmail());
        // The directory stores postalCode as the text 10115, and the identity carries it as an
        // Integer.
        assertEquals(Integer.valueOf(10115), lIdentity.getPostalCode());
        assertEquals(IdentityState.ACTIVE, lIdentity.getState());

        // A wrong user password must fail with FailedLoginException. A failing service bind raises
        // IdentityProviderSystemException instead.
        assertThrows(FailedLoginException.class, () -> lProvider.login("jdoe", "wrong", lContext));
    }

    /**
     * A login through the JAAS configuration stores the person data that the directory holds.
     */
    @Test
    void testLoginStoresPersonData( ) throws Exception {
        // The local account's password "unused" is never used to log in; the later login succeeds
        // only with the directory password.
        SecurityTestData.createUserAccount("jdoe", "unused", false, null);
        IdentityProviderContext lContext = createContext("service");
        // The provider entity and its link to the account are created in one transaction, so they
        // are committed before the login that needs them.
        inTransaction(( ) -> {
            IdentityProviderBO lDirectory =
                PersistentObject.getPersistenceServiceProvider().createPersistentObject(IdentityProviderBO.class);
            lDirectory.setName("Example AD");
            lDirectory.setImplementationType(IdentityProviderImplementationType.ActiveDirectory);
            lDirectory.setProviderURL(lContext.getProviderURL());
            lDirectory.setDomain(lContext.getDomain());
            lDirectory.setSearchBase(lContext.getSearchBase());
            lDirectory.setUser(lContext.getUser());
            // The service password is stored wrapped in an EncryptedString, copied from the same
            // context the direct tests use.
            lDirectory.setPassword(new EncryptedString(lContext.getPassword()));
            // Making this directory the account's login provider sends the later login for jdoe to
            // Active Directory.
            UserAccountBO.queryByLoginName("jdoe", false).setLoginProvider(lDirectory);
            return null;
        });
        // The password "secret" comes from the directory entry, not from the local account.
        SecurityTestData.login("jdoe", "secret");
        // The person name "Doe" can only come from the directory entry's sn, so this shows the
        // login stored it. The read runs in its own transaction.
        assertEquals("Doe", inTransaction(( ) -> UserAccountBO.queryByLoginName("jdoe", false).getPerson().getName()));
    }

    /**
     * Runs the work in a REQUIRED transaction of the user management persistence unit and returns
     * its result. Callers that only write return null.
     */
    private static Object inTransaction( Transactions.Work pWork ) throws Exception {
        return Transactions.execute(UserManagementComponent.PERSISTENCE_UNIT_NAME, TransactionBehavior.REQUIRED, pWork);
    }

    @Test
    void testQueryIdentities( ) {
        IdentityServiceProvider lProvider = JEAF.getServiceProvider(ActiveDirectoryIdentityServiceProvider.class);
        IdentityProviderContext lContext = createContext("service");
        IdentityQuery lQuery = IdentityQuery.Builder.newBuilder().build();

        // All persons (the service account is none), then only the active ones, then by surname prefix.
        List<Identity> lIdentities = lProvider.queryIdentities(lQuery, lContext);
        // jdoe and mroe are persons; svc lacks objectCategory person and is not counted.
        assertEquals(2, lIdentities.size());
        // The active filter drops mroe, whose userAccountControl marks it disabled.
        lQuery.setActive(Boolean.TRUE);
        lIdentities = lProvider.queryIdentities(lQuery, lContext);
        assertEquals(1, lIdentities.size());
        assertEquals("jdoe", lIdentities.get(0).getLoginName());
        // The active filter is cleared so that only the query string narrows the next result.
        lQuery.setActive(null);
        // "Ro" matches the surname prefix of Roe, which belongs to mroe, but not Doe.
        lQuery.setQueryString("Ro");
        lIdentities = lProvider.queryIdentities(lQuery, lContext);
        assertEquals(1, lIdentities.size());
        assertEquals(IdentityState.DISABLED, lIdentities.get(0).getState());

        // The service account cannot bind.
        assertThrows(IdentityProviderSystemException.class,
            () -> lProvider.queryIdentities(lQuery, createContext("wrong")));
    }
}
