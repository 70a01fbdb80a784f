package ir.tapsell.mediation.ad.request

import lorveno.FillStatus
import app.time.Duration
import com.squareup.moshi.JsonClass

/**
 * Only name is required in JSON. Omitted fields take these defaults, with status UNREACHED.
 */
@JsonClass(generateAdapter = true)
internal data class AdNetworkFillResponse(
    val name: String,
    val status: FillStatus = FillStatus.UNREACHED,
    val latency: Duration? = null,
    val errorMessage: String? = null,
    val subNetworksResponse: List<AdNetworkFillResponse> = emptyList()
)
