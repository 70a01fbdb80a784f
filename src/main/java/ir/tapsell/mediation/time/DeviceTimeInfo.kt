/*
 * Holds the device's time readings and automatic time settings, with a Moshi-generated JSON
 * adapter.
 */
package ir.tapsell.mediation.time

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceTimeInfo(
    @JvmField val trustedTime: Long?,
    @JvmField val ntpTime: Long?,
    @JvmField val timezone: String,
    @JvmField val autoTime: Boolean,
    @JvmField val autoTimezone: Boolean
)
