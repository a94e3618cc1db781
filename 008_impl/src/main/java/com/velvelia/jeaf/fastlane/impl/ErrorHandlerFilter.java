package com.velvelia.jeaf.fastlane.impl;

import com.velvelia.jeaf.xfun.api.XFun;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.annotation.WebFilter;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Filter catches every exception that the processing of a request did not handle, writes it to the trace and answers
 * with status INTERNAL SERVER ERROR instead of the container's error page with the stack trace.
 */
@WebFilter(value = "/*", asyncSupported = true, displayName = "Error Handler Filter")
public class ErrorHandlerFilter implements Filter {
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
    try {
      pChain.doFilter(pRequest, pResponse);
    }
    catch (ServletException | RuntimeException e) {
      HttpServletRequest lHttpServletRequest = (HttpServletRequest) pRequest;
      XFun.getTrace().error("Unhandled exception while processing request " + lHttpServletRequest.getRequestURI(), e);

      // Once the response is committed the status can not be changed any longer.
      HttpServletResponse lHttpServletResponse = (HttpServletResponse) pResponse;
      if (lHttpServletResponse.isCommitted()) {
        throw e;
      }
      lHttpServletResponse.reset();
      lHttpServletResponse.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
      lHttpServletResponse.getWriter().write("Request could not be processed due to an internal error.");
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
