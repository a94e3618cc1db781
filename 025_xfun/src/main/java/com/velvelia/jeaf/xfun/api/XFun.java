package com.velvelia.jeaf.xfun.api;

import java.lang.management.ManagementFactory;
import java.util.List;

import com.velvelia.jeaf.xfun.annotations.AppInfo;
import com.velvelia.jeaf.xfun.annotations.StartupInfoConfig;
import com.velvelia.jeaf.xfun.annotations.TraceConfig;
import com.velvelia.jeaf.xfun.api.config.ConfigurationProvider;
import com.velvelia.jeaf.xfun.api.datatypeconverter.DatatypeConverterRegistry;
import com.velvelia.jeaf.xfun.api.info.InfoProvider;
import com.velvelia.jeaf.xfun.api.locale.LocaleProvider;
import com.velvelia.jeaf.xfun.api.messages.MessageRepository;
import com.velvelia.jeaf.xfun.api.trace.Trace;
import com.velvelia.jeaf.xfun.api.trace.TraceProvider;

/**
 * Class is the entry point to the XFun functions: messages, trace, configuration, datatype converters, locale and
 * runtime information. Each function is initialized on first use.
 */
public final class XFun {
    /**
     * Message repository of the application.
     */
    private static final MessageRepository MESSAGE_REPOSITORY = new MessageRepository();

    private XFun() {
        // Nothing to do.
    }

    /**
     * @return {@link MessageRepository} Message repository of the application. The method never returns null.
     */
    public static MessageRepository getMessageRepository() {
        return MESSAGE_REPOSITORY;
    }

    /**
     * @return {@link TraceProvider} Provider of the traces of the application. The method never returns null.
     */
    public static TraceProvider getTraceProvider() {
        return TraceHolder.TRACE_PROVIDER;
    }

    /**
     * @return {@link Trace} Default trace of the application. The method never returns null.
     */
    public static Trace getTrace() {
        return TraceHolder.TRACE_PROVIDER.getTrace();
    }

    /**
     * @return {@link ConfigurationProvider} Provider of configurations. The method never returns null.
     */
    public static ConfigurationProvider getConfigurationProvider() {
        return ConfigurationHolder.CONFIGURATION_PROVIDER;
    }

    /**
     * @return {@link DatatypeConverterRegistry} Registry of the datatype converters. The method never returns null.
     */
    public static DatatypeConverterRegistry getDatatypeConverterRegistry() {
        return DatatypeConverterHolder.REGISTRY;
    }

    /**
     * @return {@link LocaleProvider} Provider of the current locale. The method never returns null.
     */
    public static LocaleProvider getLocaleProvider() {
        return LocaleHolder.LOCALE_PROVIDER;
    }

    /**
     * @return {@link InfoProvider} Provider of information about the runtime. The method never returns null.
     */
    public static InfoProvider getInfoProvider() {
        return InfoHolder.INFO_PROVIDER;
    }

    /**
     * Holder of the trace provider. The trace is configured by the annotations of the first class listed in
     * META-INF/JEAF/XFunConfigs (see {@link com.velvelia.jeaf.xfun.annotations.XFunConfig}).
     */
    private static final class TraceHolder {
        static final TraceProvider TRACE_PROVIDER;

        static {
            Class<?> lConfigClass = getXFunConfigClass();
            TraceConfig lTraceConfig = lConfigClass != null ? lConfigClass.getAnnotation(TraceConfig.class) : null;
            String lLoggerName = "JEAF";
            String lMessageFormat = "[{0}] {1}";
            if (lTraceConfig != null) {
                lLoggerName = lTraceConfig.defaultLoggerName();
                if (lTraceConfig.traceMessageFormat().trim().length() > 0) {
                    lMessageFormat = lTraceConfig.traceMessageFormat();
                }
                if (lTraceConfig.exposeLoggersViaJMX()) {
                    // The platform MBean server registers the java.util.logging MXBean of all loggers.
                    ManagementFactory.getPlatformMBeanServer();
                }
            }
            TRACE_PROVIDER = new TraceProvider(lLoggerName, lMessageFormat);

            StartupInfoConfig lStartupInfoConfig =
                lConfigClass != null ? lConfigClass.getAnnotation(StartupInfoConfig.class) : null;
            AppInfo lAppInfo = lConfigClass != null ? lConfigClass.getAnnotation(AppInfo.class) : null;
            if (lStartupInfoConfig != null && lStartupInfoConfig.traceStartupInfo() && lAppInfo != null) {
                TRACE_PROVIDER.getTrace().write(XFunMessages.STARTUP_INFO, lAppInfo.applicationName(),
                    lAppInfo.applicationID(), getInfoProvider().getRuntimeEnvironment().toString());
            }
        }

        /**
         * Method returns the first listed XFun configuration class or null if none is listed.
         */
        private static Class<?> getXFunConfigClass() {
            List<String> lClassNames = ClassLists.getClassNames(ClassLists.XFUN_CONFIGS);
            Class<?> lConfigClass;
            if (lClassNames.isEmpty() == false) {
                ClassLoader lClassLoader = Thread.currentThread().getContextClassLoader();
                if (lClassLoader == null) {
                    lClassLoader = XFun.class.getClassLoader();
                }
                try {
                    lConfigClass = Class.forName(lClassNames.get(0), false, lClassLoader);
                }
                catch (ClassNotFoundException e) {
                    throw new XFunRuntimeException(e);
                }
            }
            else {
                lConfigClass = null;
            }
            return lConfigClass;
        }
    }

    private static final class ConfigurationHolder {
        static final ConfigurationProvider CONFIGURATION_PROVIDER = new ConfigurationProvider();
    }

    private static final class DatatypeConverterHolder {
        static final DatatypeConverterRegistry REGISTRY = new DatatypeConverterRegistry();
    }

    private static final class LocaleHolder {
        static final LocaleProvider LOCALE_PROVIDER = new LocaleProvider();
    }

    private static final class InfoHolder {
        static final InfoProvider INFO_PROVIDER = new InfoProvider();
    }
}
