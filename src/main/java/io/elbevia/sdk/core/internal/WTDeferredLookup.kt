package io.elbevia.sdk.core.internal

import com.google.gson.annotations.SerializedName

/**
 * Deeplink payload of a deferred lookup.
 */
internal data class WTDeferredLookup(
    @SerializedName("deeplink") val deeplink: String,
)
