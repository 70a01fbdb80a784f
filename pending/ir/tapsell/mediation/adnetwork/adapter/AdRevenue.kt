package ir.tapsell.mediation.adnetwork.adapter

import com.squareup.moshi.JsonClass
import model.AdPrecisionType

/**
 * If precisionType is absent from the JSON, it falls back to PRECISE.
 */
@JsonClass(generateAdapter = true)
data class AdRevenue(
    val amount: Double,
    val precisionType: AdPrecisionType = AdPrecisionType.PRECISE,
    val currencyCode: String
)
