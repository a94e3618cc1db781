package com.velvelia.jeaf.components.systemmanagement.impl.domain;

import com.velvelia.jeaf.spi.persistence.ClassID;
import com.velvelia.jeaf.spi.persistence.PersistentObject;

import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Business object of the period in which the messages of one language of an application localization are valid. A
 * missing start or end leaves the period open on that side.
 */
public class LocalizationValidityBO extends PersistentObject {
    /**
     * Class ID of this class.
     */
    public static final ClassID CLASS_ID = ClassID.createClassID(404, LocalizationValidityBO.class);

    /**
     * Localization to which the validity belongs.
     */
    private ApplicationLocalizationBO applicationLocalization;

    /**
     * Language code of the messages.
     */
    private String languageCode;

    /**
     * Start of the validity period, null if open.
     */
    private Date validFrom;

    /**
     * End of the validity period, null if open.
     */
    private Date validUntil;

    /**
     * Top level message folders of the validity.
     */
    private Set<MessageFolderBO> messageFolders = new HashSet<>();

    /**
     * Constructor for persistence.
     */
    protected LocalizationValidityBO( ) {
        // Nothing to do.
    }

    public ApplicationLocalizationBO getApplicationLocalization( ) {
        return (ApplicationLocalizationBO) unproxy(applicationLocalization);
    }

    /**
     * @param pApplicationLocalization Localization of the validity. It is set by
     * {@link ApplicationLocalizationBO#addToLocalizationValidities(LocalizationValidityBO)}.
     */
    void setApplicationLocalization( ApplicationLocalizationBO pApplicationLocalization ) {
        applicationLocalization = pApplicationLocalization;
    }

    public String getLanguageCode( ) {
        return languageCode;
    }

    public void setLanguageCode( String pLanguageCode ) {
        languageCode = pLanguageCode;
    }

    public Date getValidFrom( ) {
        return validFrom;
    }

    public void setValidFrom( Date pValidFrom ) {
        validFrom = pValidFrom;
    }

    public Date getValidUntil( ) {
        return validUntil;
    }

    public void setValidUntil( Date pValidUntil ) {
        validUntil = pValidUntil;
    }

    /**
     * @return {@link Set} Read-only view of the top level message folders of the validity.
     */
    public Set<MessageFolderBO> getMessageFolders( ) {
        return Collections.unmodifiableSet(messageFolders);
    }

    /**
     * Method adds the passed folder as top level folder of this validity.
     * 
     * @param pFolder Folder to add. The parameter must not be null.
     */
    public void addToMessageFolders( MessageFolderBO pFolder ) {
        pFolder.setLocalizationValidity(this);
        messageFolders.add(pFolder);
    }

    @Override
    public ClassID getClassID( ) {
        return CLASS_ID;
    }
}
