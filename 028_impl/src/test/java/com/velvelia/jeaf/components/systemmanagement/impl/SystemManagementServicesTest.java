/*
 * Drives the system management services through JEAF.getService and checks their results against
 * the persistent store. propertyAdministration covers component infos and their properties:
 * create, read, update and delete, plus the duplicate and not-defined errors.
 * localizationAdministration builds an application localization with validities, a folder tree and
 * a message definition, then loads it with different strategies. systemManagement lists
 * components, services and service providers and runs their health checks. The size assertions
 * assume the store holds no other component infos or application localizations when each test
 * starts.
 */
package com.velvelia.jeaf.components.systemmanagement.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velvelia.jeaf.core.api.JEAF;
import com.velvelia.jeaf.core.api.ServiceProvider;
import com.velvelia.jeaf.core.spi.ServiceProviderImplementation;
import com.velvelia.jeaf.services.systemmanagement.ApplicationLocalization;
import com.velvelia.jeaf.services.systemmanagement.ComponentInfo;
import com.velvelia.jeaf.services.systemmanagement.LocalizationAdminService;
import com.velvelia.jeaf.services.systemmanagement.LocalizationApplicationException;
import com.velvelia.jeaf.services.systemmanagement.LocalizationLoadStrategy;
import com.velvelia.jeaf.services.systemmanagement.LocalizationValidity;
import com.velvelia.jeaf.services.systemmanagement.MessageDefinition;
import com.velvelia.jeaf.services.systemmanagement.MessageFolder;
import com.velvelia.jeaf.services.systemmanagement.Property;
import com.velvelia.jeaf.services.systemmanagement.PropertyAdminService;
import com.velvelia.jeaf.services.systemmanagement.PropertyApplicationException;
import com.velvelia.jeaf.services.systemmanagement.ServiceInfo;
import com.velvelia.jeaf.services.systemmanagement.ServiceProviderInfo;
import com.velvelia.jeaf.services.systemmanagement.SystemManagementMessages;
import com.velvelia.jeaf.services.systemmanagement.SystemManagementService;
import com.velvelia.jeaf.spi.persistence.PersistenceServiceProvider;
import com.velvelia.jeaf.xfun.api.common.ComponentID;
import com.velvelia.jeaf.xfun.api.errorhandling.JEAFSystemException;
import com.velvelia.jeaf.xfun.api.health.CheckLevel;
import com.velvelia.jeaf.xfun.api.health.HealthCheckResult;
import com.velvelia.jeaf.xfun.types.Period;

import java.util.Date;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class SystemManagementServicesTest {
    /**
     * Milliseconds per day, 86,400,000. The long literal makes every product with it a long, so
     * day offsets cannot overflow int.
     */
    private static final long DAY = 24L * 3600 * 1000;

    /** Service provider whose health check gives no result. */
    public interface SilentProvider extends ServiceProvider {
    }

    /**
     * The systemManagement test expects SilentProvider among the available service providers,
     * which it reaches through this factory.
     */
    @com.velvelia.jeaf.core.annotations.ServiceProviderFactory
    public static final class SilentProviderFactory
        extends com.velvelia.jeaf.core.servicechannel.api.ServiceProviderFactory {
        @Override
        public ServiceProviderImplementation createServiceProviderImplementation( ) {
            // Implements both the public provider interface and the implementation SPI;
            // initialization needs no work.
            class SilentProviderImpl implements SilentProvider, ServiceProviderImplementation {
                @Override
                public void initialize( ) {
                }

                @Override
                public HealthCheckResult check( CheckLevel pLevel ) {
                    // Deliberately returns no result, so the test can check that
                    // checkServiceProvider still reports something for this provider.
                    return null;
                }
            }
            return new SilentProviderImpl();
        }

        @Override
        public Class<? extends ServiceProvider> getServiceProviderInterface( ) {
            // Links the factory to SilentProvider, the interface later reported by
            // ServiceProviderInfo.getServiceProviderInterface.
            return SilentProvider.class;
        }
    }

    /**
     * Builds an unencrypted property whose comment is derived from the name, e.g.
     * property("maxUsers", "100", Integer.class) has the comment "about maxUsers".
     */
    private static Property property( String pName, String pValue, Class<?> pType ) {
        return Property.Builder.newBuilder().setName(pName).setValue(pValue).setType(pType).setEncrypted(false)
            .setComment("about " + pName).build();
    }

    /**
     * Builds a period from day offsets relative to now, where null means an open bound. For
     * example, days(-10, 10) runs from ten days ago to ten days ahead, and days(11, null) starts
     * in eleven days and never ends.
     */
    private static Period days( Integer pFrom, Integer pUntil ) {
        long lNow = System.currentTimeMillis();
        return new Period(pFrom != null ? new Date(lNow + pFrom * DAY) : null,
            pUntil != null ? new Date(lNow + pUntil * DAY) : null);
    }

    @Test
    void propertyAdministration( ) throws PropertyApplicationException {
        PropertyAdminService lService = JEAF.getService(PropertyAdminService.class);
        ComponentID lID = new ComponentID("Orders", "com.example.orders");
        ComponentInfo lCreated = lService.createComponentInfo(ComponentInfo.Builder.newBuilder().setName("Orders")
            .setBasePackage("com.example.orders").setCacheTTL(60L).setComponentID(lID)
            .addToProperties(property("maxUsers", "100", Integer.class)).build());
        assertNotNull(lCreated.getID());

        ComponentInfo lRead = lService.getComponentInfo(lID);
        assertEquals(lCreated.getID().getObjectID(), lRead.getID().getObjectID());
        assertEquals(Long.valueOf(60), lRead.getCacheTTL());
        // The component was created with exactly one property, so the first element is maxUsers.
        Property lMaxUsers = lRead.getProperties().iterator().next();
        assertEquals("100", lMaxUsers.getValue());
        assertEquals(Integer.class, lMaxUsers.getType());

        // An unknown component ID creates a new component info without properties.
        ComponentInfo lNew = lService.getComponentInfo(new ComponentID("Billing", "com.example.billing"));
        assertTrue(lNew.getProperties().isEmpty());
        // Two infos: Orders, plus Billing, which the lookup of an unknown ID just created.
        assertEquals(2, lService.getAllComponentInfos().size());

        lRead.setCacheTTL(120L);
        ComponentInfo lUpdated = lService.updateComponentInfo(lRead);
        assertEquals(Long.valueOf(120), lUpdated.getCacheTTL());
        // Each successful update raises the version label by exactly one.
        assertEquals(lRead.getID().getVersionLabel() + 1, lUpdated.getID().getVersionLabel());

        Property lGreeting = lService.createProperty(property("greeting", "hi", String.class), lUpdated);
        // Property names are unique within a component, so a second maxUsers is rejected with an
        // application exception.
        PropertyApplicationException lExists = assertThrows(PropertyApplicationException.class,
            ( ) -> lService.createProperty(property("maxUsers", "5", Integer.class), lUpdated));
        assertEquals(SystemManagementMessages.PROPERTY_ALREADY_EXISTS, lExists.getErrorCode());

        // Changes the type as well as the value; the re-read at the end of this block confirms the
        // type is now Long.
        lMaxUsers.setValue("200");
        lMaxUsers.setType(Long.class);
        assertEquals("200", lService.updateProperty(lMaxUsers).getValue());
        lService.deleteProperty(lGreeting);
        Set<Property> lProperties = lService.getComponentInfo(lID).getProperties();
        assertEquals(1, lProperties.size());
        assertEquals(Long.class, lProperties.iterator().next().getType());
        // Deleting an already deleted property fails with a system exception, not with
        // PropertyApplicationException.
        assertEquals(SystemManagementMessages.PROPERTY_NOT_DEFINED,
            assertThrows(JEAFSystemException.class, ( ) -> lService.deleteProperty(lGreeting)).getErrorCode());

        // Only Billing remains afterwards, and updating the deleted Orders info raises
        // COMPONENT_NOT_DEFINED.
        lService.deleteComponentInfo(lUpdated);
        assertEquals(1, lService.getAllComponentInfos().size());
        assertEquals(SystemManagementMessages.COMPONENT_NOT_DEFINED,
            assertThrows(JEAFSystemException.class, ( ) -> lService.updateComponentInfo(lUpdated)).getErrorCode());
    }

    @Test
    void localizationAdministration( ) throws LocalizationApplicationException {
        LocalizationAdminService lService = JEAF.getService(LocalizationAdminService.class);
        ApplicationLocalization lApplication = lService.createApplicationLocalization(
            ApplicationLocalization.Builder.newBuilder().setApplicationID("shop").build());
        assertEquals(SystemManagementMessages.APPLICATION_LOCALIZATION_ALREADY_EXISTS,
            assertThrows(LocalizationApplicationException.class, ( ) -> lService.createApplicationLocalization(
                ApplicationLocalization.Builder.newBuilder().setApplicationID("shop").build())).getErrorCode());

        // Current, future (open end) and a current one in another language.
        LocalizationValidity lCurrent = lService.createLocalizationValidity(lApplication, days(-10, 10), "en");
        // A validity refers to its application's message folder by the application's object ID.
        assertEquals(lApplication.getID().getObjectID(), lCurrent.getApplicationMessageFolderID().getObjectID());
        lService.createLocalizationValidity(lApplication, days(11, null), "en");
        lService.createLocalizationValidity(lApplication, days(-10, 10), "de");
        // Overlap is checked per language: "de" with the same period as "en" was accepted.
        // days(null, -5) overlaps the current English period (-10..10), and days(30, 40) overlaps
        // the open-ended one starting at day 11.
        assertEquals(SystemManagementMessages.VALIDITY_PERIODS_OVERLAP,
            assertThrows(LocalizationApplicationException.class,
                ( ) -> lService.createLocalizationValidity(lApplication, days(null, -5), "en")).getErrorCode());
        assertThrows(LocalizationApplicationException.class,
            ( ) -> lService.createLocalizationValidity(lApplication, days(30, 40), "en"));

        // Builds a tree of validity, root folder, child folder and one definition, then edits the
        // definition's text.
        MessageFolder lRoot =
            lService.addMessageFolder(MessageFolder.Builder.newBuilder().setName("root").build(), lCurrent);
        MessageFolder lChild = lService.addMessageFolder(MessageFolder.Builder.newBuilder().setName("child").build(), lRoot);
        MessageDefinition lDefinition = lService.addMessageDefinition(
            MessageDefinition.Builder.newBuilder().setCode(1).setText("Hello").build(), lChild);
        lDefinition.setText("Hello!");
        lService.updateMessageDefinition(lDefinition);
        lRoot.setName("main");
        // Re-adds the renamed root and a new "extra" folder; updateLocalizationValidity persists
        // both changes.
        lCurrent.addToMessageFolders(lRoot);
        lCurrent.addToMessageFolders(MessageFolder.Builder.newBuilder().setName("extra").build());
        lService.updateLocalizationValidity(lCurrent);

        // Without strategy only the validities that enclose now are loaded, with their folder trees.
        ApplicationLocalization lValid = lService.getApplicationLocalization("shop", null);
        // Without a strategy only validities enclosing now are returned: the current "en" and
        // "de", not the future "en".
        assertEquals(2, lValid.getLocalizationValidities().size());
        LocalizationValidity lEnglish = lValid.getLocalizationValidities().stream()
            .filter(pValidity -> pValidity.getLanguageCode().equals("en")).findFirst().get();
        assertEquals(Set.of("main", "extra"),
            lEnglish.getMessageFolders().stream().map(MessageFolder::getName).collect(Collectors.toSet()));
        MessageFolder lMain = lEnglish.getMessageFolders().stream()
            .filter(pFolder -> pFolder.getName().equals("main")).findFirst().get();
        // Follows main, then child, to the definition and confirms the updated text was stored.
        assertEquals("Hello!", lMain.getMessageFolders().get(0).getMessageDefinitions().get(0).getText());

        // ALL returns all three validities. A period twenty to twenty-one days ahead matches only
        // the open-ended English validity from day 11.
        assertEquals(3, lService.getApplicationLocalization(lApplication.getID(), LocalizationLoadStrategy.ALL)
            .getLocalizationValidities().size());
        assertEquals(1, lService.getApplicationLocalization("shop", LocalizationLoadStrategy.forPeriod(days(20, 21)))
            .getLocalizationValidities().size());
        // An unknown application ID yields null rather than an exception.
        assertNull(lService.getApplicationLocalization("unknown", null));
        // Listing all application localizations returns them without their validities.
        assertTrue(lService.getAllApplicationLocalizations().get(0).getLocalizationValidities().isEmpty());
        assertEquals(1, lService.getAllMessageDefinitions().size());
    }

    @Test
    void systemManagement( ) {
        SystemManagementService lService = JEAF.getService(SystemManagementService.class);
        // The first active component is expected to be the system management component itself.
        ComponentInfo lComponent = lService.getAllActiveComponents().iterator().next();
        assertEquals(SystemManagementComponent.COMPONENT_ID, lComponent.getComponentID());

        Set<ServiceInfo> lServices = lService.getAllAvailableServices();
        // The component offers exactly these three service interfaces.
        assertEquals(Set.of(PropertyAdminService.class, LocalizationAdminService.class, SystemManagementService.class),
            lServices.stream().map(ServiceInfo::getServiceInterface).collect(Collectors.toSet()));
        // A healthy service returns the shared CHECK_OK instance, so identity is compared.
        assertSame(HealthCheckResult.CHECK_OK, lService.checkService(lServices.iterator().next()));
        assertEquals(Set.of(HealthCheckResult.CHECK_OK), lService.checkComponent(lComponent));
        assertEquals(Set.of(HealthCheckResult.CHECK_OK), lService.checkAllComponents());
        // With a component ID that matches no component, checkComponent raises
        // COMPONENT_NOT_DEFINED.
        lComponent.setComponentID(new ComponentID("Unknown", "com.example"));
        assertEquals(SystemManagementMessages.COMPONENT_NOT_DEFINED,
            assertThrows(JEAFSystemException.class, ( ) -> lService.checkComponent(lComponent)).getErrorCode());

        // The provider without check result is reported as OK.
        Set<ServiceProviderInfo> lProviders = lService.getAllAvailableServiceProviders();
        // containsAll is used because other providers may also be registered.
        assertTrue(lProviders.stream().map(ServiceProviderInfo::getServiceProviderInterface).collect(Collectors.toSet())
            .containsAll(Set.of(PersistenceServiceProvider.class, SilentProvider.class)));
        for (ServiceProviderInfo lProvider : lProviders) {
            assertNotNull(lService.checkServiceProvider(lProvider));
        }
        // Even SilentProvider, whose check returns null, contributes no null entry to the overall
        // result.
        assertFalse(lService.checkAllServiceProviders().contains(null));
    }
}
