package com.velvelia.jeaf.core.api;

/**
 * Interface gives access to the runtime context of the calling thread. It is returned by {@link JEAF#getContext()}.
 */
public interface AppContext {
    /**
     * Method returns the context of the current service invocation. The context is looked up on every call, so it
     * always reflects the service call that the calling thread currently executes.
     * 
     * @return {@link ServiceInvocationContext} Current context. The method never returns null. Outside of a service
     * call the context carries the current principal only.
     */
    ServiceInvocationContext getServiceInvocationContext();

    /**
     * Method returns the component of the passed type. The component of the service call that the calling thread
     * currently executes is preferred; otherwise the registered component of that type is returned.
     * 
     * @param pComponentClass Type of the component. The parameter must not be null.
     * @return {@link Component} Component of the passed type or null if no such component is registered.
     */
    Component getCurrentComponent( Class<? extends Component> pComponentClass );
}
