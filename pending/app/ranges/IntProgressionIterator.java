/*
 * Yields ints from first toward last in steps of step, as boxed or primitive values; finished
 * holds true while values remain, so hasNext returns it directly.
 */
package app.ranges;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IntProgressionIterator implements Iterator, KMappedMarker {
    public final int step;
    public final int end;
    public boolean finished;
    public int next;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.end = last;
        boolean z = true;
        // Empty when step points away from last, e.g. first 5, last 1, step 1; next is then set to
        // last, so the first nextInt throws.
        if (step > 0 ? first > last : first < last) {
            z = false;
        }
        this.finished = z;
        this.next = !z ? last : first;
    }

    @Override
    public final boolean hasNext() {
        return this.finished;
    }

    @Override
    public final /* Int */ Object next() {
        return Integer.valueOf(this.nextInt());
    }

    public final int nextInt() {
        int v = this.next;
        // Stops only on an exact hit of end, e.g. first 1, last 5, step 2 yields 1, 3, 5; the last
        // value is returned without adding step, so nothing overflows past end.
        if (v != this.end) {
            this.next = this.step + v;
        } else {
            if (!this.finished) {
                throw new NoSuchElementException();
            }
            this.finished = false;
        }
        return v;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
