/*
 * SimpleArrayMap with a getOrDefault that finds the key's index once.
 */
package collection;

import androidx.collection.SimpleArrayMap;

public final class IndexedMap extends SimpleArrayMap<Object, Object> {
    public Object getOrDefault(Object key, Object defaultValue) {
        int index = indexOfKey(key);
        // A key that is present with a null value returns null, not the default.
        return index >= 0 ? valueAt(index) : defaultValue;
    }
}
