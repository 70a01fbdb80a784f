// Stand-ins for DataStore's first-read step (the served datastore-core keeps its init task,
// file-lock coordinator and in-memory cache internal), over the in-memory datastore.DataStoreImpl
// stand-in: the stored value is read once and put into the store's current state.
package store

import datastore.Data
import datastore.DataStoreImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

typealias Preconditions2 = DataStoreImpl

typealias TrackingRecord = Data

private val transactionLock = Mutex()

/** Runs a load step while holding the store's write lock. */
object TransactionRunner {
    suspend fun run(action: LoadAction): TrackingRecord = transactionLock.withLock { action.invoke() }
}

/** Puts a read value into the store's current state. */
class StateTracker(private val store: Preconditions2) {
    suspend fun update(record: TrackingRecord) {
        store.updateData { record.value }
    }
}

/** Reads the store's stored value. */
suspend fun readStoredState(store: Preconditions2): TrackingRecord = Data(store.data.first())

/** The load step run under the write lock when init tasks are pending. */
class LoadAction(private val store: Preconditions2, private val owner: Any?, private val continuation: Any?) {
    suspend fun invoke(): TrackingRecord = readStoredState(store)
}
