/*
 * Tests how RequestQueueStore persists requests in the ElbeViaPrefs shared preferences: ordering
 * by timestamp, dropping unreadable entries and reading the older single-list format. Each store()
 * call nulls the SdkPreferenceStore singleton and takes the queue store from deferredInit. A
 * second call therefore reads only what the first one wrote to preferences.
 */
package io.elbevia.sdk.core.internal

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RequestQueueStoreTest {

    private fun store(): RequestQueueStore {
        SdkPreferenceStore.instance = null
        return SdkPreferenceStore.Companion.getInstance(RuntimeEnvironment.getApplication()).deferredInit.value as RequestQueueStore
    }

    private fun record(id: String, timestamp: Long) =
        RequestRecord(id, ServerEndpoint.EVENTS, hashMapOf<String, Any?>("event_name" to id), timestamp)

    @Test
    fun storedRequestsComeBackOldestFirst() {
        val store = store()
        store.save(record("b", 2_000))
        store.save(record("c", 3_000))
        // The records are saved out of order, with timestamps 2000, 3000 and 1000. After c is
        // removed, getAll returns a (1000) before b (2000).
        store.save(record("a", 1_000))
        store.remove("c")
        // A new store instance reads what the first one persisted.
        val loaded = store().getAll()
        assertEquals(listOf("a", "b"), loaded.map { it.id })
        assertEquals(ServerEndpoint.EVENTS, loaded[0].endpoint)
        assertEquals("a", loaded[0].parameters["event_name"])
    }

    @Test
    fun unreadableEntryIsDroppedFromTheIndex() {
        val store = store()
        store.save(record("a", 1_000))
        RuntimeEnvironment.getApplication().getSharedPreferences("ElbeViaPrefs", 0).edit()
            .putString("WT.Req.x", "{not json").putString(StorageKey.REQUEST_INDEX.rawValue, "a,x").commit()
        assertEquals(listOf("a"), store.getAll().map { it.id })
        // Reading skips x and rewrites the index to just a.
        assertEquals("a", RuntimeEnvironment.getApplication().getSharedPreferences("ElbeViaPrefs", 0)
            .getString(StorageKey.REQUEST_INDEX.rawValue, null))
    }

    @Test
    fun legacyQueueRecordWithoutAnIdIsMigrated() {
        // Stripping the id field from Gson's output leaves a record without an id under the older
        // queue key. It is still read back, with its parameters intact.
        val legacy = Gson().toJson(listOf(record("a", 1_000))).replace("\"id\":\"a\",", "")
        RuntimeEnvironment.getApplication().getSharedPreferences("ElbeViaPrefs", 0).edit()
            .putString(StorageKey.REQUEST_QUEUE.rawValue, legacy).commit()
        assertEquals(listOf("a"), store().getAll().map { it.parameters["event_name"] })
    }
}
