package com.velvelia.jeaf.maven;

import io.github.classgraph.ClassInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Comparator orders classes by the position of their classpath element (directory or jar) in the classpath, so classes
 * from earlier classpath entries come first. Classes of the same classpath element are ordered by name. Classes whose
 * classpath element is not part of the classpath come last.
 */
public class ClassInfoComparator implements Comparator<ClassInfo> {
    /**
     * Normalized absolute paths of all classpath elements in classpath order.
     */
    private final List<String> classpath;

    /**
     * Constructor creates a comparator for the passed classpath.
     *
     * @param pClasspath Classpath elements in correct order. Must not be <code>null</code>.
     */
    public ClassInfoComparator(List<String> pClasspath) {
        classpath = new ArrayList<>(pClasspath.size());
        for (String lNextElement : pClasspath) {
            classpath.add(normalize(new File(lNextElement)));
        }
    }

    @Override
    public int compare(ClassInfo pFirst, ClassInfo pSecond) {
        int lResult = Integer.compare(getPosition(pFirst), getPosition(pSecond));
        if (lResult == 0) {
            lResult = pFirst.getName().compareTo(pSecond.getName());
        }
        return lResult;
    }

    /**
     * Method returns the position of the classpath element of the passed class in the classpath.
     *
     * @param pClassInfo Class whose position is requested. Must not be <code>null</code>.
     * @return int Index in the classpath or {@link Integer#MAX_VALUE} if the element is not part of it.
     */
    private int getPosition(ClassInfo pClassInfo) {
        File lElement = pClassInfo.getClasspathElementFile();
        int lPosition = -1;
        if (lElement != null) {
            lPosition = classpath.indexOf(normalize(lElement));
        }
        if (lPosition < 0) {
            lPosition = Integer.MAX_VALUE;
        }
        return lPosition;
    }

    /**
     * ClassGraph and Maven may name the same element differently (relative, absolute, with ".."), so both sides are
     * compared as normalized absolute paths.
     */
    private static String normalize(File pFile) {
        return pFile.toPath().toAbsolutePath().normalize().toString();
    }
}
