package com.velvelia.jeaf.components.usermanagement.impl.domain;

/**
 * This class describes how the check for system access authorization should be
 * done.
 * 
 * @jeaf.klass id=119
 */
public class AuthorizationCheckAlgorithmBO extends AuthorizationCheckAlgorithmBOBase {
    // ***************************************************************************************
    // CONSTRUCTION PART
    // ***************************************************************************************

    /**
     * Default constructor for persistent domain object.
     */
    protected AuthorizationCheckAlgorithmBO() {
    }

}
