package io.elbevia.sdk.core.internal

import android.net.Uri
import android.util.Log
import com.google.gson.GsonBuilder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicLong

/**
 * Debug telemetry for the SDK.
 *
 * Every event is one line, emitted with the fixed, filterable prefix
 * `[WT-AGENT] <json>` via `android.util.Log.i("ElbeVia-Agent", ...)`.
 *
 * Contract:
 * - Silent until [enabled] is set.
 * - Rate-limited per 60 s window: a burst of 100 lines, and events
 *   sharing a dedup key are dropped after 5; dropped events are
 *   reported in a "suppressed" summary line. NEVER any persistence.
 * - Line-safe: [sanitize] strips null values and [toLogLine]
 *   hard-caps total size by shaving the longest string.
 * - [log] NEVER throws and always constructs the JSON inside
 *   `catch (Throwable)`; all state is serialized under one lock.
 */
internal object TelemetryLogger {

    private const val TAG = "ElbeVia-Agent"
    private const val TELEMETRY_VERSION = 1
    private const val MAX_BURST = 100
    private const val DEDUP_THRESHOLD = 5
    private const val WINDOW_MS = 60_000L
    private const val MAX_VALUE_LENGTH = 500
    // Maximum length of an emitted line, prefix included.
    private const val MAX_LINE_LENGTH = 3000
    // Every emitted line starts with the fixed "[WT-AGENT] " prefix;
    // the size budgets reserve room for it.
    private const val PREFIX_LENGTH = 11

    /**
     * Unescaped output keeps characters such as <, > and & literal, so the measured JSON length
     * matches the text written to logcat.
     */
    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private val sequence = AtomicLong(0)
    private val lock = Any()
    @JvmField var sdkVersion = ""
    @JvmField var sdkFramework = ""

    private val counts = HashMap<String, Int>()
    private var sent = 0
    private var suppressed = 0
    private var lastResetMs = 0L

    @Volatile
    @JvmField var enabled = false

    fun isEnabled(): Boolean = enabled

    fun getEnabled(): Boolean = enabled

    // Deliberately swallows ANY failure: logging NEVER throws into
    // its caller.
    @Suppress("TooGenericExceptionCaught")
    @JvmStatic
    fun log(
        type: String,
        fields: Map<String, Any?>,
    ) {
        // Checked before taking the lock, so a disabled logger costs one volatile read.
        if (!enabled) {
            return
        }
        try {
            val lines: List<String>
            synchronized(lock) {
                val now = System.currentTimeMillis()
                // Runs before the drop decision, so a window reset clears the counters before this
                // event is judged. A due summary is still emitted when the event itself is
                // dropped.
                val summary = suppressionSummary(now)
                val key = buildDedupKey(type, fields)
                lines =
                    if (sent >= MAX_BURST ||
                        (key != null && (counts[key] ?: 0) >= DEDUP_THRESHOLD)
                    ) {
                        suppressed += 1
                        if (summary != null) listOf(summary) else emptyList()
                    } else {
                        sent += 1
                        if (key != null) {
                            counts[key] = (counts[key] ?: 0) + 1
                        }
                        // toLogLine always returns a string, so only the summary can be absent.
                        listOfNotNull(summary, toLogLine(buildEvent(type, fields, now)))
                    }
            }
            // Logcat writes happen outside the lock.
            for (line in lines) {
                Log.i(TAG, line)
            }
        } catch (e: Throwable) {
            // Diagnostics must never propagate.
        }
    }

    /** Dedup key for failure-like events; null for events that are
     *  never deduplicated. */
    private fun buildDedupKey(
        type: String,
        fields: Map<String, Any?>,
    ): String? {
        val match =
            when {
                // Example key for a failed call: "http|events|500||". The key joins type, endpoint
                // or rule, status, error code and state with "|".
                type == "http" && fields["outcome"] != "success" ->
                    (fields["endpoint"] ?: fields["rule"] ?: "")
                type == "validation_error" ->
                    (fields["endpoint"] ?: fields["rule"] ?: "")
                type == "queue" &&
                    fields["state"] != "enqueued" &&
                    fields["state"] != "delivered" ->
                    (fields["endpoint"] ?: fields["rule"] ?: "")
                else -> return null
            }
        val status = fields["status"] ?: ""
        val code = fields["error_code"] ?: ""
        val state = fields["state"] ?: ""
        return listOf(type, match, status, code, state).joinToString("|")
    }

    /** Path used for dedup: query and scheme/host stripped, everything
     *  up to the version segment (/vN/) removed, surrounding slashes
     *  trimmed; falls back to the stripped path when nothing is left. */
    fun normalizePath(raw: String): String {
        var path = raw
        if (path.contains("?")) {
            path = path.substringBefore("?")
        }
        // Also matches https.
        if (path.startsWith("http")) {
            path = Uri.parse(path).path ?: path
        }
        val stripped = path.replace(Regex("^.*?/v\\d+/"), "")
        return stripped.trim('/').ifEmpty { path }
    }

    /** Milliseconds elapsed since [startMs]. */
    fun since(startMs: Long): Long = System.currentTimeMillis() - startMs

    /** Caps [value] at [MAX_VALUE_LENGTH] characters, marking the cut
     *  with an ellipsis. */
    @JvmStatic
    fun truncate(value: String?): String? =
        if (value != null && value.length > MAX_VALUE_LENGTH) {
            // A cut value is 501 characters long, ellipsis included.
            value.take(MAX_VALUE_LENGTH) + "…"
        } else {
            value
        }

    // Called with the lock held.
    @Suppress("ReturnCount")
    private fun suppressionSummary(now: Long): String? {
        // lastResetMs starts at 0, so the first logged event opens a new window.
        if (now - lastResetMs < WINDOW_MS) {
            return null
        }
        val count = suppressed
        lastResetMs = now
        sent = 0
        counts.clear()
        suppressed = 0
        if (count == 0) {
            return null
        }
        // The summary line counts toward the new window's burst of 100.
        sent += 1
        return toLogLine(
            buildEvent(
                "suppressed",
                mapOf(
                    "count" to count,
                    "window_s" to (WINDOW_MS / 1000),
                ),
                now,
            ),
        )
    }

    private fun buildEvent(
        type: String,
        fields: Map<String, Any?>,
        now: Long,
    ): LinkedHashMap<String, Any?> {
        val event = LinkedHashMap<String, Any?>()
        event["v"] = TELEMETRY_VERSION
        event["type"] = type
        // Dropped events never take a sequence number.
        event["seq"] = sequence.incrementAndGet()
        event["ts"] =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                .apply { timeZone = TimeZone.getTimeZone("UTC") }
                .format(Date(now))
        event["sdk"] = "android"
        event["sdk_version"] = sdkVersion
        event["framework"] = sdkFramework
        // Caller fields with the same key overwrite the header values but keep the header's
        // position.
        event.putAll(fields)
        return event
    }

    fun _event(type: String, fields: Map<String, Any?>) = log(type, fields)

    @JvmStatic
    fun format(event: LinkedHashMap<String, Any?>): String = toLogLine(event)

    private fun toLogLine(event: LinkedHashMap<String, Any?>): String {
        @Suppress("UNCHECKED_CAST")
        val sanitized = sanitize(event) as MutableMap<String, Any?>
        var json = gson.toJson(sanitized)
        var iterations = 0
        // Stops after 50 passes, or as soon as no string is left to shave.
        while (json.length + PREFIX_LENGTH > MAX_LINE_LENGTH && iterations++ < 50) {
            // Added before the next serialization, so its own length counts in the next pass.
            sanitized["truncated"] = true
            val longest = findLongestString(sanitized) ?: break
            val (map, key, value) = longest
            val excess = json.length + PREFIX_LENGTH - MAX_LINE_LENGTH
            // Example: JSON of 3100 chars gives an excess of 111. A longest value of 400 keeps 273
            // chars plus the ellipsis. The extra 16 leaves slack, and 16 is the floor.
            val keep = maxOf(16, value.length - excess - 16)
            map[key] = value.take(keep) + "…"
            json = gson.toJson(sanitized)
        }
        return "[WT-AGENT] $json"
    }

    /**
     * Drops null values recursively, turns map keys into strings and
     * copies maps and collections.
     */
    private fun sanitize(value: Any?): Any? =
        when (value) {
            is Map<*, *> ->
                LinkedHashMap<String, Any?>().apply {
                    for ((key, entry) in value) {
                        if (entry == null) {
                            continue
                        }
                        // Keys whose toString results match collide, and the later entry wins.
                        this[key.toString()] = sanitize(entry)
                    }
                }
            is Collection<*> ->
                value
                    .filterNotNull()
                    .map { sanitize(it) }
            else -> value
        }

    private fun findLongestString(
        map: MutableMap<String, Any?>,
    ): Triple<MutableMap<String, Any?>, String, String>? {
        var best: Triple<MutableMap<String, Any?>, String, String>? = null
        for ((key, value) in map) {
            when (value) {
                is String ->
                    if (best == null || value.length > best.third.length) {
                        // Strictly longer wins, so on ties the first string found is kept.
                        best = Triple(map, key, value)
                    }
                is MutableMap<*, *> -> {
                    // Only nested maps are searched. Strings inside lists are never shaved.
                    @Suppress("UNCHECKED_CAST")
                    val nested = findLongestString(value as MutableMap<String, Any?>)
                    if (nested != null && (best == null || nested.third.length > best.third.length)) {
                        best = nested
                    }
                }
                else -> {}
            }
        }
        return best
    }
}
