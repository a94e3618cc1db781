package com.velvelia.jeaf.components.usermanagement.impl.domain;

import com.velvelia.jeaf.spi.persistence.PersistenceServiceProvider;

import java.util.Set;

import javax.persistence.Query;

/**
 * Description of an address type. This could be a home address or a professional address for example. 
 */
public class AddressTypeBO extends AddressTypeBOBase
  {
    /**
     * Inner helper for building query.
     */
    private static final String TYPE_NAME = "TYPE_NAME";

    /**
     * Create new instance of class AddressTypeBO.
     */
    protected AddressTypeBO()
      {
        // Instances are created within this package or by subclasses.
        super();
      }

    /**
     * Query the address type with the passed name.
     * 
     * @param pTypeName Name of the address type.
     * @return AddressTypeBO Address type with the passed name.
     */
    public static AddressTypeBO queryAddressTypeByName(String pTypeName)
      {
        StringBuilder lQueryString = new StringBuilder();

        // This builds "SELECT type FROM <AddressTypeBO class name> type WHERE typeName =
        // :TYPE_NAME". The literal "typeName" must match the persistent attribute name, and a
        // mismatch only fails when the query runs.
        lQueryString.append("SELECT type FROM ");
        lQueryString.append(AddressTypeBO.class.getName());
        lQueryString.append(" type WHERE ");
        lQueryString.append("typeName");
        lQueryString.append(" = :");
        lQueryString.append(AddressTypeBO.TYPE_NAME);

        // Execute query
        PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();

        Query lQuery = lPersistenceServiceProvider.createJPAQLQuery(lQueryString.toString());
        // The name is bound as a named parameter and never concatenated into the query text.
        lQuery.setParameter(AddressTypeBO.TYPE_NAME, pTypeName);

        // Return query result.
        return lPersistenceServiceProvider.executeSingleResultQuery(lQuery, AddressTypeBO.class, false);
      }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isAddressSubtypeOfAddressType(AddressSubtypeBO pAddressSubtypeBO)
      {
        // A subtype belongs to this type when some entry in getSubtypes has the same ID. IDs are
        // compared rather than objects, so separate instances of the same row still match.
        boolean lResult = false;
        Set<AddressSubtypeBO> lSubTypesBO = getSubtypes();
        if (pAddressSubtypeBO != null)
          {
            for (AddressSubtypeBO lSubTypeBO : lSubTypesBO)
              {
                // Every subtype in the set must have a non-null ID, otherwise this comparison
                // throws NullPointerException.
                if (lSubTypeBO.getID().equals(pAddressSubtypeBO.getID()))
                  {
                    lResult = true;
                    break;
                  }
              }
          }
        else
          {
            // A null subtype counts as fitting every address type.
            lResult = true;
          }
        return lResult;
      }
  }
