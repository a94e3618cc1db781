package com.velvelia.jeaf.core.impl;

import java.security.Principal;

import com.velvelia.jeaf.core.api.ServiceInvocationContext;
import com.velvelia.jeaf.core.spi.ComponentImplementation;

/**
 * Class holds the context of one service invocation: the principal of the caller and the called component.
 */
final class InvocationContext implements ServiceInvocationContext {
    /**
     * Principal on whose behalf the call is executed.
     */
    private final Principal principal;

    /**
     * Called component or null outside of a service call.
     */
    private final ComponentImplementation component;

    /**
     * Constructor creates a context.
     * 
     * @param pPrincipal Principal on whose behalf the call is executed.
     * @param pComponent Called component or null outside of a service call.
     */
    InvocationContext( Principal pPrincipal, ComponentImplementation pComponent ) {
        principal = pPrincipal;
        component = pComponent;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Principal getCurrentPrincipal( ) {
        return principal;
    }

    /**
     * Method returns the called component.
     * 
     * @return {@link ComponentImplementation} Called component or null outside of a service call.
     */
    ComponentImplementation getComponent( ) {
        return component;
    }
}
