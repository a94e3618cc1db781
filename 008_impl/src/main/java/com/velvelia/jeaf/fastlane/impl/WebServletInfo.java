package com.velvelia.jeaf.fastlane.impl;

import com.velvelia.jeaf.fastlane.annotations.ServletMapping;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.Servlet;
import javax.servlet.annotation.WebInitParam;
import javax.servlet.annotation.WebServlet;

/**
 * Class describes how a servlet is registered with the web container.
 */
public class WebServletInfo {
  private final Class<? extends Servlet> servletClass;

  private final List<String> urlPatterns;

  private final boolean asyncSupported;

  private final String displayName;

  private final int loadOnStartup;

  private final Map<String, String> initParams;

  /**
   * Initialize object using the passed builder.
   *
   * @param pBuilder {@link Builder} Builder with the registration information of the servlet.
   */
  private WebServletInfo(Builder pBuilder) {
    this.servletClass = pBuilder.servletClass;
    this.urlPatterns = pBuilder.urlPatterns;
    this.asyncSupported = pBuilder.asyncSupported;
    // Without a display name the servlet is named after its implementation.
    if (pBuilder.displayName == null || pBuilder.displayName.isEmpty()) {
      this.displayName = pBuilder.servletClass.getName();
    } else {
      this.displayName = pBuilder.displayName;
    }
    this.loadOnStartup = pBuilder.loadOnStartup;
    this.initParams = pBuilder.initParams;
  }

  public Class<? extends Servlet> getServletClass() {
    return this.servletClass;
  }

  public List<String> getURLPatterns() {
    return this.urlPatterns;
  }

  public boolean isAsyncSupported() {
    return this.asyncSupported;
  }

  public String getDisplayName() {
    return this.displayName;
  }

  public int getLoadOnStartup() {
    return this.loadOnStartup;
  }

  public Map<String, String> getInitParams() {
    return this.initParams;
  }

  /**
   * Builder to create {@link WebServletInfo} objects.
   */
  public static class Builder {
    private Class<? extends Servlet> servletClass;

    private final List<String> urlPatterns = new ArrayList<>();

    private boolean asyncSupported;

    private String displayName;

    private int loadOnStartup = -1;

    private final Map<String, String> initParams = new HashMap<>();

    public static Builder newBuilder() {
      return new Builder();
    }

    private Builder() {
      // Nothing to do.
    }

    public Builder setServletClass(Class<? extends Servlet> pServletClass) {
      this.servletClass = pServletClass;
      return this;
    }

    /**
     * Method takes URL patterns, async support, display name, load on startup and init parameters from the passed
     * annotation.
     *
     * @param pAnnotation {@link WebServlet} Annotation of the servlet class.
     */
    public Builder setFromServletAnnotation(WebServlet pAnnotation) {
      // According to the servlet specification either "value" or "urlPatterns" is used.
      if (pAnnotation.value().length > 0) {
        this.urlPatterns.addAll(Arrays.asList(pAnnotation.value()));
      } else {
        this.urlPatterns.addAll(Arrays.asList(pAnnotation.urlPatterns()));
      }
      this.asyncSupported = pAnnotation.asyncSupported();
      this.displayName = pAnnotation.displayName();
      this.loadOnStartup = pAnnotation.loadOnStartup();
      for (WebInitParam lNextParam : pAnnotation.initParams()) {
        this.initParams.put(lNextParam.name(), lNextParam.value());
      }
      return this;
    }

    /**
     * Method adds the URL patterns of the passed servlet mapping.
     *
     * @param pServletMapping {@link ServletMapping} Mapping of the servlet. May be <code>null</code> if the application
     *          does not define a mapping for the servlet.
     */
    public Builder addServletMappings(ServletMapping pServletMapping) {
      if (pServletMapping != null) {
        for (String lNextPattern : pServletMapping.urlPatterns()) {
          if (this.urlPatterns.contains(lNextPattern) == false) {
            this.urlPatterns.add(lNextPattern);
          }
        }
      }
      return this;
    }

    public WebServletInfo build() {
      return new WebServletInfo(this);
    }
  }
}
