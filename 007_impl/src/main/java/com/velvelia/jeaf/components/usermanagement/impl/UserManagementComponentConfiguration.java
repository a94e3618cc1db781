package com.velvelia.jeaf.components.usermanagement.impl;

import com.velvelia.jeaf.xfun.api.XFun;
import com.velvelia.jeaf.xfun.api.common.ComponentID;
import com.velvelia.jeaf.xfun.api.config.Configuration;

/**
 * This class represents the component configuration. The configuration is accessed through the component configuration
 * that is provided by {@link XFun}.
 *
 */
public final class UserManagementComponentConfiguration {

    // Provider for this component's configuration.
    private final Configuration configuration;

    /**
     * Default constructor
     * 
     */
    UserManagementComponentConfiguration(ComponentID pComponentID) {
        // Initialize access to configuration file.
        configuration = XFun.getConfigurationProvider().getComponentConfiguration(pComponentID);
    }

    /**
     * Method to check which role(s) should be automatically assigned to new user accounts. This method expects a comma
     * separated list of roles.
     * 
     * @return String Comma separated list of roles that should be assigned.
     * 
     */
    public String getDefaultRoleNames() {
        // Each getter reads one key from the component configuration. The key string must match
        // the configuration entry exactly, or the lookup no longer finds it.
        return configuration.getConfigurationValue("defaultRoleNames", String.class);
    }

    /**
     * Method to retrieve the pattern that should be used to check passwords. For more information about the used pattern,
     * please lookup the Java API documentation of <code>java.util.regex</code>.
     *
     * @return String Pattern that defines valid passwords of new user account.
     * 
     */
    public String getPasswordPattern() {
        // The pattern is returned as text; compiling it, for example with java.util.regex.Pattern,
        // is left to the caller.
        return configuration.getConfigurationValue("passwordPattern", String.class);
    }

    /**
     * Method to get the number of days that a password has to be changed before it is invalid.
     *
     * @return Integer Number of days before a password has to be changed.
     * 
     */
    public Integer getPasswordValidity() {
        // The value is read as Integer, so the configured entry must be numeric.
        return configuration.getConfigurationValue("passwordValidity", Integer.class);
    }

    /**
     * Method to check if the configuration demands that e-mails must be unique within User Management.
     *
     * @return Boolean Flag indicating wether e-mail of user accounts must be unique or not.
     * 
     */
    public Boolean getEMailUnique() {
        // The value is read as a Boolean, not a primitive, so callers should not unbox it without
        // care.
        return configuration.getConfigurationValue("eMailUnique", Boolean.class);
    }

    /**
     * Method to query the pattern that is used by the administration UI to query for user accounts.
     *
     * @return String Pattern for query for user accounts.
     * 
     */
    public String getUserAccountQueryPattern() {
        return configuration.getConfigurationValue("userAccountQueryPattern", String.class);
    }

    /**
     * Method to query how the adminstration UI should handle queries for e-mails for user accounts. The return value of the
     * method defines the minimum required length of the query pattern for user accounts (e-mail query). If the amount of
     * characters of an e-mail query is lower than the value returned by this method, then no database query will be done.
     *
     * @return Integer Minimum length of e-mail query pattern before a query to the database is executed or not.
     * 
     */
    public Integer getMinimumEMailQueryLength() {
        // The value is read as Integer. For example, with 3 configured, a two-character e-mail
        // query would not be sent to the database.
        return configuration.getConfigurationValue("minimumEMailQueryLength", Integer.class);
    }
}
