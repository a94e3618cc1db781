package com.velvelia.jeaf.components.usermanagement.impl.domain;

import com.velvelia.jeaf.spi.persistence.ClassID;
import com.velvelia.jeaf.spi.persistence.PersistentObject;
import com.velvelia.jeaf.xfun.api.checks.Check;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * An organizational element is the common base of persons, organizational units and groups. It owns addresses and
 * permissions, may belong to a parent unit and may be linked to groups.
 * 
 * @jeaf.klass id=115
 */
public abstract class OrganizationalElementBO extends PersistentObject {
    /**
     * Class identifier for domain class OrganizationalElementBO.
     */
    public static final ClassID CLASS_ID = ClassID.createClassID(115, OrganizationalElementBO.class);

    /**
     * Name of table for class OrganizationalElementBO and all its subclasses.
     */
    public static final String TABLE_NAME = "JEAF_ORG_ELEMENT";

    /**
     * Name of attribute within the JEAF model for association role addresses.
     */
    public static final String ADDRESSES_ROLE = "addresses";

    /**
     * Name of attribute within the JEAF model for association role ownedPermissions.
     */
    public static final String OWNEDPERMISSIONS_ROLE = "ownedPermissions";

    /**
     * Name of attribute within the JEAF model for association role parentUnit.
     */
    public static final String PARENTUNIT_ROLE = "parentUnit";

    /**
     * Name of attribute within the JEAF model for association role linkStatus.
     */
    public static final String LINKSTATUS_ROLE = "linkStatus";

    /**
     * Addresses of this element (opposite of role owner of AddressBO).
     * 
     * @jeaf.relation targetClass=com.velvelia.jeaf.components.usermanagement.impl.domain.AddressBO targetRole=owner
     *                cardTarget=N cardOwn=1 capability=AGGREGATION containment=COMPOSITE
     */
    private Set<AddressBO> addresses = new HashSet<AddressBO>();

    /**
     * Permissions owned by this element (opposite of role owner of PermissionBO).
     * 
     * @jeaf.relation targetClass=com.velvelia.jeaf.components.usermanagement.impl.domain.PermissionBO targetRole=owner
     *                cardTarget=N cardOwn=1 capability=AGGREGATION containment=COMPOSITE
     */
    private Set<PermissionBO> ownedPermissions = new HashSet<PermissionBO>();

    /**
     * Organizational unit to which this element belongs (opposite of role childElements of OrganizationalUnitBO).
     */
    private OrganizationalUnitBO parentUnit;

    /**
     * Link states that link this element to groups (opposite of role childElements of LinkStatusBO).
     * 
     * @jeaf.relation targetClass=com.velvelia.jeaf.components.usermanagement.impl.domain.LinkStatusBO
     *                targetRole=childElements cardTarget=N cardOwn=1 capability=AGGREGATION containment=COMPOSITE
     */
    private Set<LinkStatusBO> linkStatus = new HashSet<LinkStatusBO>();

    /**
     * Default constructor must be protected by any persistent domain object.
     */
    protected OrganizationalElementBO() {
        super();
    }

    /**
     * Method to get addresses. The returned set is read-only but reflects later changes.
     * 
     * @return Set<AddressBO> addresses. Never null.
     */
    public Set<AddressBO> getAddresses() {
        return Collections.unmodifiableSet(addresses);
    }

    /**
     * Method adds an address to this element. The address is removed from its former owner.
     * 
     * @param pAddress Address to add. The parameter must not be null.
     */
    public void addToAddresses(AddressBO pAddress) {
        Check.checkInvalidParameterNull(pAddress, "pAddress");

        pAddress.unsetOwner();
        addresses.add(pAddress);
        if (equals(pAddress.getOwner()) == false) {
            pAddress.setOwner(this);
        }
    }

    /**
     * Method adds several addresses to this element.
     * 
     * @param pAddresses Addresses to add. The parameter must not be null.
     */
    public void addToAddresses(Collection<AddressBO> pAddresses) {
        Check.checkInvalidParameterNull(pAddresses, "pAddresses");

        for (AddressBO lNextObject : pAddresses) {
            addToAddresses(lNextObject);
        }
    }

    /**
     * Method removes an address from this element.
     * 
     * @param pAddress Address to remove. The parameter must not be null.
     */
    public void removeFromAddresses(AddressBO pAddress) {
        Check.checkInvalidParameterNull(pAddress, "pAddress");

        addresses.remove(pAddress);
        if (equals(pAddress.getOwner()) == true) {
            pAddress.unsetOwner();
        }
    }

    /**
     * Method removes all addresses from this element.
     */
    public void clearAddresses() {
        for (AddressBO lNextObject : new HashSet<AddressBO>(addresses)) {
            removeFromAddresses(lNextObject);
        }
    }

    /**
     * Method returns the main postal address of this element, that is the postal address whose main address flag is
     * set.
     * 
     * @return {@link PostalAddressBO} Main address or null if there is none.
     */
    public PostalAddressBO getMainAddress() {
        PostalAddressBO lMainAddressBO = null;
        for (AddressBO lNextAddressBO : addresses) {
            if (lNextAddressBO instanceof PostalAddressBO
                && Boolean.TRUE.equals(((PostalAddressBO) lNextAddressBO).getMainAddress())) {
                lMainAddressBO = (PostalAddressBO) lNextAddressBO;
            }
        }
        return lMainAddressBO;
    }

    /**
     * Method to get owned permissions. The returned set is read-only but reflects later changes.
     * 
     * @return Set<PermissionBO> ownedPermissions. Never null.
     */
    public Set<PermissionBO> getOwnedPermissions() {
        return Collections.unmodifiableSet(ownedPermissions);
    }

    /**
     * Method adds a permission to the permissions owned by this element.
     * 
     * @param pPermission Permission to add. The parameter must not be null.
     */
    public void addToOwnedPermissions(PermissionBO pPermission) {
        Check.checkInvalidParameterNull(pPermission, "pPermission");

        pPermission.unsetOwner();
        ownedPermissions.add(pPermission);
        if (equals(pPermission.getOwner()) == false) {
            pPermission.setOwner(this);
        }
    }

    /**
     * Method removes a permission from the permissions owned by this element.
     * 
     * @param pPermission Permission to remove. The parameter must not be null.
     */
    public void removeFromOwnedPermissions(PermissionBO pPermission) {
        Check.checkInvalidParameterNull(pPermission, "pPermission");

        ownedPermissions.remove(pPermission);
        if (equals(pPermission.getOwner()) == true) {
            pPermission.unsetOwner();
        }
    }

    /**
     * Method to get parentUnit.
     * 
     * @return OrganizationalUnitBO Parent unit or null if this element does not belong to a unit.
     */
    public OrganizationalUnitBO getParentUnit() {
        parentUnit = (OrganizationalUnitBO) unproxy(parentUnit);
        return parentUnit;
    }

    /**
     * Method to set parentUnit. This element is removed from its former parent unit.
     * 
     * @param pParentUnit New parent unit. The parameter must not be null.
     */
    public void setParentUnit(OrganizationalUnitBO pParentUnit) {
        Check.checkInvalidParameterNull(pParentUnit, "pParentUnit");

        if (parentUnit != null) {
            parentUnit.removeFromChildElements(this);
        }
        parentUnit = pParentUnit;
        if (pParentUnit.getChildElements().contains(this) == false) {
            pParentUnit.addToChildElements(this);
        }
    }

    /**
     * Method removes this element from its parent unit.
     */
    public final void unsetParentUnit() {
        OrganizationalUnitBO lParentUnit = parentUnit;
        parentUnit = null;
        if (lParentUnit != null && lParentUnit.getChildElements().contains(this)) {
            lParentUnit.removeFromChildElements(this);
        }
    }

    /**
     * Method to get the link states that link this element to groups. The returned set is read-only but reflects later
     * changes.
     * 
     * @return Set<LinkStatusBO> linkStatus. Never null.
     */
    public Set<LinkStatusBO> getLinkStatus() {
        return Collections.unmodifiableSet(linkStatus);
    }

    /**
     * Method adds a link status to this element.
     * 
     * @param pLinkStatus Link status to add. The parameter must not be null.
     */
    public void addToLinkStatus(LinkStatusBO pLinkStatus) {
        Check.checkInvalidParameterNull(pLinkStatus, "pLinkStatus");

        pLinkStatus.unsetChildElements();
        linkStatus.add(pLinkStatus);
        if (equals(pLinkStatus.getChildElements()) == false) {
            pLinkStatus.setChildElements(this);
        }
    }

    /**
     * Method removes a link status from this element.
     * 
     * @param pLinkStatus Link status to remove. The parameter must not be null.
     */
    public void removeFromLinkStatus(LinkStatusBO pLinkStatus) {
        Check.checkInvalidParameterNull(pLinkStatus, "pLinkStatus");

        linkStatus.remove(pLinkStatus);
        if (equals(pLinkStatus.getChildElements()) == true) {
            pLinkStatus.unsetChildElements();
        }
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
