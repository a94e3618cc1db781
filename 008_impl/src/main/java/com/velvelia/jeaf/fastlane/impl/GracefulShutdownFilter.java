package com.velvelia.jeaf.fastlane.impl;

import com.velvelia.jeaf.tools.api.http.HTTPStatusCode;
import com.velvelia.jeaf.xfun.api.XFun;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.annotation.WebFilter;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@WebFilter(value = "/*", asyncSupported = true, displayName = "Graceful Shutdown Filter")
public class GracefulShutdownFilter implements Filter {
  /** Flag indicating whether or not the web server / web container is in graceful shutdown phase. */
  private volatile boolean shutdownRequested = false;

  /** Number of requests that are currently being processed by the application server. */
  private AtomicInteger activeRequestCounter = new AtomicInteger(0);

  /**
   * Method indicates whether or not the shutdown was requested by the system.
   *
   * @return boolean indicates whether or not a shutdown is requested.
   */
  public boolean isShutdownRequested() {
    return this.shutdownRequested;
  }

  /**
   * Method used to define whether or not a shutdown was requested.
   *
   * @param pShutdownRequested {@link boolean} if set to <code>true</code> a shutdown was requested.
   */
  public void shutdownRequested(boolean pShutdownRequested) {
    this.shutdownRequested = pShutdownRequested;
  }

  /**
   * Method to update the internal counter by 1 and return new value.
   *
   * @return int new value of the internal active request counter
   */
  public int incrementActiveRequestCounter() {
    // The return value is not used by doFilter. Only the counter's current value matters.
    return this.activeRequestCounter.incrementAndGet();
  }

  /**
   * Method to update the internal counter by -1 and return new value.
   *
   * @return int new value of the internal active request counter
   */
  public int decrementActiveRequestCounter() {
    return this.activeRequestCounter.decrementAndGet();
  }

  /**
   * Method to get the current value of the active request counter.
   *
   * @return int current value of the internal counter of active requests
   */
  public int getActiveRequestCounter() {
    // WebContainer polls this during stop(). A value of zero or less counts as "no request in
    // flight".
    return this.activeRequestCounter.get();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void init(FilterConfig pFilterConfig) throws ServletException {
    // Nothing to do here
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void doFilter(ServletRequest pRequest, ServletResponse pResponse, FilterChain pChain)
      throws IOException, ServletException {
    // Handle request according to system state
    if (!isShutdownRequested()) {
      // The decrement sits in finally so that a request which throws still leaves the counter.
      // Otherwise stop() would wait for the whole timeout.
      try {
        // Increment request counter.
        incrementActiveRequestCounter();
        // Handle request as usual.
        pChain.doFilter(pRequest, pResponse);
      } finally {
        // Decrement request counter.
        decrementActiveRequestCounter();
      }
    } else {
      // System is in shutdown phase so no new request will be processed.
      HttpServletRequest lHttpServletRequest = (HttpServletRequest) pRequest;
      // These casts presume an HTTP request and response. A request rejected here never reaches
      // the chain and is never counted.
      HttpServletResponse lHttpServletResponse = (HttpServletResponse) pResponse;

      // Print message to tracing to indicate an ignored request.
      XFun.getTrace().warn("Rejecting request " + lHttpServletRequest.getServletPath()
          + " as server is currently in shutdown process.");

      // Response with code SERVICE UNAVAILABLE as server is not able to accept new request
      lHttpServletResponse.setStatus(HTTPStatusCode.SERVICE_UNAVAILABLE.getCode());
      // The status is set before the body is written. Once the write commits the response, a later
      // status change would be lost.
      lHttpServletResponse.getWriter().write("Server is shutting down. No further new requests will be accepted.");
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void destroy() {
    // Nothing to do here
  }

}
