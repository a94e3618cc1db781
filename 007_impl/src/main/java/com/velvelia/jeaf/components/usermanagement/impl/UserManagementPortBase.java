package com.velvelia.jeaf.components.usermanagement.impl;

import com.velvelia.jeaf.core.annotations.JEAFServiceProvider;
import com.velvelia.jeaf.core.api.Component;
import com.velvelia.jeaf.core.api.JEAF;
import com.velvelia.jeaf.core.api.ServiceInvocationContext;
import com.velvelia.jeaf.core.spi.ServiceImplementation;
import com.velvelia.jeaf.spi.persistence.PersistenceServiceProvider;
import com.velvelia.jeaf.xfun.api.checks.Assert;
import com.velvelia.jeaf.xfun.api.trace.Trace;

/**
 * Base class for all User Management ports.
 *
 */
abstract class UserManagementPortBase implements ServiceImplementation {
    /**
     * Internal reference to component to which this port belongs.
     */
    private final Component component;

    // Configuration for User Management component.
    private final UserManagementComponentConfiguration configuration;

    // Component Trace
    final Trace trace;

    /**
     * This field is never assigned in this class; it holds only what is injected through the
     * annotation.
     */
    @JEAFServiceProvider
    private PersistenceServiceProvider persistenceServiceProvider;

    /**
     * 
     * @param pComponent
     *        Component to which the port belongs
     * 
     */
    UserManagementPortBase(Component pComponent) {
        // Check parameter.
        Assert.assertNotNull(pComponent, "pComponent");

        // Carry over parameters.
        component = pComponent;
        // The trace comes from the component, so all ports of one component write to the same
        // trace.
        trace = component.getTrace();

        // Initialize configuration access.
        configuration = new UserManagementComponentConfiguration(component.getComponentID());
    }

    /**
     * Method to get persistence service provider for User Management
     * 
     * @return PersistenceServiceProvider Persistence service provider for User Management
     * 
     */
    protected final PersistenceServiceProvider getPersistenceServiceProvider() {
        // Returns the injected provider as is; this class does not check it for null.
        return persistenceServiceProvider;
    }

    /**
     * Method to retrieve the current the service invocation context. This is a shortcut method for
     * <code>JEAF.getContext().getServiceInvocationContext()</code>.
     * 
     * @return ServiceInvocationContext Current service invocation context.
     * 
     */
    protected final ServiceInvocationContext getCurrentServiceInvocationContext() {
        // The context is read on every call, so it reflects the current invocation, not the one at
        // construction.
        return JEAF.getContext().getServiceInvocationContext();
    }

    /**
     * These getters delegate unchanged to the configuration; each reads its value again on every
     * call.
     */
    public String getDefaultRoleNames() {
        return configuration.getDefaultRoleNames();
    }

    public String getPasswordPattern() {
        return configuration.getPasswordPattern();
    }

    public Integer getPasswordValidity() {
        return configuration.getPasswordValidity();
    }

    public Boolean getEMailUnique() {
        return configuration.getEMailUnique();
    }

    public String getUserAccountQueryPattern() {
        return configuration.getUserAccountQueryPattern();
    }

    public Integer getMinimumEMailQueryLength() {
        return configuration.getMinimumEMailQueryLength();
    }
}
