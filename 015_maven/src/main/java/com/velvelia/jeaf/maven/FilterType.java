package com.velvelia.jeaf.maven;

/**
 * This enumeration defines different type of filters.
 */
enum FilterType {
    /**
     * Reordering these constants changes their ordinal values and their natural ordering.
     */
    STARTS_WITH, ENDSWITH, CONTAINS, EXACT_MATCH;
}
