package com.velvelia.jeaf.components.usermanagement.impl;

import com.velvelia.jeaf.core.api.Component;
import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.services.usermanagement.AuthorizationAdminService;

/**
 * The class <code>AuthorizationAdminServiceImplBase</code> contains several constants. All constants are used as a key
 * to identify authorization types of methods for services of type {@link AuthorizationAdminService AuthorizationAdminService}. 
 * The string consists of method name and fully qualified service name joined by a dot. The string e.g. for the service 
 * method {@link AuthorizationAdminService#myMethod()} would look like that: <code>myMethod.com.velvelia.test.Test</code>
 * <p>
 * The class itself is a class hierarchy helper class to support merging of generated code and developed source code.
 * In JEAF it is heavily used to distinct between generated code and developed source code.
 * 
 */
abstract class AuthorizationAdminServiceImplBase extends UserManagementPort implements AuthorizationAdminService 
   {  
    
    // Attributes
    
    /**
	 * Key to identify method {@link AuthorizationAdminService#assignRole(String, RoleID)}.
	 */
	public static final String ASSIGNROLE_AUTH_TYPE = "assignRole.com.velvelia.jeaf.services.usermanagement.AuthorizationAdminService";
    /**
	 * Key to identify method {@link AuthorizationAdminService#createAuthorizationType(AuthorizationType)}.
	 */
	public static final String CREATEAUTHORIZATIONTYPE_AUTH_TYPE = "createAuthorizationType.com.velvelia.jeaf.services.usermanagement.AuthorizationAdminService";
    /**
	 * Key to identify method {@link AuthorizationAdminService#createRoleDefinition(RoleDefinition)}.
	 */
	public static final String CREATEROLEDEFINITION_AUTH_TYPE = "createRoleDefinition.com.velvelia.jeaf.services.usermanagement.AuthorizationAdminService";
    /**
	 * Key to identify method {@link AuthorizationAdminService#deleteAuthorizationType(String)}.
	 */
	public static final String DELETEAUTHORIZATIONTYPE_AUTH_TYPE = "deleteAuthorizationType.com.velvelia.jeaf.services.usermanagement.AuthorizationAdminService";
    /**
	 * Key to identify method {@link AuthorizationAdminService#deleteRoleDefinition(RoleID)}.
	 */
	public static final String DELETEROLEDEFINITION_AUTH_TYPE = "deleteRoleDefinition.com.velvelia.jeaf.services.usermanagement.AuthorizationAdminService";
    /**
	 * Key to identify method {@link AuthorizationAdminService#getAllAuthorizationTypes()}.
	 */
	public static final String GETALLAUTHORIZATIONTYPES_AUTH_TYPE = "getAllAuthorizationTypes.com.velvelia.jeaf.services.usermanagement.AuthorizationAdminService";
    /**
	 * Key to identify method {@link AuthorizationAdminService#getAllRoleDefinitions()}.
	 */
	public static final String GETALLROLEDEFINITIONS_AUTH_TYPE = "getAllRoleDefinitions.com.velvelia.jeaf.services.usermanagement.AuthorizationAdminService";
    /**
	 * Key to identify method {@link AuthorizationAdminService#getAllUseCaseDefinitions()}.
	 */
	public static final String GETALLUSECASEDEFINITIONS_AUTH_TYPE = "getAllUseCaseDefinitions.com.velvelia.jeaf.services.usermanagement.AuthorizationAdminService";
    /**
	 * Key to identify method {@link AuthorizationAdminService#getAuthorizationType(String)}.
	 */
	public static final String GETAUTHORIZATIONTYPE_AUTH_TYPE = "getAuthorizationType.com.velvelia.jeaf.services.usermanagement.AuthorizationAdminService";
    /**
	 * Key to identify method {@link AuthorizationAdminService#getRoleDefinition(RoleID)}.
	 */
	public static final String GETROLEDEFINITION_AUTH_TYPE = "getRoleDefinition.com.velvelia.jeaf.services.usermanagement.AuthorizationAdminService";
    /**
	 * Key to identify method {@link AuthorizationAdminService#getUseCaseDefinition(String)}.
	 */
	public static final String GETUSECASEDEFINITION_AUTH_TYPE = "getUseCaseDefinition.com.velvelia.jeaf.services.usermanagement.AuthorizationAdminService";
    /**
	 * Key to identify method {@link AuthorizationAdminService#synchronizeRolesAndAuthorizations(List, List)}.
	 */
	public static final String SYNCHRONIZEROLESANDAUTHORIZATIONS_AUTH_TYPE = "synchronizeRolesAndAuthorizations.com.velvelia.jeaf.services.usermanagement.AuthorizationAdminService";
    /**
	 * Key to identify method {@link AuthorizationAdminService#unassignRole(RoleID)}.
	 */
	public static final String UNASSIGNROLE_AUTH_TYPE = "unassignRole.com.velvelia.jeaf.services.usermanagement.AuthorizationAdminService";
    
    // Methods
    
    /**
     * Constructor is only visible in package and subclasses
     */
   	AuthorizationAdminServiceImplBase(Component pComponent) {
        // The component is handed on unchanged to UserManagementPort. The constants above use the
        // key format that SecurityServiceChannelInterceptor builds for every call: method name, a
        // dot, then the fully qualified service class name. For example, "assignRole" plus "."
        // plus the service class name gives ASSIGNROLE_AUTH_TYPE. Renaming a method or moving the
        // interface to another package changes its key.
        super(pComponent);
    } 

    /**
	 * {@inheritDoc}
	 */
    @Override
	public final Class<? extends Service> getServiceType() {
        // Final, so subclasses cannot report another service type. Only the method name goes into
        // a key, not the parameter types. Overloaded methods of this interface would therefore
        // share one authorization key, and granting it grants every overload.
        return AuthorizationAdminService.class;
    }
}
