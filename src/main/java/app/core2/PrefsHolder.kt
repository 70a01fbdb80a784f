/*
 * Keeps SDK settings in one private SharedPreferences file and buffers writes in memory until they
 * are saved. A read checks removedKeys first, then pendingValues, then the stored file. Each put
 * or remove records the change under the holder's lock and emits on changes, and the observer
 * added in init runs save. save writes the buffered values and removals, plus every list or map
 * made through createList or createMap, into one editor and applies it.
 */
package app.core2

import android.content.Context
import android.content.SharedPreferences
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import ir.tapsell.mediation.core.moshi.MoshiFactory
import scheduler.HeartbeatScheduler

/**
 * The SDK's persistent store. Values written here wait in [pendingValues] (removals in
 * [removedKeys]) until the next save; every change saves them together with the lists and maps
 * made from this holder.
 */
class PrefsHolder(@JvmField val moshi: MoshiFactory, context: Context) {

    @JvmField
    val preferences: SharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    @JvmField
    val pendingValues = LinkedHashMap<String, Any?>()

    @JvmField
    val removedKeys = LinkedHashSet<String>()

    @JvmField
    val changes = HeartbeatScheduler<Boolean>()

    /** Adapter for the expiry times that maps keep under their key + "_expire". */
    @JvmField
    val expiryAdapter: Lazy<JsonAdapter<Map<String, Long>>> = lazy {
        moshi.adapter<Map<String, Long>>(
            Types.newParameterizedType(Map::class.java, String::class.java, java.lang.Long::class.java),
        )
    }

    private val stores = ArrayList<Persistable>()

    init {
        // Saving is driven by changes: whatever it delivers to its observers runs save, so put and
        // remove need no separate commit call.
        changes.observe { save() }
    }

    @Synchronized
    private fun read(key: String): Any? = if (key in removedKeys) null else pendingValues[key]

    private fun isRemoved(key: String) = synchronized(this) { key in removedKeys }

    /**
     * A key removed since the last save reads as the default, even though the file still holds its
     * old value.
     */
    fun getInt(key: String, default: Int): Int =
        if (isRemoved(key)) default else read(key) as? Int ?: preferences.getInt(key, default)

    @JvmOverloads
    fun getLong(key: String, default: Long = 0L): Long =
        if (isRemoved(key)) default else read(key) as? Long ?: preferences.getLong(key, default)

    fun getBoolean(key: String, default: Boolean): Boolean =
        if (isRemoved(key)) default else read(key) as? Boolean ?: preferences.getBoolean(key, default)

    /**
     * A pending null does not stop the fallback: after putString(null, k), getString(k, d) still
     * returns the stored string until save runs.
     */
    fun getString(key: String, default: String?): String? =
        if (isRemoved(key)) default else read(key) as? String ?: preferences.getString(key, default)

    fun putInt(value: Int, key: String) = put(key, value)

    fun putLong(value: Long, key: String) = put(key, value)

    fun putBoolean(value: Boolean, key: String) = put(key, value)

    fun putString(value: String?, key: String) = put(key, value)

    /**
     * Also drops any pending write, so a put followed by a remove before a save leaves the key
     * removed.
     */
    fun remove(key: String) {
        synchronized(this) {
            pendingValues.remove(key)
            removedKeys.add(key)
        }
        changes.emit(true)
    }

    /**
     * Also cancels any pending removal, so whichever of put and remove came last wins.
     */
    private fun put(key: String, value: Any?) {
        synchronized(this) {
            pendingValues[key] = value
            removedKeys.remove(key)
        }
        changes.emit(true)
    }

    fun <T> createList(key: String, valueType: Class<T>): PersistentList<T> =
        PersistentList(this, key, valueType).also { synchronized(this) { stores.add(it) } }

    fun createMap(key: String, valueType: Class<*>): ExpiringPrefsMap =
        ExpiringPrefsMap(this, key, valueType).also { synchronized(this) { stores.add(it) } }

    /**
     * Holding the same lock as put and remove keeps both buffers from changing while they are
     * copied into the editor.
     */
    @Synchronized
    fun save() {
        val editor = preferences.edit()
        for ((key, value) in pendingValues) {
            // Int, Long, Boolean and Float keep their type; anything else is written through
            // toString, and a null value goes in as a null string, which SharedPreferences treats
            // as a removal.
            when (value) {
                is Int -> editor.putInt(key, value)
                is Long -> editor.putLong(key, value)
                is Boolean -> editor.putBoolean(key, value)
                is Float -> editor.putFloat(key, value)
                else -> editor.putString(key, value?.toString())
            }
        }
        for (key in removedKeys) {
            editor.remove(key)
        }
        pendingValues.clear()
        removedKeys.clear()
        for (store in stores) {
            store.saveTo(editor)
        }
        // apply updates the in-memory preferences at once and writes the file in the background,
        // so reads made after the buffers are cleared already see the new values.
        editor.apply()
    }

    companion object {
        private const val PREFERENCES_NAME = "tapsell_mediation_store"

        @JvmStatic
        fun <T> createList(holder: PrefsHolder, key: String, valueType: Class<T>): PersistentList<T> =
            holder.createList(key, valueType)

        @JvmStatic
        fun <T> createPersistentList(holder: PrefsHolder, key: String, valueType: Class<T>): PersistentList<T> =
            holder.createList(key, valueType)

        @JvmStatic
        fun <T> create(holder: PrefsHolder, key: String, valueType: Class<T>): PersistentList<T> =
            holder.createList(key, valueType)

        @JvmStatic
        fun openMap(holder: PrefsHolder, key: String, valueType: Class<*>): ExpiringPrefsMap =
            holder.createMap(key, valueType)
    }
}
