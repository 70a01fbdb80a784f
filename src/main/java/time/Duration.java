/*
 * Holds a span of time as a count in a TimeUnit, and does its arithmetic and comparisons in
 * milliseconds. plus and minus convert both sides to milliseconds and return a result in
 * milliseconds. equals, hashCode and compareTo all go through toMillis, so 1 second and 1000
 * milliseconds are equal, hash alike and compare as 0.
 */
package time;

import java.util.concurrent.TimeUnit;

/**
 * A span of time: a value in a time unit.
 */
public final class Duration implements Comparable<Duration> {

    public final long value;

    public final TimeUnit unit;

    public Duration(long value, TimeUnit unit) {
        this.value = value;
        this.unit = unit;
    }

    /**
     * The wall-clock time as a span since the epoch; subtracting two readings gives the time that
     * passed between them.
     */
    public static Duration now() {
        return new Duration(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    public long getValue() {
        return value;
    }

    public TimeUnit getUnit() {
        return unit;
    }

    public long toMillis() {
        return unit.toMillis(value);
    }

    public long inMillis() {
        return toMillis();
    }

    /**
     * TimeUnit truncates toward zero when converting to a coarser unit, so 1500 milliseconds gives
     * 1 second.
     */
    public long toSeconds() {
        return unit.toSeconds(value);
    }

    public long toMinutes() {
        return unit.toMinutes(value);
    }

    public Duration plus(Duration other) {
        return new Duration(toMillis() + other.toMillis(), TimeUnit.MILLISECONDS);
    }

    public Duration minus(Duration other) {
        return new Duration(toMillis() - other.toMillis(), TimeUnit.MILLISECONDS);
    }

    /**
     * Unlike plus and minus, times keeps the unit, so 3 days times 2 gives 6 days.
     */
    public Duration times(long factor) {
        return new Duration(value * factor, unit);
    }

    @Override
    public int compareTo(Duration other) {
        return Long.compare(toMillis(), other.toMillis());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Duration && ((Duration) other).toMillis() == toMillis();
    }

    @Override
    public int hashCode() {
        return Long.hashCode(toMillis());
    }

    @Override
    public String toString() {
        // Prints the stored value and unit rather than milliseconds, so two equal durations can
        // print differently.
        return value + " " + unit.name().toLowerCase();
    }
}
