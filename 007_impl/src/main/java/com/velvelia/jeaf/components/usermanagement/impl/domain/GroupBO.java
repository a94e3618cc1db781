package com.velvelia.jeaf.components.usermanagement.impl.domain;

import com.velvelia.jeaf.spi.persistence.PersistenceServiceProvider;
import com.velvelia.jeaf.spi.persistence.PersistentObject;
import com.velvelia.jeaf.xfun.api.checks.Check;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.persistence.Query;

/**
 * This class represents a group of users.
 */
public class GroupBO extends GroupBOBase {
	/**
	 * Protected constructor for persistent domain object.
	 */
	protected GroupBO() {
		super();		
	}
	
    /**
     * Method looks for a groups of a person's login name
     * 
     * @param pOwnerId
     *        the loginName of the person's groups that should be looked for
     * @param pAllowEmptyResult
     *        decide of an empty result may be returned without throwing an exception
     * @return List the groups that were found
     */
    public static List<GroupBO> queryGroups(String pOwnerId, boolean pAllowEmptyResult) {
        // A null login name is rejected, and no query is built.
        Check.checkInvalidParameterNull(pOwnerId, "pOwnerId");

        // Create JP QL query
        StringBuilder lJPAQuery = new StringBuilder();
        lJPAQuery.append("SELECT groups FROM ");
        lJPAQuery.append(GroupBO.class.getName());
        lJPAQuery.append(" AS groups, IN(groups.");
        // The join over the owner collection matches every group that has an owner with the given
        // login name.
        lJPAQuery.append("owner");
        lJPAQuery.append(") owner WHERE owner.");
        lJPAQuery.append("loginName");
        lJPAQuery.append(" = :ownerId");

        // Execute query
        PersistenceServiceProvider lPersistenceServiceProvider = PersistentObject.getPersistenceServiceProvider();
        Query lQuery = lPersistenceServiceProvider.createJPAQLQuery(lJPAQuery.toString());
        // The login name is bound as a parameter, not written into the query text.
        lQuery.setParameter("ownerId", pOwnerId);

        // Return collection
        return lPersistenceServiceProvider.executeQuery(lQuery, GroupBO.class, pAllowEmptyResult);
    }


	 /**
     * Method looks for a group according to the passed name and parent unit of the group
     * 
     * @param pNameId
     *        the name of the group
     * @param pParentUnitOID
     *        the id of the parent unit of the group
     * @param pAllowEmptyResult
     *        decide of an empty result may be returned without throwing an exception
     * @return GroupBO the group that was found
     */
    public static GroupBO queryGroupsByNameAndParentUnit(String pNameId, String pParentUnitOID, boolean pAllowEmptyResult) {
        // Both arguments are required. A null value is rejected before the query is built.
        Check.checkInvalidParameterNull(pNameId, "pNameId");
        Check.checkInvalidParameterNull(pParentUnitOID, "pParentUnitOID");

        // Create JP QL query
        StringBuilder lJPAQuery = new StringBuilder();
        lJPAQuery.append("SELECT groups FROM ");
        lJPAQuery.append(GroupBO.class.getName());
        lJPAQuery.append(" AS groups, IN(groups.");
        lJPAQuery.append("parentUnit");
        lJPAQuery.append(") parentUnit WHERE parentUnit.");
        // The parent unit is matched by objectID and the group by name, so both must agree for a
        // hit.
        lJPAQuery.append("objectID");
        lJPAQuery.append(" = :parentUnitOID AND groups.");
        lJPAQuery.append("name");
        lJPAQuery.append(" = :name");

        // Execute query
        PersistenceServiceProvider lPersistenceServiceProvider = PersistentObject.getPersistenceServiceProvider();
        Query lQuery = lPersistenceServiceProvider.createJPAQLQuery(lJPAQuery.toString());
        // Both values are bound as named parameters. The names must match :parentUnitOID and :name
        // in the query text.
        lQuery.setParameter("parentUnitOID", pParentUnitOID);
        lQuery.setParameter("name", pNameId);

        // Return result
        return lPersistenceServiceProvider.executeSingleResultQuery(lQuery, GroupBO.class, pAllowEmptyResult);
    }

	@Override
	public Set<PersonBO> getPersons() {
		return null;
	}

	@Override
	public Set<GroupBO> getChildGroups() {
		// Child groups are the groups among the elements of this group.
		Set<GroupBO> lChildGroups = new HashSet<GroupBO>();
		for (OrganizationalElementBO lElement : getGroupChildElements()) {
			if (unproxy(lElement) instanceof GroupBO) {
				lChildGroups.add((GroupBO) unproxy(lElement));
			}
		}
		return lChildGroups;
	}

}
