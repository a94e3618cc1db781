package com.velvelia.jeaf.components.usermanagement.impl.domain;

import com.velvelia.jeaf.spi.persistence.ClassID;
import com.velvelia.jeaf.xfun.api.checks.Check;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Account of an organizational unit. It tells which identity providers the members of the unit use to log in and as
 * directory service, and it owns the identity providers that the unit defined itself.
 * 
 * @jeaf.klass id=123
 */
public class OrganizationalUnitAccountBO extends AccountBO {
    /**
     * Class identifier for domain class OrganizationalUnitAccountBO.
     */
    public static final ClassID CLASS_ID = ClassID.createClassID(123, OrganizationalUnitAccountBO.class);

    /**
     * Name of attribute within the JEAF model for association role organizationalUnit.
     */
    public static final String ORGANIZATIONALUNIT_ROLE = "organizationalUnit";

    /**
     * Name of attribute within the JEAF model for association role loginProvider.
     */
    public static final String LOGINPROVIDER_ROLE = "loginProvider";

    /**
     * Name of attribute within the JEAF model for association role directoryService.
     */
    public static final String DIRECTORYSERVICE_ROLE = "directoryService";

    /**
     * Name of attribute within the JEAF model for association role ownedIdentityProviders.
     */
    public static final String OWNEDIDENTITYPROVIDERS_ROLE = "ownedIdentityProviders";

    /**
     * Organizational unit to which this account belongs (opposite of role organizationalUnitAccount of
     * OrganizationalUnitBO).
     */
    private OrganizationalUnitBO organizationalUnit;

    /**
     * Identity provider that the members of the unit use to log in.
     */
    private IdentityProviderBO loginProvider;

    /**
     * Identity provider that is used as directory service for the members of the unit.
     */
    private IdentityProviderBO directoryService;

    /**
     * Identity providers that the unit defined itself.
     * 
     * @jeaf.relation targetClass=com.velvelia.jeaf.components.usermanagement.impl.domain.IdentityProviderBO
     *                cardTarget=N cardOwn=1
     */
    private Set<IdentityProviderBO> ownedIdentityProviders = new HashSet<IdentityProviderBO>();

    /**
     * Default constructor must be protected by any persistent domain object.
     */
    protected OrganizationalUnitAccountBO() {
        super();
    }

    /**
     * Method to get organizationalUnit.
     * 
     * @return OrganizationalUnitBO Organizational unit of this account.
     */
    public OrganizationalUnitBO getOrganizationalUnit() {
        organizationalUnit = (OrganizationalUnitBO) unproxy(organizationalUnit);
        return organizationalUnit;
    }

    /**
     * Method to set organizationalUnit. The account is removed from its former unit.
     * 
     * @param pOrganizationalUnit Organizational unit of this account. The parameter must not be null.
     */
    public void setOrganizationalUnit(OrganizationalUnitBO pOrganizationalUnit) {
        Check.checkInvalidParameterNull(pOrganizationalUnit, "pOrganizationalUnit");

        if (organizationalUnit != null) {
            organizationalUnit.unsetOrganizationalUnitAccount();
        }
        organizationalUnit = pOrganizationalUnit;
        if (equals(pOrganizationalUnit.getOrganizationalUnitAccount()) == false) {
            pOrganizationalUnit.setOrganizationalUnitAccount(this);
        }
    }

    /**
     * Method removes this account from its organizational unit.
     */
    public final void unsetOrganizationalUnit() {
        OrganizationalUnitBO lOrganizationalUnit = organizationalUnit;
        organizationalUnit = null;
        if (lOrganizationalUnit != null && equals(lOrganizationalUnit.getOrganizationalUnitAccount())) {
            lOrganizationalUnit.unsetOrganizationalUnitAccount();
        }
    }

    /**
     * Method to get loginProvider.
     * 
     * @return IdentityProviderBO Login provider or null if none is set.
     */
    public IdentityProviderBO getLoginProvider() {
        loginProvider = (IdentityProviderBO) unproxy(loginProvider);
        return loginProvider;
    }

    /**
     * Method to set loginProvider.
     * 
     * @param pLoginProvider Login provider. The parameter must not be null.
     */
    public void setLoginProvider(IdentityProviderBO pLoginProvider) {
        Check.checkInvalidParameterNull(pLoginProvider, "pLoginProvider");
        loginProvider = pLoginProvider;
    }

    /**
     * Method to get directoryService.
     * 
     * @return IdentityProviderBO Directory service or null if none is set.
     */
    public IdentityProviderBO getDirectoryService() {
        directoryService = (IdentityProviderBO) unproxy(directoryService);
        return directoryService;
    }

    /**
     * Method to set directoryService.
     * 
     * @param pDirectoryService Directory service. The parameter must not be null.
     */
    public void setDirectoryService(IdentityProviderBO pDirectoryService) {
        Check.checkInvalidParameterNull(pDirectoryService, "pDirectoryService");
        directoryService = pDirectoryService;
    }

    /**
     * Method to get the identity providers that the unit defined itself. The returned set is read-only but reflects
     * later changes.
     * 
     * @return Set<IdentityProviderBO> ownedIdentityProviders. Never null.
     */
    public Set<IdentityProviderBO> getOwnedIdentityProviders() {
        return Collections.unmodifiableSet(ownedIdentityProviders);
    }

    /**
     * Method adds an identity provider to the ones that the unit owns.
     * 
     * @param pIdentityProvider Identity provider to add. The parameter must not be null.
     */
    public void addToOwnedIdentityProviders(IdentityProviderBO pIdentityProvider) {
        Check.checkInvalidParameterNull(pIdentityProvider, "pIdentityProvider");
        ownedIdentityProviders.add(pIdentityProvider);
    }

    /**
     * Method returns the class identifier for this object.
     * 
     * @return ClassID Class identifier for this object.
     */
    @Override
    public ClassID getClassID() {
        return CLASS_ID;
    }
}
