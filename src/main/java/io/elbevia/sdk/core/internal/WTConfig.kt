/*
 * Holds the server configuration that Gson reads through the SerializedName keys, with DEFAULT as
 * the built-in fallback values.
 */
package io.elbevia.sdk.core.internal

import com.google.gson.annotations.SerializedName

data class WTConfig(
    @SerializedName("endpoints") val endpoints: WTConfigEndpoints,
    @SerializedName("sdk_enabled") val sdkEnabled: Boolean,
    @SerializedName("sdk_update") val sdkUpdate: Boolean,
    @SerializedName("session_interval") val sessionInterval: String,
    @SerializedName("subsession_interval") val subsessionInterval: String,
    @SerializedName("heartbeat_interval") val heartbeatInterval: String,
) {
    val isSdkEnabled: Boolean get() = sdkEnabled

    /**
     * Returns a copy with only sdkEnabled cleared, and leaves the receiver unchanged.
     */
    fun disableSdk(): WTConfig =
        copy(
            sdkEnabled = false,
        )

    companion object {
        @JvmField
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
