/*
 * Interface with two validation hooks, one taking a call's varargs arguments, one its response.
 */
package com.velvelia.jeaf.rest.resource.api;

public interface ValidationExecutor {

  void validateRequest(Class<?> pResourceInterface, Object... pArgs);

  void validateResponse(Class<?> pInterface, Object pResponse);
}
