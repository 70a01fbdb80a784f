/*
 * Sorts RequestRecord objects by timestamp, delegating the comparison to AppUtils.compareNullable.
 */
package io.elbevia.sdk.core.internal;

import app.utils.AppUtils;

import java.util.Comparator;

/**
 * Orders request records by their timestamp.
 */
public final class DestinationComparator implements Comparator<RequestRecord> {

    @Override
    public final int compare(final RequestRecord o1, final RequestRecord o2) {
        // There is no tie-breaker, so two records with equal timestamps compare as 0.
        return AppUtils.compareNullable(o1.getTimestamp(), o2.getTimestamp());
    }
}
