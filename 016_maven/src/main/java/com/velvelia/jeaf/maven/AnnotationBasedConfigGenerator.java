package com.velvelia.jeaf.maven;

import com.velvelia.jeaf.tools.api.Tools;
import com.velvelia.jeaf.xfun.api.checks.Assert;

import io.github.classgraph.ClassInfo;
import io.github.classgraph.ClassInfoList;
import io.github.classgraph.ScanResult;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.maven.plugin.logging.Log;

/**
 * Writes a plain text file listing the names of classes carrying one configured annotation, one
 * name per line, below the resource generation directory, and if a target directory is set, copies
 * it there as well.
 */
public class AnnotationBasedConfigGenerator {
    /**
     * Object to write log entries.
     */
    private final Log log;

    /**
     * Base directory for generated main resources. May be null here but must be set before writing
     * in main scope.
     */
    private final String resourceGenDirectory;

    /**
     * Same as resourceGenDirectory for test scope; required only when writing with pTestScope
     * true.
     */
    private final String testResourceGenDirectory;

    /**
     * Optional. When null, no copy of the generated file is placed below the target directory. The
     * same holds for testTargetDirectory in test scope.
     */
    private final String targetDirectory;

    private final String testTargetDirectory;

    /**
     * Scan result with all results of class scanning
     */
    private final ScanResult scanResult;

    /**
     * Complete classpath in correct order
     */
    private final List<String> classpath;

    /**
     * Directories are not checked here because each one is needed for only one scope;
     * writeConfigFile asserts the generation directory of the scope actually used.
     */
    public AnnotationBasedConfigGenerator(String pResourceGenDirectory, String pTestResourceGenDirectory,
            String pTargetDirectory, String pTestTargetDirectory, ScanResult pScanResult, Log pLog,
            List<String> pClasspath) {
        // Check preconditions
        Assert.assertNotNull(pScanResult, "pScanResult");
        Assert.assertNotNull(pClasspath, "pClasspath");
        Assert.assertNotNull(pLog, "pLog");

        // All required values are ok. Now we can remember them
        resourceGenDirectory = pResourceGenDirectory;
        testResourceGenDirectory = pTestResourceGenDirectory;
        targetDirectory = pTargetDirectory;
        testTargetDirectory = pTestTargetDirectory;
        scanResult = pScanResult;
        classpath = pClasspath;
        log = pLog;
    }

    /**
     * Method to generate configuration files that contain all found annotated classes.
     * 
     * @param pAnnotationProcessingConfig Configuration to process. Must not be <code>null</code>.
     * @param pFilter Filter to define if a class shall be part of configuration file. Must not be <code>null</code>.
     * @throws IOException Thrown in case the configuration file could not be written.
     */
    public void generate(AnnotationProcessingConfig pAnnotationProcessingConfig, NameFilter pFilter, boolean pTestScope)
            throws IOException {
        // Check preconditions
        Assert.assertNotNull(pAnnotationProcessingConfig.getAnnotation(), "AnnotationProcessingConfig.getAnnotation()");
        Assert.assertNotNull(pAnnotationProcessingConfig.getFilePath(), "AnnotationProcessingConfig.getFilePath()");
        Assert.assertNotNull(pFilter, "pFilter");

        // Just for beauty to beginn with empty line.
        log.info(" ");

        // Now we detect and process all classes that are annotated with defined annotation.
        List<String> lClassNames = detectAndFilterAnnotatedClasses(scanResult, pAnnotationProcessingConfig, pFilter);

        // Now we can finally write the config file.
        writeConfigFile(lClassNames, pAnnotationProcessingConfig.getFilePath(), pTestScope);
    }

    /**
     * Method to search through all detected classes to search for classes that are annotated with defined annotation.
     * All found classes will be filtered to have included / exclude lists that are defined in the plugin configuration.
     * Additionally all classes will be sorted by name if this is configured.
     * 
     * @param pScanResult Result of class scanning. Must not be <code>null</code>.
     * @param pConfig Plugin configuration with annotation that has to be searched. Must not be <code>null</code>.
     * @param pFilter Filter that checks if class names shall be included in configuration file. Must not be
     *        <code>null</code>.
     * @return {@link List} with all classes that have the defined Annotation.
     */
    private List<String> detectAndFilterAnnotatedClasses(ScanResult pScanResult, AnnotationProcessingConfig pConfig,
            NameFilter pFilter) {
        // Check preconditions
        Assert.assertNotNull(pScanResult, "pScanResult");
        Assert.assertNotNull(pConfig, "pConfig");
        Assert.assertNotNull(pFilter, "pFilter");

        // Get Annotation to scan for it.
        Class<? extends Annotation> lAnnotation = pConfig.getAnnotation();

        // Detect all classes with specified annotation
        ClassInfoList lAnnotatedClasses = detectAnnotatedClasses(pScanResult, lAnnotation);

        // Sort classes. If same class is found multiple times due to multiple occurence in classpath then make sure that
        // the first ones are have higher priority.
        ClassInfoComparator lComparator = new ClassInfoComparator(classpath);
        // The duplicate check below keeps the first occurrence of a class name, so this order
        // decides which copy survives and which class FIRST_CLASS picks.
        lAnnotatedClasses.sort(lComparator);

        log.info("@" + lAnnotation.getSimpleName() + ":");
        List<String> lClassNamesList = new ArrayList<>();
        for (ClassInfo lNextClass : lAnnotatedClasses) {
            String lClassName = lNextClass.getName();
            // Filtering works on the fully qualified class name. Filtered classes are logged but
            // never reach the policy check below.
            if (pFilter.isFilteredOut(lClassName) == false) {
                // At this point we don't allow duplicates. So in case found class name was already added then we can
                // ignore this class.
                if (lClassNamesList.contains(lClassName) == false) {
                    lClassNamesList.add(lClassName);
                    log.info("    " + lClassName + " (included)");
                }
            }
            else {
                log.info("    " + lClassName + " (ignored due to defined includes / excludes)");
            }
        }

        // Check occurrence of found classes.
        ClassOccurrencePolicy lPolicy = pConfig.getPolicy();
        // Policies are checked after filtering and removal of duplicates, so a class present in
        // several classpath entries counts only once.
        switch (lPolicy) {
        case FIRST_CLASS:
            /*
             * Now we can have only one class, but for seconds it is possible that more then one class were found which
             * fullfill the requirements specified via annotation and configuration. But for the configuration file
             * always the first class shall be used. This is already sorted at top of this method. So at this position we
             * only have to remove all other classes but the first one.
             */
            int lSize = lClassNamesList.size();
            if (lSize > 0) {
                String lFirst = lClassNamesList.get(0);
                lClassNamesList.clear();
                lClassNamesList.add(lFirst);

                // For beauty add log entry in case other classes were ignored.
                if (lSize > 1) {
                    log.info("Using only annotated class " + lFirst + ". All other classes are ignored due to class "
                            + "occurrence configuiration " + ClassOccurrencePolicy.FIRST_CLASS.name() + ".");
                }
            }
            break;
        // Zero classes are allowed here and lead to an empty configuration file; only
        // EXACTLY_ONE_CLASS_ONLY rejects an empty result.
        case ONE_CLASS_ONLY:
            // In this mode only one class can be active in total
            if (lClassNamesList.size() > 1) {
                String lMessage = "Problem in classpath detected. We found more then one class with annotation @"
                        + lAnnotation.getName() + ". Please cleanup your classpath or change configuration of "
                        + "occurrence policy of this Maven Plugin.";
                log.error(lMessage);
                throw new RuntimeException(lMessage);
            }
            break;
        case EXACTLY_ONE_CLASS_ONLY:
            // In this mode exactly one class hast to be part of configuration.
            if (lClassNamesList.size() != 1) {
                String lMessage =
                        "Problem in classpath detected. We expect to find exactly one class with annotation @"
                                + lAnnotation.getName() + ". Please cleanup your classpath or change configuration of "
                                + "occurrence policy of this Maven Plugin.";
                log.error(lMessage);
                throw new RuntimeException(lMessage);
            }
            break;
        default:
            // We allow multiple occurrence.
        }

        // For beuaty add a log entry in case no single class was found.
        if (lClassNamesList.size() == 0) {
            log.info("No classes with annotation @" + lAnnotation.getSimpleName() + " found in classpath.");
        }

        // Also log empty line in order to separate log output better for a new section in output.
        log.info(" ");

        // Sort all found classes by name if this is wanted.
        List<String> lClassNames = new ArrayList<>(lClassNamesList);
        // Name sorting runs after the policy, so it never changes which class FIRST_CLASS kept.
        if (pConfig.isSorted() == true) {
            Collections.sort(lClassNames);
        }
        return lClassNames;
    }

    /**
     * Generic method to search for all classes that are annotated with the passed annotation {@link Class}.
     * 
     * @param pScanResult Result of class scanning. Must not be <code>null</code>.
     * @param pAnnotation Annotation type to detect.
     * @return {@link ClassInfoList} with all classes that are annotated. Can be empty but never <code>null</code>.
     */
    private ClassInfoList detectAnnotatedClasses(ScanResult pScanResult, Class<? extends Annotation> pAnnotation) {
        String lAnnotationName = pAnnotation.getName();

        // We calculate the element types for which the annotation can be used.
        Target lTargetAnnotation = pAnnotation.getAnnotation(Target.class);
        // The annotation's @Target decides which scan queries run. A class with the annotation on
        // both its type and a method is returned twice; duplicates are dropped later by name.
        List<ElementType> lElementTypes;
        if (lTargetAnnotation != null) {
            lElementTypes = Arrays.asList(lTargetAnnotation.value());
        }
        else {
            // This is a bit strange. Without knowing the target type we assume that we search for types.
            log.error(pAnnotation.getName() + " does not have a target annotation.");
            lElementTypes = new ArrayList<>();
            lElementTypes.add(ElementType.TYPE);
        }

        // Container to collect all annotated classes.
        ClassInfoList lClassInfoList = new ClassInfoList();
        for (ElementType lNextType : lElementTypes) {
            switch (lNextType) {
            case TYPE:
                lClassInfoList.addAll(pScanResult.getClassesWithAnnotation(lAnnotationName));
                break;
            case METHOD:
                lClassInfoList.addAll(pScanResult.getClassesWithMethodAnnotation(lAnnotationName));
                break;
            case FIELD:
                lClassInfoList.addAll(pScanResult.getClassesWithFieldAnnotation(lAnnotationName));
                break;
            // Other targets such as CONSTRUCTOR or PARAMETER add no classes, so an annotation
            // limited to them always yields an empty list.
            default:
                break;
            }
        }
        return lClassInfoList;
    }

    /**
     * Method to write configuration file.
     *
     * @param pLines {@link List} with names of classes that were found. Must not be <code>null</code>.
     * @param pFilePath Path where configuration file has to be stored. Must not be <code>null</code>.
     * @throws IOException Thrown in case the configuration file could not be created.
     */
    public void writeConfigFile(List<String> pLines, String pFilePath, boolean pTestScope) throws IOException {
        // In the following we write all found classes to the configuration file.
        Writer lWriter = null;
        try {

            // We have to determine the output locations first.
            File lOutputDirectory;
            File lOutputFile;
            File lOutputFileInTargetDir;
            if (pTestScope == false) {
                Assert.assertNotNull(resourceGenDirectory, "resourceGenDirectory");

                // pFilePath may contain subdirectories, e.g. base "gen" and path "a/b.conf" give
                // file "gen/a/b.conf" and directory "gen/a" to create.
                lOutputDirectory = new File(resourceGenDirectory + File.separatorChar + pFilePath).getParentFile();
                lOutputFile = new File(resourceGenDirectory + File.separatorChar + pFilePath);
                if (targetDirectory != null) {
                    lOutputFileInTargetDir = new File(targetDirectory + File.separatorChar + pFilePath);
                }
                else {
                    lOutputFileInTargetDir = null;
                }
            }
            else {
                Assert.assertNotNull(testResourceGenDirectory, "testResourceGenDirectory");

                lOutputDirectory = new File(testResourceGenDirectory + File.separatorChar + pFilePath).getParentFile();
                lOutputFile = new File(testResourceGenDirectory + File.separatorChar + pFilePath);
                if (testTargetDirectory != null) {
                    lOutputFileInTargetDir = new File(testTargetDirectory + File.separatorChar + pFilePath);
                }
                else {
                    lOutputFileInTargetDir = null;
                }
            }

            // Create directory, if it does not already exist.
            if (lOutputDirectory.exists() == false) {
                // Create any missing parent directory as well.
                lOutputDirectory.mkdirs();
            }

            if (lOutputFile.exists() == true) {
                // File does already exist. So we first have to delete it.
                lOutputFile.delete();
            }
            // Append false truncates the file. Lines end with '\n' on every platform, the last
            // line included. FileWriter uses the platform default charset.
            lWriter = new BufferedWriter(new FileWriter(lOutputFile, false));
            for (String lNextLine : pLines) {
                lWriter.write(lNextLine);
                lWriter.write('\n');
            }

            // Close writer to flush everything to disk.
            lWriter.close();
            // Cleared so the finally block closes the writer only when writing failed before this
            // point.
            lWriter = null;

            // An empty result still produces an empty file; only the log entry is skipped.
            if (pLines.isEmpty() == false) {
                log.info("Created JEAF config file " + lOutputFile.getCanonicalPath());
            }

            // We also have to create a JEAF config file in the target directory.
            if (lOutputFileInTargetDir != null) {
                // Create target file as well
                if (lOutputFileInTargetDir.exists() == true) {
                    // The parent directory is only created when the target file did not exist; an
                    // existing file implies its directory exists.
                    lOutputFileInTargetDir.delete();
                }
                else {
                    // Just make sure that directory exists.
                    File lParentDirectory = lOutputFileInTargetDir.getParentFile();
                    if (lParentDirectory.exists() == false) {
                        // Create any missing parent directory as well.
                        lParentDirectory.mkdirs();
                    }
                }

                // Simply copy generated configuration file to output directory.
                Tools.getFileTools().copyFile(lOutputFile, lOutputFileInTargetDir);
                // The target copy is taken from the file just written, so both locations hold the
                // same content.
                if (pLines.isEmpty() == false) {
                    log.info(
                            "Created configuration file also in target directory: " + lOutputFileInTargetDir.getCanonicalPath());
                }
            }
        }
        finally {
            if (lWriter != null) {
                // In case an error occurred we have to close this stream. It is also safe to call close() on a
                // stream twice.
                lWriter.close();
            }
        }
    }
}
