package io.elbevia.sdk.core.extension

import org.json.JSONException

/** Extension plugged into the SDK; it reaches SDK state only through the given host. */
interface WTExtension {

    val version: String

    /** Returns the extension's fields for the given request fields. */
    @Throws(JSONException::class)
    suspend fun requestFields(host: WTExtensionHost, request: Map<String, Any?>): Map<String, Any?>

    fun installedApps(host: WTExtensionHost): List<Map<String, Any>>
}
