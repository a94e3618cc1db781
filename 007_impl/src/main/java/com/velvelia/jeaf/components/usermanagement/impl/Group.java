package com.velvelia.jeaf.components.usermanagement.impl;

import com.velvelia.jeaf.xfun.api.checks.Check;

import java.io.Serializable;
import java.security.Principal;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

/**
 * The class <code>Group</code> is a principal which represents a group of users/principals.
 */
public class Group implements Principal, Serializable {
	// Constants
	private static final long serialVersionUID = 1L;

	// Attributes
	/**
	 * Name of the group.
	 */
	private final String groupName;

	/**
	 * All users/principals that are member of this group.
	 */
	private final Set<Principal> users = new HashSet<Principal>();

	// Methods
	/**
	 * Creates a new group with the passed name.
	 */
	public Group(String pGroupName) {
		// Null is rejected because equals and hashCode dereference the name.
		Check.checkInvalidParameterNull(pGroupName, "pGroupName");
		groupName = pGroupName;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean addMember(Principal pUser) {
		// Returns false if an equal principal is already a member. Duplicates are judged by the
		// principal's own equals and hashCode.
		return users.add(pUser);
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean removeMember(Principal pUser) {
		// Returns false if the principal was not a member.
		return users.remove(pUser);
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isMember(Principal pMember) {
		return users.contains(pMember);
	}

	/**
	 * {@inheritDoc}
	 */
	public Enumeration<? extends Principal> members() {
		// The enumeration reads the live member set. Adding or removing members while it is in use
		// can make it fail.
		return Collections.enumeration(users);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getName() {
		return groupName;
	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean equals(Object pObject) {
		if (pObject instanceof Group) {
			Group lGroup = (Group) pObject;

			// Groups are equal by name alone. Two groups with the same name but different members
			// are equal.
			return groupName.equals(lGroup.groupName);
		}
		return super.equals(pObject);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int hashCode() {
		// Hashes the name only, consistent with equals, so members can change without changing the
		// hash.
		return groupName.hashCode();
	}
}
