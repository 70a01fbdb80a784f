package io.elbevia.sdk.core.internal

/**
 * Every URL is nullable, so readers must handle a missing endpoint. Some JSON keys differ from
 * property names, e.g. "click_matches" maps to clickMatch.
 */
data class WTConfigEndpoints(
    @g9.b_2("events") val events: String?,
    @g9.b_2("screens") val screens: String?,
    @g9.b_2("sessions") val sessions: String?,
    @g9.b_2("sdk_clicks") val sdkClicks: String?,
    @g9.b_2("push_tokens") val pushTokens: String?,
    @g9.b_2("package_infos") val packageInfos: String?,
    @g9.b_2("attributions") val attributions: String?,
    @g9.b_2("click_matches") val clickMatch: String?,
    @g9.b_2("deferred_lookups") val deferredLookup: String?,
    @g9.b_2("heartbeats") val heartbeat: String?,
    @g9.b_2("auth") val auth: String?,
) {
    companion object {
        /**
         * Each default comes from its matching EndpointKey, so a new endpoint needs both a field
         * here and a key there.
         */
        val DEFAULT =
            WTConfigEndpoints(
                events = EndpointKey.EVENTS.defaultUrl(),
                screens = EndpointKey.SCREENS.defaultUrl(),
                sessions = EndpointKey.SESSIONS.defaultUrl(),
                sdkClicks = EndpointKey.SDK_CLICKS.defaultUrl(),
                pushTokens = EndpointKey.PUSH_TOKENS.defaultUrl(),
                packageInfos = EndpointKey.PACKAGE_INFOS.defaultUrl(),
                attributions = EndpointKey.ATTRIBUTIONS.defaultUrl(),
                clickMatch = EndpointKey.CLICK_MATCH.defaultUrl(),
                deferredLookup = EndpointKey.DEFERRED_LOOKUP.defaultUrl(),
                heartbeat = EndpointKey.HEARTBEAT.defaultUrl(),
                auth = EndpointKey.AUTH.defaultUrl(),
            )
    }
}
