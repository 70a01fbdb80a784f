package ir.tapsell.mediation.time

import com.squareup.moshi.JsonClass

/**
 * ntpTime and trustedTime may be null, while timezone and both auto flags are always present.
 */
@JsonClass(generateAdapter = true)
data class DeviceTimeInfo(
    val trustedTime: Long?,
    val ntpTime: Long?,
    val timezone: String,
    val autoTime: Boolean,
    val autoTimezone: Boolean
)
