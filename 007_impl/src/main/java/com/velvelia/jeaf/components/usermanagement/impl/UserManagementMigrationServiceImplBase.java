package com.velvelia.jeaf.components.usermanagement.impl;

import com.velvelia.jeaf.core.api.Component;
import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.services.usermanagement.UserManagementMigrationService;

/**
 * Implementation base class for the JEAF's component for provisining of user accounts, groups, organizations,
 * authorizations.
 *
 */
abstract class UserManagementMigrationServiceImplBase extends UserManagementPort
    implements UserManagementMigrationService {

    /**
     * Constructor
     * 
     */
    UserManagementMigrationServiceImplBase(Component pComponent) {
        // The component is passed up to the port base, which rejects null.
        super(pComponent);
    }

    /*
     * (non-Javadoc)
     * @see com.velvelia.jeaf.core.spi.ServiceImplementation#getServiceType()
     */
    public final Class<? extends Service> getServiceType() {
        // final keeps every subclass reporting the migration service interface, which must match
        // the factory's interface class.
        return UserManagementMigrationService.class;
    }
}
