package com.velvelia.jeaf.tools.api.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Class offers functions on collections.
 */
public final class CollectionTools {
    /**
     * Only instance of this class.
     */
    private static final CollectionTools INSTANCE = new CollectionTools();

    private CollectionTools() {
        // Nothing to do.
    }

    /**
     * @return {@link CollectionTools} Only instance of this class. The method never returns null.
     */
    public static CollectionTools getCollectionTools() {
        return INSTANCE;
    }

    /**
     * Method returns the elements of a collection that are instances of the passed type, in iteration order.
     *
     * @param pCollection Collection that is filtered. The parameter must not be null.
     * @param pType Type of the elements that are kept. The parameter must not be null.
     * @return {@link List} New list with the matching elements. The method never returns null.
     */
    public <T> List<T> filter( Collection<?> pCollection, Class<T> pType ) {
        List<T> lResult = new ArrayList<>();
        for (Object lNext : pCollection) {
            if (pType.isInstance(lNext)) {
                lResult.add(pType.cast(lNext));
            }
        }
        return lResult;
    }
}
