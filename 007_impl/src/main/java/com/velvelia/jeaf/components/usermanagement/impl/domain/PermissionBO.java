/*
 * Abstract permission that answers the inherited validity check from its stored period.
 */
package com.velvelia.jeaf.components.usermanagement.impl.domain;

public abstract class PermissionBO extends PermissionBOBase
{
    /**
     * Protected constructor.
     */
    protected PermissionBO()
    {
        super();
    }

    @Override
    public boolean isCurrentlyValid()
    {
        // True only while now lies inside the validity period.
        return this.getValidity().isNowEnclosed();
    }
}
