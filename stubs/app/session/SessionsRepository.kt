// Stand-ins for the sessions SDK's session repository (not served): the context, its session
// data store (one per process, kept in memory) and the update that stores a new session id.
package app.session

import android.content.Context
import datastore.DataStore
import datastore.DataStoreImpl
import preferences.PreferencesKey
import preferences.PreferencesMap
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class SessionsRepository(val context: Context) {
    companion object {
        @JvmField
        val dataStoreDelegate: ReadOnlyProperty<Context, DataStore> = SessionDataStoreDelegate()

        @JvmField
        val SESSION_ID = PreferencesKey("session_id")
    }
}

object SessionsRepositoryCompanion {
    @JvmField
    val properties: Array<KProperty<*>> = arrayOf(SessionsRepository::context)
}

private class SessionDataStoreDelegate : ReadOnlyProperty<Context, DataStore> {
    private var store: DataStore? = null

    @Synchronized
    override fun getValue(thisRef: Context, property: KProperty<*>): DataStore =
        store ?: DataStoreImpl(PreferencesMap(LinkedHashMap(), true)).also { store = it }
}

/**
 * A preferences update run with an explicit continuation: kind 0 stores [value] as the session id,
 * kind 4 hands a mutable copy of the preferences to [value] (a Function1) to edit.
 */
class PreferencesUpdateLambda(private val value: Any?, completion: Any?, private val kind: Int) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(preferences: Any?, continuation: Any?): Any? {
        val copy = PreferencesMap(LinkedHashMap((preferences as PreferencesMap).asMap()), false)
        when (kind) {
            0 -> copy[SessionsRepository.SESSION_ID] = value
            4 -> {
                @Suppress("UNCHECKED_CAST")
                (value as Function1<Any?, Any?>).invoke(copy)
            }
            else -> throw IllegalStateException("Unknown update kind $kind")
        }
        return PreferencesMap(LinkedHashMap(copy.asMap()), true)
    }
}
