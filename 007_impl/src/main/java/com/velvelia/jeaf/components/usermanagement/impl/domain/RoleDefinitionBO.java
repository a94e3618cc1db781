package com.velvelia.jeaf.components.usermanagement.impl.domain;

import com.velvelia.jeaf.spi.persistence.PersistenceServiceProvider;
import com.velvelia.jeaf.spi.persistence.PersistentObject;
import com.velvelia.jeaf.xfun.api.checks.Check;

import javax.persistence.Query;

/**
 * Every authorization check on a target object can be reduced to the question if target has a role with specific rights. The role
 * definition specifies which rights are mapped to which role
 */
public class RoleDefinitionBO extends RoleDefinitionBOBase
{
    /**
     * Standard constructor that have to be defined because of JPA. Must not be used by software engineers.
     */
    protected RoleDefinitionBO() {
    }

    /**
     * Looks up a role definition whose roleName equals pName exactly. pName must not be null.
     * pAllowEmptyResult is passed to executeSingleResultQuery() and decides whether finding no
     * match is acceptable.
     */
    public static RoleDefinitionBO getRoledefintionbyName(String pName, boolean pAllowEmptyResult)
    {
        // Check parameters.
        Check.checkInvalidParameterNull(pName, "pName");
        
        // Create JPA statement.
        StringBuilder lSQL = new StringBuilder();
        lSQL.append("SELECT rolDef FROM ");
        lSQL.append(RoleDefinitionBO.class.getName());
        lSQL.append(" rolDef WHERE rolDef.");
        lSQL.append("roleName");
        // The name is bound as the named parameter :roleName, not written into the statement text.
        lSQL.append(" = :roleName");
        
        // Query data base and return result.
        PersistenceServiceProvider lPersistenceServiceProvider = PersistentObject.getPersistenceServiceProvider();
        Query lQuery = lPersistenceServiceProvider.createJPAQLQuery(lSQL.toString());
        lQuery.setParameter("roleName", pName);
        
        // Execute query. 
        return lPersistenceServiceProvider.executeSingleResultQuery(lQuery, RoleDefinitionBO.class,
                pAllowEmptyResult);
    }
}
