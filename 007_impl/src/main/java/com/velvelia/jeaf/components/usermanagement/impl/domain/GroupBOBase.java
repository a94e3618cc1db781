package com.velvelia.jeaf.components.usermanagement.impl.domain;

import com.velvelia.jeaf.spi.persistence.ClassID;
import com.velvelia.jeaf.xfun.api.checks.Check;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A group of persons, e.g. the contacts of a user or a team. A group is owned by a user account and has a group type.
 * Its members are linked to it through link states.
 * 
 * @jeaf.klass id=117
 */
public abstract class GroupBOBase extends OrganizationalElementBO {
    /**
     * Class identifier for domain class GroupBO.
     */
    public static final ClassID CLASS_ID = ClassID.createClassID(117, GroupBO.class);

    /**
     * Name of persistency property for attribute name.
     */
    public static final String NAME_ROW = "NAME";

    /**
     * Name of JavaBeans property for attribute name.
     */
    public static final String NAME_ATTRIBUTE = "name";

    /**
     * Name of persistency property for attribute description.
     */
    public static final String DESCRIPTION_ROW = "DESCRIPTION";

    /**
     * Name of JavaBeans property for attribute description.
     */
    public static final String DESCRIPTION_ATTRIBUTE = "description";

    /**
     * Name of attribute within the JEAF model for association role owner.
     */
    public static final String OWNER_ROLE = "owner";

    /**
     * Name of attribute within the JEAF model for association role groupType.
     */
    public static final String GROUPTYPE_ROLE = "groupType";

    /**
     * Name of attribute within the JEAF model for association role groupChildElements.
     */
    public static final String GROUPCHILDELEMENTS_ROLE = "groupChildElements";

    /**
     * Name of the group.
     * 
     * @jeaf.field id=1 type=NULLABLE columnName=NAME
     */
    private String name;

    /**
     * Description of the group.
     * 
     * @jeaf.field id=2 type=NULLABLE columnName=DESCRIPTION
     */
    private String description;

    /**
     * User account that owns this group (opposite of role groups of UserAccountBO).
     */
    private UserAccountBO owner;

    /**
     * Type of this group.
     */
    private GroupTypeBO groupType;

    /**
     * Elements, e.g. groups, that belong to this group.
     * 
     * @jeaf.relation targetClass=com.velvelia.jeaf.components.usermanagement.impl.domain.OrganizationalElementBO
     *                cardTarget=N cardOwn=N
     */
    private Set<OrganizationalElementBO> groupChildElements = new HashSet<OrganizationalElementBO>();

    /**
     * Default constructor must be protected by any persistent domain object.
     */
    protected GroupBOBase() {
        super();
    }

    /**
     * Method to get name.
     * 
     * @return String name.
     */
    public String getName() {
        return name;
    }

    /**
     * Method to set name.
     * 
     * @param pName New value for name.
     */
    public void setName(String pName) {
        name = pName;
    }

    /**
     * Method to get description.
     * 
     * @return String description.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Method to set description.
     * 
     * @param pDescription New value for description.
     */
    public void setDescription(String pDescription) {
        description = pDescription;
    }

    /**
     * Method to get owner.
     * 
     * @return UserAccountBO Owner of this group.
     */
    public UserAccountBO getOwner() {
        owner = (UserAccountBO) unproxy(owner);
        return owner;
    }

    /**
     * Method to set owner. The group is removed from the groups of its former owner.
     * 
     * @param pOwner New owner. The parameter must not be null.
     */
    public void setOwner(UserAccountBO pOwner) {
        Check.checkInvalidParameterNull(pOwner, "pOwner");

        if (owner != null) {
            owner.removeFromGroups((GroupBO) this);
        }
        owner = pOwner;
        if (pOwner.getGroups().contains(this) == false) {
            pOwner.addToGroups((GroupBO) this);
        }
    }

    /**
     * Method removes the owner of this group.
     */
    public final void unsetOwner() {
        UserAccountBO lOwner = owner;
        owner = null;
        if (lOwner != null && lOwner.getGroups().contains(this)) {
            lOwner.removeFromGroups((GroupBO) this);
        }
    }

    /**
     * Method to get groupType.
     * 
     * @return GroupTypeBO Type of this group.
     */
    public GroupTypeBO getGroupType() {
        groupType = (GroupTypeBO) unproxy(groupType);
        return groupType;
    }

    /**
     * Method to set groupType.
     * 
     * @param pGroupType Type of this group. The parameter must not be null.
     */
    public void setGroupType(GroupTypeBO pGroupType) {
        Check.checkInvalidParameterNull(pGroupType, "pGroupType");
        groupType = pGroupType;
    }

    /**
     * Method to get the elements that belong to this group. The returned set is read-only but reflects later changes.
     * 
     * @return Set<OrganizationalElementBO> groupChildElements. Never null.
     */
    public Set<OrganizationalElementBO> getGroupChildElements() {
        return Collections.unmodifiableSet(groupChildElements);
    }

    /**
     * Method adds an element to this group.
     * 
     * @param pGroupChildElement Element to add. The parameter must not be null.
     */
    public void addToGroupChildElements(OrganizationalElementBO pGroupChildElement) {
        Check.checkInvalidParameterNull(pGroupChildElement, "pGroupChildElement");
        groupChildElements.add(pGroupChildElement);
    }

    /**
     * Method removes an element from this group.
     * 
     * @param pGroupChildElement Element to remove. The parameter must not be null.
     */
    public void removeFromGroupChildElements(OrganizationalElementBO pGroupChildElement) {
        Check.checkInvalidParameterNull(pGroupChildElement, "pGroupChildElement");
        groupChildElements.remove(pGroupChildElement);
    }

    /**
     * This method returns all persons that are members of this group.
     * 
     * @return Set<PersonBO> Persons of this group.
     */
    public abstract Set<PersonBO> getPersons();

    /**
     * This method returns all groups that belong to this group.
     * 
     * @return Set<GroupBO> Child groups of this group.
     */
    public abstract Set<GroupBO> getChildGroups();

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
