/*
 * Converts an object ID string into a ServiceObjectID and maps null to null; getInputType and
 * getOutputType report the String to ServiceObjectID pair this converter handles.
 */
package com.velvelia.jeaf.core.impl.converters;

import com.velvelia.jeaf.core.api.ServiceObjectID;
import com.velvelia.jeaf.xfun.annotations.DatatypeConverterImpl;
import com.velvelia.jeaf.xfun.api.datatypeconverter.DatatypeConverter;

/**
 * Datatype converter turns an object ID into an unversioned {@link ServiceObjectID}.
 */
@DatatypeConverterImpl
public final class StringToServiceObjectIDConverter implements DatatypeConverter<String, ServiceObjectID> {
    /**
     * {@inheritDoc}
     */
    @Override
    public ServiceObjectID convert( String pInput ) {
        ServiceObjectID lResult;
        if (pInput != null) {
            // The second constructor argument is always null, and any non-null string, including
            // an empty one, reaches the constructor without a check here.
            lResult = new ServiceObjectID(pInput, null);
        }
        else {
            lResult = null;
        }
        return lResult;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<String> getInputType( ) {
        return String.class;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<ServiceObjectID> getOutputType( ) {
        return ServiceObjectID.class;
    }
}
