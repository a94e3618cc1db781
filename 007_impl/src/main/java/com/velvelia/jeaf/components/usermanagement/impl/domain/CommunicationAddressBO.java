package com.velvelia.jeaf.components.usermanagement.impl.domain;

import com.velvelia.jeaf.spi.persistence.PersistenceServiceProvider;
import com.velvelia.jeaf.spi.persistence.PersistentObject;
import com.velvelia.jeaf.xfun.api.checks.Check;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Query;

/**
 * CommunicationAddressebo extends the class Address of the base package. It is responsible
 * for the channels of communication as they are used to send and receive messages.
 * 
 * 
 * @jeaf.klass id=113
 */
public class CommunicationAddressBO extends CommunicationAddressBOBase {

    /**
     * Default constructor for persistent domain object.
     */
    protected CommunicationAddressBO() {
    }

    /**
     * Method looks for a AddressValue according to the given Value and returns a list
     * of EMailAddresses that contain the EMailAddress
     * 
     * @param pEMailAddress
     *        EMailAddress which should be looked for
     * @return List list of all EMailAddresses that were found
     */
    public static List<CommunicationAddressBO> queryEMailAddress(String pEMailAddress) {
        // Null is rejected, while an empty string skips the query and yields an empty list.
        Check.checkInvalidParameterNull(pEMailAddress, "pEMailAddress");

        List<CommunicationAddressBO> lResults = new ArrayList<CommunicationAddressBO>();

        // For an empty string the freshly created empty list is returned without touching the
        // database.
        if (pEMailAddress.isEmpty() == false) {
            // Create JP QL query
            StringBuilder lJPAQuery = new StringBuilder();
            lJPAQuery.append("SELECT address FROM ");
            lJPAQuery.append(CommunicationAddressBO.class.getName());
            lJPAQuery.append(" address WHERE address.");
            lJPAQuery.append(ADDRESSVALUE_ATTRIBUTE);
            // No wildcards are added, so the match is exact unless the caller passes % or _ in
            // pEMailAddress.
            lJPAQuery.append(" LIKE :param");

            // Execute query
            PersistenceServiceProvider lPersistenceServiceProvider = PersistentObject.getPersistenceServiceProvider();
            Query lQuery = lPersistenceServiceProvider.createJPAQLQuery(lJPAQuery.toString());
            // The value is bound as a parameter, not written into the query text.
            lQuery.setParameter("param", pEMailAddress);

            // Passing true allows an empty result instead of an exception.
            lResults = lPersistenceServiceProvider.executeQuery(lQuery, CommunicationAddressBO.class, true);
        }

        return lResults;
    }
}
