// Stand-in for a data store wrapper that allows one edit at a time (not served): the store and
// the flag of an edit under way.
package storage

import datastore.DataStore
import java.util.concurrent.atomic.AtomicBoolean

class JavaDataStorage(val dataStore: DataStore) {
    val inEdit = AtomicBoolean(false)
}
