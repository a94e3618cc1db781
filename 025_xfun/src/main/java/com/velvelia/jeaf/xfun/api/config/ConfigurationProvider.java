package com.velvelia.jeaf.xfun.api.config;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.ServiceLoader;

import com.velvelia.jeaf.xfun.api.XFunRuntimeException;
import com.velvelia.jeaf.xfun.api.common.ComponentID;

/**
 * Class provides all kinds of configurations. For each kind the provider of the first factory that is registered
 * through java.util.ServiceLoader (META-INF/services/&lt;factory interface&gt;) is used. If none is registered, the
 * following defaults apply:
 * <ul>
 * <li>component configuration: properties resource &lt;base package as path&gt;/&lt;component name&gt;.properties,
 * each value overridable by the system property of the same name</li>
 * <li>environment configuration: the environment variables</li>
 * <li>file configuration: the properties file</li>
 * <li>resource bundle configuration: the resource bundle of the default locale</li>
 * <li>resource configuration: the properties resource</li>
 * <li>system properties configuration: the system properties</li>
 * </ul>
 */
public final class ConfigurationProvider {
    private final ComponentConfigurationProvider componentConfigurationProvider;

    private final EnvironmentConfigurationProvider environmentConfigurationProvider;

    private final FileConfigurationProvider fileConfigurationProvider;

    private final ResourceBundleConfigurationProvider resourceBundleConfigurationProvider;

    private final ResourceConfigurationProvider resourceConfigurationProvider;

    private final SystemPropertiesConfigurationProvider systemPropertiesConfigurationProvider;

    /**
     * Initializes the provider with the registered factories of the context class loader of the current thread.
     */
    public ConfigurationProvider() {
        ComponentConfigurationProviderFactory lComponentFactory = load(ComponentConfigurationProviderFactory.class);
        componentConfigurationProvider = lComponentFactory != null ? lComponentFactory.getProvider()
            : c -> loadResource(c.getBasePackage().replace('.', '/') + "/" + c.getName() + ".properties", true);

        EnvironmentConfigurationProviderFactory lEnvironmentFactory = load(EnvironmentConfigurationProviderFactory.class);
        environmentConfigurationProvider = lEnvironmentFactory != null ? lEnvironmentFactory.getProvider() : () -> {
            Properties lProperties = new Properties();
            lProperties.putAll(System.getenv());
            return new PropertiesConfiguration("Environment variables", "", lProperties, false);
        };

        FileConfigurationProviderFactory lFileFactory = load(FileConfigurationProviderFactory.class);
        fileConfigurationProvider = lFileFactory != null ? lFileFactory.getProvider() : f -> {
            Properties lProperties = new Properties();
            try (InputStream lStream = new FileInputStream(f)) {
                lProperties.load(lStream);
            }
            catch (IOException e) {
                throw new XFunRuntimeException(e);
            }
            return new PropertiesConfiguration(f, f, lProperties, false);
        };

        ResourceBundleConfigurationProviderFactory lBundleFactory =
            load(ResourceBundleConfigurationProviderFactory.class);
        resourceBundleConfigurationProvider = lBundleFactory != null ? lBundleFactory.getProvider() : b -> {
            ResourceBundle lBundle = ResourceBundle.getBundle(b);
            Properties lProperties = new Properties();
            for (Enumeration<String> lKeys = lBundle.getKeys(); lKeys.hasMoreElements();) {
                String lKey = lKeys.nextElement();
                lProperties.setProperty(lKey, lBundle.getString(lKey));
            }
            return new PropertiesConfiguration(b, b, lProperties, false);
        };

        ResourceConfigurationProviderFactory lResourceFactory = load(ResourceConfigurationProviderFactory.class);
        resourceConfigurationProvider =
            lResourceFactory != null ? lResourceFactory.getProvider() : r -> loadResource(r, false);

        SystemPropertiesConfigurationProviderFactory lSystemFactory =
            load(SystemPropertiesConfigurationProviderFactory.class);
        systemPropertiesConfigurationProvider = lSystemFactory != null ? lSystemFactory.getProvider()
            : () -> new PropertiesConfiguration("Java System-Properties", "", System.getProperties(), false);
    }

    /**
     * @param pComponentID Component whose configuration is returned. The parameter must not be null.
     * @return {@link Configuration} Configuration of the component. The method never returns null.
     */
    public Configuration getComponentConfiguration( ComponentID pComponentID ) {
        if (pComponentID == null) {
            throw new IllegalArgumentException("Invalid parameter: 'pComponentID' must not be null.");
        }
        return componentConfigurationProvider.getComponentConfiguration(pComponentID);
    }

    /**
     * @return {@link Configuration} Configuration of the environment. The method never returns null.
     */
    public Configuration getEnvironmentConfiguration() {
        return environmentConfigurationProvider.getEnvironmentConfiguration();
    }

    /**
     * @param pFileName Name of a properties file. The parameter must not be null.
     * @return {@link Configuration} Configuration from the file. The method never returns null.
     */
    public Configuration getFileConfiguration( String pFileName ) {
        return fileConfigurationProvider.getFileConfiguration(pFileName);
    }

    /**
     * @param pResourceBundleName Name of a resource bundle. The parameter must not be null.
     * @return {@link Configuration} Configuration from the resource bundle. The method never returns null.
     */
    public Configuration getResourceBundleConfiguration( String pResourceBundleName ) {
        return resourceBundleConfigurationProvider.getResourceBundleConfiguration(pResourceBundleName);
    }

    /**
     * @param pResourceName Classpath location of a properties resource. The parameter must not be null.
     * @return {@link Configuration} Configuration from the resource. The method never returns null.
     */
    public Configuration getResourceConfiguration( String pResourceName ) {
        return resourceConfigurationProvider.getResourceConfiguration(pResourceName);
    }

    /**
     * @return {@link Configuration} Configuration from the system properties. The method never returns null.
     */
    public Configuration getSystemPropertiesConfiguration() {
        return systemPropertiesConfigurationProvider.getSystemPropertiesConfiguration();
    }

    /**
     * Method returns the first registered factory of the passed type or null if none is registered.
     */
    private static <T> T load( Class<T> pFactoryType ) {
        ClassLoader lClassLoader = Thread.currentThread().getContextClassLoader();
        if (lClassLoader == null) {
            lClassLoader = ConfigurationProvider.class.getClassLoader();
        }
        Iterator<T> lFactories = ServiceLoader.load(pFactoryType, lClassLoader).iterator();
        return lFactories.hasNext() ? lFactories.next() : null;
    }

    /**
     * Method reads a properties resource from the classpath. A missing resource gives an empty configuration.
     */
    private static Configuration loadResource( String pResourceName, boolean pSystemPropertiesOverride ) {
        Properties lProperties = new Properties();
        ClassLoader lClassLoader = Thread.currentThread().getContextClassLoader();
        if (lClassLoader == null) {
            lClassLoader = ConfigurationProvider.class.getClassLoader();
        }
        URL lResource = lClassLoader.getResource(pResourceName);
        if (lResource != null) {
            try (InputStream lStream = lResource.openStream()) {
                lProperties.load(lStream);
            }
            catch (IOException e) {
                throw new XFunRuntimeException(e);
            }
        }
        String lLocation = lResource != null ? lResource.toString() : "";
        return new PropertiesConfiguration(pResourceName, lLocation, lProperties, pSystemPropertiesOverride);
    }
}
