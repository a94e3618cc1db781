package com.velvelia.jeaf.services.usermanagement;

import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.core.api.ServiceObjectID;

import java.util.Set;

/**
 * Service to manage the master data of the user management and to import user accounts.
 */
public interface UserManagementAdminService extends Service {
    /**
     * Method creates a new country.
     *
     * @param pCountry Country. The parameter must not be null.
     * @return Country Created country.
     */
    Country createCountry(Country pCountry);

    /**
     * Method returns the country with the passed ID.
     *
     * @param pCountryID ID of the country. The parameter must not be null.
     * @return Country Country with the passed ID or <code>null</code> if there is none.
     */
    Country getCountry(ServiceObjectID pCountryID);

    /**
     * Method deletes the passed country.
     *
     * @param pCountry Country. The parameter must not be null.
     */
    void deleteCountry(Country pCountry);

    /**
     * Method creates a new state of a country.
     *
     * @param pState State. The parameter must not be null.
     * @return State Created state.
     */
    State createState(State pState);

    /**
     * Method returns the state with the passed ID.
     *
     * @param pStateID ID of the state. The parameter must not be null.
     * @return State State with the passed ID.
     */
    State getState(ServiceObjectID pStateID);

    /**
     * Method deletes the passed state.
     *
     * @param pState State. The parameter must not be null.
     */
    void deleteState(State pState);

    /**
     * Method creates a new address type with its subtypes.
     *
     * @param pAddressType Address type. The parameter must not be null.
     * @return AddressType Created address type.
     */
    AddressType createAddressType(AddressType pAddressType);

    /**
     * Method returns the address type with the passed ID.
     *
     * @param pAddressTypeID ID of the address type. The parameter must not be null.
     * @return AddressType Address type with the passed ID.
     */
    AddressType getAddressType(ServiceObjectID pAddressTypeID);

    /**
     * Method deletes the passed address type.
     *
     * @param pAddressType Address type. The parameter must not be null.
     */
    void deleteAddressType(AddressType pAddressType);

    /**
     * Method creates a new address subtype.
     *
     * @param pAddressSubtype Address subtype. The parameter must not be null.
     * @return AddressSubtype Created address subtype.
     */
    AddressSubtype createAddressSubtype(AddressSubtype pAddressSubtype);

    /**
     * Method returns the address subtype with the passed ID.
     *
     * @param pAddressSubtypeID ID of the address subtype. The parameter must not be null.
     * @return AddressSubtype Address subtype with the passed ID.
     */
    AddressSubtype getAddressSubtype(ServiceObjectID pAddressSubtypeID);

    /**
     * Method deletes the passed address subtype.
     *
     * @param pAddressSubtype Address subtype. The parameter must not be null.
     */
    void deleteAddressSubtype(AddressSubtype pAddressSubtype);

    /**
     * Method imports the passed user accounts with their persons and roles.
     *
     * @param pUserAccounts User accounts that should be imported. The parameter must not be null.
     * @param pIgnoreExisting Flag indicates if already existing user accounts are accepted. Otherwise they cause an
     * exception.
     * @return Set User accounts that were newly created.
     * @throws UserManagementServiceApplicationException if the request can not be fulfilled; the error code tells
     * why.
     */
    Set<UserAccount> importUserAccounts(Set<UserAccount> pUserAccounts, boolean pIgnoreExisting)
            throws UserManagementServiceApplicationException;

    /**
     * Method creates a new group type.
     *
     * @param pGroupType Group type. The parameter must not be null.
     * @return GroupType Created group type.
     */
    GroupType createGroupType(GroupType pGroupType);

    /**
     * Method returns the group type with the passed ID.
     *
     * @param pGroupTypeID ID of the group type. The parameter must not be null.
     * @return GroupType Group type with the passed ID.
     */
    GroupType getGroupType(ServiceObjectID pGroupTypeID);

    /**
     * Method deletes the passed group type.
     *
     * @param pGroupType Group type. The parameter must not be null.
     */
    void deleteGroupType(GroupType pGroupType);

    /**
     * Method creates a new organizational unit type.
     *
     * @param pOrganizationUnitType Organizational unit type. The parameter must not be null.
     * @return OrganizationUnitType Created organizational unit type.
     */
    OrganizationUnitType createOrganizationUnitType(OrganizationUnitType pOrganizationUnitType);

    /**
     * Method returns the organizational unit type with the passed ID.
     *
     * @param pOrganizationUnitTypeID ID of the organizational unit type. The parameter must not be null.
     * @return OrganizationUnitType Organizational unit type with the passed ID.
     */
    OrganizationUnitType getOrganizationUnitType(ServiceObjectID pOrganizationUnitTypeID);

    /**
     * Method deletes the passed organizational unit type.
     *
     * @param pOrganizationUnitType Organizational unit type. The parameter must not be null.
     */
    void deleteOrganizationUnitType(OrganizationUnitType pOrganizationUnitType);

    /**
     * Method creates a new identity provider.
     *
     * @param pIdentityProvider Identity provider. The parameter must not be null.
     * @param pPassword Password.
     * @return IdentityProvider Created identity provider.
     */
    IdentityProvider createIdentityProvider(IdentityProvider pIdentityProvider, String pPassword);
}
