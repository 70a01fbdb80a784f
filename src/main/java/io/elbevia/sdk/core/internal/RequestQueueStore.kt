/*
 * Persists queued requests in SharedPreferences as one Gson JSON body per request under a key
 * built from its id, plus a comma-separated index of ids that decides which bodies count as
 * queued. Writes and getAll run under one lock. getAll first migrates any legacy single-list queue
 * into this layout, then loads each indexed body and drops unreadable ids from the index. Loading
 * normalizes every record through prepareRequest, and enqueue, delete and all simply forward to
 * save, remove and getAll.
 */
package io.elbevia.sdk.core.internal

import android.content.SharedPreferences
import com.google.gson.Gson
import java.util.UUID

internal class RequestQueueStore(
    private val preferences: SharedPreferences,
    private val gson: Gson,
) {
    private val lock = Any()

    /**
     * Writes the body and appends the id to the index only when absent, so re-saving a request
     * replaces it in place without a duplicate; commit writes synchronously.
     */
    fun save(request: RequestRecord) = synchronized(lock) {
        val requests = readIndex()
        preferences.edit().run {
            putString(requestKey(request.id), gson.toJson(request))
            if (!requests.contains(request.id)) {
                putString(indexKey, (requests + request.id).joinToString(","))
            }
            commit()
        }
        Unit
    }

    fun update(request: RequestRecord) = synchronized(lock) {
        // Only rewrites requests still in the index, so an update after a removal does not bring
        // the body back; the index is left unchanged.
        if (!readIndex().contains(request.id)) return@synchronized
        preferences.edit()
            .putString(requestKey(request.id), gson.toJson(request))
            .apply()
    }

    fun enqueue(request: RequestRecord) = save(request)

    fun delete(requestId: String) = remove(requestId)

    fun all(): List<RequestRecord> = getAll()

    fun remove(requestId: String) = synchronized(lock) {
        val requests = readIndex()
        preferences.edit().run {
            // The body is removed even when the id is missing from the index.
            remove(requestKey(requestId))
            if (requests.contains(requestId)) {
                putString(indexKey, requests.filterNot { it == requestId }.joinToString(","))
            }
            apply()
        }
    }

    /**
     * Returns null when no body is stored, when decoding throws, or when prepareRequest rejects
     * the record; the given id fills in a missing one.
     */
    fun load(requestId: String): RequestRecord? =
        preferences.getString(requestKey(requestId), null)?.let { stored ->
            try {
                gson.fromJson(stored, RequestRecord::class.java)?.prepareRequest(requestId)
            } catch (t: Throwable) {
                WTLogger.Companion.instance.logError(
                    message = "Error decoding queued request '$requestId': $t",
                    throwable = t,
                )
                null
            }
        }

    fun getAll(): List<RequestRecord> = synchronized(lock) {
        migrateLegacyQueue()
        val requestIds = readIndex()
        val requests = mutableListOf<RequestRecord>()
        val invalid = mutableListOf<String>()
        // Example: with index a,b,c where b cannot be loaded, a and c are returned and the index
        // is rewritten to a,c.
        requestIds.forEach { key ->
            load(key)?.let { requests.add(it) } ?: invalid.add(key)
        }
        // Repair the index in case a body could not be decoded
        if (invalid.isNotEmpty()) {
            preferences.edit()
                .putString(indexKey, requestIds.filterNot { it in invalid }.joinToString(","))
                .apply()
            WTLogger.Companion.instance.logWarning(
                "\u203c\uFE0F Request queue index had ${invalid.size} unreadable entrie(s), index cleaned",
            )
        }
        requests.sortedWith(PriorityComparator())
    }

    /**
     * Example: the stored value " a, ,b,a" yields [a, b]; a missing or blank value yields an empty
     * list.
     */
    private fun readIndex(): List<String> =
        preferences.getString(indexKey, null)
            ?.takeUnless { it.isBlank() }
            ?.split(",")
            ?.map { it.trim() }
            ?.filter { it.isNotEmpty() }
            ?.distinct()
            ?: emptyList()

    // Legacy queue stored as one JSON list under a single key
    private fun migrateLegacyQueue() {
        // Returns at once when no legacy list is stored, the usual case after a successful
        // migration.
        val legacy = preferences.getString(queueKey, null) ?: return
        val requests = try {
            gson.fromJson<List<RequestRecord>>(legacy, EventListTypeToken().type) ?: emptyList()
        } catch (t: Throwable) {
            // Keep the key so the stored queue stays inspectable instead of being dropped
            WTLogger.Companion.instance.logError(
                message = "Error decoding legacy request queue, keeping the key for inspection: $t",
                throwable = t,
            )
            return
        }
        val requestIdsByRecord = requests.map {
            // Records without a usable id get a random UUID so each can have its own key.
            it to (it.id?.takeUnless { id -> id.isBlank() } ?: UUID.randomUUID().toString())
        }
        val migratedRequest = requestIdsByRecord.mapNotNull { (request, id) ->
            request.prepareRequest(id)
        }
        val requestIds = readIndex()
        preferences.edit().apply {
            migratedRequest.forEach { putString(requestKey(it.id), gson.toJson(it)) }
            putString(indexKey, (requestIds + migratedRequest.map { it.id }).distinct().joinToString(","))
            // Commit persists the migrated records and merged index before the legacy list is
            // removed.
            commit()
        }
        preferences.edit().remove(queueKey).apply()
        WTLogger.Companion.instance.logInfo(
            message = "Request queue migrated to schema 2: ${migratedRequest.size} record(s)",
        )
    }

    /**
     * Normalizes a decoded record: keeps a non-blank own id, sanitizes parameters, replaces a
     * non-positive timestamp with the current time and maps unknown or missing state names to
     * PENDING.
     */
    private fun RequestRecord.prepareRequest(id: String): RequestRecord? {
        // Requests with an unknown endpoint are skipped but left in storage
        if (endpoint == null) {
            WTLogger.Companion.instance.logError(
                message = "\u203c\uFE0F Queued request '$id' has an unknown endpoint, skipped (kept in storage)",
            )
            return null
        }
        return copy(
            id = if (!this.id.isNullOrBlank()) this.id else id, // repair queues written without an id
            parameters = JsonValueConverter.sanitizeMap(parameters) as HashMap<String, Any?>,
            timestamp = timestamp.takeIf { it > 0L } ?: System.currentTimeMillis(),
            stateName = RequestStatusLookup.fromName(stateName).name,
        )
    }

    companion object {
        val indexKey = StorageKey.REQUEST_INDEX.rawValue

        val queueKey = StorageKey.REQUEST_QUEUE.rawValue

        /**
         * For example, id abc is stored under WT.Req.abc.
         */
        private fun requestKey(id: String?) = "WT.Req.$id"
    }
}
