package com.velvelia.jeaf.components.usermanagement.impl.domain;

import com.velvelia.jeaf.services.usermanagement.LinkStatus;
import com.velvelia.jeaf.spi.persistence.ClassID;
import com.velvelia.jeaf.spi.persistence.PersistenceServiceProvider;
import com.velvelia.jeaf.spi.persistence.PersistentObject;
import com.velvelia.jeaf.xfun.api.checks.Check;

import java.util.List;

import javax.persistence.Query;

/**
 * Link between a group and one of its elements, e.g. a contact of a user. The status tells if the link is only
 * requested or already confirmed.
 * 
 * @jeaf.klass id=126
 */
public class LinkStatusBO extends PersistentObject {
    /**
     * Class identifier for domain class LinkStatusBO.
     */
    public static final ClassID CLASS_ID = ClassID.createClassID(126, LinkStatusBO.class);

    /**
     * Name of table for class LinkStatusBO.
     */
    public static final String TABLE_NAME = "JEAF_LINK_STATUS";

    /**
     * Name of persistency property for attribute status.
     */
    public static final String STATUS_ROW = "STATUS";

    /**
     * Name of JavaBeans property for attribute status.
     */
    public static final String STATUS_ATTRIBUTE = "status";

    /**
     * Name of attribute within the JEAF model for association role parentGroup.
     */
    public static final String PARENTGROUP_ROLE = "parentGroup";

    /**
     * Name of attribute within the JEAF model for association role childElements.
     */
    public static final String CHILDELEMENTS_ROLE = "childElements";

    /**
     * Name of attribute within the JEAF model for association role linkStatusToken.
     */
    public static final String LINKSTATUSTOKEN_ROLE = "linkStatusToken";

    /**
     * Status of the link.
     */
    private LinkStatus status;

    /**
     * Group to which the element is linked.
     */
    private GroupBO parentGroup;

    /**
     * Element that is linked to the group (opposite of role linkStatus of OrganizationalElementBO).
     */
    private OrganizationalElementBO childElements;

    /**
     * Token with which the link can be confirmed (opposite of role linkStatus of LinkStatusTokenBO).
     */
    private LinkStatusTokenBO linkStatusToken;

    /**
     * Default constructor must be protected by any persistent domain object.
     */
    protected LinkStatusBO() {
        super();
    }

    /**
     * Method returns the link status between the passed person and group.
     * 
     * @param pPersonBO Linked person. The parameter must not be null.
     * @param pGroupBO Group. The parameter must not be null.
     * @return {@link LinkStatusBO} Link status. Never null.
     */
    public static LinkStatusBO getLinkStatusByPersonAndGroup(PersonBO pPersonBO, GroupBO pGroupBO) {
        Check.checkInvalidParameterNull(pPersonBO, "pPersonBO");
        Check.checkInvalidParameterNull(pGroupBO, "pGroupBO");

        Query lQuery = createQuery("link.childElements = :person AND link.parentGroup = :group");
        lQuery.setParameter("person", pPersonBO);
        lQuery.setParameter("group", pGroupBO);
        return getPersistenceServiceProvider().executeSingleResultQuery(lQuery, LinkStatusBO.class, false);
    }

    /**
     * Method returns all links of the passed group that have the passed status.
     * 
     * @param pLinkStatus Status of the links. The parameter must not be null.
     * @param pGroupBO Group. The parameter must not be null.
     * @return List<LinkStatusBO> Links. The list can be changed and is never null.
     */
    public static List<LinkStatusBO> getLinkStatusByStatusAndGroup(LinkStatus pLinkStatus, GroupBO pGroupBO) {
        Check.checkInvalidParameterNull(pLinkStatus, "pLinkStatus");
        Check.checkInvalidParameterNull(pGroupBO, "pGroupBO");

        Query lQuery = createQuery("link.status = :status AND link.parentGroup = :group");
        lQuery.setParameter("status", pLinkStatus);
        lQuery.setParameter("group", pGroupBO);
        return getPersistenceServiceProvider().executeQuery(lQuery, LinkStatusBO.class);
    }

    /**
     * Method returns all links with the passed status to groups that the user with the passed login name owns.
     * 
     * @param pLinkStatus Status of the links. The parameter must not be null.
     * @param pOwnerLoginName Login name of the owner of the groups. The parameter must not be null.
     * @return List<LinkStatusBO> Links. The list can be changed and is never null.
     */
    public static List<LinkStatusBO> getLinkStatusByStatusAndOwner(LinkStatus pLinkStatus, String pOwnerLoginName) {
        Check.checkInvalidParameterNull(pLinkStatus, "pLinkStatus");
        Check.checkInvalidParameterNull(pOwnerLoginName, "pOwnerLoginName");

        Query lQuery = createQuery("link.status = :status AND link.parentGroup.owner.loginName = :loginName");
        lQuery.setParameter("status", pLinkStatus);
        lQuery.setParameter("loginName", pOwnerLoginName);
        return getPersistenceServiceProvider().executeQuery(lQuery, LinkStatusBO.class);
    }

    /**
     * Method returns all links with the passed status of the person whose user account has the passed login name.
     * 
     * @param pLinkStatus Status of the links. The parameter must not be null.
     * @param pLoginName Login name of the linked person's user account. The parameter must not be null.
     * @return List<LinkStatusBO> Links. The list can be changed and is never null.
     */
    public static List<LinkStatusBO> getLinkStatusByStatusAndUserId(LinkStatus pLinkStatus, String pLoginName) {
        Check.checkInvalidParameterNull(pLinkStatus, "pLinkStatus");
        Check.checkInvalidParameterNull(pLoginName, "pLoginName");

        Query lQuery = createQuery("link.status = :status AND link.childElements.objectID IN (SELECT p.objectID FROM "
            + PersonBO.class.getName() + " p WHERE p.account.loginName = :loginName)");
        lQuery.setParameter("status", pLinkStatus);
        lQuery.setParameter("loginName", pLoginName);
        return getPersistenceServiceProvider().executeQuery(lQuery, LinkStatusBO.class);
    }

    /**
     * Method returns the link to which the passed token belongs.
     * 
     * @param pLinkStatusTokenBO Token. The parameter must not be null.
     * @return {@link LinkStatusBO} Link or null if the token belongs to none.
     */
    public static LinkStatusBO getLinkStatusByToken(LinkStatusTokenBO pLinkStatusTokenBO) {
        Check.checkInvalidParameterNull(pLinkStatusTokenBO, "pLinkStatusTokenBO");

        Query lQuery = createQuery("link.linkStatusToken = :token");
        lQuery.setParameter("token", pLinkStatusTokenBO);
        return getPersistenceServiceProvider().executeSingleResultQuery(lQuery, LinkStatusBO.class, true);
    }

    /**
     * Method creates a query for links with the passed condition on alias "link".
     * 
     * @param pCondition Condition of the query.
     * @return {@link Query} Query.
     */
    private static Query createQuery(String pCondition) {
        PersistenceServiceProvider lPersistenceServiceProvider = getPersistenceServiceProvider();
        return lPersistenceServiceProvider.createJPAQLQuery("SELECT link FROM " + LinkStatusBO.class.getName()
            + " link WHERE " + pCondition);
    }

    /**
     * @return LinkStatus Status of the link.
     */
    public LinkStatus getStatus() {
        return status;
    }

    /**
     * @param pStatus Status of the link.
     */
    public void setStatus(LinkStatus pStatus) {
        status = pStatus;
    }

    /**
     * @return GroupBO Group to which the element is linked.
     */
    public GroupBO getParentGroup() {
        parentGroup = (GroupBO) unproxy(parentGroup);
        return parentGroup;
    }

    /**
     * @param pParentGroup Group to which the element is linked. The parameter must not be null.
     */
    public void setParentGroup(GroupBO pParentGroup) {
        Check.checkInvalidParameterNull(pParentGroup, "pParentGroup");
        parentGroup = pParentGroup;
    }

    /**
     * Method removes the group of this link.
     */
    public final void unsetParentGroup() {
        parentGroup = null;
    }

    /**
     * @return OrganizationalElementBO Element that is linked to the group.
     */
    public OrganizationalElementBO getChildElements() {
        childElements = (OrganizationalElementBO) unproxy(childElements);
        return childElements;
    }

    /**
     * Method sets the element that is linked to the group. The link is removed from its former element.
     * 
     * @param pChildElements Linked element. The parameter must not be null.
     */
    public void setChildElements(OrganizationalElementBO pChildElements) {
        Check.checkInvalidParameterNull(pChildElements, "pChildElements");

        if (childElements != null) {
            childElements.removeFromLinkStatus(this);
        }
        childElements = pChildElements;
        if (pChildElements.getLinkStatus().contains(this) == false) {
            pChildElements.addToLinkStatus(this);
        }
    }

    /**
     * Method removes the linked element.
     */
    public final void unsetChildElements() {
        OrganizationalElementBO lChildElements = childElements;
        childElements = null;
        if (lChildElements != null && lChildElements.getLinkStatus().contains(this)) {
            lChildElements.removeFromLinkStatus(this);
        }
    }

    /**
     * @return LinkStatusTokenBO Token of this link or null if it has none.
     */
    public LinkStatusTokenBO getLinkStatusToken() {
        linkStatusToken = (LinkStatusTokenBO) unproxy(linkStatusToken);
        return linkStatusToken;
    }

    /**
     * Method sets the token of this link.
     * 
     * @param pLinkStatusToken Token. The parameter must not be null.
     */
    public void setLinkStatusToken(LinkStatusTokenBO pLinkStatusToken) {
        Check.checkInvalidParameterNull(pLinkStatusToken, "pLinkStatusToken");

        if (linkStatusToken != null) {
            linkStatusToken.unsetLinkStatus();
        }
        linkStatusToken = pLinkStatusToken;
        if (equals(pLinkStatusToken.getLinkStatus()) == false) {
            pLinkStatusToken.setLinkStatus(this);
        }
    }

    /**
     * Method removes the token of this link.
     */
    public final void unsetLinkStatusToken() {
        LinkStatusTokenBO lLinkStatusToken = linkStatusToken;
        linkStatusToken = null;
        if (lLinkStatusToken != null && equals(lLinkStatusToken.getLinkStatus())) {
            lLinkStatusToken.unsetLinkStatus();
        }
    }

    /**
     * Method returns the class identifier for this object.
     * 
     * @return ClassID Class identifier for this object.
     */
    @Override
    public ClassID getClassID() {
        return CLASS_ID;
    }
}
