/*
 * Exposes a deprecated JSON endpoint where a GET on /nova/prefix/do/something looks up
 * DeprecatedRESTService through JEAF, invokes its doSomething, and replies with an empty response.
 */
package com.velvelia.jeaf.junit.rest.resource;

import com.velvelia.jeaf.core.api.JEAF;
import com.velvelia.jeaf.junit.rest.DeprecatedRESTService;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
@Path("/nova/prefix/do/something")
@Deprecated
public class DeprecatedRESTServiceResource {

	@GET
	public Response doSomething() {
		DeprecatedRESTService lService = this.getDeprecatedRESTService();
		lService.doSomething();
		// The response carries no body, so its status is 204 No Content.
		return Response.status(Response.Status.NO_CONTENT).build();
	}

	private DeprecatedRESTService getDeprecatedRESTService() {
		return JEAF.getService(DeprecatedRESTService.class);
	}
}
