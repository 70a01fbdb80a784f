package io.elbevia.sdk.core.internal

/**
 * Intervals are held as numeric strings, so readers must parse them before use.
 */
data class WTConfig(
    @g9.b_2("endpoints") val endpoints: WTConfigEndpoints,
    @g9.b_2("sdk_enabled") val sdkEnabled: Boolean,
    @g9.b_2("sdk_update") val sdkUpdate: Boolean,
    @g9.b_2("session_interval") val sessionInterval: String,
    @g9.b_2("subsession_interval") val subsessionInterval: String,
    @g9.b_2("heartbeat_interval") val heartbeatInterval: String,
) {
    /**
     * Returns a changed copy; the receiver and DEFAULT are left as they were.
     */
    fun disableSdk(): WTConfig =
        copy(
            sdkEnabled = false,
        )

    companion object {
        val DEFAULT =
            WTConfig(
                endpoints = WTConfigEndpoints.DEFAULT,
                sdkEnabled = true,
                sdkUpdate = false,
                sessionInterval = "1800",
                subsessionInterval = "300",
                heartbeatInterval = "21600",
            )
    }
}
