package com.velvelia.jeaf.services.usermanagement;

import com.velvelia.jeaf.xfun.api.checks.Check;
import com.velvelia.jeaf.xfun.api.common.ObjectIdentity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Service object represents a group of persons, e.g. the contacts of a user.
 */
public class Group extends OrganizationalElement {
    /**
     * Serial version UID of class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Name of the group.
     */
    private String name;

    /**
     * Description of the group.
     */
    private String description;

    /**
     * Type of the group.
     */
    private GroupType type;

    /**
     * Groups to which this group belongs.
     */
    private final List<Group> parentGroup = new ArrayList<Group>();

    /**
     * Child elements of the group.
     */
    private final Set<OrganizationalElement> groupChildElements = new HashSet<OrganizationalElement>();

    /**
     * User account that owns the group.
     */
    private UserAccount owner;

    /**
     * Initializes the object with the attributes of the passed builder.
     *
     * @param pBuilder Builder from which the object is initialized. The parameter must not be null.
     */
    protected Group(Builder pBuilder) {
        super(pBuilder);
    }

    /**
     * Builder for objects of class Group.
     */
    public static class Builder extends OrganizationalElement.Builder {
        /**
         * Default constructor for Builder.
         */
        protected Builder() {
            // Nothing to do.
        }

        /**
         * Factory method to get uninitialized builder.
         *
         * @return Builder New builder. Never <code>null</code>.
         */
        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Full identifier of Java service object.
         *
         * @param pObjectID Identifier to be set.
         * @return The builder instance.
         */
        @Override
        public Builder setID(ObjectIdentity<?> pObjectID) {
            super.setID(pObjectID);
            return this;
        }

        /**
         * Factory method to create Group instance.
         *
         * @return Newly created and initialized Group instance.
         */
        @Override
        public Group build() {
            return new Group(this);
        }
    }

    /**
     * Method returns the name of the group.
     *
     * @return String Value of attribute name.
     */
    public String getName() {
        return name;
    }

    /**
     * Method sets the name of the group.
     *
     * @param pName New value of attribute name.
     */
    public void setName(String pName) {
        name = pName;
    }

    /**
     * Method returns the description of the group.
     *
     * @return String Value of attribute description.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Method sets the description of the group.
     *
     * @param pDescription New value of attribute description.
     */
    public void setDescription(String pDescription) {
        description = pDescription;
    }

    /**
     * Method returns the type of the group.
     *
     * @return GroupType Value of attribute type.
     */
    public GroupType getType() {
        return type;
    }

    /**
     * Method sets the type of the group.
     *
     * @param pType New value of attribute type.
     */
    public void setType(GroupType pType) {
        type = pType;
    }

    /**
     * Method returns the groups to which this group belongs.
     *
     * @return List&lt;Group&gt; Unmodifiable view of the parentGroup. Never <code>null</code>.
     */
    public List<Group> getParentGroup() {
        return Collections.unmodifiableList(parentGroup);
    }

    /**
     * Method adds an object to the parentGroup.
     *
     * @param pParentGroup Object that should be added. The parameter must not be null.
     */
    public void addToParentGroup(Group pParentGroup) {
        Check.checkInvalidParameterNull(pParentGroup, "pParentGroup");
        parentGroup.add(pParentGroup);
    }

    /**
     * Method returns the child elements of the group.
     *
     * @return Set&lt;OrganizationalElement&gt; Unmodifiable view of the groupChildElements. Never <code>null</code>.
     */
    public Set<OrganizationalElement> getGroupChildElements() {
        return Collections.unmodifiableSet(groupChildElements);
    }

    /**
     * Method adds an object to the groupChildElements.
     *
     * @param pGroupChildElements Object that should be added. The parameter must not be null.
     */
    public void addToGroupChildElements(OrganizationalElement pGroupChildElements) {
        Check.checkInvalidParameterNull(pGroupChildElements, "pGroupChildElements");
        groupChildElements.add(pGroupChildElements);
    }

    /**
     * Method returns the user account that owns the group.
     *
     * @return UserAccount Value of attribute owner.
     */
    public UserAccount getOwner() {
        return owner;
    }

    /**
     * Method sets the user account that owns the group.
     *
     * @param pOwner New value of attribute owner.
     */
    public void setOwner(UserAccount pOwner) {
        owner = pOwner;
    }
}
