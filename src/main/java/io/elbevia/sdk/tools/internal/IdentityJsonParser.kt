/*
 * Turns a stored JSON identifier record into an AdIdInfo, or returns null when the text is null,
 * blank or not valid JSON.
 */
package io.elbevia.sdk.tools.internal

import org.json.JSONObject

/** Reads a stored identifier record ({"id", "src", "tracking_enabled", "attempt"}). */
internal object IdentityJsonParser {
    fun parse(json: String?): AdIdInfo? {
        if (json.isNullOrBlank()) return null
        return try {
            val obj = JSONObject(json)
            // A present but JSON-null id or src decodes to null, but tracking_enabled and attempt
            // become null only when the key is absent; a JSON null there yields optBoolean's false
            // or optInt's 0.
            AdIdInfo(
                id = obj.optString("id").takeIf { obj.has("id") && !obj.isNull("id") },
                src = obj.optString("src").takeIf { obj.has("src") && !obj.isNull("src") },
                trackingEnabled = if (obj.has("tracking_enabled")) obj.optBoolean("tracking_enabled") else null,
                attempt = if (obj.has("attempt")) obj.optInt("attempt") else null,
            )
        } catch (e: Exception) {
            null
        }
    }
}
