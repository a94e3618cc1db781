/*
 * Converts a ServiceObjectID into its object ID string for the datatype converter mechanism, and
 * maps null to null; getInputType and getOutputType report the ServiceObjectID to String pair this
 * converter handles.
 */
package com.velvelia.jeaf.core.impl.converters;

import com.velvelia.jeaf.core.api.ServiceObjectID;
import com.velvelia.jeaf.xfun.annotations.DatatypeConverterImpl;
import com.velvelia.jeaf.xfun.api.datatypeconverter.DatatypeConverter;

/**
 * Datatype converter turns a {@link ServiceObjectID} into its object ID. The version label is not kept.
 */
@DatatypeConverterImpl
public final class ServiceObjectIDToStringConverter implements DatatypeConverter<ServiceObjectID, String> {
    /**
     * {@inheritDoc}
     */
    @Override
    public String convert( ServiceObjectID pInput ) {
        String lResult;
        // A null input yields null instead of an exception, so absent IDs pass through; for any
        // other input only getObjectID() is returned.
        if (pInput != null) {
            lResult = pInput.getObjectID();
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
    public Class<ServiceObjectID> getInputType( ) {
        return ServiceObjectID.class;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<String> getOutputType( ) {
        return String.class;
    }
}
