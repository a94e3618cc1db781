package com.velvelia.jeaf.core.api;

import com.velvelia.jeaf.xfun.api.common.ComponentID;
import com.velvelia.jeaf.xfun.api.trace.Trace;

/**
 * Interface describes a JEAF component as seen by its clients.
 */
public interface Component {
    /**
     * Method returns the ID of the component.
     * 
     * @return {@link ComponentID} ID of the component. The method never returns null.
     */
    ComponentID getComponentID();

    /**
     * Method returns the name of the component.
     * 
     * @return {@link String} Name of the component.
     */
    String getName();

    /**
     * Method returns the description of the component.
     * 
     * @return {@link String} Description of the component.
     */
    String getDescription();

    /**
     * Method returns the trace object of the component.
     * 
     * @return {@link Trace} Trace of the component.
     */
    Trace getTrace();
}
