/*
 * Holds a tracking identifier, its source, an enabled flag and an attempt count, which Gson
 * serializes under short keys such as src.
 */
package io.elbevia.sdk.core.internal

import com.google.gson.annotations.SerializedName

/**
 * Tracking identifier details together with their serialized keys.
 */
data class TrackingInfo(
    @SerializedName("id") val trackingId: String?,
    @SerializedName("src") val source: String,
    @SerializedName("tracking_enabled") val trackingEnabled: Boolean,
    @SerializedName("attempt") val attempt: Int
) {

    /**
     * Prints the id unlabeled first, e.g. "abc, src=ad, trackingEnabled=true, attempt=1)". A null
     * id prints as null.
     */
    override fun toString(): String =
        "" + "$trackingId, src=$source, trackingEnabled=$trackingEnabled, attempt=$attempt)"
}
