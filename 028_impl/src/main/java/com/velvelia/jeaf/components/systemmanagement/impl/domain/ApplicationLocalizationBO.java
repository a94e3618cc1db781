package com.velvelia.jeaf.components.systemmanagement.impl.domain;

import com.velvelia.jeaf.spi.persistence.ClassID;
import com.velvelia.jeaf.spi.persistence.PersistentObject;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Business object of the localization of an application. It is the application message folder: its ID identifies
 * the localization, and its validities hold the message folders. The application ID is unique.
 */
public class ApplicationLocalizationBO extends PersistentObject {
    /**
     * Class ID of this class.
     */
    public static final ClassID CLASS_ID = ClassID.createClassID(403, ApplicationLocalizationBO.class);

    /**
     * Unique ID of the application.
     */
    private String applicationID;

    /**
     * Validities of the localization.
     */
    private Set<LocalizationValidityBO> localizationValidities = new HashSet<>();

    /**
     * Constructor for persistence.
     */
    protected ApplicationLocalizationBO( ) {
        // Nothing to do.
    }

    public String getApplicationID( ) {
        return applicationID;
    }

    public void setApplicationID( String pApplicationID ) {
        applicationID = pApplicationID;
    }

    /**
     * @return {@link Set} Read-only view of the validities of the localization.
     */
    public Set<LocalizationValidityBO> getLocalizationValidities( ) {
        return Collections.unmodifiableSet(localizationValidities);
    }

    /**
     * Method adds the passed validity to this localization.
     * 
     * @param pValidity Validity to add. The parameter must not be null.
     */
    public void addToLocalizationValidities( LocalizationValidityBO pValidity ) {
        pValidity.setApplicationLocalization(this);
        localizationValidities.add(pValidity);
    }

    @Override
    public ClassID getClassID( ) {
        return CLASS_ID;
    }
}
