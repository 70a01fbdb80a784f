package app.collection;

import androidx.collection.ArrayMap;

/**
 * Times by key, in an ArrayMap of the given capacity.
 */
public final class Listeners extends ArrayMap<String, Long> {
    public Listeners(int capacity, int flags) {
        super(capacity);
    }
}
