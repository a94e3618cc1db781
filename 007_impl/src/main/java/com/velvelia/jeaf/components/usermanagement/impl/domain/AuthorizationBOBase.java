package com.velvelia.jeaf.components.usermanagement.impl.domain;

import com.velvelia.jeaf.spi.persistence.ClassID;
import com.velvelia.jeaf.spi.persistence.PersistentObject;
import com.velvelia.jeaf.xfun.api.checks.Check;
import com.velvelia.jeaf.xfun.types.Period;

import java.util.List;

/**
 * This class represents a authorization for a certain resource for a role
 * definition
 * 
 * @jeaf.klass id=105
 */
public abstract class AuthorizationBOBase extends PersistentObject {

    /**
     * Class identifier for domain class AuthorizationBO.
     */
    public static final ClassID CLASS_ID = ClassID.createClassID(105, AuthorizationBO.class);

    /**
     * Name of table for class AuthorizationBO.
     */
    public static final String TABLE_NAME = "AUTHORIZATION";

    /**
     * Name of persistency property for attribute validity.
     */
    public static final String VALIDITY_ROW = "VALIDITY";

    /**
     * Name of JavaBeans property for attribute validity.
     */
    public static final String VALIDITY_ATTRIBUTE = "validity";

    /**
     * Name of attribute within the JEAF model for association role
     * authorizationType.
     */
    public static final String AUTHORIZATIONTYPE_ROLE = "authorizationType";

    /**
     * Name of attribute within the JEAF model for association role owningRole.
     */
    public static final String OWNINGROLE_ROLE = "owningRole";

    /**
     * The authorization Type indicates the resource for which authorization is given
     * 
     * @jeaf.field id=1
     * @jeaf.relation targetClass=com.velvelia.jeaf.components.usermanagement
     *                .impl.domain.AuthorizationTypeBO targetRole=authorizations
     *                cardTarget=N cardOwn=1
     */
    private AuthorizationTypeBO authorizationType;

    /**
     * Owning role definition that defines authorization
     * 
     * @jeaf.field id=2
     * @jeaf.relation targetClass=com.velvelia.jeaf.components.usermanagement
     *                .impl.domain.RoleDefinitionBO targetRole=authorizations
     *                cardTarget=N cardOwn=1
     */
    private RoleDefinitionBO owningRole;

    /**
     * Interval to determine validity of the authorization
     * 
     * @jeaf.field id=3 type=NULLABLE columnName=VALIDITY
     */
    private Period validity;

    /**
     * Default constructor must be protected by any persistent domain object.
     */
    protected AuthorizationBOBase() {
        super();
    }

    /**
     * This method returns a list with all existing instances of AuthorizationBO.
     * 
     * @return List<AuthorizationBO> List with corresponding domain objects.
     */
    public static List<AuthorizationBO> findAllAuthorizationBOs() {
        return PersistentObject.getPersistenceServiceProvider().findAll(AuthorizationBO.class);
    }

    /**
     * Method to get authorizationType.
     * 
     * @return AuthorizationTypeBO authorizationType.
     */
    public AuthorizationTypeBO getAuthorizationType() {
        // The field is overwritten with the unproxied result, so later reads of the field see it
        // too.
        authorizationType = (AuthorizationTypeBO) unproxy(authorizationType);
        return authorizationType;
    }

    /**
     * Method to set authorizationType.
     * 
     * @param pAuthorizationType New value for authorizationType.
     */
    public void setAuthorizationType(AuthorizationTypeBO pAuthorizationType) {
        // Check parameters:
        Check.checkInvalidParameterNull(pAuthorizationType, "pAuthorizationType");

        // Remove old relation.
        if (authorizationType != null) {
            // Detaches from the previous type first. That call clears this field again while it
            // still points there, and the next line then sets the new value.
            authorizationType.removeFromAuthorizations((AuthorizationBO) this);
        }

        // Set new relation.
        this.authorizationType = pAuthorizationType;

        // Now fulfill inverse relation side.
        if (pAuthorizationType.getAuthorizations().contains(this) == false) {
            // Example of the chain: addToAuthorizations unsets this side, adds it to the set and
            // calls this setter again. On that second call contains is true, so the chain stops.
            pAuthorizationType.addToAuthorizations((AuthorizationBO) this);
        }
    }

    /**
     * Method to remove relation authorizationType. This can only be done if the
     * relation is changeable.
     */
    public final void unsetAuthorizationType() {
    	// Remove relation.
        AuthorizationTypeBO lAuthorizationTypeBO = authorizationType;
        // The field is cleared before the inverse side is called, so removeFromAuthorizations
        // finds no link back and does not call unset again.
        this.authorizationType = null;
        
        // Now fulfill inverse relation side.
        if (lAuthorizationTypeBO != null && lAuthorizationTypeBO.getAuthorizations().contains(this) == true) {
        	// Removes only when still listed, which also avoids a second round trip when called
        	// from removeFromAuthorizations.
        	lAuthorizationTypeBO.removeFromAuthorizations((AuthorizationBO) this);
        }        
    }    
    
    /**
     * Method to get owningRole.
     * 
     * @return RoleDefinitionBO owningRole.
     */
    public RoleDefinitionBO getOwningRole() {
        // The field is overwritten with the unproxied result, as for authorizationType.
        owningRole = (RoleDefinitionBO) unproxy(owningRole);
        return owningRole;
    }

    /**
     * Method to set owningRole.
     * 
     * @param pOwningRole New value for owningRole.
     */
    public void setOwningRole(RoleDefinitionBO pOwningRole) {
        // Check parameters:
        Check.checkInvalidParameterNull(pOwningRole, "pOwningRole");

        // Remove old relation.
        if (owningRole != null) {
            // Detaches from the previous role first, so this authorization is never listed under
            // two roles.
            owningRole.removeFromAuthorizations((AuthorizationBO) this);
        }

        // Set new relation.
        this.owningRole = pOwningRole;

        // Now fulfill inverse relation side.
        if (pOwningRole.getAuthorizations().contains(this) == false) {
            // The contains check stops the round trip with addToAuthorizations on the role.
            pOwningRole.addToAuthorizations((AuthorizationBO) this);
        }
    }

    /**
     * Method to remove relation owningRole. This can only be done if the relation is
     * changeable.
     */
    public final void unsetOwningRole() {
    	// Remove relation.
        RoleDefinitionBO lRoleDefinitionBO = owningRole;
        // The field is cleared before the role is called, so the role sees no link back.
        this.owningRole = null;
        
        // Now fulfill inverse relation side.
        if (lRoleDefinitionBO != null && lRoleDefinitionBO.getAuthorizations().contains(this) == true) {
        	lRoleDefinitionBO.removeFromAuthorizations((AuthorizationBO) this);
        }        
    }    
    
    /**
     * Method to get validity.
     * 
     * @return Period validity.
     */
    public Period getValidity() {
        return validity;
    }

    /**
     * Method to set validity.
     * 
     * @param pValidity New value for validity.
     */
    public void setValidity(Period pValidity) {
        // Null is stored as given, because the column is nullable. isCurrentlyValid in
        // AuthorizationBO then cannot be called until a period is set.
        validity = pValidity;
    }

    /**
     * This method determines whether the authorization is valid in the the
     * current time
     * 
     * @return boolean If the method returns true, the object is valid, false
     *         otherwise.
     */
    public abstract boolean isCurrentlyValid();

    /**
     * Method returns the class identifier for this object.
     * 
     * @return ClassID Class identifier for this object.
     */
    public ClassID getClassID() {
        return CLASS_ID;
    }

}
