package io.elbevia.sdk.core.internal

/**
 * Tracking identifier details together with their serialized keys.
 */
data class TrackingInfo(
    @g9.b_2("id") val trackingId: String?,
    @g9.b_2("src") val source: String,
    @g9.b_2("tracking_enabled") val trackingEnabled: Boolean,
    @g9.b_2("attempt") val attempt: Int
) {

    override fun toString(): String =
        "" + "$trackingId, src=$source, trackingEnabled=$trackingEnabled, attempt=$attempt)"
}
