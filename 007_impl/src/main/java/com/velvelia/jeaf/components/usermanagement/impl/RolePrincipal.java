package com.velvelia.jeaf.components.usermanagement.impl;

import com.velvelia.jeaf.xfun.api.checks.Check;

import java.security.Principal;

/**
 * The class <code>RolePrincipal</code> defines an implementation for a principal which represents a role and can be
 * part of the caller information.
 * <p>
 * <b>Do not use this class within your application, it is only for the JEAF system internal usage</b>.
 * <p>
 */
public class RolePrincipal implements Principal {

	// Attributes
	/**
	 * Name of the role represented by this principal.
	 */
	private final String roleName;

	// Methods
	/**
	 * Constructor creates and returns new principal for the given role name
	 */
	RolePrincipal(String pRoleName) {
		// Null is rejected because hashCode and equals dereference the name.
		Check.checkInvalidParameterNull(pRoleName, "pRoleName");
		roleName = pRoleName;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getName() {
		return roleName;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int hashCode() {
		// Hash and equality depend only on the role name, so two instances for the same role are
		// equal and collapse into one set entry.
		return roleName.hashCode();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean equals(Object pObject) {
		if (pObject instanceof RolePrincipal) {
			RolePrincipal lPrincipal = (RolePrincipal) pObject;
			return roleName.equals(lPrincipal.roleName);
		}
		return super.equals(pObject);
	}

}
