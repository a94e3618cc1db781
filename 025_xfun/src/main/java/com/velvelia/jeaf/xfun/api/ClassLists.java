package com.velvelia.jeaf.xfun.api;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Class defines the names of the class lists that the JEAF Maven plugin writes to META-INF/JEAF/ and reads them from
 * the classpath.
 */
public final class ClassLists {
    /**
     * Classpath location of all class lists.
     */
    public static final String BASE_PATH = "META-INF/JEAF/";

    public static final String COMPONENT_FACTORIES = "ComponentFactories";

    public static final String SERVICE_PROVIDER_FACTORIES = "ServiceProviderFactories";

    public static final String ACTIVITY_IMPLS = "ActivityImpls";

    public static final String DATATYPE_CONVERTERS = "DatatypeConverters";

    public static final String MAPPING_FILES = "MappingFiles";

    public static final String REST_RESOURCES = "RESTResources";

    public static final String REST_PROVIDERS = "RESTProviders";

    public static final String SERVLETS = "Servlets";

    public static final String SERVLET_FILTERS = "ServletFilters";

    public static final String SERVLET_MAPPINGS = "ServletMappings";

    public static final String XFUN_CONFIGS = "XFunConfigs";

    public static final String TRIGGERS = "Triggers";

    private ClassLists() {
        // Nothing to do.
    }

    /**
     * Method returns the class names of all class lists with the passed name on the classpath of the current thread's
     * context class loader. Each list contains one class name per line; blank lines and lines starting with '#' are
     * skipped. The names of all lists are merged in classpath order and duplicates are dropped.
     *
     * @param pListName Name of the class list, e.g. {@link #COMPONENT_FACTORIES}. The parameter must not be null.
     * @return {@link List} Names of all listed classes. The method never returns null.
     */
    public static List<String> getClassNames( String pListName ) {
        ClassLoader lClassLoader = Thread.currentThread().getContextClassLoader();
        if (lClassLoader == null) {
            lClassLoader = ClassLists.class.getClassLoader();
        }
        Set<String> lClassNames = new LinkedHashSet<>();
        try {
            Enumeration<URL> lResources = lClassLoader.getResources(BASE_PATH + pListName);
            while (lResources.hasMoreElements()) {
                URL lNextResource = lResources.nextElement();
                try (BufferedReader lReader =
                    new BufferedReader(new InputStreamReader(lNextResource.openStream(), StandardCharsets.UTF_8))) {
                    String lLine;
                    while ((lLine = lReader.readLine()) != null) {
                        lLine = lLine.trim();
                        if (lLine.length() > 0 && lLine.startsWith("#") == false) {
                            lClassNames.add(lLine);
                        }
                    }
                }
            }
        }
        catch (IOException e) {
            throw new UncheckedIOException("Unable to read class list " + BASE_PATH + pListName, e);
        }
        return new ArrayList<>(lClassNames);
    }
}
