package com.velvelia.jeaf.fastlane.impl;

import com.velvelia.jeaf.fastlane.annotations.ServletMapping;
import com.velvelia.jeaf.xfun.api.ClassLists;
import com.velvelia.jeaf.xfun.api.XFun;
import com.velvelia.jeaf.xfun.api.common.ComponentID;
import com.velvelia.jeaf.xfun.api.config.Configuration;
import com.velvelia.jeaf.xfun.api.errorhandling.JEAFSystemException;

import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.management.JMException;
import javax.management.ObjectName;
import javax.servlet.Filter;
import javax.servlet.Servlet;

/**
 * Class starts JEAF Fast Lane: it builds a {@link WebContainer} from the component configuration "FastLane" (resource
 * com/velvelia/jeaf/fastlane/impl/FastLane.properties, each key can be overridden by a system property of the same
 * name), adds the REST resources and providers, servlets, servlet mappings and filters of the META-INF/JEAF lists,
 * registers the container's MBean with the platform MBean server and starts it. On shutdown of the JVM the container is
 * stopped gracefully.
 */
public final class WebContainerStarter {
  /**
   * ID of the configuration of the web container.
   */
  public static final ComponentID COMPONENT_ID = new ComponentID("FastLane", "com.velvelia.jeaf.fastlane.impl");

  /**
   * Start the web container and wait until it is stopped.
   *
   * @param pArgs Arguments are not used.
   */
  public static void main(String[] pArgs) {
    WebContainer lWebContainer = start();
    Runtime.getRuntime().addShutdownHook(new Thread(() -> stop(lWebContainer), "FastLane-Shutdown"));
    lWebContainer.join();
  }

  /**
   * Method builds, registers and starts the web container as configured.
   *
   * @return {@link WebContainer} Running web container.
   */
  public static WebContainer start() {
    Configuration lConfiguration = XFun.getConfigurationProvider().getComponentConfiguration(COMPONENT_ID);
    WebContainer.Builder lBuilder = WebContainer.Builder.newBuilder();
    configure(lConfiguration, "jeaf.fastlane.name", String.class, lBuilder::setName);
    configure(lConfiguration, "jeaf.fastlane.contextPath", String.class, lBuilder::setContextPath);
    configure(lConfiguration, "jeaf.fastlane.threadPoolName", String.class, lBuilder::setThreadPoolName);
    configure(lConfiguration, "jeaf.fastlane.port", Integer.class, lBuilder::setPort);
    configure(lConfiguration, "jeaf.fastlane.minThreads", Integer.class, lBuilder::setMinThreads);
    configure(lConfiguration, "jeaf.fastlane.maxThreads", Integer.class, lBuilder::setMaxThreads);
    configure(lConfiguration, "jeaf.fastlane.threadIdleTimeout", Integer.class, lBuilder::setThreadIdleTimeout);
    configure(lConfiguration, "jeaf.fastlane.httpIOIdleTimeout", Integer.class, lBuilder::setHTTPIOIdleTimeout);
    configure(lConfiguration, "jeaf.fastlane.sendServerVersion", Boolean.class, lBuilder::setSendServerVersion);
    configure(lConfiguration, "jeaf.fastlane.sendXPoweredBy", Boolean.class, lBuilder::setSendXPoweredBy);
    configure(lConfiguration, "jeaf.fastlane.gracefulShutdownEnabled", Boolean.class,
        lBuilder::setGracefulShutdownEnabled);
    configure(lConfiguration, "jeaf.fastlane.gracefulShutdownTimeout", Integer.class,
        lBuilder::setGracefulShutdownTimeout);
    configure(lConfiguration, "jeaf.fastlane.initialQueueSize", Integer.class, lBuilder::setInitialQueueSize);
    configure(lConfiguration, "jeaf.fastlane.maxQueueSize", Integer.class, lBuilder::setMaxQueueSize);
    configure(lConfiguration, "jeaf.fastlane.queueGrowSize", Integer.class, lBuilder::setQueueGrowSize);
    configure(lConfiguration, "jeaf.fastlane.inputBufferSize", Integer.class, lBuilder::setInputBufferSize);
    configure(lConfiguration, "jeaf.fastlane.outputBufferSize", Integer.class, lBuilder::setOutputBufferSize);
    WebContainer lWebContainer = lBuilder.build();

    // The management and error handling filters are skipped by addFilters and thus registered here.
    lWebContainer.addFilter(ErrorHandlerFilter.class, new ErrorHandlerFilter());
    lWebContainer.addFilter(ManagementFilter.class, new ManagementFilter(lWebContainer));

    // REST resources and providers are served by one Jersey servlet.
    List<Class<?>> lRESTClasses = loadClasses(ClassLists.REST_RESOURCES, Object.class, lWebContainer);
    lRESTClasses.addAll(loadClasses(ClassLists.REST_PROVIDERS, Object.class, lWebContainer));
    String lRESTPath = lConfiguration.getConfigurationValue("jeaf.fastlane.restPath", String.class);
    lWebContainer.addRESTResources(lRESTPath, lRESTClasses);

    List<ServletMapping> lServletMappings = new ArrayList<>();
    for (Class<?> lNextClass : loadClasses(ClassLists.SERVLET_MAPPINGS, Object.class, lWebContainer)) {
      lServletMappings.add(lNextClass.getAnnotation(ServletMapping.class));
    }
    lWebContainer.addServlets(loadClasses(ClassLists.SERVLETS, Servlet.class, lWebContainer), lServletMappings);
    lWebContainer.addFilters(loadClasses(ClassLists.SERVLET_FILTERS, Filter.class, lWebContainer));

    try {
      ManagementFactory.getPlatformMBeanServer().registerMBean(lWebContainer, getObjectName(lWebContainer));
    }
    catch (JMException e) {
      throw new JEAFSystemException(FastLaneMessages.WEB_CONTAINER_START_FAILED, e, lWebContainer.getName());
    }
    lWebContainer.start();
    return lWebContainer;
  }

  /**
   * Method stops the passed web container gracefully and removes its MBean from the platform MBean server.
   *
   * @param pWebContainer {@link WebContainer} Web container that was started by {@link #start()}.
   */
  public static void stop(WebContainer pWebContainer) {
    pWebContainer.stop();
    try {
      ManagementFactory.getPlatformMBeanServer().unregisterMBean(getObjectName(pWebContainer));
    }
    catch (JMException e) {
      throw new JEAFSystemException(FastLaneMessages.WEB_CONTAINER_STOP_FAILED, e, pWebContainer.getName());
    }
  }

  /**
   * Method returns the name under which the MBean of the passed web container is registered.
   *
   * @param pWebContainer {@link WebContainer} Web container.
   * @return {@link ObjectName} Name of the MBean.
   */
  public static ObjectName getObjectName(WebContainer pWebContainer) throws JMException {
    return new ObjectName("com.velvelia.jeaf.fastlane:type=WebContainer,name=" + pWebContainer.getName());
  }

  /**
   * Method passes a configured value to the builder. Values that are not configured keep the builder's default.
   */
  private static <T> void configure(Configuration pConfiguration, String pKey, Class<T> pType, Consumer<T> pSetter) {
    T lValue = pConfiguration.getConfigurationValue(pKey, pType);
    if (lValue != null) {
      pSetter.accept(lValue);
    }
  }

  /**
   * Method loads all classes that are named in the passed list of META-INF/JEAF.
   *
   * @param pListName Name of the list, see {@link ClassLists}.
   * @param pType Type that all listed classes implement.
   * @param pWebContainer {@link WebContainer} Web container to which the classes will be added.
   * @return {@link List} Loaded classes in the order of the list.
   */
  @SuppressWarnings("unchecked")
  private static <T> List<Class<? extends T>> loadClasses(String pListName, Class<T> pType,
      WebContainer pWebContainer) {
    List<Class<? extends T>> lClasses = new ArrayList<>();
    for (String lNextName : ClassLists.getClassNames(pListName)) {
      try {
        lClasses.add((Class<? extends T>) Class.forName(lNextName, true, Thread.currentThread().getContextClassLoader()));
      }
      catch (ClassNotFoundException e) {
        throw new JEAFSystemException(FastLaneMessages.WEB_CONTAINER_START_FAILED, e, pWebContainer.getName());
      }
    }
    return lClasses;
  }

  /**
   * Private constructor, only static methods.
   */
  private WebContainerStarter() {
    // Nothing to do.
  }
}
