package com.velvelia.jeaf.core.impl;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import com.velvelia.jeaf.core.annotations.JEAFServiceProvider;
import com.velvelia.jeaf.core.api.MessageConstants;
import com.velvelia.jeaf.core.api.Service;
import com.velvelia.jeaf.core.api.ServiceProvider;
import com.velvelia.jeaf.core.servicechannel.api.ComponentFactory;
import com.velvelia.jeaf.core.servicechannel.api.ServiceFactory;
import com.velvelia.jeaf.core.servicechannel.api.ServiceProviderFactory;
import com.velvelia.jeaf.core.servicechannel.api.Trigger;
import com.velvelia.jeaf.core.spi.ComponentImplementation;
import com.velvelia.jeaf.core.spi.ServiceImplementation;
import com.velvelia.jeaf.core.spi.ServiceProviderImplementation;
import com.velvelia.jeaf.xfun.api.ClassLists;
import com.velvelia.jeaf.xfun.api.XFun;
import com.velvelia.jeaf.xfun.api.errorhandling.JEAFSystemException;

/**
 * Class holds the JEAF runtime: the registered components, service factories and service providers, and the
 * trigger cycle. It starts on first use from the class lists <code>META-INF/JEAF/ComponentFactories</code>,
 * <code>ServiceProviderFactories</code> and <code>Triggers</code>.
 */
public final class Runtime {
    /**
     * Default interval of the trigger cycle in milliseconds.
     */
    private static final long DEFAULT_TRIGGER_INTERVAL = 60000;

    /**
     * Flag tells if the runtime is started.
     */
    private static volatile boolean started;

    /**
     * Flag tells if the runtime is being started.
     */
    private static boolean starting;

    /**
     * Registered components in the order of their factories.
     */
    private static final List<ComponentImplementation> COMPONENTS = new ArrayList<ComponentImplementation>();

    /**
     * Service factories by their service interface.
     */
    private static final Map<Class<?>, ServiceFactory> SERVICE_FACTORIES = new LinkedHashMap<Class<?>, ServiceFactory>();

    /**
     * Service implementations by their service factory.
     */
    private static final Map<ServiceFactory, ServiceImplementation> SERVICE_INSTANCES =
        new HashMap<ServiceFactory, ServiceImplementation>();

    /**
     * Service provider factories by their service provider interface.
     */
    private static final Map<Class<?>, ServiceProviderFactory> PROVIDER_FACTORIES =
        new LinkedHashMap<Class<?>, ServiceProviderFactory>();

    /**
     * Initialized service providers by their service provider interface.
     */
    private static final Map<Class<?>, ServiceProviderImplementation> PROVIDERS =
        new HashMap<Class<?>, ServiceProviderImplementation>();

    /**
     * Triggers that are called after each cycle.
     */
    private static final List<Trigger> TRIGGERS = new ArrayList<Trigger>();

    /**
     * Timer of the trigger cycle.
     */
    private static ScheduledExecutorService cycleTimer;

    /**
     * Private constructor to hide default constructor.
     */
    private Runtime( ) {
    }

    /**
     * Method starts the runtime unless it is started already.
     */
    private static void ensureStarted( ) {
        if (started == false) {
            synchronized (Runtime.class) {
                if (started == false && starting == false) {
                    starting = true;
                    try {
                        start();
                        started = true;
                    }
                    catch (RuntimeException | Error e) {
                        COMPONENTS.clear();
                        SERVICE_FACTORIES.clear();
                        PROVIDER_FACTORIES.clear();
                        TRIGGERS.clear();
                        throw e;
                    }
                    finally {
                        starting = false;
                    }
                }
            }
        }
    }

    /**
     * Method instantiates all listed component factories, service provider factories and triggers and starts the
     * trigger cycle.
     */
    private static void start( ) {
        for (String lClassName : ClassLists.getClassNames(ClassLists.COMPONENT_FACTORIES)) {
            ComponentFactory lComponentFactory = Classes.newInstance(lClassName, ComponentFactory.class);
            COMPONENTS.add(lComponentFactory.createComponent());
            for (ServiceFactory lServiceFactory : lComponentFactory.getServiceFactories()) {
                SERVICE_FACTORIES.put(lServiceFactory.getServiceInterfaceClass(), lServiceFactory);
            }
        }
        for (String lClassName : ClassLists.getClassNames(ClassLists.SERVICE_PROVIDER_FACTORIES)) {
            ServiceProviderFactory lFactory = Classes.newInstance(lClassName, ServiceProviderFactory.class);
            PROVIDER_FACTORIES.putIfAbsent(lFactory.getServiceProviderInterface(), lFactory);
        }
        for (String lClassName : ClassLists.getClassNames(ClassLists.TRIGGERS)) {
            TRIGGERS.add(Classes.newInstance(lClassName, Trigger.class));
        }
        if (TRIGGERS.isEmpty() == false && cycleTimer == null) {
            long lInterval = CoreConfiguration.getValue(CoreConfiguration.TRIGGER_INTERVAL, Long.class,
                DEFAULT_TRIGGER_INTERVAL);
            cycleTimer = Executors.newSingleThreadScheduledExecutor(pRunnable -> {
                Thread lThread = new Thread(pRunnable, "JEAF-TriggerCycle");
                lThread.setDaemon(true);
                return lThread;
            });
            cycleTimer.scheduleWithFixedDelay(Runtime::runTriggerCycle, lInterval, lInterval, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Method returns the proxy of the passed service.
     * 
     * @param pServiceInterface Service interface.
     * @return T Proxy that implements the service interface.
     */
    public static <T extends Service> T getService( Class<T> pServiceInterface ) {
        return pServiceInterface.cast(getServiceFactory(pServiceInterface).createServiceProxy());
    }

    /**
     * Method returns the service provider of the passed interface. It is created and initialized on first request.
     * 
     * @param pServiceProviderInterface Service provider interface.
     * @return T Service provider.
     */
    public static <T extends ServiceProvider> T getServiceProvider( Class<T> pServiceProviderInterface ) {
        ensureStarted();
        synchronized (Runtime.class) {
            ServiceProviderImplementation lProvider = PROVIDERS.get(pServiceProviderInterface);
            if (lProvider == null) {
                ServiceProviderFactory lFactory = PROVIDER_FACTORIES.get(pServiceProviderInterface);
                if (lFactory == null) {
                    throw new JEAFSystemException(MessageConstants.SERVICE_PROVIDER_NOT_AVAILABLE,
                        pServiceProviderInterface.getName());
                }
                lProvider = lFactory.createServiceProviderImplementation();
                lProvider.initialize();
                PROVIDERS.put(pServiceProviderInterface, lProvider);
            }
            return pServiceProviderInterface.cast(lProvider);
        }
    }

    /**
     * Method returns the factory of the passed service.
     * 
     * @param pServiceInterface Service interface.
     * @return {@link ServiceFactory} Factory of the service.
     */
    static ServiceFactory getServiceFactory( Class<?> pServiceInterface ) {
        ensureStarted();
        ServiceFactory lServiceFactory;
        synchronized (Runtime.class) {
            lServiceFactory = SERVICE_FACTORIES.get(pServiceInterface);
        }
        if (lServiceFactory == null) {
            throw new JEAFSystemException(MessageConstants.SERVICE_NOT_AVAILABLE, pServiceInterface.getName());
        }
        return lServiceFactory;
    }

    /**
     * Method returns the service implementation of the passed factory. It is created on first request, and its
     * fields annotated with {@link JEAFServiceProvider} are injected.
     * 
     * @param pServiceFactory Factory of the service.
     * @return {@link ServiceImplementation} Service implementation.
     */
    static synchronized ServiceImplementation getServiceInstance( ServiceFactory pServiceFactory ) {
        ServiceImplementation lService = SERVICE_INSTANCES.get(pServiceFactory);
        if (lService == null) {
            lService = pServiceFactory.createServiceInstance();
            for (Class<?> lClass = lService.getClass(); lClass != null; lClass = lClass.getSuperclass()) {
                for (Field lField : lClass.getDeclaredFields()) {
                    if (lField.isAnnotationPresent(JEAFServiceProvider.class)) {
                        Object lProvider = getServiceProvider(lField.getType().asSubclass(ServiceProvider.class));
                        try {
                            lField.setAccessible(true);
                            lField.set(lService, lProvider);
                        }
                        catch (IllegalAccessException e) {
                            throw new JEAFSystemException(MessageConstants.UNABLE_TO_CREATE_INSTANCE, e,
                                lService.getClass().getName());
                        }
                    }
                }
            }
            SERVICE_INSTANCES.put(pServiceFactory, lService);
        }
        return lService;
    }

    /**
     * Method returns all registered components.
     * 
     * @return {@link Collection} Registered components.
     */
    public static Collection<ComponentImplementation> getComponents( ) {
        ensureStarted();
        synchronized (Runtime.class) {
            return Collections.unmodifiableList(new ArrayList<ComponentImplementation>(COMPONENTS));
        }
    }

    /**
     * Method returns the factories of all registered services.
     * 
     * @return {@link Collection} Service factories.
     */
    public static Collection<ServiceFactory> getServiceFactories( ) {
        ensureStarted();
        synchronized (Runtime.class) {
            return Collections.unmodifiableList(new ArrayList<ServiceFactory>(SERVICE_FACTORIES.values()));
        }
    }

    /**
     * Method returns all registered service providers by their interface. Providers that were not requested yet
     * are created and initialized.
     * 
     * @return {@link Map} Service providers by their interface.
     */
    public static Map<Class<? extends ServiceProvider>, ServiceProviderImplementation> getServiceProviders( ) {
        ensureStarted();
        Map<Class<? extends ServiceProvider>, ServiceProviderImplementation> lProviders =
            new LinkedHashMap<Class<? extends ServiceProvider>, ServiceProviderImplementation>();
        synchronized (Runtime.class) {
            for (Class<?> lInterface : new ArrayList<Class<?>>(PROVIDER_FACTORIES.keySet())) {
                Class<? extends ServiceProvider> lProviderInterface = lInterface.asSubclass(ServiceProvider.class);
                getServiceProvider(lProviderInterface);
                lProviders.put(lProviderInterface, PROVIDERS.get(lProviderInterface));
            }
        }
        return Collections.unmodifiableMap(lProviders);
    }

    /**
     * Method runs one trigger cycle at once: every listed trigger is called. The cycle timer calls this method after
     * each interval; tests may call it directly. A failing trigger is traced and does not stop the others.
     */
    public static void runTriggerCycle( ) {
        ensureStarted();
        List<Trigger> lTriggers;
        synchronized (Runtime.class) {
            lTriggers = new ArrayList<Trigger>(TRIGGERS);
        }
        for (Trigger lTrigger : lTriggers) {
            try {
                lTrigger.cycleCompleted();
            }
            catch (RuntimeException e) {
                XFun.getTrace().error(MessageConstants.TRIGGER_FAILED, e, lTrigger.getClass().getName());
            }
        }
    }
}
