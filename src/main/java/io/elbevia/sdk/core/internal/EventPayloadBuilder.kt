/*
 * Extends the device data collected by DeviceInfoCollector with one event's fields, nested under
 * an "event" key. execute needs a non-null event and returns the parent's map with that entry
 * added.
 */
package io.elbevia.sdk.core.internal

import android.content.Context
import io.elbevia.sdk.core.models.WTEvent
import java.util.Locale

/**
 * Builds the payload for a single [WTEvent].
 *
 * Adds an `event` map with event name, type, params, currency, revenue, and event_count to the collected base data.
 */
internal class EventPayloadBuilder(
    context: Context,
    private val event: WTEvent?,
    private val store: SdkPreferenceStore,
    private val count: Int,
) : DeviceInfoCollector(context, store) {

    /**
     * Takes eventCount before settings and forwards both to the primary constructor in its own
     * order.
     */
    constructor(context: Context, event: WTEvent, eventCount: Int, settings: SdkPreferenceStore) :
        this(context, event, settings, eventCount)

    override suspend fun execute(includeSensitiveData: Boolean): HashMap<String, Any?> {
        // Throws IllegalStateException when the builder was created with a null event.
        val event = checkNotNull(event)

        val baseMap = super.execute(includeSensitiveData) as HashMap<String, Any?>

        val eventMap = hashMapOf<String, Any?>().apply {
            put("event_name", event.name)
            put("event_count", count)
            // Locale.ROOT keeps the lowercasing independent of the device locale, so a type named
            // PURCHASE always becomes "purchase".
            put("event_type", event.type.name.lowercase(Locale.ROOT))
            event.params?.let { params ->
                put("event_params", params.mapValues { it.value.valueItem })
            }
            // Absent optional fields are left out of the map rather than stored as null.
            event.currency?.let { put("currency", it.name) }
            event.revenue?.let { put("revenue", it) }
        }

        baseMap["event"] = eventMap
        return baseMap
    }
}
