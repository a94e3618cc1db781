package com.velvelia.jeaf.components.usermanagement.impl;

import com.velvelia.jeaf.core.api.Component;
import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.services.usermanagement.AuthorizationService;

/**
 * The class <code>AuthorizationServiceImplBase</code> contains several constants. All constants are used as a key
 * to identify authorization types of methods for services of type {@link AuthorizationService AuthorizationService}. 
 * The string consists of method name and fully qualified service name joined by a dot. The string e.g. for the service 
 * method {@link AuthorizationService#myMethod()} would look like that: <code>myMethod.com.velvelia.test.Test</code>
 * <p>
 * The class itself is a class hierarchy helper class to support merging of generated code and developed source code.
 * In JEAF it is heavily used to distinct between generated code and developed source code.
 * 
 */
abstract class AuthorizationServiceImplBase extends UserManagementPort implements AuthorizationService 
   {  
    
    // Attributes
    
    /**
	 * Key to identify method {@link AuthorizationService#enforceAuthorization(AuthorizationType)}.
	 */
	public static final String ENFORCEAUTHORIZATION_AUTH_TYPE = "enforceAuthorization.com.velvelia.jeaf.services.usermanagement.AuthorizationService";
    /**
	 * Key to identify method {@link AuthorizationService#getAllAuthorizedUseCases()}.
	 */
	public static final String GETALLAUTHORIZEDUSECASES_AUTH_TYPE = "getAllAuthorizedUseCases.com.velvelia.jeaf.services.usermanagement.AuthorizationService";
    /**
	 * Key to identify method {@link AuthorizationService#getObjectAccessPrivilege(ServiceObjectID)}.
	 */
	public static final String GETOBJECTACCESSPRIVILEGE_AUTH_TYPE = "getObjectAccessPrivilege.com.velvelia.jeaf.services.usermanagement.AuthorizationService";
    /**
	 * Key to identify method {@link AuthorizationService#getObjectAccessPriviliges(ServiceObjectID)}.
	 */
	public static final String GETOBJECTACCESSPRIVILIGES_AUTH_TYPE = "getObjectAccessPriviliges.com.velvelia.jeaf.services.usermanagement.AuthorizationService";
    /**
	 * Key to identify method {@link AuthorizationService#hasAuthorization(AuthorizationType)}.
	 */
	public static final String HASAUTHORIZATION_AUTH_TYPE = "hasAuthorization.com.velvelia.jeaf.services.usermanagement.AuthorizationService";
    
    // Methods
    
    /**
     * Constructor is only visible in package and subclasses
     */
   	AuthorizationServiceImplBase(Component pComponent) {
        // The component is handed on unchanged to UserManagementPort. Each key here is the method
        // name, a dot and the interface's fully qualified name. Example: "hasAuthorization" plus
        // "." plus the service name gives HASAUTHORIZATION_AUTH_TYPE.
        super(pComponent);
    } 

    /**
	 * {@inheritDoc}
	 */
    @Override
	public final Class<? extends Service> getServiceType() {
        // Final, so subclasses cannot report another service type. Since keys omit parameter
        // types, all three hasAuthorization overloads map to the single HASAUTHORIZATION_AUTH_TYPE
        // key, and both enforceAuthorization overloads map to ENFORCEAUTHORIZATION_AUTH_TYPE.
        return AuthorizationService.class;
    }
}
