package com.velvelia.jeaf.spi.persistence;

import com.velvelia.jeaf.core.api.ServiceObjectID;
import com.velvelia.jeaf.xfun.api.common.ObjectIdentity;

/**
 * Class represents the ID of a persistent object: its OID and its version label. {@link #toString()} returns the bare
 * OID as it is stored in column OID.
 */
public final class PersistentObjectID extends ObjectIdentity<String> {
    /**
     * Generated serial version UID for this class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor creates a persistent object ID.
     * 
     * @param pObjectID OID of the object. The parameter must not be null.
     * @param pVersionLabel Version label of the object. The parameter may be null.
     */
    public PersistentObjectID( String pObjectID, Integer pVersionLabel ) {
        super(pObjectID, pVersionLabel);
    }

    /**
     * Method creates the persistent object ID that belongs to the passed service object ID.
     * 
     * @param pServiceObjectID Service object ID. The parameter must not be null.
     * @return {@link PersistentObjectID} ID with the same OID and version label.
     */
    public static PersistentObjectID createFromServiceObjectID( ServiceObjectID pServiceObjectID ) {
        return new PersistentObjectID(pServiceObjectID.getObjectID(), pServiceObjectID.getVersionLabel());
    }

    /**
     * Method transforms this ID into a service object ID with the same OID and version label.
     * 
     * @return {@link ServiceObjectID} Service object ID. The method never returns null.
     */
    public ServiceObjectID transformToServiceObjectID( ) {
        return new ServiceObjectID(this);
    }
}
