package com.velvelia.jeaf.components.usermanagement.impl;

import com.velvelia.jeaf.components.usermanagement.impl.domain.AuthorizationBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.AuthorizationTypeBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.PersonBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.RoleAssociationBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.RoleDefinitionBO;
import com.velvelia.jeaf.components.usermanagement.impl.domain.UserAccountBO;
import com.velvelia.jeaf.core.api.jaas.UserPrincipal;
import com.velvelia.jeaf.core.impl.Runtime;
import com.velvelia.jeaf.core.impl.persistence.Transactions;
import com.velvelia.jeaf.core.spi.TransactionBehavior;
import com.velvelia.jeaf.spi.persistence.PersistenceServiceProvider;
import com.velvelia.jeaf.spi.persistence.PersistentObject;
import com.velvelia.jeaf.xfun.api.errorhandling.ApplicationException;
import com.velvelia.jeaf.xfun.types.Period;

import java.security.URIParameter;

import javax.security.auth.Subject;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.login.Configuration;
import javax.security.auth.login.LoginContext;

/**
 * Test data and login of the security and identity tests.
 */
public final class SecurityTestData {
    private SecurityTestData( ) {
    }

    /**
     * Method creates a user account whose person has the login name as name and whose role (named "Role of
     * &lt;login name&gt;") holds the passed authorization types.
     */
    public static void createUserAccount( String pLoginName, String pPassword, Boolean pLocked, Period pValidity,
            String... pAuthorizationTypeNames ) throws ApplicationException {
        // The components start first: a new database gets the seed data only while it has no accounts.
        Runtime.getComponents();
        Transactions.execute(UserManagementComponent.PERSISTENCE_UNIT_NAME, TransactionBehavior.REQUIRED, () -> {
            PersistenceServiceProvider lProvider = PersistentObject.getPersistenceServiceProvider();
            RoleDefinitionBO lRole = lProvider.createPersistentObject(RoleDefinitionBO.class);
            lRole.setRoleName("Role of " + pLoginName);
            for (String lName : pAuthorizationTypeNames) {
                AuthorizationTypeBO lType = lProvider.createPersistentObject(AuthorizationTypeBO.class);
                lType.setName(lName);
                AuthorizationBO lAuthorization = lProvider.createPersistentObject(AuthorizationBO.class);
                lAuthorization.setAuthorizationType(lType);
                lAuthorization.setValidity(new Period(null, null));
                lRole.addToAuthorizations(lAuthorization);
            }
            PersonBO lPerson = lProvider.createPersistentObject(PersonBO.class);
            lPerson.setName(pLoginName);
            UserAccountBO lAccount = lProvider.createPersistentObject(UserAccountBO.class);
            lAccount.setLoginName(pLoginName);
            lAccount.setPassword(pPassword);
            lAccount.setLocked(pLocked);
            lAccount.setValidity(pValidity);
            lAccount.setPerson(lPerson);
            RoleAssociationBO lAssociation = lProvider.createPersistentObject(RoleAssociationBO.class);
            lAssociation.setRoleDefinition(lRole);
            lAssociation.setValidity(new Period(null, null));
            lAccount.addToAssignedPermissions(lAssociation);
            return null;
        });
    }

    /**
     * Method logs the user in through JAAS with the configuration that ships with the user management (entry "JEAF").
     */
    public static Subject login( String pLoginName, String pPassword ) throws Exception {
        LoginContext lLoginContext = createLoginContext(new Subject(), pLoginName, pPassword);
        lLoginContext.login();
        return lLoginContext.getSubject();
    }

    /**
     * Method creates the login context of the entry "JEAF" for the passed subject, user and password.
     */
    public static LoginContext createLoginContext( Subject pSubject, String pLoginName, String pPassword )
        throws Exception {
        Configuration lConfiguration = Configuration.getInstance("JavaLoginConfig",
            new URIParameter(SecurityTestData.class.getClassLoader().getResource("jeaf_jaas.config").toURI()));
        return new LoginContext("JEAF", pSubject, pCallbacks -> {
            ((NameCallback) pCallbacks[0]).setName(pLoginName);
            ((PasswordCallback) pCallbacks[1]).setPassword(pPassword.toCharArray());
        }, lConfiguration);
    }

    /**
     * Method returns the user principal of the passed subject.
     */
    public static UserPrincipal getUserPrincipal( Subject pSubject ) {
        return pSubject.getPrincipals(UserPrincipal.class).iterator().next();
    }
}
