package com.velvelia.jeaf.fastlane.impl;

import com.velvelia.jeaf.fastlane.annotations.ServletMapping;
import com.velvelia.jeaf.tools.api.Tools;
import com.velvelia.jeaf.xfun.api.XFun;
import com.velvelia.jeaf.xfun.api.checks.Assert;
import com.velvelia.jeaf.xfun.api.checks.Check;
import com.velvelia.jeaf.xfun.api.errorhandling.JEAFSystemException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;

import javax.servlet.Filter;
import javax.servlet.Servlet;
import javax.servlet.annotation.WebFilter;
import javax.servlet.annotation.WebServlet;
import javax.ws.rs.Path;
import javax.ws.rs.ext.Provider;

import org.eclipse.jetty.server.ConnectionFactory;
import org.eclipse.jetty.server.Connector;
import org.eclipse.jetty.server.HttpConfiguration;
import org.eclipse.jetty.server.HttpConnectionFactory;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.FilterHolder;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.util.BlockingArrayQueue;
import org.eclipse.jetty.util.thread.MonitoredQueuedThreadPool;
import org.glassfish.jersey.servlet.ServletContainer;

/**
 * This class represents a web server / web container.
 * 
 */
public class WebContainer implements WebContainerMBean {
  
	/**
	 * addFilters always skips these classes. The constructor already adds GracefulShutdownFilter
	 * with the instance that stop() reads. A scanned second copy would get its own counter and
	 * flag, which stop() never sees.
	 */
	private static final List<Class<? extends Filter>> ignoredFilters = Arrays.asList(GracefulShutdownFilter.class, ManagementFilter.class, ErrorHandlerFilter.class);

  private final String name;
  private final ServerConnector connector;
  private final MonitoredQueuedThreadPool threadPool;
  private final Server server;
  private final ServletContextHandler contextHandler;
  private final List<Class<?>> restResources = new ArrayList<>();
  private final List<WebServletInfo> servlets = new ArrayList<>();
  private final List<WebFilterInfo> filters = new ArrayList<>();
  private final GracefulShutdownFilter gracefulShutdownFilter;
  private final boolean gracefulShutdownEnabled;
  private final int gracefulShutdownTimeout;
  private final int maxQueueSize;

  /**
   * The order is fixed: queue capacity, then pool, then server, then connector and context
   * handler. The graceful shutdown filter comes last, because addFilter writes into the context
   * handler.
   */
  public WebContainer(Builder pBuilder) {
    this.name = pBuilder.name;

    // Calculate max queue capacity
    this.maxQueueSize = getMaxQueueCapacity(pBuilder);

    // Thread pool management
    BlockingQueue<Runnable> lQueue =
        new BlockingArrayQueue<>(pBuilder.initialQueueSize, pBuilder.queueGrowSize, this.maxQueueSize);
    // The pool takes max threads before min threads. With the defaults, initial 100, grow 100 and
    // max 0, the queue is capped at 100 waiting jobs.
    this.threadPool = new MonitoredQueuedThreadPool(pBuilder.maxThreads, pBuilder.minThreads, pBuilder.threadIdleTimeout, lQueue);
    this.threadPool.setName(pBuilder.threadPoolName);

    // Create instance
    this.server = new Server(this.threadPool);

    // configure http
    HttpConfiguration lHttpConfiguration = new HttpConfiguration();
    lHttpConfiguration.setSendServerVersion(pBuilder.sendServerVersion);
    lHttpConfiguration.setSendXPoweredBy(pBuilder.sendXPoweredBy);
    lHttpConfiguration.setIdleTimeout(pBuilder.httpIOIdleTimeout);
    lHttpConfiguration.setOutputBufferSize(pBuilder.outputBufferSize);
    

    HttpConnectionFactory lFactory = new HttpConnectionFactory(lHttpConfiguration);
    lFactory.setInputBufferSize(pBuilder.inputBufferSize);
    this.connector = new ServerConnector(this.server, new ConnectionFactory[] { lFactory });
    this.connector.setPort(pBuilder.port);
    this.connector.setName(pBuilder.name);
    // The accept backlog is fixed at 200 and is not taken from the builder.
    this.connector.setAcceptQueueSize(200);    
    this.server.setConnectors(new Connector[] {this.connector});
    XFun.getTrace().info("Jetty Input buffer size: " + lFactory.getInputBufferSize());
    XFun.getTrace().info("Jetty Output buffer size: " + lHttpConfiguration.getOutputBufferSize());
    
    // Create context handler
    int lOptions = ServletContextHandler.SESSIONS | ServletContextHandler.GZIP;
    this.contextHandler = new ServletContextHandler(lOptions);
    this.contextHandler.setContextPath(pBuilder.contextPath);
    this.server.setHandler(this.contextHandler);

    // Graceful shutdown
    this.gracefulShutdownEnabled = pBuilder.gracefulShutdownEnabled;
    this.gracefulShutdownTimeout = pBuilder.gracefulShutdownTimeout;
    // Jetty's own stop at JVM shutdown would stop the server at once, past the graceful shutdown
    // filter, so it stays off: the starter stops the container through stop(). The stop timeout
    // reuses the grace period's millisecond value.
    this.server.setStopAtShutdown(false);
    this.server.setStopTimeout(this.gracefulShutdownTimeout);
    if (this.gracefulShutdownEnabled) {
      // Register Graceful Shutdown Filter which tracks all requests so that during shutdown requests will be ignored.
      this.gracefulShutdownFilter = new GracefulShutdownFilter();
      addFilter(GracefulShutdownFilter.class, this.gracefulShutdownFilter);
    } else {
      // A null filter makes getActiveRequests() return -1. stop() only dereferences the filter
      // when graceful shutdown is enabled.
      this.gracefulShutdownFilter = null;
    }
    
  }

  /**
   * Method to calculate the max capacity of the queue for this web container.<br>
   * <br>
   * If no max queue capacity is defined, the initial queue size is used as max capacity.
   * 
   * @param pBuilder {@link Builder} builder used to configure this web container.
   */
  private int getMaxQueueCapacity(Builder pBuilder) {
    // Examples: initial 100, max 0 gives 100. Initial 100, max 50 gives 100 with a warning.
    // Initial 100, max 500 gives 500. Initial 0, max 0 gives 0.
    int lInitialQueueSize = pBuilder.initialQueueSize;
    int lMaxQueueSize = pBuilder.maxQueueSize;
    if (lInitialQueueSize > 0 && lMaxQueueSize == 0) {
      // Set max queue size to initial queue size.
      lMaxQueueSize = lInitialQueueSize;
    } else if (lInitialQueueSize > lMaxQueueSize) {
      /*
       * Initial queue size is bigger then defined max queue size which shouldn't occur. In order to prevent problems
       * max size is changed.
       */
      XFun.getTrace().warn(
          "Wrong max queue size defined in configuration. Initial queue size is bigger than maximum. Using initial queue size also as maximum size.");
      lMaxQueueSize = lInitialQueueSize;
    }
    return lMaxQueueSize;
  }
  
  public String getName() {
    return this.name;
  }

  public List<Class<?>> getRESTResources() {
    return this.restResources;
  }

  public List<WebServletInfo> getServlets() {
    return this.servlets;
  }
  
  public List<WebFilterInfo> getFilters() {
  	return this.filters;
  }

  /**
   * Method used to add REST resources to the web container.
   * 
   * @param pRESTPath {@link String} path used to access REST resources.
   * @param pRESTResourceClasses {@link List} of REST resources that should be made available.
   */
  public List<Class<?>> addRESTResources(String pRESTPath, List<Class<?>> pRESTResourceClasses) {
    // Create servlet container for REST services.
    ServletHolder lJerseyServlet = this.contextHandler.addServlet(ServletContainer.class, pRESTPath);
    // Each call adds another Jersey servlet under its own path. Init order 1 loads it at startup
    // rather than on the first request.
    lJerseyServlet.setInitOrder(1);
    lJerseyServlet.setAsyncSupported(true);

    // configure Jersey
    // register all passed classes.
    String lAllClassNames = Tools.getStringTools().getClassNamesAsString(pRESTResourceClasses);
    // Jersey learns the classes only from this comma-joined name list. Every passed class is
    // handed to Jersey, whatever its annotations.
    lJerseyServlet.setInitParameter("jersey.config.server.provider.classnames", lAllClassNames);
    lJerseyServlet.setInitParameter("jersey.config.server.wadl.disableWadl", "true");

    // Only @Path classes are recorded in restResources. @Provider classes are only traced. The
    // method returns the whole input list, not just the resources.
    for (Class<?> lNextClass : pRESTResourceClasses) {

      if (lNextClass.isAnnotationPresent(Path.class)) {
        this.restResources.add(lNextClass);
        XFun.getTrace().info("Added REST resource " + lNextClass.getName());
        continue;
      }
      if (lNextClass.isAnnotationPresent(Provider.class)) {
        XFun.getTrace().info("Added REST provider " + lNextClass.getName());
      }
    }
    return pRESTResourceClasses;
  }

  /**
   * Method used to register servlets with the web container.
   * 
   * @param pServletClasses {@link List} of servlet classes / servlet implementations that should be registered with the
   *          web container.
   * @param pServletMappings {@link List} with servlet mappings defined in the application. Each servlet will be checked
   *          for a mapping in this list. If so the mapping will be used. Can be <code>null</code>, in that case
   *          servlets will only be initialized based on the annotation {@link WebServlet}.
   * @return {@link List} with the identified and finally registered servlets.
   */
  public List<WebServletInfo> addServlets(List<Class<? extends Servlet>> pServletClasses, List<ServletMapping> pServletMappings) {
    // A null class list is rejected, while a null mapping list is allowed.
    Check.checkInvalidParameterNull(pServletClasses, "pServletClasses");

    // Convert servlet mappings to map. The key of the map is the implementation class of a servlet.
    Map<Class<? extends Servlet>, ServletMapping> lMappings = new HashMap<>();
    if (pServletMappings != null) {
      for (ServletMapping lNextMapping : pServletMappings) {
        // If two mappings name the same servlet class, the later one wins.
        lMappings.put(lNextMapping.servletClass(), lNextMapping);
      }
    }

    List<WebServletInfo> lAddedServlets = new ArrayList<>(pServletClasses.size());
    for (Class<? extends Servlet> lNextServletClass : pServletClasses) {
      WebServlet lAnnotation = lNextServletClass.getAnnotation(WebServlet.class);
      if (lAnnotation != null) {
        // Create web servlet info using configuration from servlet annotation
        WebServletInfo.Builder lBuilder = WebServletInfo.Builder.newBuilder();
        lBuilder.setServletClass(lNextServletClass);
        lBuilder.setFromServletAnnotation(lAnnotation);
        // Set servlet mapping
        lBuilder.addServletMappings(lMappings.get(lNextServletClass));

        WebServletInfo lServletInfo = lBuilder.build();
        registerServlet(lServletInfo);
        lAddedServlets.add(lServletInfo);
      } else {
        // A skipped class does not appear in the returned list.
        XFun.getTrace().error("Ignoring servlet class " + lNextServletClass.getName()
            + " as it is not annotated with required annotation @WebServlet");
      }
    }
    return lAddedServlets;
  }

  /**
   * Method used to register a servlet with the web container.
   * 
   * @param pWebServletInfo {@link WebServletInfo} that contains the information how the servlet should be registered.
   */
  private void registerServlet(WebServletInfo pWebServletInfo) {
    // Process all URL patterns of servlet. One servlet can have several url patterns. For each pattern a context
    // handler must be added.
    for (String lURLPattern : pWebServletInfo.getURLPatterns()) {
      // Create named servlet holder
      ServletHolder lServlet = this.contextHandler.addServlet(pWebServletInfo.getServletClass(), lURLPattern);
      // One holder is created per URL pattern, all sharing the same settings. The info is recorded
      // once after the loop, even when there are no patterns.
      lServlet.setAsyncSupported(pWebServletInfo.isAsyncSupported());
      lServlet.setDisplayName(pWebServletInfo.getDisplayName());

      // Get and set load-on startup parameter and initializer parameters
      lServlet.setInitOrder(pWebServletInfo.getLoadOnStartup());
      lServlet.setInitParameters(pWebServletInfo.getInitParams());

      // Print message to tracing to indicate the registered servlet
      XFun.getTrace().info("Added servlet " + pWebServletInfo.getDisplayName() + " under path '" + lURLPattern
          + "' using implementation " + pWebServletInfo.getServletClass().getName());
    }
    this.servlets.add(pWebServletInfo);
  }

  /**
   * Method used to register web filters.
   *
   * @param pFilterClasses {@link List} with filter classes that should be registered with the web container.
   * @return {@link List} with the registered web filters.
   */
  public List<WebFilterInfo> addFilters(List<Class<? extends Filter>> pFilterClasses) {
    Check.checkInvalidParameterNull(pFilterClasses, "pFilterClasses");

    List<WebFilterInfo> lAddedFilters = new ArrayList<>(pFilterClasses.size());
    for (Class<? extends Filter> lNextFilterClass : pFilterClasses) {
    	if (!ignoreFilterClass(lNextFilterClass)) {
    		// A null instance lets Jetty construct the filter from its class.
    		WebFilterInfo lFilterInfo = addFilter(lNextFilterClass, null);
    		if (lFilterInfo != null) {
    			lAddedFilters.add(lFilterInfo);
    		}
    	}
    }
    return lAddedFilters;
  }

  /**
   * Method checks whether or not a filter class should be registered with the web container.
   *
   * @param pFilterClass {@link Class} implementation of a filter which should be checked.
   * @return boolean <code>true</code> if filter should not be registered. Otherwise <code>false</code> will be returned.
   */
	private boolean ignoreFilterClass(Class<? extends Filter> pFilterClass) {
    return ignoredFilters.contains(pFilterClass);
	}

  /**
   * Method used to register a specific filter class.
   *
   * @param pFilterClass {@link Class} filter class that should be registered with the web filter.
   * @param pFilterInstance {@link Filter} optional filter instance which should be used, e.g. because filter class has a
   *          required constructor. Can be <code>null</code> but then {@link WebFilter} must be specified on the class.
   * @return {@link WebFilterInfo} with the web filter registration information if filter class has @WebFilter
   *         annotation and thus can be registered successfully. Otherwise <code>null</code> will be returned.
   */
  public WebFilterInfo addFilter(Class<? extends Filter> pFilterClass, Filter pFilterInstance) {
    WebFilterInfo lFilterInfo = null;
    WebFilter lAnnotation = pFilterClass.getAnnotation(WebFilter.class);
    if (lAnnotation != null) {
      // Create web filter info using configuration from filter annotation
      WebFilterInfo.Builder lBuilder = WebFilterInfo.Builder.newBuilder();
      lBuilder.setFilterClass(pFilterClass);
      lBuilder.setFromFilterAnnotation(lAnnotation);

      lFilterInfo = lBuilder.build();
      registerFilter(lFilterInfo, pFilterInstance);
    } else {
      XFun.getTrace().error("Ignoring servlet filter class " + pFilterClass.getName()
          + " as it is not annotated with required annotation @WebFilter");
    }
    // Null means the class lacked @WebFilter and nothing was registered.
    return lFilterInfo;
  }

  /**
   * Method used to register a filter with the web container.
   * 
   * @param lFilterInfo {@link WebFilterInfo} filter that should be registered.
   * @param pFilterInstance {@link Filter} optional filter instance which should be used, e.g. because the filter class
   *          has a required constructor. Can be <code>null</code> but then {@link WebFilter} must be specified on the
   *          class.
   */
  private void registerFilter(WebFilterInfo lFilterInfo, Filter pFilterInstance) {
    for (String lPath : lFilterInfo.getURLPatterns()) {
      // Create named filter holder
      FilterHolder lFilter = this.contextHandler.addFilter(lFilterInfo.getFilterClass(), lPath, lFilterInfo.getDispatcherTypes());
      lFilter.setAsyncSupported(lFilterInfo.isAsyncSupported());
      lFilter.setDisplayName(lFilterInfo.getDisplayName());

      // Set initializer parameters
      lFilter.setInitParameters(lFilterInfo.getInitParams());

      // If an instance of filter implementation is specified use that one.
      if (pFilterInstance != null) {
        lFilter.setFilter(pFilterInstance);
      }

      XFun.getTrace().info("Added servlet filter '" + lFilterInfo.getDisplayName() + "' under path '" + lPath
          + "' using implementation " + lFilterInfo.getFilterClass().getName());
    }
    this.filters.add(lFilterInfo);
  }

  /**
   * Method used to start the web container.
   */
  public void start() {
    try {
      // Log info message to trace.
      XFun.getTrace().info("JEAF Fast Lane is starting web container '" + this.name + "'");

      // Start Jetty
      this.server.start();
    } catch (Exception e) {
      // Any failure from Jetty's start is wrapped, with the container name as a message parameter.
      throw new JEAFSystemException(FastLaneMessages.WEB_CONTAINER_START_FAILED, e, new String[] { this.name });
    }
  }

  /**
   * Method used to join the web container.
   */
  public void join() {
    try {
      this.server.join();
    } catch (InterruptedException e) {
      XFun.getTrace().warn("Caught InterruptedException.", e);
      // The interrupt flag is restored so that callers can still see it.
      Thread.currentThread().interrupt();
    }
  }

  /**
   * Method used to stop the web container.
   */
  public void stop() {
    // Check whether or not graceful shutdown is configured.
    if (this.gracefulShutdownEnabled) {
      // The flag is set before the count is checked. New requests then get 503 instead of adding
      // to the count being waited on.
      this.gracefulShutdownFilter.shutdownRequested(true);

      boolean lFinished = isRequestProcessingFinished();
      if (!lFinished) {

        waitUntilRequestProcessingFinished();
      } else {
        XFun.getTrace().info("Stopping web container " + this.name + " immediately as there are no active requests.");
      }
    }

    try {
      // Jetty is stopped in every case, including when the grace period ran out with requests
      // still active.
      this.server.stop();
    } catch (Exception e) {
      throw new JEAFSystemException(FastLaneMessages.WEB_CONTAINER_STOP_FAILED, e, new String[] { this.name });
    }
  }
  
  private void waitUntilRequestProcessingFinished() {
    // Sleep time is calculated as 1/10 of total shutdown timeout. With a minimum of 50ms.
    int lSleepTime = Math.max(50, (this.gracefulShutdownTimeout / 10));

    // Wait till all currently active requests have finished.
    long lStart = System.currentTimeMillis();
    boolean lFinished = false;
    while (!lFinished) {
      int lActiveThreads = getActiveRequests();
      XFun.getTrace().info("Currently " + lActiveThreads + " request(s) are processed or wait to be processed.");
      try {
        Thread.sleep(lSleepTime);
      } catch (InterruptedException e) {
        XFun.getTrace().warn("Caught InterruptedException.", e);
        Thread.currentThread().interrupt();
      }

      // Check whether or not there is still time and requests waiting for being processed.
      long lWaitingDuration = System.currentTimeMillis() - lStart;
      // The check runs only after a sleep. So the wait can overrun the timeout by up to one sleep,
      // e.g. about 33000 ms for a 30000 ms timeout.
      if (lWaitingDuration > this.gracefulShutdownTimeout || isRequestProcessingFinished()) {
        lFinished = true;
      } else {
        lFinished = false;
      }
    }

    // Check whether or not all requests were processed before the web container is finally stopped.
    if (!isRequestProcessingFinished()) {
      XFun.getTrace().warn("Grace period of " + this.gracefulShutdownTimeout
          + "ms exceeded. Stopping web container even though not all requests were processed yet. "
          + getActiveRequests() + " requests are still waiting to be processed.");
    }
  }

  private boolean isRequestProcessingFinished() {
    // The test uses <= rather than ==, so the -1 reported without a filter also counts as
    // finished.
    return getActiveRequests() <= 0;
  }


  /**
   * The max queue size reported here is the value computed in the constructor. getMaxQueueSize()
   * asks the thread pool instead.
   */
  public WebContainerStateInfo getState() {
    String lThreadPrefix = this.threadPool.getName();
    WebContainerState lStatus = getWebContainerStatus(this.server);

    // ThreadPool info
    int lThreadPoolSize = this.threadPool.getThreads();
    int lMinThreads = this.threadPool.getMinThreads();
    int lMaxThreads = this.threadPool.getMaxThreads();

    // WebContainer info
    int lActiveRequests = getActiveRequests();

    // Queue info
    int lQueueSize = this.threadPool.getQueueSize();
    return new WebContainerStateInfo(this.name, lStatus, lThreadPrefix, lThreadPoolSize, lMinThreads, lMaxThreads,
        lActiveRequests, this.maxQueueSize, lQueueSize);
  }

  /**
   * Method to get the status of the liveness-probe.
   * 
   * Servlet is running if the state of the container is STARTING, RUNNING or STOPPING.
   */
  public HealthInfo getLivenessState() {
    // STOPPING stays UP here, so the liveness probe keeps passing during a graceful shutdown.
    WebContainerState lWebContainerStatus = getWebContainerStatus(this.server);
    HealthInfoState lHealthState;
    switch (lWebContainerStatus) {
      case RUNNING:
      case STARTING:
      case STOPPING:
        lHealthState = HealthInfoState.UP;
        break;
      default:
        lHealthState = HealthInfoState.OUT_OF_SERVICE;
        break;
    }
    return new HealthInfo("Liveness-Probe", lHealthState);
  }

  /**
   * Method to get the status of the readiness-probe.
   * 
   * Servlet is ready if the state of the container is RUNNING.
   */
  public HealthInfo getReadinessState() {
    // Only RUNNING counts as ready. During startup and shutdown the readiness probe reports 503.
    WebContainerState lWebContainerStatus = getWebContainerStatus(this.server);
    HealthInfoState lHealthState;
    switch (lWebContainerStatus) {
      case RUNNING:
        lHealthState = HealthInfoState.UP;
        break;
      default:
        lHealthState = HealthInfoState.OUT_OF_SERVICE;
        break;
    }
    return new HealthInfo("Readiness-Probe", lHealthState);
  }

  @Override
  public int getActiveRequests() {
    int lActiveRequest;
    if (this.gracefulShutdownFilter != null) {
      lActiveRequest = this.gracefulShutdownFilter.getActiveRequestCounter();
    } else {
      // -1 means requests are not counted because graceful shutdown is disabled.
      lActiveRequest = -1;
    }
    return lActiveRequest;
  }

  /**
   * Method used to get the state of the web container
   * 
   * @param pServer {@link Server} Jetty instance whose state should be determined.
   * @return {@link WebContainerState} state matching the state of the Jetty instance.
   */
  private WebContainerState getWebContainerStatus(Server pServer) {
    WebContainerState lStatus;
    // The checks run in this order and the first match wins.
    if (pServer.isStarting()) {
      lStatus = WebContainerState.STARTING;
    } else if (pServer.isStarted()) {
      lStatus = WebContainerState.RUNNING;
    } else if (pServer.isStopping()) {
      lStatus = WebContainerState.STOPPING;
    } else if (pServer.isStopped()) {
      lStatus = WebContainerState.STOPPED;
    } else if (pServer.isFailed()) {
      lStatus = WebContainerState.FAILED;
    } else {
      // Should never occur
      Assert.internalError("Jetty instance has unexpected state " + pServer.getState());
      lStatus = null;
    }
    return lStatus;
  }
  
  @Override
  public int getCurrentThreadPoolSize() {
    return this.threadPool.getThreads();
  }

  @Override
  public int getMinThreads() {
    return this.threadPool.getMinThreads();
  }

  @Override
  public int getMaxThreads() {
    return this.threadPool.getMaxThreads();
  }

  @Override
  public int getMaxQueueSize() {
    return this.threadPool.getMaxQueueSize();
  }

  @Override
  public int getQueueSize() {
    return this.threadPool.getQueueSize();
  }

  public static class Builder {
    public static Builder newBuilder() {
      return new Builder();
    }

    private Builder() {
      // Nothing to do here
    }

    private String name="WebContainer";
    private String contextPath = "/*";
    private String threadPoolName = "worker";
    /**
     * Timeouts in this builder are in milliseconds: 300_000 is 5 minutes of thread idle time, and
     * 30_000 is 30 seconds.
     */
    private int port = 8090;
    private int minThreads = 10;
    private int maxThreads = 50;
    private int threadIdleTimeout = 300_000;
    private int httpIOIdleTimeout = 30_000;
    private boolean sendServerVersion = false;
    private boolean sendXPoweredBy = false;
    private boolean gracefulShutdownEnabled = true;
    private int gracefulShutdownTimeout = 30_000;
    private int initialQueueSize = 100;
    /**
     * 0 means "use the initial queue size as the maximum".
     */
    private int maxQueueSize = 0;
    private int queueGrowSize = 100;
    private int inputBufferSize=8192;
    private int outputBufferSize=32768;

    public Builder setName(String pName) {
      this.name = pName;
      return this;
    }
    
    public Builder setContextPath(String pContextPath) {
      this.contextPath = pContextPath;
      return this;
    }

    public Builder setThreadPoolName(String pThreadPoolName) {
      this.threadPoolName = pThreadPoolName;
      return this;
    }
    
    public Builder setPort(int pPort) {
      this.port = pPort;
      return this;
    }

    public Builder setMinThreads(int pMinThreads) {
      this.minThreads = pMinThreads;
      return this;
    }

    public Builder setMaxThreads(int pMaxThreads) {
      this.maxThreads = pMaxThreads;
      return this;
    }

    public Builder setInitialQueueSize(int pInitialQueueSize) {
      this.initialQueueSize = pInitialQueueSize;
      return this;
    }

    public Builder setMaxQueueSize(int pMaxQueueSize) {
      this.maxQueueSize = pMaxQueueSize;
      return this;
    }

    public Builder setQueueGrowSize(int pQueueGrowSize) {
      this.queueGrowSize = pQueueGrowSize;
      return this;
    }

    public Builder setInputBufferSize(int pInputBufferSize) {
      this.inputBufferSize = pInputBufferSize;
      return this;
    }
    
    public Builder setOutputBufferSize(int pOutputBufferSize) {
      this.outputBufferSize = pOutputBufferSize;
      return this;
    }
    
    public Builder setThreadIdleTimeout(int pThreadIdleTimeout) {
      this.threadIdleTimeout = pThreadIdleTimeout;
      return this;
    }

    public Builder setHTTPIOIdleTimeout(int pHTTPIOIdleTimeout) {
      this.httpIOIdleTimeout = pHTTPIOIdleTimeout;
      return this;
    }

    public Builder setSendServerVersion(boolean pSendServerVersion) {
      this.sendServerVersion = pSendServerVersion;
      return this;
    }

    public Builder setSendXPoweredBy(boolean pSendXPoweredBy) {
      this.sendXPoweredBy = pSendXPoweredBy;
      return this;
    }

    public Builder setGracefulShutdownEnabled(boolean pGracefulShutdownEnabled) {
      this.gracefulShutdownEnabled = pGracefulShutdownEnabled;
      return this;
    }

    public Builder setGracefulShutdownTimeout(int pGracefulShutdownTimeout) {
      this.gracefulShutdownTimeout = pGracefulShutdownTimeout;
      return this;
    }

    /**
     * Each call creates a new container with its own Jetty server and thread pool.
     */
    public WebContainer build() {
      return new WebContainer(this);
    }
  }

}
