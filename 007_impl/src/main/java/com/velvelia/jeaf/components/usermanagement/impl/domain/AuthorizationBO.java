package com.velvelia.jeaf.components.usermanagement.impl.domain;

/**
 * This class represents a authorization for a certain resource for a role
 * definition
 * 
 * @jeaf.klass id=105
 */
public class AuthorizationBO extends AuthorizationBOBase {

    /**
     * Default constructor
     */
    protected AuthorizationBO() {
    }

    /**
     * @see com.velvelia.jeaf.components.usermanagement.impl.domain.AuthorizationBOBase#isCurrentlyValid()
     */
    @Override
    public boolean isCurrentlyValid() {
        // Validity must be set beforehand, because a null period throws NullPointerException here.
        // The result depends on the current time.
        return (this.getValidity().isNowEnclosed());
    }

}
