package com.velvelia.jeaf.components.usermanagement.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velvelia.jeaf.core.api.JEAF;
import com.velvelia.jeaf.core.impl.PrincipalHolder;
import com.velvelia.jeaf.services.usermanagement.AddressType;
import com.velvelia.jeaf.services.usermanagement.CommunicationAddress;
import com.velvelia.jeaf.services.usermanagement.OrganizationUnitType;
import com.velvelia.jeaf.services.usermanagement.OrganizationalUnit;
import com.velvelia.jeaf.services.usermanagement.OrganizationalUnitLoadStrategy;
import com.velvelia.jeaf.services.usermanagement.OrganizationalUnitQuery;
import com.velvelia.jeaf.services.usermanagement.Person;
import com.velvelia.jeaf.services.usermanagement.PersonLoadStrategy;
import com.velvelia.jeaf.services.usermanagement.PersonQuery;
import com.velvelia.jeaf.services.usermanagement.PostalAddress;
import com.velvelia.jeaf.services.usermanagement.UserManagementAdminService;
import com.velvelia.jeaf.services.usermanagement.UserManagementMessages;
import com.velvelia.jeaf.services.usermanagement.UserManagementService;
import com.velvelia.jeaf.services.usermanagement.UserManagementServiceSystemException;
import com.velvelia.jeaf.spi.persistence.PersistenceServiceProviderMessages;
import com.velvelia.jeaf.xfun.api.errorhandling.JEAFSystemException;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class UserManagementServiceTest {
    private static final OrganizationalUnitLoadStrategy UNIT_ALL =
        new OrganizationalUnitLoadStrategy(true, true, true, true, true, true, true);

    private static final PersonLoadStrategy WITH_ADDRESSES = new PersonLoadStrategy(true);

    private static UserManagementService service;

    private static UserManagementAdminService admin;

    private static AddressType postal;

    private static AddressType email;

    @BeforeAll
    static void setUp( ) {
        PrincipalHolder.setCurrentPrincipal(( ) -> "admin");
        service = JEAF.getService(UserManagementService.class);
        admin = JEAF.getService(UserManagementAdminService.class);
        AddressType lPostal = AddressType.Builder.newBuilder().build();
        lPostal.setTypeName("Postal");
        postal = admin.createAddressType(lPostal);
        email = service.getAddressType("Email");
    }

    static PostalAddress postalAddress( String pCity ) {
        PostalAddress lAddress = PostalAddress.Builder.newBuilder().build();
        lAddress.setStreet("Hauptstr. 1");
        lAddress.setPostalCode(10115);
        lAddress.setCity(pCity);
        lAddress.setAddressType(postal);
        return lAddress;
    }

    static Person person( String pFirstName, String pName, String pEMail ) {
        Person lPerson = Person.Builder.newBuilder().build();
        lPerson.setFirstName(pFirstName);
        lPerson.setName(pName);
        PostalAddress lAddress = postalAddress("Berlin");
        lPerson.addToAddresses(lAddress);
        lPerson.setMainAddress(lAddress);
        if (pEMail != null) {
            CommunicationAddress lEMail = CommunicationAddress.Builder.newBuilder().build();
            lEMail.setAddressValue(pEMail);
            lEMail.setAddressType(email);
            lPerson.addToAddresses(lEMail);
            lPerson.setMainEMailAddress(lEMail);
        }
        return lPerson;
    }

    static OrganizationalUnit unit( String pName, String pAcronym, OrganizationUnitType pType,
        OrganizationalUnit pParent ) {
        OrganizationalUnit lUnit = OrganizationalUnit.Builder.newBuilder().build();
        lUnit.setName(pName);
        lUnit.setAcronym(pAcronym);
        lUnit.setType(pType);
        if (pParent != null) {
            lUnit.setParentUnit(pParent);
        }
        PostalAddress lAddress = postalAddress("Hamburg");
        lUnit.addToAddresses(lAddress);
        lUnit.setMainAddress(lAddress);
        return service.createOrganizationalUnit(lUnit, UNIT_ALL);
    }

    static List<String> names( List<OrganizationalUnit> pUnits ) {
        return pUnits.stream().map(OrganizationalUnit::getName).sorted().collect(Collectors.toList());
    }

    @Test
    void organizationalUnits( ) {
        OrganizationUnitType lType = OrganizationUnitType.Builder.newBuilder().build();
        lType.setTypeName("Company");
        lType = admin.createOrganizationUnitType(lType);
        OrganizationalUnit lUnit = unit("Velvelia Software", "VS", lType, null);
        OrganizationalUnit lSales = unit("Sales", "SAL", lType, lUnit);
        assertEquals("Hamburg", lUnit.getMainAddress().getCity());
        assertEquals("Unknown", lUnit.getMainAddress().getCountry().getName());

        OrganizationalUnit lLoaded = service.getOrganizationalUnit(lUnit.getID(), UNIT_ALL);
        assertEquals(List.of("Sales"), names(lLoaded.getChildElements().stream().map(OrganizationalUnit.class::cast)
            .collect(Collectors.toList())));
        assertEquals("Company", lLoaded.getType().getTypeName());

        // Update, then the same (now stale) object again.
        lLoaded.setName("Velvelia");
        assertEquals("Velvelia", service.updateOrganizationalUnit(lLoaded, OrganizationalUnitLoadStrategy.LOAD_NONE)
            .getName());
        JEAFSystemException lConflict = assertThrows(JEAFSystemException.class,
            ( ) -> service.updateOrganizationalUnit(lLoaded, OrganizationalUnitLoadStrategy.LOAD_NONE));
        assertEquals(PersistenceServiceProviderMessages.OPTIMISTIC_LOCK_CONFLICT, lConflict.getErrorCode());

        OrganizationalUnitQuery lQuery = new OrganizationalUnitQuery();
        lQuery.setName("VELV");
        assertEquals(List.of("Velvelia"), names(service.queryOrganizationalUnits(lQuery, null)));
        lQuery.setName(null);
        lQuery.setAcronym("sal");
        assertEquals(List.of("Sales"), names(service.queryOrganizationalUnits(lQuery, null)));

        assertEquals(lType.getID().getObjectID(), service.getOrganizationUnitType("Company").getID().getObjectID());
        UserManagementServiceSystemException lNotFound = assertThrows(UserManagementServiceSystemException.class,
            ( ) -> service.getOrganizationUnitType("Agency"));
        assertEquals(UserManagementMessages.ORGANIZATION_UNIT_TYPE_NOT_FOUND, lNotFound.getErrorCode());

        service.deleteOrganizationalUnit(lSales);
        assertThrows(JEAFSystemException.class, ( ) -> service.getOrganizationalUnit(lSales.getID(), null));

        // Deleting a type unlinks all of its units.
        unit("Marketing", "MKT", lType, null);
        admin.deleteOrganizationUnitType(lType);
        assertEquals(null, service.getOrganizationalUnit(lUnit.getID(), null).getType());
    }

    @Test
    void persons( ) {
        Person lPerson = service.createPerson(person("Jane", "Miller", "jane@example.com"), null, WITH_ADDRESSES);
        assertEquals("jane@example.com", lPerson.getMainEMailAddress().getAddressValue());
        assertEquals("Unknown", lPerson.getMainAddress().getCountry().getName());
        assertEquals("N/A", lPerson.getMainAddress().getState().getName());

        // The main e-mail address of another person must not be used again.
        UserManagementServiceSystemException lDuplicate = assertThrows(UserManagementServiceSystemException.class,
            ( ) -> service.createPerson(person("John", "Other", "jane@example.com"), null, WITH_ADDRESSES));
        assertEquals(UserManagementMessages.EMAIL_ADDRESS_ALREADY_EXISTS, lDuplicate.getErrorCode());

        Person lLoaded = service.getPerson(lPerson.getID(), WITH_ADDRESSES);
        lLoaded.setName("Miller-Smith");
        lLoaded.getMainAddress().setCity("Potsdam");
        lLoaded.addToAddresses(lLoaded.getMainAddress());
        lLoaded.addToAddresses(lLoaded.getMainEMailAddress());
        Person lUpdated = service.updatePerson(lLoaded, WITH_ADDRESSES);
        assertEquals("Miller-Smith", lUpdated.getName());
        assertEquals("Potsdam", lUpdated.getMainAddress().getCity());

        PersonQuery lQuery = new PersonQuery();
        lQuery.setName("smith");
        lQuery.setCity("potsdam");
        assertEquals(List.of("Jane"), service.queryPersons(lQuery, null).stream().map(Person::getFirstName)
            .collect(Collectors.toList()));

        service.deletePerson(lUpdated);
        assertThrows(JEAFSystemException.class, ( ) -> service.getPerson(lPerson.getID(), null));
        assertTrue(service.queryPersons(lQuery, null).isEmpty());
    }
}
