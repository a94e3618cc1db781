/*
 * Checks that the annotation-based generator finds classes annotated with Marker on the type or on
 * a method, and writes their names one per line to a list under the gen directory with an
 * identical copy under target. It also checks that the generator applies the class occurrence
 * policies and the name filters. A real ClassGraph scan of the test classes directory supplies the
 * annotation data. The helper generate runs one configuration and reads the list back, and a
 * test-scope run writes to the test- prefixed directories instead.
 */
package com.velvelia.jeaf.maven;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import io.github.classgraph.ClassGraph;
import io.github.classgraph.ScanResult;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;

import org.apache.maven.plugin.logging.SystemStreamLog;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AnnotationBasedConfigGeneratorTest {
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ ElementType.TYPE, ElementType.METHOD })
    @interface Marker {
    }

    @Marker
    static class Beta {
    }

    /**
     * AlphaImpl carries Marker twice, on the class and on run, yet must appear only once in the
     * generated list.
     */
    @Marker
    static class AlphaImpl {
        @Marker
        void run() {
        }
    }

    /**
     * Gamma can only be found through the annotation on its method.
     */
    static class Gamma {
        @Marker
        void run() {
        }
    }

    /**
     * Nested classes have binary names of the form outer$inner, so every expected entry starts
     * with this prefix.
     */
    private static final String PREFIX = AnnotationBasedConfigGeneratorTest.class.getName() + "$";

    @TempDir
    Path dir;

    private AnnotationBasedConfigGenerator generator;

    /**
     * Every call overwrites the same Markers file, so each result is read back before the next
     * call.
     */
    private List<String> generate(ClassOccurrencePolicy pPolicy, NameFilter pFilter, boolean pTestScope)
            throws IOException {
        generator.generate(new AnnotationProcessingConfig(Marker.class, "Markers", pPolicy, true), pFilter, pTestScope);
        String lScope = pTestScope ? "test-" : "";
        Path lFile = dir.resolve(lScope + "gen/META-INF/JEAF/Markers");
        // The copy in the target directory has the same content.
        assertEquals(Files.readString(lFile), Files.readString(dir.resolve(lScope + "target/META-INF/JEAF/Markers")));
        return Files.readAllLines(lFile);
    }

    @Test
    void writesFilteredListsAndAppliesPolicies() throws Exception {
        String lClasses = new File(Marker.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
        List<String> lClasspath = List.of(lClasses);
        // The scan is limited to this package in the test classes. Method info is needed for
        // Gamma, and ignoring visibility is needed because the nested classes and run are not
        // public.
        try (ScanResult lScan = new ClassGraph().overrideClasspath(lClasspath).acceptPackages("com.velvelia.jeaf.maven")
                .enableClassInfo().enableAnnotationInfo().enableMethodInfo().ignoreClassVisibility()
                .ignoreMethodVisibility().scan()) {
            generator = new AnnotationBasedConfigGenerator(dir + "/gen", dir + "/test-gen", dir + "/target",
                    dir + "/test-target", lScan, new SystemStreamLog(), lClasspath);
            List<String> lNone = Collections.emptyList();
            NameFilter lNoFilter = new NameFilter(null, null, lNone);

            // Type and method annotations are found, AlphaImpl (both) is listed once.
            List<String> lAll = List.of(PREFIX + "AlphaImpl", PREFIX + "Beta", PREFIX + "Gamma");
            assertEquals(lAll, generate(ClassOccurrencePolicy.ALL_CLASSES, lNoFilter, false));
            assertEquals(lAll, generate(ClassOccurrencePolicy.ALL_CLASSES, lNoFilter, true));
            // Under FIRST_CLASS only the first of the three names, AlphaImpl, is kept.
            assertEquals(List.of(PREFIX + "AlphaImpl"), generate(ClassOccurrencePolicy.FIRST_CLASS, lNoFilter, false));

            // Includes replace the default excludes; excludes add to them.
            NameFilter lIncludes = new NameFilter(List.of("*Impl", PREFIX + "G*"), null,
                    List.of("*Gamma"));
            // The includes *Impl and the G* prefix pick AlphaImpl and Gamma. The default exclude
            // *Gamma is dropped because includes are given, and Beta matches no include.
            assertEquals(List.of(PREFIX + "AlphaImpl", PREFIX + "Gamma"),
                    generate(ClassOccurrencePolicy.ALL_CLASSES, lIncludes, false));
            NameFilter lExcludes = new NameFilter(null, List.of(PREFIX + "Beta"), List.of("*Gamma"));
            // Excluding Beta, plus the default exclude *Gamma, leaves only AlphaImpl, so both
            // single-class policies accept the result.
            assertEquals(List.of(PREFIX + "AlphaImpl"), generate(ClassOccurrencePolicy.ONE_CLASS_ONLY, lExcludes, false));
            assertEquals(List.of(PREFIX + "AlphaImpl"),
                    generate(ClassOccurrencePolicy.EXACTLY_ONE_CLASS_ONLY, lExcludes, false));
            // Includes and excludes given together are rejected as soon as the filter is built.
            assertThrows(RuntimeException.class, () -> new NameFilter(List.of("a"), List.of("b"), lNone));

            // Zero classes give an empty list, except where exactly one is required.
            NameFilter lNothing = new NameFilter(List.of("*Nothing*"), null, lNone);
            assertEquals(lNone, generate(ClassOccurrencePolicy.ONE_CLASS_ONLY, lNothing, false));
            assertThrows(RuntimeException.class,
                    () -> generate(ClassOccurrencePolicy.EXACTLY_ONE_CLASS_ONLY, lNothing, false));
            // Without a filter three classes match, which ONE_CLASS_ONLY refuses.
            assertThrows(RuntimeException.class, () -> generate(ClassOccurrencePolicy.ONE_CLASS_ONLY, lNoFilter, false));
        }
    }
}
