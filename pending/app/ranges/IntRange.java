/*
 * Int range judged by its bounds alone: first greater than last means empty, and isEmpty, equals
 * and hashCode all ignore the step.
 */
package app.ranges;

import kotlin.ranges.IntProgression;

/**
 * A range of values of type Int.
 */
public final class IntRange extends IntProgression {
    /**
     * First is above last, so isEmpty holds and toString prints 1..0.
     */
    public static final IntRange EMPTY = new IntRange(1, 0, 1);

    @Override
    public final boolean equals(Object other) {
        if (other instanceof IntRange) {
            if (this.isEmpty() && ((IntRange) other).isEmpty()) return true;

            IntProgression p = (IntRange) other;
            return this.getFirst() == p.getFirst() && this.getLast() == p.getLast();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Every empty range hashes to -1, which keeps it consistent with equals; otherwise 1..3,
        // for example, hashes to 1*31+3 = 34.
        if (this.isEmpty()) return -1;
        return getFirst() * 31 + getLast();
    }

    @Override
    public final boolean isEmpty() {
        return getFirst() > getLast() ;
    }

    @Override
    public final String toString() {
        return this.getFirst() + ".." + this.getLast();
    }

    public IntRange(int first, int last, int step) {
        super(first, last, step);
    }
}
