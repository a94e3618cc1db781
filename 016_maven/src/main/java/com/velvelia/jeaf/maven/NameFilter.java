package com.velvelia.jeaf.maven;

import com.velvelia.jeaf.xfun.api.checks.Check;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Java representation of a package filter.
 */
public class NameFilter {
    /**
     * Mode that describes how filtering shall work.
     */
    private final FilterMode filterMode;

    /**
     * {@link List} with all filter expressions.
     */
    private final List<String> filterExpressions;

    /**
     * Constructor to create new filter from configuration.
     * 
     * @param pIncludes {@link List} with all includes / positive filters. Can be <code>null</code>.
     * @param pExcludes {@link List} with all excludes / negative filters. Can be <code>null</code>.
     * @param pDefaultExcludes {@link List} with default excludes that will be always applied. This list is used if no
     *        other filter were used. It can also be empty but never <code>null</code>.
     */
    public NameFilter(List<String> pIncludes, List<String> pExcludes, List<String> pDefaultExcludes) {
        // Check parameters
        Check.checkInvalidParameterNull(pDefaultExcludes, "pDefaultExcludes");

        // check if both lists containing entries
        if ((pIncludes != null) && (pExcludes != null) && (pIncludes.isEmpty() == false) && (pExcludes.isEmpty() == false)) {
            // A list that is null or empty counts as not given, so only two non-empty lists are
            // rejected.
            throw new RuntimeException(
                    "Either configuration parameter 'includes' or 'excludes' or none can be used but not both.");
        }
        else if ((pIncludes != null) && (pIncludes.isEmpty() == false)) {
            // Use all includes
            // In this mode we no longer require all default excludes
            filterExpressions = new ArrayList<String>(pIncludes);
            // Default excludes are dropped here: a name matching an include is kept even if a
            // default exclude would match it.
            filterMode = FilterMode.INCLUDE;
        }
        else if ((pExcludes != null) && (pExcludes.isEmpty() == false)) {
            filterExpressions = new ArrayList<>(pExcludes);

            // Always add default exludes
            // In case default excludes are overriden by the user then this decision has to be made outside of this class.
            filterExpressions.addAll(pDefaultExcludes);
            // User excludes and default excludes act together; a match with any of them filters
            // the name out.
            filterMode = FilterMode.EXCLUDE;
        }
        else {
            // No includes and not excludes defined. At this point we can only decide if we take default excludes or if
            // we use no filtering at all.
            if (pDefaultExcludes.isEmpty() == false) {
                // We have a list of default packages that can be excluded from filtering.
                filterExpressions = new ArrayList<>(pDefaultExcludes);
                filterMode = FilterMode.EXCLUDE;
            }
            else {
                // No default excludes => Use no filtering at all
                filterExpressions = Collections.emptyList();
                // With no expressions every name passes.
                filterMode = FilterMode.NO_FILTERING;
            }
        }
    }

    /**
     * Method to check if passed java package is filtered in or out according to the configured logic.
     * 
     * @param pName Name to check filter. Must not be <code>null</code>.
     * @return boolean <code>true</code> if package has to be filtered out according to filter. Otherwise this method
     *         return <code>false</code>.
     */
    public boolean isFilteredOut(String pName) {
        // Check if at least one filter matches
        boolean lMatchesFilter = false;
        // Only whether some expression matches counts, so the order of expressions never changes
        // the result.
        for (String lNextFilter : filterExpressions) {
            lMatchesFilter = matchesFilter(pName, lNextFilter);
            if (lMatchesFilter == true) {
                // Current filter matches, so we can stop the search
                break;
            }
        }

        // Now we have to decide if found class has to be ignored or not dependent on filtering mode that was detected.
        boolean lFilteredOut;
        switch (filterMode) {
        case EXCLUDE:
            // In exclude mode => Filter package out in case of a match
            lFilteredOut = lMatchesFilter;
            break;
        case INCLUDE:
            // In include mode => Filter package out in case of a mismatch
            lFilteredOut = !lMatchesFilter;
            break;
        case NO_FILTERING:
            // No filtering at all => Package must not be filtered out
            lFilteredOut = false;
            break;
        default:
            // Internal error => Unexpected filter mode
            throw new RuntimeException("Unexpected filter mode: " + filterMode.name());
        }
        return lFilteredOut;
    }

    /**
     * A '*' is only recognized at the start or end of a filter; elsewhere it is compared
     * literally. For name "com.x.FooImpl", the filters "com.x.*", "*Impl" and "*x.Foo*" match,
     * "com.x" does not.
     */
    private boolean matchesFilter(String pName, String pFilter) {
        // Get type of filtering to execute
        FilterType lFilterType = detectFilterType(pFilter);

        // Now execute correct matching logic
        boolean lMatches;
        switch (lFilterType) {
        case STARTS_WITH:
            // Strip the trailing wildcard
            lMatches = pName.startsWith(pFilter.substring(0, pFilter.length() - 1));
            break;
        case ENDSWITH:
            lMatches = pName.endsWith(pFilter.substring(1));
            break;
        case CONTAINS:
            // Strip the leading and trailing wildcard
            lMatches = pName.contains(pFilter.substring(1, Math.max(1, pFilter.length() - 1)));
            break;
        case EXACT_MATCH:
            lMatches = pName.equals(pFilter);
            break;
        default:
            throw new RuntimeException("Internal error: Unexpected filter type " + lFilterType.name());
        }
        return lMatches;
    }

    private FilterType detectFilterType(String pFilter) {
        FilterType lFilterType;
        // Both ends must be tested first; otherwise "*a*" would be taken as an ends-with filter on
        // "a*".
        if (pFilter.startsWith("*") && pFilter.endsWith("*")) {
            lFilterType = FilterType.CONTAINS;
        }
        else if (pFilter.startsWith("*")) {
            lFilterType = FilterType.ENDSWITH;
        }
        else if (pFilter.endsWith("*")) {
            lFilterType = FilterType.STARTS_WITH;
        }
        else {
            lFilterType = FilterType.EXACT_MATCH;
        }
        return lFilterType;
    }
}
