package com.velvelia.jeaf.components.usermanagement.impl.domain;

import com.velvelia.jeaf.spi.persistence.ClassID;
import com.velvelia.jeaf.spi.persistence.PersistentObject;
import com.velvelia.jeaf.xfun.api.checks.Check;

import java.util.List;

/**
 * Description of an address subtype. This could be a e-mail or URL for example. 
 */
public abstract class AddressSubtypeBOBase extends PersistentObject
  {
    /**
     * Class ID of class AddressSubtypeBOBase.
     */
    public static final ClassID CLASS_ID = ClassID.createClassID(122, AddressSubtypeBO.class);

    /**
     * Database table for class AddressSubtypeBOBase.
     */
    public static final String TABLE_NAME = "JEAF_ADDRESS_SUBTYPE";

    /**
     * Database column subtypeName.
     */
    public static final String SUBTYPENAME_ROW = "SUBTYPENAME";

    /**
     * Database attribute subtypeName.
     */
    public static final String SUBTYPENAME_ATTRIBUTE = "subtypeName";

    /**
     * Database role parentType.
     */
    public static final String PARENTTYPE_ROLE = "parentType";

    /**
     * Name of this address subtype.
     */
    private String subtypeName;

    /**
     * Address type to which the subtype is assigned.
     */
    private AddressTypeBO parentType;

    /**
     * Create new instance of class AddressSubtypeBOBase.
     */
    protected AddressSubtypeBOBase()
      {
        super();
      }

    /**
     * Find all persistent objects of class AddressSubtypeBO.
     * 
     * @return List<AddressSubtypeBO> List of all instances of class AddressSubtypeBO.  Will never be null.
     */
    public static List<AddressSubtypeBO> findAllAddressSubtypeBOs()
      {
        return getPersistenceServiceProvider().findAll(AddressSubtypeBO.class);
      }

    /**
     * Name of this address subtype.
     * 
     * @return String Name of this address subtype.
     */
    public String getSubtypeName()
      {
        return subtypeName;
      }

    /**
     * Name of this address subtype.
     * 
     * @param pSubtypeName Name of this address subtype.
     */
    public void setSubtypeName(String pSubtypeName)
      {
        // Unlike parentType, the name is not checked for null.
        subtypeName = pSubtypeName;
      }

    /**
     * Address type to which the subtype is assigned.
     * 
     * @return AddressTypeBO Address type to which the subtype is assigned. Will never be null.
     */
    public AddressTypeBO getParentType()
      {
        // The unproxied reference is cached in the field, the same way as in AddressBOBase.
        parentType = (AddressTypeBO) unproxy(parentType);
        return parentType;
      }

    /**
     * Address type to which the subtype is assigned.
     * 
     * @param pParentType Address type to which the subtype is assigned. The parameter must not be null.
     */
    public void setParentType(AddressTypeBO pParentType)
      {
        Check.checkInvalidParameterNull(pParentType, "pParentType");

        // Check if there is still a relationship to another parent type.
        if (this.parentType != null)
          {
            // The subtype is detached from its previous parent before it is re-pointed. Passing
            // the same parent again removes it and then adds it back.
            this.parentType.removeFromSubtypes((AddressSubtypeBO) this);
          }
        this.parentType = pParentType;

        // Unidirectional to bidirectional
        if (!pParentType.getSubtypes().contains(this))
          {
            // The contains check keeps the parent's subtypes from listing this subtype twice.
            pParentType.addToSubtypes((AddressSubtypeBO) this);
          }
      }

    /**
     * Unset address type to which the subtype is assigned.
     */
    public final void unsetParentType()
      {
        AddressTypeBO lParentType = this.parentType;
        // The field is cleared before the parent is updated, so a callback from the parent side
        // finds no parent left.
        parentType = null;

        // Check if parentType is still bidirectional referenced.
        if (lParentType != null)
          {
            if (lParentType.getSubtypes().contains(this))
              {
                lParentType.removeFromSubtypes((AddressSubtypeBO) this);
              }
          }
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
