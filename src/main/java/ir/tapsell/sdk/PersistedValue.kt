package ir.tapsell.sdk

import app.core2.PrefsHolder
import kotlin.reflect.KProperty

/**
 * A string kept in the SDK's preferences under the key its kind names; kind 7 is the user id the
 * server handed out. Reads "" while nothing is stored.
 */
class PersistedValue(private val prefs: PrefsHolder, kind: Int) {
    private val key: String = KEYS.getValue(kind)

    fun get(): String = prefs.getString(key, "") ?: ""

    fun set(value: String) {
        prefs.putString(value, key)
        prefs.save()
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): String = get()

    private companion object {
        val KEYS = mapOf(7 to "user_id")
    }
}
