package com.velvelia.jeaf.core.api;

/**
 * Interface is implemented by all classes that map the attributes of a source object onto a target object.
 * 
 * @param <S> Type of the source objects.
 * @param <T> Type of the target objects.
 */
public interface ObjectMapper<S, T> {
    /**
     * Enumeration defines the reasons for which a mapping is applied.
     */
    enum MappingType {
        /**
         * The target object is newly created from the source.
         */
        CREATE,

        /**
         * An existing target object is updated from the source.
         */
        UPDATE,

        /**
         * The source object is read from the target.
         */
        READ
    }

    /**
     * Method applies the mappings of the passed type between source and target.
     * 
     * @param pSource Source object of the mapping.
     * @param pTarget Target object of the mapping.
     * @param pMappingType Type of the mapping.
     */
    void applyMappings( S pSource, T pTarget, MappingType pMappingType );
}
