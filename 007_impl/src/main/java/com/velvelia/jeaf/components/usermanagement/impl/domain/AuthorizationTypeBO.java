package com.velvelia.jeaf.components.usermanagement.impl.domain;

/**
 * This class represents a resource against which authorization is needed
 * 
 * @jeaf.klass id=106
 */
public class AuthorizationTypeBO extends AuthorizationTypeBOBase {

    /**
     * Default constructor
     */
    protected AuthorizationTypeBO() {
    }
}
