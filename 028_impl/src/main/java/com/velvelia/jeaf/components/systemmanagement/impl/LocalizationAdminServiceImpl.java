/*
 * Keeps application localizations in the persistence provider: each one has validities per
 * language, each validity has a tree of message folders, and each folder holds message
 * definitions. Write methods load the stored objects by ID, change them in place and return
 * service objects built by the static converters at the end, which walk from a validity down
 * through its folders, child folders and definitions. Read methods take a load strategy that
 * decides which validities are copied into the result. Every data method goes through the injected
 * provider field, the only state the class holds.
 */
package com.velvelia.jeaf.components.systemmanagement.impl;

import com.velvelia.jeaf.components.systemmanagement.impl.domain.ApplicationLocalizationBO;
import com.velvelia.jeaf.components.systemmanagement.impl.domain.LocalizationValidityBO;
import com.velvelia.jeaf.components.systemmanagement.impl.domain.MessageDefinitionBO;
import com.velvelia.jeaf.components.systemmanagement.impl.domain.MessageFolderBO;
import com.velvelia.jeaf.core.annotations.JEAFServiceProvider;
import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.core.api.ServiceObjectID;
import com.velvelia.jeaf.core.spi.ServiceImplementation;
import com.velvelia.jeaf.services.systemmanagement.ApplicationLocalization;
import com.velvelia.jeaf.services.systemmanagement.LocalizationAdminService;
import com.velvelia.jeaf.services.systemmanagement.LocalizationApplicationException;
import com.velvelia.jeaf.services.systemmanagement.LocalizationLoadStrategy;
import com.velvelia.jeaf.services.systemmanagement.LocalizationValidity;
import com.velvelia.jeaf.services.systemmanagement.MessageDefinition;
import com.velvelia.jeaf.services.systemmanagement.MessageFolder;
import com.velvelia.jeaf.services.systemmanagement.SystemManagementMessages;
import com.velvelia.jeaf.spi.persistence.PersistenceServiceProvider;
import com.velvelia.jeaf.xfun.api.checks.Check;
import com.velvelia.jeaf.xfun.api.health.CheckLevel;
import com.velvelia.jeaf.xfun.api.health.HealthCheckResult;
import com.velvelia.jeaf.xfun.types.Period;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Query;

/**
 * Implementation of the LocalizationAdminService: it stores the application localizations with their validities,
 * message folders and message definitions through the persistence service provider. The ID of an application
 * localization is the ID of its application message folder.
 */
final class LocalizationAdminServiceImpl implements LocalizationAdminService, ServiceImplementation {
    /**
     * Persistence service provider, injected by JEAF.
     */
    @JEAFServiceProvider
    private PersistenceServiceProvider persistenceServiceProvider;

    @Override
    public Class<? extends Service> getServiceType( ) {
        return LocalizationAdminService.class;
    }

    /**
     * Reports OK at every level without touching the persistence provider.
     */
    @Override
    public HealthCheckResult check( CheckLevel pLevel ) {
        return HealthCheckResult.CHECK_OK;
    }

    @Override
    public ApplicationLocalization createApplicationLocalization( ApplicationLocalization pApplicationLocalization )
        throws LocalizationApplicationException {
        Check.checkInvalidParameterNull(pApplicationLocalization, "pApplicationLocalization");
        String lApplicationID = pApplicationLocalization.getApplicationID();
        // Application IDs are unique: a second localization for the same ID is refused with a
        // checked exception before anything is stored.
        if (this.findApplicationLocalizationBO(lApplicationID) != null) {
            throw new LocalizationApplicationException(SystemManagementMessages.APPLICATION_LOCALIZATION_ALREADY_EXISTS,
                lApplicationID);
        }
        ApplicationLocalizationBO lApplicationLocalizationBO =
            persistenceServiceProvider.createPersistentObject(ApplicationLocalizationBO.class);
        lApplicationLocalizationBO.setApplicationID(lApplicationID);
        // A null strategy copies no validities, and a new localization has none anyway.
        return toApplicationLocalization(lApplicationLocalizationBO, null);
    }

    @Override
    public List<MessageDefinition> getAllMessageDefinitions( ) {
        List<MessageDefinition> lDefinitions = new ArrayList<MessageDefinition>();
        // Returns the definitions of all folders of all applications as one flat list, each
        // without its folder.
        for (MessageDefinitionBO lDefinitionBO : persistenceServiceProvider.findAll(MessageDefinitionBO.class)) {
            lDefinitions.add(toMessageDefinition(lDefinitionBO));
        }
        return lDefinitions;
    }

    /**
     * {@inheritDoc} null is returned if no application localization has the passed ID.
     */
    @Override
    public ApplicationLocalization getApplicationLocalization( ServiceObjectID pApplicationMessageFolderID,
        LocalizationLoadStrategy pLoadStrategy ) {
        Check.checkInvalidParameterNull(pApplicationMessageFolderID, "pApplicationMessageFolderID");
        ApplicationLocalizationBO lApplicationLocalizationBO =
            persistenceServiceProvider.getPersistentObject(pApplicationMessageFolderID, ApplicationLocalizationBO.class);
        // A null strategy is replaced by the currently valid messages, so a read by ID loads
        // validities unless the caller asks otherwise.
        return lApplicationLocalizationBO != null ? toApplicationLocalization(lApplicationLocalizationBO,
            getLoadStrategy(pLoadStrategy)) : null;
    }

    @Override
    public ApplicationLocalization getApplicationLocalization( String pApplicationID,
        LocalizationLoadStrategy pLoadStrategy ) {
        Check.checkInvalidParameterNull(pApplicationID, "pApplicationID");
        // Same result as the read by ID, but the stored object is found by a query on the
        // application ID.
        ApplicationLocalizationBO lApplicationLocalizationBO = this.findApplicationLocalizationBO(pApplicationID);
        return lApplicationLocalizationBO != null ? toApplicationLocalization(lApplicationLocalizationBO,
            getLoadStrategy(pLoadStrategy)) : null;
    }

    @Override
    public List<ApplicationLocalization> getAllApplicationLocalizations( ) {
        List<ApplicationLocalization> lApplicationLocalizations = new ArrayList<ApplicationLocalization>();
        for (ApplicationLocalizationBO lBO : persistenceServiceProvider.findAll(ApplicationLocalizationBO.class)) {
            // Passes a null strategy, so the list holds only the IDs and application IDs, never
            // validities, folders or definitions.
            lApplicationLocalizations.add(toApplicationLocalization(lBO, null));
        }
        return lApplicationLocalizations;
    }

    @Override
    public LocalizationValidity createLocalizationValidity( ApplicationLocalization pApplicationLocalization,
        Period pValidityPeriod, String pLanguageCode ) throws LocalizationApplicationException {
        Check.checkInvalidParameterNull(pApplicationLocalization, "pApplicationLocalization");
        Check.checkInvalidParameterNull(pValidityPeriod, "pValidityPeriod");
        Check.checkInvalidParameterNull(pLanguageCode, "pLanguageCode");
        // Unlike the reads, this form raises an exception for an unknown localization instead of
        // returning null.
        ApplicationLocalizationBO lApplicationLocalizationBO = persistenceServiceProvider
            .getPersistentObject(pApplicationLocalization.getID(), ApplicationLocalizationBO.class, false);
        // Periods may overlap only across languages. Two validities for "de", one ending and the
        // other starting at the same instant, are refused because both ends count; the same
        // periods for "de" and "en" are accepted.
        for (LocalizationValidityBO lValidityBO : lApplicationLocalizationBO.getLocalizationValidities()) {
            if (lValidityBO.getLanguageCode().equals(pLanguageCode)
                && overlap(getValidFor(lValidityBO), pValidityPeriod) == true) {
                throw new LocalizationApplicationException(SystemManagementMessages.VALIDITY_PERIODS_OVERLAP,
                    lApplicationLocalizationBO.getApplicationID(), pLanguageCode);
            }
        }
        // Created only after the overlap check, so a refused period leaves nothing stored.
        LocalizationValidityBO lValidityBO = persistenceServiceProvider.createPersistentObject(LocalizationValidityBO.class);
        lValidityBO.setLanguageCode(pLanguageCode);
        // Null start or end is copied as is and later read as unbounded by overlap.
        lValidityBO.setValidFrom(pValidityPeriod.getStart());
        lValidityBO.setValidUntil(pValidityPeriod.getEnd());
        lApplicationLocalizationBO.addToLocalizationValidities(lValidityBO);
        return toLocalizationValidity(lValidityBO);
    }

    /**
     * {@inheritDoc} The validity's own attributes stay as they are: the names of its stored message folders are
     * updated, and its folders without ID are added.
     */
    @Override
    public void updateLocalizationValidity( LocalizationValidity pLocalizationValidity ) {
        // Raises an exception for a null or unknown validity. Only the top-level folders of the
        // passed object are visited: their child folders and definitions are not changed, and
        // stored folders missing from the list are not removed.
        LocalizationValidityBO lValidityBO = this.getLocalizationValidityBO(pLocalizationValidity);
        for (MessageFolder lFolder : pLocalizationValidity.getMessageFolders()) {
            if (lFolder.getID() != null) {
                // Renames the stored folder with that ID; an unknown folder ID raises an
                // exception.
                persistenceServiceProvider.getPersistentObject(lFolder.getID(), MessageFolderBO.class, false)
                    .setName(lFolder.getName());
            }
            else {
                // Only the name of the new folder is stored, not its children or definitions.
                lValidityBO.addToMessageFolders(this.createMessageFolderBO(lFolder));
            }
        }
    }

    @Override
    public MessageFolder addMessageFolder( MessageFolder pFolder, LocalizationValidity pLocalizationValidity ) {
        Check.checkInvalidParameterNull(pFolder, "pFolder");
        // The new folder takes only the name; child folders and definitions of the passed folder
        // are not stored.
        MessageFolderBO lFolderBO = this.createMessageFolderBO(pFolder);
        // The validity must already be stored, since its ID is used for the lookup.
        this.getLocalizationValidityBO(pLocalizationValidity).addToMessageFolders(lFolderBO);
        return toMessageFolder(lFolderBO);
    }

    /**
     * {@inheritDoc} The first folder is created as child of the second one.
     */
    @Override
    public MessageFolder addMessageFolder( MessageFolder pFolder, MessageFolder pParentFolder ) {
        Check.checkInvalidParameterNull(pFolder, "pFolder");
        MessageFolderBO lFolderBO = this.createMessageFolderBO(pFolder);
        // The parent must already be stored, since its ID is used for the lookup.
        this.getMessageFolderBO(pParentFolder).addToMessageFolders(lFolderBO);
        return toMessageFolder(lFolderBO);
    }

    @Override
    public MessageDefinition addMessageDefinition( MessageDefinition pMessageDefinition, MessageFolder pFolder ) {
        Check.checkInvalidParameterNull(pMessageDefinition, "pMessageDefinition");
        // Only code and text are copied; the ID of the returned definition comes from the new
        // stored object.
        MessageDefinitionBO lDefinitionBO = persistenceServiceProvider.createPersistentObject(MessageDefinitionBO.class);
        lDefinitionBO.setCode(pMessageDefinition.getCode());
        lDefinitionBO.setText(pMessageDefinition.getText());
        // An unknown or null folder raises an exception here.
        this.getMessageFolderBO(pFolder).addToMessageDefinitions(lDefinitionBO);
        return toMessageDefinition(lDefinitionBO);
    }

    @Override
    public void updateMessageDefinition( MessageDefinition pMessageDefinition ) {
        Check.checkInvalidParameterNull(pMessageDefinition, "pMessageDefinition");
        // The definition must already be stored; only code and text are overwritten, the folder it
        // sits in stays the same.
        MessageDefinitionBO lDefinitionBO =
            persistenceServiceProvider.getPersistentObject(pMessageDefinition.getID(), MessageDefinitionBO.class, false);
        lDefinitionBO.setCode(pMessageDefinition.getCode());
        lDefinitionBO.setText(pMessageDefinition.getText());
    }

    /**
     * @return {@link ApplicationLocalizationBO} Stored localization with the passed application ID or null.
     */
    private ApplicationLocalizationBO findApplicationLocalizationBO( String pApplicationID ) {
        // The application ID is bound as a parameter, not concatenated into the query text.
        Query lQuery = persistenceServiceProvider.createJPAQLQuery(
            "SELECT a FROM " + ApplicationLocalizationBO.class.getName() + " a WHERE a.applicationID = :applicationID");
        lQuery.setParameter("applicationID", pApplicationID);
        return persistenceServiceProvider.executeSingleResultQuery(lQuery, ApplicationLocalizationBO.class, true);
    }

    /**
     * @return {@link LocalizationValidityBO} Stored validity with the ID of the passed one. An unknown validity causes
     * an exception.
     */
    private LocalizationValidityBO getLocalizationValidityBO( LocalizationValidity pLocalizationValidity ) {
        Check.checkInvalidParameterNull(pLocalizationValidity, "pLocalizationValidity");
        return persistenceServiceProvider.getPersistentObject(pLocalizationValidity.getID(), LocalizationValidityBO.class,
            false);
    }

    /**
     * @return {@link MessageFolderBO} Stored folder with the ID of the passed one. An unknown folder causes an
     * exception.
     */
    private MessageFolderBO getMessageFolderBO( MessageFolder pFolder ) {
        Check.checkInvalidParameterNull(pFolder, "pFolder");
        return persistenceServiceProvider.getPersistentObject(pFolder.getID(), MessageFolderBO.class, false);
    }

    /**
     * @return {@link MessageFolderBO} New stored folder with the name of the passed one, not yet added anywhere.
     */
    private MessageFolderBO createMessageFolderBO( MessageFolder pFolder ) {
        MessageFolderBO lFolderBO = persistenceServiceProvider.createPersistentObject(MessageFolderBO.class);
        lFolderBO.setName(pFolder.getName());
        return lFolderBO;
    }

    /**
     * @return {@link LocalizationLoadStrategy} Passed strategy, the currently valid messages for null.
     */
    private static LocalizationLoadStrategy getLoadStrategy( LocalizationLoadStrategy pLoadStrategy ) {
        return pLoadStrategy != null ? pLoadStrategy : LocalizationLoadStrategy.VALID_ONLY;
    }

    /**
     * @return boolean true if the two periods have a point of time in common. Missing ends are unbounded, both ends are
     * included.
     */
    private static boolean overlap( Period pFirst, Period pSecond ) {
        // Example with numbers for dates: [10, 20] and [20, 30] overlap since 10 is not after 30
        // and 20 is not after 20; [10, 20] and [21, 30] do not since 21 is after 20; [10, 20] and
        // [null, 5] do not since 10 is after 5.
        return startsNotAfter(pFirst.getStart(), pSecond.getEnd()) && startsNotAfter(pSecond.getStart(), pFirst.getEnd());
    }

    /**
     * @return boolean true if a period starting at pStart can reach a period ending at pEnd (null is unbounded).
     */
    private static boolean startsNotAfter( Date pStart, Date pEnd ) {
        // A null on either side means that side is unbounded, so the test passes.
        return pStart == null || pEnd == null || pStart.after(pEnd) == false;
    }

    /**
     * @return {@link Period} Validity period of the passed validity.
     */
    private static Period getValidFor( LocalizationValidityBO pValidityBO ) {
        return new Period(pValidityBO.getValidFrom(), pValidityBO.getValidUntil());
    }

    /**
     * Method creates the service object of the passed localization.
     * 
     * @param pBO Stored localization.
     * @param pLoadStrategy Strategy whose validities are added with their folders and definitions, none for null.
     * @return {@link ApplicationLocalization} Service object.
     */
    private static ApplicationLocalization toApplicationLocalization( ApplicationLocalizationBO pBO,
        LocalizationLoadStrategy pLoadStrategy ) {
        // ID and application ID are always set; validities are added only when a strategy is
        // passed.
        ApplicationLocalization.Builder lBuilder =
            ApplicationLocalization.Builder.newBuilder().setID(pBO.getID()).setApplicationID(pBO.getApplicationID());
        if (pLoadStrategy != null) {
            for (LocalizationValidityBO lValidityBO : pBO.getLocalizationValidities()) {
                Period lValidFor = getValidFor(lValidityBO);
                boolean lLoad;
                // Load-all wins over a period; with a period only the overlapping validities are
                // taken, using the same inclusive rule as the overlap check; otherwise only those
                // whose period encloses the current time.
                if (pLoadStrategy.isLoadAll() == true) {
                    lLoad = true;
                }
                else if (pLoadStrategy.getPeriod() != null) {
                    lLoad = overlap(lValidFor, pLoadStrategy.getPeriod());
                }
                else {
                    lLoad = lValidFor.isNowEnclosed();
                }
                if (lLoad == true) {
                    // Each chosen validity is copied with its whole folder tree, so a wide
                    // strategy can copy many objects.
                    lBuilder.addToLocalizationValidities(toLocalizationValidity(lValidityBO));
                }
            }
        }
        return lBuilder.build();
    }

    /**
     * @return {@link LocalizationValidity} Service object of the passed validity with its folder tree.
     */
    private static LocalizationValidity toLocalizationValidity( LocalizationValidityBO pValidityBO ) {
        // The unversioned ID of the owning localization is used, so this reference still matches
        // after the localization's version changes.
        LocalizationValidity.Builder lBuilder = LocalizationValidity.Builder.newBuilder().setID(pValidityBO.getID())
            .setApplicationMessageFolderID(
                pValidityBO.getApplicationLocalization().getID().transformToServiceObjectID().getUnversionedObjectID())
            .setValidFor(getValidFor(pValidityBO)).setLanguageCode(pValidityBO.getLanguageCode());
        // The folders of the validity are converted one by one, each with all its descendants.
        for (MessageFolderBO lFolderBO : pValidityBO.getMessageFolders()) {
            lBuilder.addToMessageFolders(toMessageFolder(lFolderBO));
        }
        return lBuilder.build();
    }

    /**
     * @return {@link MessageFolder} Service object of the passed folder with its child folders and definitions.
     */
    private static MessageFolder toMessageFolder( MessageFolderBO pFolderBO ) {
        MessageFolder.Builder lBuilder =
            MessageFolder.Builder.newBuilder().setID(pFolderBO.getID()).setName(pFolderBO.getName());
        // Recursive: the depth of the calls equals the nesting depth of the folders, and child
        // folders are added before the folder's own definitions.
        for (MessageFolderBO lChildBO : pFolderBO.getMessageFolders()) {
            lBuilder.addToMessageFolders(toMessageFolder(lChildBO));
        }
        for (MessageDefinitionBO lDefinitionBO : pFolderBO.getMessageDefinitions()) {
            lBuilder.addToMessageDefinitions(toMessageDefinition(lDefinitionBO));
        }
        return lBuilder.build();
    }

    /**
     * @return {@link MessageDefinition} Service object of the passed definition.
     */
    private static MessageDefinition toMessageDefinition( MessageDefinitionBO pDefinitionBO ) {
        // Flat copy of ID, code and text; the definition keeps no link to its folder.
        return MessageDefinition.Builder.newBuilder().setID(pDefinitionBO.getID()).setCode(pDefinitionBO.getCode())
            .setText(pDefinitionBO.getText()).build();
    }
}
