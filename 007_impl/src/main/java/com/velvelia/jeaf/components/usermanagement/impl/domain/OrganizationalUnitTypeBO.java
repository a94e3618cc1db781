/*
 * Concrete unit type; its name and two-way unit association all come from the base class.
 */
package com.velvelia.jeaf.components.usermanagement.impl.domain;

public class OrganizationalUnitTypeBO extends OrganizationalUnitTypeBOBase
{

    /**
     * Protected constructor.
     */
    protected OrganizationalUnitTypeBO()
    {
        super();
    }
}
