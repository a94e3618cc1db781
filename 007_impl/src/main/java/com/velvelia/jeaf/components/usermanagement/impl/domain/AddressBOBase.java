package com.velvelia.jeaf.components.usermanagement.impl.domain;

import com.velvelia.jeaf.spi.persistence.ClassID;
import com.velvelia.jeaf.spi.persistence.PersistentObject;
import com.velvelia.jeaf.xfun.api.checks.Check;

import java.util.List;

/**
 * This class represents an address of an organizational element. In the simplest case an address is a postal address. 
 * With additional information it describes the recipient and upon transmission it allows the item to be routed to its 
 * destination.It can be the residential address of a person, the address of a building, work address as well as a 
 * message address like an e-mail or instant messaging address.In modern days also a reference to a telephone number 
 * of an organizational element is part of this class.
 */
public abstract class AddressBOBase extends PersistentObject
  {
    /**
     * Class ID of class AddressBOBase.
     */
    public static final ClassID CLASS_ID = ClassID.createClassID(108, AddressBO.class);

    /**
     * Database table for class AddressBOBase.
     */
    public static final String TABLE_NAME = "JEAF_ADDRESS";

    /**
     * Database role owner.
     */
    public static final String OWNER_ROLE = "owner";

    /**
     * Database role addressType.
     */
    public static final String ADDRESSTYPE_ROLE = "addressType";

    /**
     * Database role addressSubtype.
     */
    public static final String ADDRESSSUBTYPE_ROLE = "addressSubtype";

    /**
     * This is the organizational element, this address is representing.
     */
    private OrganizationalElementBO owner;

    /**
     * Type of this address. This type for example can be home address or professional address.
     */
    private AddressTypeBO addressType;

    /**
     * Address subtype of this address.
     */
    private AddressSubtypeBO addressSubtype;

    /**
     * Create new instance of class AddressBOBase.
     */
    protected AddressBOBase()
      {
        super();
      }

    /**
     * Find all persistent objects of class AddressBO.
     * 
     * @return List<AddressBO> List of all instances of class AddressBO.  Will never be null.
     */
    public static List<AddressBO> findAllAddressBOs()
      {
        return getPersistenceServiceProvider().findAll(AddressBO.class);
      }

    /**
     * This is the organizational element, this address is representing.
     * 
     * @return OrganizationalElementBO This is the organizational element, this address is representing. Will never be
     *         null.
     */
    public OrganizationalElementBO getOwner()
      {
        // The unproxied reference is written back to the field, so later calls and the setters
        // work on that same object.
        this.owner = (OrganizationalElementBO) unproxy(this.owner);
        return this.owner;
      }

    /**
     *  This is the organizational element, this address is representing.
     * 
     * @param pOwner This is the organizational element, this address is representing. The parameter must not be null.
     */
    public void setOwner(OrganizationalElementBO pOwner)
      {
        // An owner is required here. To detach the address from its owner, use unsetOwner instead.
        Check.checkInvalidParameterNull(pOwner, "pOwner");

        // Check if there is still a relationship to another owner.
        if (this.owner != null)
          {
            // The old owner is read from the field directly and is unlinked before the new owner
            // is assigned. If the current owner is passed again, it is first unlinked and then
            // linked again below.
            this.owner.removeFromAddresses((AddressBO) this);
          }
        this.owner = pOwner;

        // Unidirectional to bidirectional
        if (!pOwner.getAddresses().contains(this))
          {
            // The contains check keeps the owner's address collection from holding this address
            // twice.
            pOwner.addToAddresses((AddressBO) this);
          }
      }

    /**
     * Unset this organizational element, this address is representing.
     */
    public final void unsetOwner()
      {
        OrganizationalElementBO lOwner = this.owner;
        // The field is cleared before the owner is told. If the owner side calls back into
        // unsetOwner, it then finds null and does nothing more.
        this.owner = null;

        // Check if owner is still bidirectional referenced.
        if (lOwner != null)
          {
            if (lOwner.getAddresses().contains(this))
              {
                lOwner.removeFromAddresses((AddressBO) this);
              }
          }
      }

    /**
     * Type of this address. This type for example can be home address or professional address.
     * 
     * @return AddressTypeBO Type of this address. This type for example can be home address or professional address.
     * Will never be null.
     */
    public AddressTypeBO getAddressType()
      {
        this.addressType = (AddressTypeBO) unproxy(this.addressType);
        return this.addressType;
      }

    /**
     * Type of this address. This type for example can be home address or professional address.
     * 
     * @param pAddressType Type of this address. This type for example can be home address or professional address. The
     * parameter must not be null.
     */
    public void setAddressType(AddressTypeBO pAddressType)
      {
        // The address type is a one-way reference, so AddressTypeBO keeps no list of addresses.
        // This setter does not check that the current subtype belongs to the new type.
        Check.checkInvalidParameterNull(pAddressType, "pAddressType");

        this.addressType = pAddressType;
      }

    /**
     * Unset type of this address.
     */
    public final void unsetAddressType()
      {
        // After this call, getAddressType returns null until a type is set again.
        this.addressType = null;
      }

    /**
     * Address subtype of this address.
     * 
     * @return AddressSubtypeBO Address subtype of this address. Will never be null.
     */
    public AddressSubtypeBO getAddressSubtype()
      {
        this.addressSubtype = (AddressSubtypeBO) unproxy(this.addressSubtype);
        return this.addressSubtype;
      }

    /**
     * Address subtype of this address.
     * 
     * @param pAddressSubtype Address subtype of this address. The parameter must not be null.
     */
    public void setAddressSubtype(AddressSubtypeBO pAddressSubtype)
      {
        // The address subtype is a one-way reference and is not checked against the address type.
        Check.checkInvalidParameterNull(pAddressSubtype, "pAddressSubtype");

        this.addressSubtype = pAddressSubtype;
      }

    /**
     * Unset address subtype of this address.
     */
    public final void unsetAddressSubtype()
      {
        this.addressSubtype = null;
      }

    /**
     * {@inheritDoc}
     */
    @Override
    public ClassID getClassID()
      {
        return CLASS_ID;
      }

  }
