package com.velvelia.jeaf.fastlane.impl;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.DispatcherType;
import javax.servlet.Filter;
import javax.servlet.annotation.WebFilter;
import javax.servlet.annotation.WebInitParam;

/**
 * Class describes how a servlet filter is registered with the web container.
 */
public class WebFilterInfo {
  private final Class<? extends Filter> filterClass;

  private final List<String> urlPatterns;

  private final EnumSet<DispatcherType> dispatcherTypes;

  private final boolean asyncSupported;

  private final String displayName;

  private final Map<String, String> initParams;

  /**
   * Initialize object using the passed builder.
   *
   * @param pBuilder {@link Builder} Builder with the registration information of the filter.
   */
  private WebFilterInfo(Builder pBuilder) {
    this.filterClass = pBuilder.filterClass;
    this.urlPatterns = pBuilder.urlPatterns;
    this.dispatcherTypes = pBuilder.dispatcherTypes;
    this.asyncSupported = pBuilder.asyncSupported;
    // Without a display name the filter is named after its implementation.
    if (pBuilder.displayName == null || pBuilder.displayName.isEmpty()) {
      this.displayName = pBuilder.filterClass.getName();
    } else {
      this.displayName = pBuilder.displayName;
    }
    this.initParams = pBuilder.initParams;
  }

  public Class<? extends Filter> getFilterClass() {
    return this.filterClass;
  }

  public List<String> getURLPatterns() {
    return this.urlPatterns;
  }

  public EnumSet<DispatcherType> getDispatcherTypes() {
    return this.dispatcherTypes;
  }

  public boolean isAsyncSupported() {
    return this.asyncSupported;
  }

  public String getDisplayName() {
    return this.displayName;
  }

  public Map<String, String> getInitParams() {
    return this.initParams;
  }

  /**
   * Builder to create {@link WebFilterInfo} objects.
   */
  public static class Builder {
    private Class<? extends Filter> filterClass;

    private List<String> urlPatterns = List.of();

    private EnumSet<DispatcherType> dispatcherTypes = EnumSet.of(DispatcherType.REQUEST);

    private boolean asyncSupported;

    private String displayName;

    private final Map<String, String> initParams = new HashMap<>();

    public static Builder newBuilder() {
      return new Builder();
    }

    private Builder() {
      // Nothing to do.
    }

    public Builder setFilterClass(Class<? extends Filter> pFilterClass) {
      this.filterClass = pFilterClass;
      return this;
    }

    /**
     * Method takes URL patterns, dispatcher types, async support, display name and init parameters from the passed
     * annotation.
     *
     * @param pAnnotation {@link WebFilter} Annotation of the filter class.
     */
    public Builder setFromFilterAnnotation(WebFilter pAnnotation) {
      // According to the servlet specification either "value" or "urlPatterns" is used.
      if (pAnnotation.value().length > 0) {
        this.urlPatterns = Arrays.asList(pAnnotation.value());
      } else {
        this.urlPatterns = Arrays.asList(pAnnotation.urlPatterns());
      }
      this.dispatcherTypes = EnumSet.noneOf(DispatcherType.class);
      this.dispatcherTypes.addAll(Arrays.asList(pAnnotation.dispatcherTypes()));
      this.asyncSupported = pAnnotation.asyncSupported();
      this.displayName = pAnnotation.displayName();
      for (WebInitParam lNextParam : pAnnotation.initParams()) {
        this.initParams.put(lNextParam.name(), lNextParam.value());
      }
      return this;
    }

    public WebFilterInfo build() {
      return new WebFilterInfo(this);
    }
  }
}
