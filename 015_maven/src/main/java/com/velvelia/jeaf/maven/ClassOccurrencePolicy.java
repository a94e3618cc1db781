package com.velvelia.jeaf.maven;

/**
 * By using this enumeration the Maven plugin expects how often a class occurs in the classpath that is annotated with 
 * a specific annotation. 
 */

public enum ClassOccurrencePolicy {
    /**
     * We can expect that we can find all classes in the classpath that are annotated with the annotation.
     */
	ALL_CLASSES,
	/**
	 * In case of multiply detected classes, we will use the first class found in the classpath.
	 */
	FIRST_CLASS,
	/**
	 * We can expect that we can find a maximum of one class in the classpath that is annotated with
	 * the annotation.
	 */
	ONE_CLASS_ONLY,
	/**
	 * We can expect that we can find exactly one class in the classpath that is annotated with
	 * the annotation.
	 */
	EXACTLY_ONE_CLASS_ONLY
}
