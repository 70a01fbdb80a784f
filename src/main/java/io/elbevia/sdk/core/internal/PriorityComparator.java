/*
 * Orders RequestRecord objects by ascending timestamp. compareValues puts a null timestamp before
 * any non-null one.
 */
package io.elbevia.sdk.core.internal;

import java.util.Comparator;

public final class PriorityComparator implements Comparator {
    @Override
    public final int compare(Object t, Object t1) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((RequestRecord) t).getTimestamp(), ((RequestRecord) t1).getTimestamp());
    }
}
