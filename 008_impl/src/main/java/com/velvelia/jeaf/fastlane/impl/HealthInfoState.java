package com.velvelia.jeaf.fastlane.impl;

import javax.ws.rs.core.Response;

/**
 * State of health according to inspection.
 */
public enum HealthInfoState {
  /**
   * Healthy.
   */
  UP,

  /**
   * One or more components of this service are (temporarily) unavailable.
   */
  OUT_OF_SERVICE;

  /**
   * Method returns the HTTP status corresponding to this {@link HealthInfoState}.
   */
  public Response.Status asHTTPStatus() {
    Response.Status lStatus;
    // Only UP maps to 200. Any other constant, including one added later, falls to 503.
    if (this == UP) {
      lStatus = Response.Status.OK;
    } else {
      lStatus = Response.Status.SERVICE_UNAVAILABLE;
    }
    return lStatus;
  }

}
