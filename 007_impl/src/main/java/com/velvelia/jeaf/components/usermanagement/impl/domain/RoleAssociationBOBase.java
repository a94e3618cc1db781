package com.velvelia.jeaf.components.usermanagement.impl.domain;

import com.velvelia.jeaf.spi.persistence.ClassID;
import com.velvelia.jeaf.spi.persistence.PersistentObject;
import com.velvelia.jeaf.xfun.api.checks.Check;

import java.util.List;

/**
 * Role association specifies that a specific role is granted to an account within the context of a group.
 * Example: Granting role user to account X in context C. Because groups can be nested it is possible to grant access
 * to a domain of the organization without granting access to the top level organizational unit.
 */
public abstract class RoleAssociationBOBase extends PermissionBO
{
    /** Class ID for 'RoleAssociation' */
    public static final ClassID CLASS_ID = ClassID.createClassID(103, RoleAssociationBO.class);

    /** Role name of association 'roleDefinition' */
    public static final String ROLEDEFINITION_ROLE = "roleDefinition";
    
    /** RoleAssociation association to RoleDefinitionBO */
    private RoleDefinitionBO roleDefinition;

    /**
     * Constructor is not public. Objects of this class are managed through
     * 'com.velvelia.jeaf.components.usermanagement.impl.domain.RoleAssociationBO'.
     */
    protected RoleAssociationBOBase()
    {
    }
    
    /**
     * Method returns a list with all persistent objects of this class.
     * <br><i><b>Info:</b> For very large lists please use a search procedure for getting result lists 
     * in portions.</i>
     */
    public static List<RoleAssociationBO> findAllRoleAssociationBOs()
    {
        // Loads every role association in a single call, so the list grows with the table.
        return PersistentObject.getPersistenceServiceProvider().findAll(RoleAssociationBO.class);
    }

    /**
     * This is a get method for the association 'roleDefinition' of this RoleAssociationBO.
     * 
     * @return The associated RoleDefinitionBO object connected to the 'RoleAssociation' object can be read by using
     * this method.
     */ 
    public RoleDefinitionBO getRoleDefinition()
    {
         // The unproxied result is written back into the field, so later calls reuse it. The cast
         // requires that result to be a RoleDefinitionBO.
         this.roleDefinition = (RoleDefinitionBO) super.unproxy(this.roleDefinition);
         return this.roleDefinition;
    }

    /**
     * This is a set method for adding object to the association 'roleDefinition'.
     * 
     * @param pRoleDefinition The new RoleDefinitionBO object to be connected with 'RoleAssociation'. Must not be <code>null</code>.
     */ 
    public void setRoleDefinition(RoleDefinitionBO pRoleDefinition)
    {
        // Don't accept invalid parameters.
        Check.checkInvalidParameterNull(pRoleDefinition, "pRoleDefinition");

        // Remove old link from associated object
        if (this.roleDefinition != null)
        {
            // The association is removed from the old definition's set first, so it is never
            // listed under two definitions.
            this.roleDefinition.removeFromAssociations((RoleAssociationBO)this);
        }
        
        // Set before the other side is updated. The contains check keeps the association from
        // being added twice to the definition's set.
        this.roleDefinition = pRoleDefinition;
        
        // Set reference at the other side if needed.
        if (pRoleDefinition.getAssociations().contains(this) == false)
        { 
            pRoleDefinition.addToAssociations((RoleAssociationBO)this);
        }
    }
    
    /**
     * Method removes the associated RoleDefinitionBO.
     */
    public final void unsetRoleDefinition()
    {
        // Remove link to association and store it in a temporary variable.
        RoleDefinitionBO lRoleDefinitionBO = this.roleDefinition;
        // The field is cleared first. The association is removed from the definition only if the
        // definition still lists it.
        this.roleDefinition = null;
        
        // Now delete the backward reference if it exists.
        if (lRoleDefinitionBO != null && lRoleDefinitionBO.getAssociations().contains(this))
        {
            lRoleDefinitionBO.removeFromAssociations((RoleAssociationBO)this);
        }
    }
    
    /**
     * Method returns the class ID of this object class.
     * 
     * @return {@link ClassID} of this object class.
     */
    @Override
    public ClassID getClassID()
    {
        return CLASS_ID;
    }

}
