/*
 * Defines the ad events queued for posting (impression, failure, click and closure), each carrying
 * the ad's suggestion id, a timestamp and a uuid, with a Moshi adapter generated per subtype.
 */
package ir.tapsell.mediation.billboard.ad.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import time.Duration
import app.util.IdGenerator
import clock.Clock

sealed class Event(
    @JvmField
    @Json(name = "suggestionId") val suggestionId: String,
    @JvmField
    val timestamp: Duration,
    @JvmField
    val uuid: String,
) {
    /**
     * Equality and hashing use only the uuid, so two events with the same uuid are equal even if
     * their type or timestamp differs.
     */
    override fun equals(other: Any?): Boolean {
        return other is Event && uuid == other.uuid
    }

    override fun hashCode(): Int {
        return uuid.hashCode()
    }

    /**
     * Defaults stamp the event with the current Clock time and a fresh IdGenerator id, so callers
     * pass only the suggestion id.
     */
    @JsonClass(generateAdapter = true)
    class Impression(
        suggestionId: String,
        timestamp: Duration = Clock.now(),
        uuid: String = IdGenerator.newId(),
    ) : Event(suggestionId, timestamp, uuid)

    @JsonClass(generateAdapter = true)
    class Failure(
        suggestionId: String,
        timestamp: Duration = Clock.now(),
        uuid: String = IdGenerator.newId(),
        @JvmField
        val reason: String
    ) : Event(suggestionId, timestamp, uuid)

    @JsonClass(generateAdapter = true)
    class Click(
        suggestionId: String,
        timestamp: Duration = Clock.now(),
        uuid: String = IdGenerator.newId(),
        @JvmField
        val url: String
    ) : Event(suggestionId, timestamp, uuid)

    /**
     * flags holds one Boolean per ad element, in element order, as built by ClosureReporter.
     */
    @JsonClass(generateAdapter = true)
    class Closure(
        suggestionId: String,
        timestamp: Duration = Clock.now(),
        uuid: String = IdGenerator.newId(),
        @JvmField
        val flags: List<Boolean>
    ) : Event(suggestionId, timestamp, uuid)
}
