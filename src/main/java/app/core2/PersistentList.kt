package app.core2

import android.content.SharedPreferences
import app.logging.Logger
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types

/**
 * A list saved as JSON under [key] in the holder's preferences. It is read on first use; each
 * change marks it dirty and asks the holder to save.
 */
class PersistentList<T>(
    private val holder: PrefsHolder,
    @JvmField val key: String,
    valueType: Class<T>,
) : AbstractMutableList<T>(), Persistable {

    private val adapter: JsonAdapter<List<T>> by lazy {
        holder.moshi.adapter<List<T>>(Types.newParameterizedType(List::class.java, valueType))
    }

    private val items: MutableList<T> by lazy {
        val stored = holder.preferences.getString(key, null)
        val loaded = try {
            stored?.let { adapter.fromJson(it) }
        } catch (exception: Exception) {
            Logger.instance.errorWithThrowable("Utils", exception)
            null
        }
        ArrayList(loaded ?: emptyList())
    }

    private var dirty = false

    override val size: Int
        get() = synchronized(this) { items.size }

    override fun get(index: Int): T = synchronized(this) { items[index] }

    override fun add(index: Int, element: T) {
        synchronized(this) { items.add(index, element) }
        markDirty()
    }

    override fun removeAt(index: Int): T {
        val removed = synchronized(this) { items.removeAt(index) }
        markDirty()
        return removed
    }

    /** One step under the lock: report chunks answered on several threads each remove theirs. */
    override fun removeAll(elements: Collection<T>): Boolean {
        val removed = synchronized(this) { items.removeAll(elements) }
        if (removed) markDirty()
        return removed
    }

    override fun set(index: Int, element: T): T {
        val old = synchronized(this) { items.set(index, element) }
        markDirty()
        return old
    }

    fun save() = markDirty()

    private fun markDirty() {
        dirty = true
        holder.changes.emit(true)
    }

    override fun saveTo(editor: SharedPreferences.Editor) {
        synchronized(this) {
            if (!dirty) return
            editor.putString(key, adapter.toJson(ArrayList(items)))
            dirty = false
        }
    }
}
