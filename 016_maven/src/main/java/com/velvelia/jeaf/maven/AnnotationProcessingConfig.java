package com.velvelia.jeaf.maven;

import com.velvelia.jeaf.xfun.api.ClassLists;

import java.lang.annotation.Annotation;

/**
 * Class describes how the classes with one annotation are processed: which annotation is searched, which class list
 * (below {@link ClassLists#BASE_PATH}) is written, how often annotated classes may occur and whether the list is
 * sorted by name.
 */
public class AnnotationProcessingConfig {
    /**
     * Annotation whose classes are listed.
     */
    private final Class<? extends Annotation> annotation;

    /**
     * Name of the class list, e.g. {@link ClassLists#COMPONENT_FACTORIES}.
     */
    private final String listName;

    /**
     * Expected occurrence of annotated classes.
     */
    private final ClassOccurrencePolicy policy;

    /**
     * Whether the class names are sorted by name.
     */
    private final boolean sorted;

    /**
     * Constructor creates a new processing configuration.
     *
     * @param pAnnotation Annotation whose classes are listed. Must not be <code>null</code>.
     * @param pListName Name of the class list. Must not be <code>null</code>.
     * @param pPolicy Expected occurrence of annotated classes. Must not be <code>null</code>.
     * @param pSorted Whether the class names are sorted by name.
     */
    public AnnotationProcessingConfig(Class<? extends Annotation> pAnnotation, String pListName,
            ClassOccurrencePolicy pPolicy, boolean pSorted) {
        annotation = pAnnotation;
        listName = pListName;
        policy = pPolicy;
        sorted = pSorted;
    }

    public Class<? extends Annotation> getAnnotation() {
        return annotation;
    }

    /**
     * @return String Path of the class list relative to the output directory, e.g. META-INF/JEAF/ComponentFactories.
     */
    public String getFilePath() {
        return ClassLists.BASE_PATH + listName;
    }

    public ClassOccurrencePolicy getPolicy() {
        return policy;
    }

    public boolean isSorted() {
        return sorted;
    }
}
