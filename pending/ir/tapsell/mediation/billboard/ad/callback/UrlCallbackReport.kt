package ir.tapsell.mediation.billboard.ad.callback

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * adId is serialized under the key suggestionId, and message is optional.
 */
@JsonClass(generateAdapter = true)
data class UrlCallbackReport(
    @param:Json(name = "suggestionId") @JvmField val adId: String,
    @JvmField val tag: String,
    @JvmField val success: Boolean,
    @JvmField val message: String? = null,
)
