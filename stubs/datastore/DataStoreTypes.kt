// Stand-ins for DataStore's own classes that the served datastore-core 1.1.7 keeps internal (its
// current-value holder Data and DataStoreImpl's write step), next to typealiases to its public
// types (datastore.InitializerApi is in InitializerApi.java).
package datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

typealias DataStore = androidx.datastore.core.DataStore<Any?>

typealias WriteScope = androidx.datastore.core.WriteScope<Any?>

/**
 * The value a data store holds, as handed to an update's transform.
 */
class Data(val value: Any?)

/**
 * A data store kept in memory: updates run one at a time and publish the new value to [data].
 */
class DataStoreImpl(initialValue: Any?) : androidx.datastore.core.DataStore<Any?> {
    private val state = MutableStateFlow(initialValue)
    private val mutex = Mutex()

    override val data: Flow<Any?>
        get() = state

    override suspend fun updateData(transform: suspend (t: Any?) -> Any?): Any? = mutex.withLock {
        val newValue = transform(state.value)
        state.value = newValue
        newValue
    }

    companion object {
        /**
         * Writes the store's current value through [scope]: Unit, or COROUTINE_SUSPENDED while the
         * write is under way.
         */
        @JvmStatic
        fun runUpdate(store: DataStoreImpl, scope: WriteScope, continuation: Continuation<*>): Any? {
            val block: suspend () -> Unit = { scope.writeData(store.state.value) }
            @Suppress("UNCHECKED_CAST")
            return block.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
        }
    }
}
