/*
 * Concrete role association entity; its state and linking logic all come from
 * RoleAssociationBOBase.
 */
package com.velvelia.jeaf.components.usermanagement.impl.domain;

public class RoleAssociationBO extends RoleAssociationBOBase
{
    /**
     * Protected, so only this package and subclasses can construct it directly.
     */
    protected RoleAssociationBO()
    {
    }
    
}
