/*
 * Holds the endpoint URLs from the server configuration, one per service, which Gson reads through
 * the SerializedName keys; DEFAULT fills each one from the matching ServerEndpoint defaultUrl.
 */
package io.elbevia.sdk.core.internal

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, and Gson leaves a field null when its key is absent from the JSON.
 * Several property names differ from their keys, for example clickMatch reads click_matches, so
 * renaming a property leaves the wire format unchanged.
 */
data class WTConfigEndpoints(
    @SerializedName("events") val events: String?,
    @SerializedName("screens") val screens: String?,
    @SerializedName("sessions") val sessions: String?,
    @SerializedName("sdk_clicks") val sdkClicks: String?,
    @SerializedName("push_tokens") val pushTokens: String?,
    @SerializedName("package_infos") val packageInfos: String?,
    @SerializedName("attributions") val attributions: String?,
    @SerializedName("click_matches") val clickMatch: String?,
    @SerializedName("deferred_lookups") val deferredLookup: String?,
    @SerializedName("heartbeats") val heartbeat: String?,
    @SerializedName("auth") val auth: String?,
) {
    companion object {
        /**
         * Unlike WTConfig.DEFAULT this has no JvmField, so Java code reaches it through the
         * companion getter.
         */
        val DEFAULT =
            WTConfigEndpoints(
                events = ServerEndpoint.EVENTS.defaultUrl,
                screens = ServerEndpoint.SCREENS.defaultUrl,
                sessions = ServerEndpoint.SESSIONS.defaultUrl,
                sdkClicks = ServerEndpoint.SDK_CLICKS.defaultUrl,
                pushTokens = ServerEndpoint.PUSH_TOKENS.defaultUrl,
                packageInfos = ServerEndpoint.PACKAGE_INFOS.defaultUrl,
                attributions = ServerEndpoint.ATTRIBUTIONS.defaultUrl,
                clickMatch = ServerEndpoint.CLICK_MATCH.defaultUrl,
                deferredLookup = ServerEndpoint.DEFERRED_LOOKUP.defaultUrl,
                heartbeat = ServerEndpoint.HEARTBEAT.defaultUrl,
                auth = ServerEndpoint.AUTH.defaultUrl,
            )
    }
}
