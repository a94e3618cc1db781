package com.velvelia.jeaf.fastlane.impl;

/**
 * Class describes the state of a web container and its thread pool at the moment it was created.
 */
public class WebContainerStateInfo {
  private final String name;

  private final WebContainerState status;

  private final String threadPrefix;

  private final int threadPoolSize;

  private final int minThreads;

  private final int maxThreads;

  private final int activeRequests;

  private final int maxQueueSize;

  private final int queueSize;

  /**
   * Initialize object with the passed values.
   *
   * @param pName Name of the web container.
   * @param pStatus State of the web container.
   * @param pThreadPrefix Name prefix of the threads of the thread pool.
   * @param pThreadPoolSize Current number of threads of the thread pool.
   * @param pMinThreads Minimum number of threads of the thread pool.
   * @param pMaxThreads Maximum number of threads of the thread pool.
   * @param pActiveRequests Number of requests that are currently processed (-1 if requests are not counted).
   * @param pMaxQueueSize Capacity of the queue of the thread pool.
   * @param pQueueSize Number of jobs that are currently waiting in the queue.
   */
  public WebContainerStateInfo(String pName, WebContainerState pStatus, String pThreadPrefix, int pThreadPoolSize,
      int pMinThreads, int pMaxThreads, int pActiveRequests, int pMaxQueueSize, int pQueueSize) {
    this.name = pName;
    this.status = pStatus;
    this.threadPrefix = pThreadPrefix;
    this.threadPoolSize = pThreadPoolSize;
    this.minThreads = pMinThreads;
    this.maxThreads = pMaxThreads;
    this.activeRequests = pActiveRequests;
    this.maxQueueSize = pMaxQueueSize;
    this.queueSize = pQueueSize;
  }

  public String getName() {
    return this.name;
  }

  public WebContainerState getStatus() {
    return this.status;
  }

  public String getThreadPrefix() {
    return this.threadPrefix;
  }

  public int getThreadPoolSize() {
    return this.threadPoolSize;
  }

  public int getMinThreads() {
    return this.minThreads;
  }

  public int getMaxThreads() {
    return this.maxThreads;
  }

  public int getActiveRequests() {
    return this.activeRequests;
  }

  public int getMaxQueueSize() {
    return this.maxQueueSize;
  }

  public int getQueueSize() {
    return this.queueSize;
  }
}
