/*
 * Holds section readers keyed by int in a SparseArray, a fixed mode, and a remaining PMT count
 * that can change.
 */
package extractor;

import android.util.SparseArray;

public final class TransportStreamExtractor {
    public final SparseArray<Object> sectionReaders = new SparseArray<>();
    public final int mode;
    public int remainingPmtCount;

    public TransportStreamExtractor(int mode) {
        this.mode = mode;
    }
}
