package ir.tapsell.mediation.billboard.ad.callback

import o9.n_2
import o9.r_2

/**
 * adId is serialized under the key suggestionId, and message is optional.
 */
@r_2(generateAdapter = true)
data class UrlCallbackReport(
    @param:n_2(name = "suggestionId") val adId: String,
    val tag: String,
    val success: Boolean,
    val message: String? = null,
)
