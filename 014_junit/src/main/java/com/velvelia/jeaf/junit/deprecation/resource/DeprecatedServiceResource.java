/*
 * Declares a deprecated JAX-RS resource class for JSON under /nova/prefix/deprecation, holding
 * only a private helper that obtains DeprecatedService from JEAF.
 */
package com.velvelia.jeaf.junit.deprecation.resource;

import com.velvelia.jeaf.core.api.JEAF;
import com.velvelia.jeaf.junit.deprecation.DeprecatedService;

import javax.ws.rs.Consumes;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Consumes(MediaType.APPLICATION_JSON)
@Produces(MediaType.APPLICATION_JSON)
@Path("/nova/prefix/deprecation")
@Deprecated
public class DeprecatedServiceResource {

	/**
	 * Fetches the service through JEAF on every call instead of keeping it in a field.
	 */
	private DeprecatedService getDeprecatedService() {
		return JEAF.getService(DeprecatedService.class);
	}
}
