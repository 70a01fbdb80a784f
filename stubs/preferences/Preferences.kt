// Stand-ins for DataStore's preferences model (datastore-preferences-core, not on the class path):
// a key, the map of values, and the update step that hands the stored preferences to a transform.
package preferences

import kotlin.coroutines.Continuation

class PreferencesKey(val name: String) {
    override fun equals(other: Any?): Boolean = other is PreferencesKey && other.name == name

    override fun hashCode(): Int = name.hashCode()

    override fun toString(): String = name
}

/**
 * Preferences by key; [frozen] ones are no longer changed.
 */
class PreferencesMap(private val map: MutableMap<PreferencesKey, Any?>, val frozen: Boolean) {
    fun asMap(): Map<PreferencesKey, Any?> = map

    operator fun get(key: PreferencesKey): Any? = map[key]

    operator fun set(key: PreferencesKey, value: Any?) {
        check(!frozen) { "Do not mutate preferences once returned to DataStore." }
        map[key] = value
    }
}

/**
 * Kind 1: the preferences store's update, which hands the stored preferences to [transform] (a
 * suspending (value, continuation) function) and gives back what it returns.
 */
class UpdateDataLambda(private val transform: Any?, completion: Continuation<*>?, private val kind: Int) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(value: Any?, continuation: Any?): Any? = when (kind) {
        1 -> {
            @Suppress("UNCHECKED_CAST")
            (transform as Function2<Any?, Any?, Any?>).invoke(value, continuation)
        }
        else -> throw IllegalStateException("Unknown update kind $kind")
    }
}
