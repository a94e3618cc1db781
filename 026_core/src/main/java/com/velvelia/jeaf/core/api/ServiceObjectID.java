package com.velvelia.jeaf.core.api;

import com.velvelia.jeaf.xfun.api.common.ObjectIdentity;

/**
 * Class represents the ID of a service object. It consists of the object ID and an optional version label.
 */
public final class ServiceObjectID extends ObjectIdentity<String> {
    /**
     * Generated serial version UID for this class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor creates a service object ID with the object ID and the version label of the passed identity.
     * 
     * @param pIdentity Identity whose object ID and version label are copied. The parameter must not be null.
     */
    public ServiceObjectID( ObjectIdentity<?> pIdentity ) {
        this(pIdentity.getObjectID().toString(), pIdentity.getVersionLabel());
    }

    /**
     * Constructor creates a service object ID from its parts.
     * 
     * @param pObjectID Object ID. The parameter must not be null.
     * @param pVersionLabel Version label of the object. The parameter may be null.
     */
    public ServiceObjectID( String pObjectID, Integer pVersionLabel ) {
        super(pObjectID, pVersionLabel);
    }

    /**
     * Method returns the ID of the same object without version label.
     * 
     * @return {@link ServiceObjectID} Unversioned object ID. The method never returns null.
     */
    public ServiceObjectID getUnversionedObjectID() {
        return new ServiceObjectID(getObjectID(), null);
    }
}
