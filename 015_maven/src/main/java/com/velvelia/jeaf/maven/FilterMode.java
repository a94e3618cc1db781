package com.velvelia.jeaf.maven;

/**
 * This enumeration expresses if the corresponding NameFilter shall represent an include list or an exclude
 * list. In case of an include list all classes that match the filter are considered as part of a bundle. In case
 * of an exclude list everything is included in the bundle except the classes that match the filter. In case of
 * NO_FILTERING the filter has no effect and all classes are included in the bundle.
 */
enum FilterMode {
    /**
     * Declaration order defines ordinal() and compareTo() for these modes, so reordering the
     * constants changes both.
     */
    INCLUDE, EXCLUDE, NO_FILTERING;
}
