package com.velvelia.jeaf.maven;

import com.velvelia.jeaf.xfun.api.ClassLists;

import io.github.classgraph.ClassGraph;
import io.github.classgraph.ScanResult;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.maven.artifact.DependencyResolutionRequiredException;
import org.apache.maven.model.Resource;
import org.apache.maven.plugin.AbstractMojo;
import org.apache.maven.plugin.MojoExecutionException;
import org.apache.maven.plugins.annotations.LifecyclePhase;
import org.apache.maven.plugins.annotations.Mojo;
import org.apache.maven.plugins.annotations.Parameter;
import org.apache.maven.plugins.annotations.ResolutionScope;
import org.apache.maven.project.MavenProject;

/**
 * Goal writes the JEAF class lists (META-INF/JEAF/...) of a module: for each annotation that JEAF discovers the names
 * of the annotated classes, one per line. By default only the module's own classes (target/classes, or
 * target/test-classes in test scope) are listed; the runtime merges the lists of all jars. For the areas switched on
 * in {@link ExplicitConfig} the classes of the whole classpath of the scope are listed.
 */
@Mojo(name = "generate", defaultPhase = LifecyclePhase.PROCESS_CLASSES,
        requiresDependencyResolution = ResolutionScope.TEST, threadSafe = true)
public class JEAFMavenPlugin extends AbstractMojo {
    /**
     * Annotations (by name, loaded from the module's classpath) and the class lists they are written to.
     */
    private static final Map<String, String> ANNOTATIONS = new LinkedHashMap<>();

    static {
        ANNOTATIONS.put("com.velvelia.jeaf.core.annotations.ComponentFactory", ClassLists.COMPONENT_FACTORIES);
        ANNOTATIONS.put("com.velvelia.jeaf.core.annotations.ServiceProviderFactory",
                ClassLists.SERVICE_PROVIDER_FACTORIES);
        ANNOTATIONS.put("com.velvelia.jeaf.core.annotations.JEAFActivityImpl", ClassLists.ACTIVITY_IMPLS);
        ANNOTATIONS.put("com.velvelia.jeaf.xfun.annotations.DatatypeConverterImpl", ClassLists.DATATYPE_CONVERTERS);
        ANNOTATIONS.put("com.velvelia.jeaf.spi.persistence.annotations.MappingFiles", ClassLists.MAPPING_FILES);
        ANNOTATIONS.put("javax.ws.rs.Path", ClassLists.REST_RESOURCES);
        ANNOTATIONS.put("javax.ws.rs.ext.Provider", ClassLists.REST_PROVIDERS);
        ANNOTATIONS.put("javax.servlet.annotation.WebServlet", ClassLists.SERVLETS);
        ANNOTATIONS.put("javax.servlet.annotation.WebFilter", ClassLists.SERVLET_FILTERS);
        ANNOTATIONS.put("com.velvelia.jeaf.fastlane.annotations.ServletMapping", ClassLists.SERVLET_MAPPINGS);
        ANNOTATIONS.put("com.velvelia.jeaf.xfun.annotations.XFunConfig", ClassLists.XFUN_CONFIGS);
    }

    @Parameter(defaultValue = "${project}", readonly = true, required = true)
    private MavenProject project;

    /**
     * Directory where the class lists are generated. It is added to the module's resources.
     */
    @Parameter(defaultValue = "${project.build.directory}/generated-resources/jeaf")
    String resourceGenDirectory;

    @Parameter(defaultValue = "${project.build.directory}/generated-test-resources/jeaf")
    String testResourceGenDirectory;

    /**
     * Output directory that receives a copy of the class lists, so that they are part of the build's classes.
     */
    @Parameter(defaultValue = "${project.build.outputDirectory}")
    String targetDirectory;

    @Parameter(defaultValue = "${project.build.testOutputDirectory}")
    String testTargetDirectory;

    /**
     * Whether the test classes are processed instead of the main classes (for an execution after test-compile).
     */
    @Parameter(defaultValue = "false")
    boolean testScope;

    /**
     * Class name filters of classes that are listed. Must not be used together with excludes.
     */
    @Parameter
    List<String> includes;

    /**
     * Class name filters of classes that are not listed.
     */
    @Parameter
    List<String> excludes;

    /**
     * Class name filters that are applied with the excludes or if no filter is set. Empty by default.
     */
    @Parameter
    List<String> defaultExcludes;

    /**
     * Areas whose classes are detected from the whole classpath.
     */
    @Parameter
    ExplicitConfig explicitConfig;

    @Override
    public void execute() throws MojoExecutionException {
        try {
            List<String> lClasspath;
            String lClassesDirectory;
            if (testScope == false) {
                lClasspath = project.getCompileClasspathElements();
                lClassesDirectory = targetDirectory;
            }
            else {
                lClasspath = project.getTestClasspathElements();
                lClassesDirectory = testTargetDirectory;
            }

            // Nothing was compiled in this scope, e.g. a module without tests.
            if (new File(lClassesDirectory).isDirectory() == false) {
                getLog().info("No classes in " + lClassesDirectory + ". No JEAF class lists generated.");
                return;
            }

            generateClassLists(lClasspath);

            Resource lResource = new Resource();
            if (testScope == false) {
                lResource.setDirectory(resourceGenDirectory);
                project.addResource(lResource);
            }
            else {
                lResource.setDirectory(testResourceGenDirectory);
                project.addTestResource(lResource);
            }
        }
        catch (DependencyResolutionRequiredException | IOException e) {
            throw new MojoExecutionException("Unable to generate JEAF class lists: " + e.getMessage(), e);
        }
    }

    /**
     * Method writes the class lists of the current scope.
     *
     * @param pClasspath Classpath of the scope in correct order. It contains the scope's classes directory. Must not be
     *        <code>null</code>.
     * @throws IOException If scanning the classes or writing a list fails.
     */
    void generateClassLists(List<String> pClasspath) throws IOException {
        List<String> lDefaultExcludes = defaultExcludes;
        if (lDefaultExcludes == null) {
            lDefaultExcludes = Collections.emptyList();
        }
        NameFilter lFilter = new NameFilter(includes, excludes, lDefaultExcludes);
        String lClassesDirectory = testScope ? testTargetDirectory : targetDirectory;

        // The annotations are loaded from the module's classpath, so the plugin itself does not depend on the APIs that
        // define them. An annotation that the module does not see cannot be used by its classes.
        List<URL> lURLs = new ArrayList<>();
        for (String lNextElement : pClasspath) {
            lURLs.add(new File(lNextElement).toURI().toURL());
        }
        // The whole classpath is only scanned if an area asks for it.
        boolean lScanClasspath = false;
        for (String lNextListName : ANNOTATIONS.values()) {
            lScanClasspath = lScanClasspath || isDetectedFromClasspath(lNextListName);
        }
        try (URLClassLoader lClassLoader =
                new URLClassLoader(lURLs.toArray(new URL[0]), ClassLoader.getPlatformClassLoader());
                ScanResult lOwnClasses = scan(Collections.singletonList(lClassesDirectory));
                ScanResult lAllClasses = lScanClasspath ? scan(pClasspath) : null) {

            AnnotationBasedConfigGenerator lOwnGenerator = createGenerator(lOwnClasses, pClasspath);
            AnnotationBasedConfigGenerator lAllGenerator = lScanClasspath ? createGenerator(lAllClasses, pClasspath) : null;
            for (Map.Entry<String, String> lNextEntry : ANNOTATIONS.entrySet()) {
                Class<? extends Annotation> lAnnotation;
                try {
                    lAnnotation = Class.forName(lNextEntry.getKey(), false, lClassLoader).asSubclass(Annotation.class);
                }
                catch (ClassNotFoundException e) {
                    getLog().debug(lNextEntry.getKey() + " is not on the classpath.");
                    continue;
                }
                String lListName = lNextEntry.getValue();

                // XFun uses only the first configuration, all other lists name every class.
                ClassOccurrencePolicy lPolicy = ClassLists.XFUN_CONFIGS.equals(lListName)
                        ? ClassOccurrencePolicy.FIRST_CLASS : ClassOccurrencePolicy.ALL_CLASSES;
                AnnotationProcessingConfig lConfig = new AnnotationProcessingConfig(lAnnotation, lListName, lPolicy, true);
                if (isDetectedFromClasspath(lListName)) {
                    lAllGenerator.generate(lConfig, lFilter, testScope);
                }
                else {
                    lOwnGenerator.generate(lConfig, lFilter, testScope);
                }
            }
        }
    }

    private AnnotationBasedConfigGenerator createGenerator(ScanResult pScanResult, List<String> pClasspath) {
        return new AnnotationBasedConfigGenerator(resourceGenDirectory, testResourceGenDirectory, targetDirectory,
                testTargetDirectory, pScanResult, getLog(), pClasspath);
    }

    /**
     * Method scans the passed classpath elements with everything the generator queries (class, method and field
     * annotations of classes of any visibility).
     */
    private static ScanResult scan(List<String> pClasspath) {
        return new ClassGraph().overrideClasspath(pClasspath).enableClassInfo().enableAnnotationInfo()
                .enableMethodInfo().enableFieldInfo().ignoreClassVisibility().ignoreMethodVisibility()
                .ignoreFieldVisibility().scan();
    }

    /**
     * Method tells whether the classes of the passed list are detected from the whole classpath, as switched on per
     * area in {@link ExplicitConfig}.
     */
    private boolean isDetectedFromClasspath(String pListName) {
        ExplicitConfig lConfig = explicitConfig;
        if (lConfig == null) {
            lConfig = new ExplicitConfig();
        }
        boolean lDetect;
        switch (pListName) {
        case ClassLists.XFUN_CONFIGS:
        case ClassLists.DATATYPE_CONVERTERS:
            lDetect = lConfig.detectXFunConfigs;
            break;
        case ClassLists.COMPONENT_FACTORIES:
        case ClassLists.SERVICE_PROVIDER_FACTORIES:
        case ClassLists.ACTIVITY_IMPLS:
            lDetect = lConfig.detectCoreConfigs;
            break;
        case ClassLists.MAPPING_FILES:
            lDetect = lConfig.detectPersistenceConfigs;
            break;
        default:
            // REST resources and providers, servlets, filters and servlet mappings belong to the web container.
            lDetect = lConfig.detectFastLaneConfig;
        }
        return lDetect;
    }
}
