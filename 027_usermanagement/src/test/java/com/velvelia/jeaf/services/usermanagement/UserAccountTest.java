package com.velvelia.jeaf.services.usermanagement;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velvelia.jeaf.core.api.ServiceObjectID;
import com.velvelia.jeaf.xfun.types.Period;

import java.util.Date;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

/**
 * Tests the rules of the user management service objects.
 */
class UserAccountTest {
    /**
     * Creates a role association for the role with the passed name and validity.
     */
    private static RoleAssociation role(String pName, Period pValidity) {
        RoleDefinition lRoleDefinition = RoleDefinition.Builder.newBuilder().build();
        lRoleDefinition.setName(pName);
        RoleAssociation lRoleAssociation = RoleAssociation.Builder.newBuilder().build();
        lRoleAssociation.setRoleDefinition(lRoleDefinition);
        lRoleAssociation.setValidity(pValidity);
        return lRoleAssociation;
    }

    @Test
    void testRolesActivationAndUserInfo() {
        long lNow = System.currentTimeMillis();
        UserAccount lAccount = UserAccount.Builder.newBuilder().setID(new ServiceObjectID("4711", 3)).build();
        lAccount.setLoginName("jdoe");
        lAccount.setLocked(true);
        lAccount.addToAssignedPermissions(role("Open", null));
        lAccount.addToAssignedPermissions(role("Current", new Period(new Date(lNow - 60000), new Date(lNow + 60000))));
        lAccount.addToAssignedPermissions(role("Expired", new Period(null, new Date(lNow - 60000))));
        lAccount.addToAssignedPermissions(ObjectPermission.Builder.newBuilder().build());

        // Only role associations count; with the flag set expired ones are left out, a missing validity is open.
        assertEquals(3, lAccount.getAssignedRoles(false).size());
        List<RoleAssociation> lValidRoles = lAccount.getAssignedRoles(true);
        assertEquals(2, lValidRoles.size());
        assertTrue(lValidRoles.stream().noneMatch(r -> "Expired".equals(r.getRoleDefinition().getName())));

        // An account is activated once its activation token is gone.
        lAccount.setActivationToken("token");
        assertFalse(lAccount.isActivated());
        lAccount.setActivationToken(null);
        assertTrue(lAccount.isActivated());

        // Without person the user info carries the account values and all role names.
        UserInfo lUserInfo = lAccount.toUserInfo();
        assertEquals(lAccount.getID(), lUserInfo.getID());
        assertEquals("jdoe", lUserInfo.getLoginName());
        assertEquals(UserState.LOCKED, lUserInfo.getUserState());
        assertEquals(Set.of("Open", "Current", "Expired"), lUserInfo.getRoles());

        // With person its names and main e-mail address are taken over.
        Person lPerson = Person.Builder.newBuilder().build();
        lPerson.setFirstName("John");
        lPerson.setName("Doe");
        CommunicationAddress lEMail = CommunicationAddress.Builder.newBuilder().build();
        lEMail.setAddressValue("john.doe@example.org");
        lPerson.setMainEMailAddress(lEMail);
        lAccount.setPerson(lPerson);
        lAccount.setLocked(null);
        lUserInfo = lAccount.toUserInfo();
        assertEquals("John", lUserInfo.getFirstName());
        assertEquals("Doe", lUserInfo.getName());
        assertEquals("john.doe@example.org", lUserInfo.getEMailAddress());
        assertEquals(UserState.ACTIVE, lUserInfo.getUserState());
    }

    @Test
    void testAddressEquality() {
        // Addresses with the same ID are equal whatever their version, new addresses only to themselves.
        PostalAddress lLoaded = PostalAddress.Builder.newBuilder().setID(new ServiceObjectID("42", 1)).build();
        PostalAddress lReloaded = PostalAddress.Builder.newBuilder().setID(new ServiceObjectID("42", 2)).build();
        PostalAddress lOther = PostalAddress.Builder.newBuilder().setID(new ServiceObjectID("43", 1)).build();
        PostalAddress lNew = PostalAddress.Builder.newBuilder().build();
        PostalAddress lOtherNew = PostalAddress.Builder.newBuilder().build();
        assertEquals(lLoaded, lReloaded);
        assertEquals(lLoaded.hashCode(), lReloaded.hashCode());
        assertNotEquals(lLoaded, lOther);
        assertEquals(lNew, lNew);
        assertNotEquals(lNew, lOtherNew);
        assertNotEquals(lNew, lLoaded);
        assertNotEquals(lLoaded, lNew);
    }
}
