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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.maven.plugin.logging.Log;

/**
 * This class is used of the Jeaf Maven plugin to detect classes annotated with a certain annotation and generates a JEAF
 * configuration file for them.
 */
public class AnnotationBasedConfigGenerator {

    /**
     * Member contains the Maven Logger. The Logger may be used to show progress of long lasting tasks or also for error
     * handling.
     */
    private final Log log;
    
	/**
	 * Member contains the path to the directory that gets added to the build path as source directory.
	 */
	private final String resourceGenDirectory;
	/**
	 * Member contains the path to the directory that gets added to the test build path as source directory.
	 */
	private final String testResourceGenDirectory;
	
	/**
	 * Member contains the target directory where generated resources are also stored. If this value is null, then no
	 * generated resources are copied there.
	 */
	private final String targetDirectory;
	/**
	 * Member contains the target directory where generated test resources are also stored. If this value is null, then
	 * no generated resources are copied there.
	 */
	private final String testTargetDirectory;
	
	/**
	 * Member contains all relevant information from classpath that was scanned by ClassGraph.
	 */
	private final ScanResult scanResult;
	/**
	 * Member contains the relevant classpath entries.
	 */
	private final List<String> classpath;
	
    /**
     * Constructor creates a new instance of AnnotationBasedConfigGenerator.
     * 
     * @param pResourceGenDirectory The directory where source resources belonging to build path are stored.
     * @param pTestResourceGenDirectory The directory where test resources belonging to test build path are stored.
     * @param pTargetDirectory Optional parameter. If this parameter is set, then the generated configuration file is
     *            also stored in this directory.
     * @param pTestTargetDirectory Optional parameter. If this parameter is set, then the generated test configuration
     *            file is also stored in this directory.
     * @param pScanResult Result of classpath scanning implemented by of Jeaf Maven plugin. Must not be null.
     */
    public AnnotationBasedConfigGenerator( String pResourceGenDirectory, String pTestResourceGenDirectory,
            String pTargetDirectory, String pTestTargetDirectory, ScanResult pScanResult, Log pLog,
            List<String> pClasspath ) {
        // Only the scan result, classpath and log are required here. The directories may be null;
        // each generation directory is checked only when a file is written for its scope.
        Assert.assertNotNull(pScanResult, "pScanResult");
        Assert.assertNotNull(pClasspath, "pClasspath");
        Assert.assertNotNull(pLog, "pLog");
        
        resourceGenDirectory = pResourceGenDirectory;
        testResourceGenDirectory = pTestResourceGenDirectory;
        targetDirectory = pTargetDirectory;
        testTargetDirectory = pTestTargetDirectory;
        scanResult = pScanResult;
        classpath = pClasspath;
        log = pLog;
    }

    /**
     * Method detects all classes annotated with the annotation in pAnnotationProcessingConfig. Class names are stored
     * in the config file defined by AnnotationProcessingConfig.getFilePath(). The list of annotated classes will be
     * filtered using the concrete implementation of NameFilter.
     * 
     * @param pAnnotationProcessingConfig Object contains all information about the processing of the annotation and the
     *            generation of the configuration file.
     * @param pFilter Concrete implementation of NameFilter that realizes the filtering of class names. Must not be null.
     * @param pTestScope Flag expresses if annotations in test scope have to be processed.
     * @throws IOException In case of any I/O problem an IOException is thrown.
     */
    public void generate( AnnotationProcessingConfig pAnnotationProcessingConfig, NameFilter pFilter,
            boolean pTestScope ) throws IOException {
        Assert.assertNotNull(pAnnotationProcessingConfig.getAnnotation(), "AnnotationProcessingConfig.getAnnotation()");
        Assert.assertNotNull(pAnnotationProcessingConfig.getFilePath(), "AnnotationProcessingConfig.getFilePath()");
        Assert.assertNotNull(pFilter, "pFilter");

        // Empty line for visual separation.
        log.info(" ");

        // First we have to detect and filter annotated classes.
        List<String> lClassNames = detectAndFilterAnnotatedClasses(scanResult, pAnnotationProcessingConfig.getAnnotation(),
                pFilter, pAnnotationProcessingConfig.getPolicy());
        // Only now we write the detected classes to the configuration files.
        writeConfigFile(lClassNames, pAnnotationProcessingConfig.getFilePath(), pTestScope);
    }

    /**
     * Method detects all classes in a specific scope classpath that are annotated with pAnnotation. From this list of
     * annotated classes all classes are filtered out that do not match pFilter.
     * 
     * @param pScanResult Object contains results of classpath scanning. The result shall already contain all
     *            information implemented by ClassGraph.
     * @param pAnnotation Annotation that is used to detect classes in the classpath.
     * @param pFilter Filter that is used to filter out classes after they have been found via pAnnotation.
     * @param pPolicy Policy how to deal with the amount of annotated classes found in the classpath.
     * @return List<String> The method returns all remaining class names after filtering in alphabetical order.
     */
    private List<String> detectAndFilterAnnotatedClasses( ScanResult pScanResult,
            Class<? extends Annotation> pAnnotation, NameFilter pFilter, ClassOccurrencePolicy pPolicy ) {
    	Assert.assertNotNull(pScanResult, "pScanResult");
    	Assert.assertNotNull(pAnnotation, "pAnnotation");
    	Assert.assertNotNull(pFilter, "pFilter");
    	Assert.assertNotNull(pPolicy, "pPolicy");
    	
    	// Now we have to retrieve all classes annotated with pAnnotation.
    	ClassInfoList lAnnotatedClasses = pScanResult.getClassesWithAnnotation(pAnnotation.getName());
    	
    	// Sort classes
    	ClassInfoComparator lComparator = new ClassInfoComparator(classpath);
    	// This order decides which class FIRST_CLASS keeps. The alphabetical sort at the end runs
    	// only after the policy has been applied, so it cannot change that choice.
    	lAnnotatedClasses.sort(lComparator);
    	
    	// Now we are going to filter class names.
    	log.info("@" + pAnnotation.getSimpleName() + ":");
    	List<String> lClassNamesList = new ArrayList<>();
    	// Filtering happens before the occurrence policy, so classes that are filtered out never
    	// count toward FIRST_CLASS or the one-class checks.
    	for (ClassInfo lNextClass : lAnnotatedClasses ) {
    		String lClassName = lNextClass.getName();
    		// Now we have to check if the class shall be considered as part of the bundle or not.
    		if (pFilter.isFilteredOut(lClassName) == false ) {
    			// Add class to result and log it.
    			lClassNamesList.add(lClassName);
    			log.info("    " + lClassName + " (included)");
    		} else {
    			log.info("    " + lClassName + " (ignored due to defined includes / excludes)");
    		}
    	}
    	// Check how the detected classes shall be handled.
    	switch (pPolicy) {
		case ALL_CLASSES:
			// Nothing to do.
			break;
			
		case FIRST_CLASS:
			// clean stuff and just use first class found in the classpath.
			int lSize = lClassNamesList.size();
			// With no matching class the list stays empty. Only a warning is logged, and the
			// caller still writes an empty config file.
			if (lSize > 0) {
				String lFirst = lClassNamesList.get(0);
				// Clearing list and just add first class found.
				lClassNamesList.clear();
				lClassNamesList.add(lFirst);
				// Several classes have been detected.
				if (lSize > 1) {
					log.info("Using only using annotated class " + lFirst + ". All other classes are ignored due to class occurrence configuiration " + ClassOccurrencePolicy.FIRST_CLASS.name() + "." );
				}
			} else {
				log.warn("No class with annotation @" + pAnnotation.getSimpleName() + " found in classpath. This may be a problem with your classpath or the configuration of this Maven Plugin.");
			}
			break;
		
		case ONE_CLASS_ONLY:
			// We have to make sure that we do not have more then one class.
			if (lClassNamesList.size() > 1) {
				String lMessage = "Problem in classpath detected. We found more then one class with annotation @" 	+ pAnnotation.getName() + ". " +
								  "Please cleanup your classpath or change configuration of occurrence policy of this Maven Plugin.";
				log.error(lMessage);
				// Throwing here stops generate() before writeConfigFile() runs, so any config file
				// from an earlier run is left untouched.
				throw new RuntimeException(lMessage);
			}
			break;
	
		case EXACTLY_ONE_CLASS_ONLY:
			// We have to make sure that we have exactly one class.
			if (lClassNamesList.size() != 1) {
				String lMessage = "Problem in classpath detected. We expect to find exactly one class with annotation @" 	+ pAnnotation.getName() + ". " +
								  "Please cleanup your classpath or change configuration of occurrence policy of this Maven Plugin.";
				log.error(lMessage);
				throw new RuntimeException(lMessage);
			}
			break;

			
		// Any other constant passes the filtered list through unchanged, just like ALL_CLASSES.
		default:
			break;
		}
		
    	// Empty line for visual separation.
    	log.info(" ");
    	
    	// Create list of class names. In order to get a stable output file we sort the class names.
    	List<String> lClassNames = new ArrayList<>(lClassNamesList);
    	// This sort gives a file content that does not depend on scan or classpath order. For
    	// example, FIRST_CLASS may have kept "b.B" ahead of "a.A" by classpath position, but the
    	// output is still sorted by name.
    	Collections.sort(lClassNames);
    	
		return lClassNames;
    }
    
    /**
     * Method writes the configuration file with  pLines.
     * 
     * @param pLines List with lines that shall be written in the config file. Each entry in the list contains one
     *            line.
     * @param pFilePath Relative path to the configuration file. The file will be written in the source generation directory.
     * @param pTestScope Flag expresses if annotations in test scope have to be processed.
     * @throws IOException In case of any I/O problem an IOException is thrown.
     */
    public void writeConfigFile( List<String> pLines, String pFilePath, boolean pTestScope) 
    throws IOException {
        // Write configuration file.
        Writer lWriter = null;
        try {
        	File lOutputDirectory;
        	File lOutputFile;
        	File lOutputFileInTargetDir;
        	
        	// pTestScope selects which generation and target directory pair is used. The
        	// generation directory for that scope is mandatory, while the target directory is
        	// optional.
        	if (pTestScope == false) {
        		Assert.assertNotNull(resourceGenDirectory, "resourceGenDirectory");
                // The parent is taken from the combined path, so pFilePath may contain
                // subdirectories. For example, directory "gen" and pFilePath "a/b.cfg" give the
                // file gen/a/b.cfg and the directory gen/a.
                lOutputDirectory = new File(resourceGenDirectory + File.separatorChar + pFilePath).getParentFile();
                lOutputFile = new File(resourceGenDirectory + File.separatorChar + pFilePath);
                // If a target directory is provided, generated resources are also stored there.
                if (targetDirectory != null) {
                	lOutputFileInTargetDir = new File(targetDirectory + File.separatorChar + pFilePath);
                } else {
                	lOutputFileInTargetDir = null;
                }
            } else {
            	Assert.assertNotNull(testResourceGenDirectory, "testResourceGenDirectory");
                lOutputDirectory = new File(testResourceGenDirectory + File.separatorChar + pFilePath).getParentFile();
                lOutputFile = new File(testResourceGenDirectory + File.separatorChar + pFilePath);
                // If a target directory is provided, generated resources are also stored there.
                if (testTargetDirectory != null) {
                	lOutputFileInTargetDir = new File(testTargetDirectory + File.separatorChar + pFilePath);
                } else {
                	lOutputFileInTargetDir = null;
                }
            }

            // Make sure that directories exist.
            if (lOutputDirectory.exists() == false) {
                // If the directories cannot be created, opening the writer below throws the
                // IOException.
                lOutputDirectory.mkdirs();
            }
            // Delete old config files if we find any.
            if (lOutputFile.exists() == true) {
            	lOutputFile.delete();
            }
            // Open the writer for the config file.
            lWriter = new BufferedWriter(new FileWriter(lOutputFile, false));
            // Write lines to config file.
            for (String lNextLine : pLines) {
                lWriter.write(lNextLine);
                // A '\n' is always written rather than the platform line separator, so the file is
                // identical on every OS. Every line, including the last, is terminated. An empty
                // pLines gives an empty file.
                lWriter.write('\n');
            }
            // The writer is closed here and then set to null, so the finally block does not close
            // it a second time. The finally block closes it only when writing failed part way
            // through.
            lWriter.close();
            lWriter = null;
            
            // Report to maven that config file has been created.
            if (!pLines.isEmpty()) {
            	// The file is created even when there are no lines. Only the log message is
            	// skipped in that case.
            	log.info("Created JEAF config file " + lOutputFile.getCanonicalPath());
            }
            
            // If we have a target directory, then we have to put generated configuration file also here.
            if (lOutputFileInTargetDir != null) {
            	// The copy reads the file written above, so it must come after the writer is
            	// closed and its buffer flushed. An existing target file is deleted first;
            	// otherwise the target's parent directories are created.
            	if (lOutputFileInTargetDir.exists()) {
            		lOutputFileInTargetDir.delete();
            	} else {
            		// Make sure that corresponding directory exists.
            		File lParentDirectory = lOutputFileInTargetDir.getParentFile();
            		if (!lParentDirectory.exists()) {
            			lParentDirectory.mkdirs();
            		}
            	}
            	// Copy config file to target directory.
            	Tools.getFileTools().copyFile(lOutputFile, lOutputFileInTargetDir);
                if (!pLines.isEmpty()) {
                	log.info("Created configuration file also in target directory: " + lOutputFileInTargetDir.getCanonicalPath());
                }
            }
        } finally {
            // This is reached with a non-null writer only if an exception occurred between opening
            // and closing.
            if (lWriter != null) {
                lWriter.close();
            }
        }
    }
}
