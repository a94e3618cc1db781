package com.velvelia.jeaf.services.usermanagement;

import com.velvelia.jeaf.services.migration.MigrationService;
import com.velvelia.jeaf.xfun.api.errorhandling.FailureMessage;

import java.util.List;

/**
 * Service to migrate the data of the user management, e.g. after an update.
 */
public interface UserManagementMigrationService extends MigrationService {
    /**
     * Method migrates the data of the user management: persons without organizational unit are assigned to the unit
     * of their contact groups and the internal identity provider is created and assigned.
     *
     * @return List Failure messages of the migration. The list is empty if the migration was successful.
     */
    @Override
    List<FailureMessage> runMigration();
}
