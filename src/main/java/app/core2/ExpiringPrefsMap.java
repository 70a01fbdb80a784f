/*
 * A String-keyed map persisted to SharedPreferences under key, with a second map of expiry
 * deadlines persisted under key plus "_expire". Reads go straight to the lazily loaded entries
 * map. Every mutator sets dirty and emits on the holder's changes emitter. saveTo is the only
 * place that prunes expired keys, serializes both maps and clears the flag, so changes reach
 * storage only after it runs and the caller commits the editor.
 */
package app.core2;

import android.content.SharedPreferences;

import com.squareup.moshi.JsonAdapter;

import kotlin.jvm.internal.markers.KMutableMap;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ExpiringPrefsMap implements Persistable, Map, KMutableMap {

    public final Class valueType;
    /**
     * Set by each mutator and cleared only by saveTo after both strings are written. While it is
     * false, saveTo writes nothing and leaves the stored strings as they were.
     */
    public boolean dirty;
    public final Lazy<Map> entries;
    public final String key;
    public final PrefsHolder preferences;
    /**
     * Maps a key to an absolute deadline in epoch milliseconds. Any key whose deadline is at or
     * before the save time is dropped from both maps.
     */
    public final Lazy<Map> expiries;
    public final Lazy<JsonAdapter<Map<String, Object>>> serializer;

    public ExpiringPrefsMap(PrefsHolder prefsHolder, String str, Class cls) {
        this.preferences = prefsHolder;
        this.key = str;
        this.valueType = cls;
        // None of the three values is built until its first getValue; the loader gets this map and
        // a distinct selector for each.
        this.serializer = (Lazy) LazyKt.lazy(new CachedMapLoader(prefsHolder, this, 0));
        this.entries = (Lazy) LazyKt.lazy(new CachedMapLoader(prefsHolder, this, 2));
        this.expiries = (Lazy) LazyKt.lazy(new CachedMapLoader(prefsHolder, this, 1));
    }

    @Override
    public final int size() {
        return ((Map) this.entries.getValue()).size();
    }

    @Override
    public final boolean isEmpty() {
        return ((Map) this.entries.getValue()).isEmpty();
    }

    @Override
    public final boolean containsKey(Object obj) {
        // A non-String key yields false instead of a ClassCastException; get and remove follow the
        // same rule.
        if (!(obj instanceof String)) {
            return false;
        }
        return ((Map) this.entries.getValue()).containsKey((String) obj);
    }

    @Override
    public final boolean containsValue(Object obj) {
        return ((Map) this.entries.getValue()).containsValue(obj);
    }

    @Override
    public final Set entrySet() {
        return ((Map) this.entries.getValue()).entrySet();
    }

    @Override
    public final Object get(Object obj) {
        if (!(obj instanceof String)) {
            return null;
        }
        return ((Map) this.entries.getValue()).get((String) obj);
    }

    @Override
    public final Set keySet() {
        return ((Map) this.entries.getValue()).keySet();
    }

    @Override
    public final Collection values() {
        return ((Map) this.entries.getValue()).values();
    }

    /**
     * The flag is set before emitting, so an observer that reacts to the emission by calling
     * saveTo already sees dirty as true.
     */
    public final void markDirty() {
        this.dirty = true;
        this.preferences.changes.emit(Boolean.TRUE);
    }

    @Override
    public final void clear() {
        ((Map) this.entries.getValue()).clear();
        ((Map) this.expiries.getValue()).clear();
        markDirty();
    }

    @Override
    public final Object put(Object obj, Object obj2) {
        // getClass() works as a null check: a null key throws NullPointerException before either
        // map is touched.
        obj.getClass();
        // Only entries changes here; the new value gets a deadline only if the expiry map already
        // holds one for that key.
        Object put = ((Map) this.entries.getValue()).put((String) obj, obj2);
        markDirty();
        return put;
    }

    @Override
    public final void putAll(Map map) {
        map.getClass();
        ((Map) this.entries.getValue()).putAll(map);
        System.currentTimeMillis();
        markDirty();
    }

    @Override
    public final Object remove(Object obj) {
        if (!(obj instanceof String)) {
            return null;
        }
        // The deadline is removed too, so a stale deadline cannot later delete the same key if it
        // is added again.
        Object remove = ((Map) this.entries.getValue()).remove((String) obj);
        ((Map) this.expiries.getValue()).remove((String) obj);
        markDirty();
        return remove;
    }

    public final String toString() {
        return ((Map) this.entries.getValue()).entrySet().toString();
    }

    @Override
    public final void saveTo(SharedPreferences.Editor editor) {
        if (this.dirty) {
            long currentTimeMillis = System.currentTimeMillis();
            // Expired keys are gathered first and removed afterwards, because removing from
            // expiries while iterating its entrySet would throw ConcurrentModificationException.
            // The set is allocated only when something has expired.
            LinkedHashSet linkedHashSet = null;
            Set entrySet = ((Map) this.expiries.getValue()).entrySet();
            for (Object obj : entrySet) {
                // The test uses >=, so a deadline of 1000 with the clock at 1000 counts as
                // expired.
                if (currentTimeMillis >= ((Number) ((Map.Entry) obj).getValue()).longValue()) {
                    if (linkedHashSet == null) {
                        linkedHashSet = new LinkedHashSet();
                    }
                    linkedHashSet.add(((Map.Entry) obj).getKey());
                }
            }
            if (linkedHashSet != null) {
                LinkedHashSet linkedHashSet2 = linkedHashSet;
                Iterator it = linkedHashSet2.iterator();
                while (it.hasNext()) {
                    String str = (String) it.next();
                    ((Map) this.expiries.getValue()).remove(str);
                    ((Map) this.entries.getValue()).remove(str);
                }
            }
            // Serialization runs after pruning, so expired values never reach storage.
            String entriesJson = this.serializer.getValue().toJson((Map) this.entries.getValue());
            String str2 = this.key;
            editor.putString(str2, entriesJson);
            // For key "ads", the deadlines are written under "ads_expire" using the holder's
            // expiryAdapter.
            editor.putString(str2.concat("_expire"), ((JsonAdapter) this.preferences.expiryAdapter.getValue()).toJson((Map) this.expiries.getValue()));
            this.dirty = false;
        }
    }
}
