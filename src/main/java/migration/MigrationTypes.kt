package migration

import androidx.datastore.core.DataMigration
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

typealias PreferencesMigration = androidx.datastore.migrations.SharedPreferencesMigration<Any?>

typealias PreferencesView = androidx.datastore.migrations.SharedPreferencesView

/** shouldMigrate with an explicit continuation: the Boolean answer, or COROUTINE_SUSPENDED. */
fun DataMigration<Any?>.shouldMigrate(data: Any?, continuation: Continuation<*>): Any? {
    val block: suspend () -> Boolean = { shouldMigrate(data) }
    @Suppress("UNCHECKED_CAST")
    return block.startCoroutineUninterceptedOrReturn(continuation as Continuation<Boolean>)
}

/** migrate with an explicit continuation: the migrated data, or COROUTINE_SUSPENDED. */
fun DataMigration<Any?>.migrate(data: Any?, continuation: Continuation<*>): Any? {
    val block: suspend () -> Any? = { migrate(data) }
    @Suppress("UNCHECKED_CAST")
    return block.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
}
