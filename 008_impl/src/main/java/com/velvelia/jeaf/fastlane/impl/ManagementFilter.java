package com.velvelia.jeaf.fastlane.impl;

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
 * Filter serves the liveness and readiness probe of a web container. The HTTP status of the answer is the one of the
 * probe's {@link HealthInfoState}.
 */
@WebFilter(urlPatterns = { ManagementFilter.LIVENESS_PATH, ManagementFilter.READINESS_PATH }, asyncSupported = true,
    displayName = "Management Filter")
public class ManagementFilter implements Filter {
  /**
   * Path of the liveness probe.
   */
  public static final String LIVENESS_PATH = "/health/liveness";

  /**
   * Path of the readiness probe.
   */
  public static final String READINESS_PATH = "/health/readiness";

  /**
   * Web container whose state is served.
   */
  private final WebContainer webContainer;

  /**
   * Initialize filter.
   *
   * @param pWebContainer {@link WebContainer} Web container whose liveness and readiness is served.
   */
  public ManagementFilter(WebContainer pWebContainer) {
    this.webContainer = pWebContainer;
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
    HttpServletRequest lHttpServletRequest = (HttpServletRequest) pRequest;
    String lPath = lHttpServletRequest.getServletPath();
    if (lHttpServletRequest.getPathInfo() != null) {
      lPath = lPath + lHttpServletRequest.getPathInfo();
    }

    HealthInfo lHealthInfo;
    if (LIVENESS_PATH.equals(lPath)) {
      lHealthInfo = this.webContainer.getLivenessState();
    } else if (READINESS_PATH.equals(lPath)) {
      lHealthInfo = this.webContainer.getReadinessState();
    } else {
      lHealthInfo = null;
    }

    if (lHealthInfo != null) {
      HttpServletResponse lHttpServletResponse = (HttpServletResponse) pResponse;
      lHttpServletResponse.setStatus(lHealthInfo.getStatus().asHTTPStatus().getStatusCode());
      lHttpServletResponse.setContentType("application/json");
      lHttpServletResponse.getWriter()
          .write("{\"name\":\"" + lHealthInfo.getName() + "\",\"status\":\"" + lHealthInfo.getStatus() + "\"}");
    } else {
      pChain.doFilter(pRequest, pResponse);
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
