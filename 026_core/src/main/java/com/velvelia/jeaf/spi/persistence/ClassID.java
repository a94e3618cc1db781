package com.velvelia.jeaf.spi.persistence;

import java.io.Serializable;

/**
 * Class identifies the class of a persistent object by a number that is unique within the application.
 */
public final class ClassID implements Serializable {
    /**
     * Generated serial version UID for this class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Number of the class.
     */
    private final int classNumber;

    /**
     * Class that is identified.
     */
    private final Class<?> identifiedClass;

    /**
     * Constructor creates a class ID.
     * 
     * @param pClassNumber Number of the class.
     * @param pClass Class that is identified. The parameter must not be null.
     */
    private ClassID( int pClassNumber, Class<?> pClass ) {
        classNumber = pClassNumber;
        identifiedClass = pClass;
    }

    /**
     * Method creates the class ID of the passed class.
     * 
     * @param pClassNumber Number of the class.
     * @param pClass Class that is identified. The parameter must not be null.
     * @return {@link ClassID} Class ID. The method never returns null.
     */
    public static ClassID createClassID( int pClassNumber, Class<?> pClass ) {
        if (pClass == null) {
            throw new IllegalArgumentException("Invalid parameter: 'pClass' must not be null.");
        }
        return new ClassID(pClassNumber, pClass);
    }

    /**
     * @return int Number of the class.
     */
    public int getClassNumber( ) {
        return classNumber;
    }

    /**
     * @return {@link Class} Class that is identified.
     */
    public Class<?> getIdentifiedClass( ) {
        return identifiedClass;
    }
}
