package com.velvelia.jeaf.components.usermanagement.impl;

import com.velvelia.jeaf.components.usermanagement.impl.util.SeedDataLoader;
import com.velvelia.jeaf.core.api.MessageConstants;
import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.core.servicechannel.base.SecurityConfiguration;
import com.velvelia.jeaf.core.spi.CommunicationProtocol;
import com.velvelia.jeaf.core.spi.ComponentImplementation;
import com.velvelia.jeaf.core.spi.Layer;
import com.velvelia.jeaf.core.spi.ServiceChannelInterceptor;
import com.velvelia.jeaf.core.spi.TransactionBehavior;
import com.velvelia.jeaf.services.usermanagement.AuthorizationAdminService;
import com.velvelia.jeaf.services.usermanagement.AuthorizationService;
import com.velvelia.jeaf.services.usermanagement.UserManagementAdminService;
import com.velvelia.jeaf.services.usermanagement.UserManagementMigrationService;
import com.velvelia.jeaf.services.usermanagement.UserManagementService;
import com.velvelia.jeaf.xfun.api.XFun;
import com.velvelia.jeaf.xfun.api.common.ComponentID;
import com.velvelia.jeaf.xfun.api.errorhandling.ErrorCode;
import com.velvelia.jeaf.xfun.api.errorhandling.JEAFSystemException;
import com.velvelia.jeaf.xfun.api.trace.Trace;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * This class represents User Management Component.
 *
 */
public final class UserManagementComponent implements ComponentImplementation {
    // Technical name of User Management Component.
    private static final String COMPONENT_NAME = "UserManagement";

    // The component description
    public static final String COMPONENT_DESCRIPTION = "";

    // Name of the persistence unit that is used by the component.
    public static final String PERSISTENCE_UNIT_NAME = "JEAFComponentsPersistenceUnit";

    // Name by which the EntityManagerFactory is available in application servers java name space (JNDI).
    public static final String ENTITY_MANAGER_JNDI = "JEAFComponentsEntityManagerFactory";

    /**
     * This variable holds the identifier of the component.
     */
    static final ComponentID COMPONENT_ID;

    static {
        // Initialize component information.
        Package lBasePackage = UserManagementComponent.class.getPackage();
        // The ID pairs the technical name with this class's package, e.g. "UserManagement" with
        // "com.velvelia.jeaf.components.usermanagement.impl", so it changes if the class moves to
        // another package.
        COMPONENT_ID = new ComponentID(COMPONENT_NAME, lBasePackage.getName());
    }

    /**
     * Member variables with component information. These variables are only initialized once here.
     */
    private final String name;
    private final String description;
    /**
     * Static initializers run in textual order, so the block above has assigned COMPONENT_ID
     * before this line runs. Moving the block below this field would hand the trace provider a
     * null ID.
     */
    public static final Trace TRACE = XFun.getTraceProvider().getTrace(COMPONENT_ID);
    private final boolean usesPersistenceUnit;
    private final String persistenceUnitName;
    private final Collection<Class<? extends Service>> providedServices;
    private final Collection<Class<? extends Service>> requiredServices;
    private final TransactionBehavior transactionBehavior;
    private final boolean usesJEAFSecurity;
    private final Layer layer;
    private final CommunicationProtocol communicationProtocol;
    private final Set<ServiceChannelInterceptor> interceptors;
    private final UserManagementComponentConfiguration configuration;

    /**
     * Default constructor.
     */
    UserManagementComponent() {
        // Assign name and description.
        this.name = COMPONENT_NAME;
        this.description = COMPONENT_DESCRIPTION;

        // Create trace.
        TRACE.write(MessageConstants.INITIALIZED_TRACING, name);

        // Is a persistence unit used?
        this.usesPersistenceUnit = true;
        // Both branches assign persistenceUnitName because a final field must be assigned exactly
        // once on every path through the constructor.
        if (this.usesPersistenceUnit) {
            // Get the persistence unit.
            this.persistenceUnitName = PERSISTENCE_UNIT_NAME;
        } else {
            // No persistence unit defined.
            this.persistenceUnitName = null;
        }

        // Set transaction behavior.
        this.transactionBehavior = TransactionBehavior.REQUIRED;

        // Set component layer and communication protocol.
        this.layer = Layer.INTEGRATION_LAYER;
        // Layer and protocol are fixed per class and never change after construction.
        this.communicationProtocol = CommunicationProtocol.LOCAL_EJB;

        // Usage of JEAF security service channel interceptor.
        this.usesJEAFSecurity = true;

        // Set supported services
        Collection<Class<? extends Service>> lProvidedServices = new ArrayList<Class<? extends Service>>();
        // These five interfaces match the five service factories built in
        // UserManagementComponentFactory; adding or removing a service means changing both lists.
        lProvidedServices.add(AuthorizationAdminService.class);
        lProvidedServices.add(AuthorizationService.class);
        lProvidedServices.add(UserManagementAdminService.class);
        lProvidedServices.add(UserManagementMigrationService.class);
        lProvidedServices.add(UserManagementService.class);
        // Callers receive a read-only view. The backing list is local and never escapes, so the
        // view cannot change after construction.
        this.providedServices = Collections.unmodifiableCollection(lProvidedServices);

        // Set required services
        Collection<Class<? extends Service>> lRequiredServices = new ArrayList<Class<? extends Service>>();
        // No services are required. Callers get an empty collection, never null.
        this.requiredServices = Collections.unmodifiableCollection(lRequiredServices);

        // Set required service channel interceptors.
        Set<ServiceChannelInterceptor> lInterceptors = new HashSet<ServiceChannelInterceptor>();

        // Add JEAF's core service channel interceptors for security..
        SecurityConfiguration lConfiguration = SecurityConfiguration.getInstance();
        // Security is checked once, at construction. If it is disabled then, the set stays empty
        // for the component's whole lifetime. usesJEAFSecurity stays true either way.
        if (lConfiguration.isJEAFSecurityEnabled()) {
            lInterceptors.add(lConfiguration.getSecurityInterceptor());
        }
        // The set is read-only so callers cannot add or remove interceptors after construction.
        this.interceptors = Collections.unmodifiableSet(lInterceptors);

        // Create component configuration for the defined service.
        this.configuration = new UserManagementComponentConfiguration(COMPONENT_ID);

        // A new database gets the seed data (anonymous user, first administrator, ...) before it is used.
        SeedDataLoader.loadSeedData();
    }

    /*
     * (non-Javadoc)
     * @see com.velvelia.jeaf.core.spi.ComponentImplementation#getComponentID()
     */
    @Override
    public ComponentID getComponentID() {
        // The ID is static, so every instance of this class returns the same one.
        return COMPONENT_ID;
    }

    /*
     * (non-Javadoc)
     * @see com.velvelia.jeaf.core.spi.ComponentImplementation#getName()
     */
    public String getName() {
        return this.name;
    }

    /*
     * (non-Javadoc)
     * @see com.velvelia.jeaf.core.spi.ComponentImplementation#getDescription()
     */
    public String getDescription() {
        return this.description;
    }

    /*
     * (non-Javadoc)
     * @see com.velvelia.jeaf.core.api.Component#getTrace()
     */
    @Override
    public Trace getTrace() {
        return TRACE;
    }

    /*
     * (non-Javadoc)
     * @see com.velvelia.jeaf.core.spi.ComponentImplementation#getProvidedServices()
     */
    public final Collection<Class<? extends Service>> getProvidedServices() {
        return this.providedServices;
    }

    /*
     * (non-Javadoc)
     * @see com.velvelia.jeaf.core.spi.ComponentImplementation#getRequiredServices()
     */
    public Collection<Class<? extends Service>> getRequiredServices() {
        return this.requiredServices;
    }

    /*
     * (non-Javadoc)
     * @see com.velvelia.jeaf.core.spi.ComponentImplementation#getTransactionBehavior()
     */
    @Override
    public TransactionBehavior getTransactionBehavior() {
        return this.transactionBehavior;
    }

    /*
     * (non-Javadoc)
     * @see com.velvelia.jeaf.core.spi.ComponentImplementation#getLayer()
     */
    public Layer getLayer() {
        return this.layer;
    }

    /*
     * (non-Javadoc)
     * @see com.velvelia.jeaf.core.spi.ComponentImplementation#getCommunicationProtocol()
     */
    public CommunicationProtocol getCommunicationProtocol() {
        return this.communicationProtocol;
    }

    /*
     * (non-Javadoc)
     * @see com.velvelia.jeaf.core.spi.ComponentImplementation#hasPersistenceUnit()
     */
    public boolean hasPersistenceUnit() {
        return this.usesPersistenceUnit;
    }

    /*
     * (non-Javadoc)
     * @see com.velvelia.jeaf.core.api.Component#getPersistenceUnitName()
     */
    public String getPersistenceUnitName() {
        // Method is only supported if a persistence unit is defined.
        if (this.usesPersistenceUnit) {
            // Only this branch can return; the flag is set to true in the constructor.
            return this.persistenceUnitName;
        } else {
            // Throw exception.
            ErrorCode lErrorCode = MessageConstants.COMPONENT_DOES_NOT_USE_PERSISTENCE_UNIT;
            // These parameters fill the error message: the component name and the operation that
            // was called.
            String[] lParams = {name, "getPersistenceUnitName()"};
            // Callers that may meet a component without a persistence unit should check
            // hasPersistenceUnit() first rather than catch this.
            throw new JEAFSystemException(lErrorCode, lParams);
        }
    }

    /*
     * (non-Javadoc)
     * @see com.velvelia.jeaf.core.spi.ComponentImplementation#isJEAFSecurityUsed()
     */
    public boolean isJEAFSecurityUsed() {
        return this.usesJEAFSecurity;
    }

    /*
     * (non-Javadoc)
     * @see com.velvelia.jeaf.core.spi.ComponentImplementation#getServiceChannelInterceptors()
     */
    public Set<ServiceChannelInterceptor> getServiceChannelInterceptors() {
        // This is the read-only set built in the constructor. It is empty when JEAF security was
        // disabled at that time.
        return this.interceptors;
    }

    /**
     * Method returns the configuration of this component.
     */
    public UserManagementComponentConfiguration getConfiguration() {
        // This is the instance created in the constructor. Ports build their own instance from the
        // same component ID.
        return this.configuration;
    }

}
