/*
 * Read-only metrics that WebContainer reports from its Jetty thread pool and request counter.
 */
package com.velvelia.jeaf.fastlane.impl;

public interface WebContainerMBean {

  /**
   * WebContainer returns -1 when graceful shutdown is disabled.
   */
  public int getActiveRequests();

  public int getCurrentThreadPoolSize();

  public int getMinThreads();

  public int getMaxThreads();

  public int getQueueSize();

  public int getMaxQueueSize();

}
