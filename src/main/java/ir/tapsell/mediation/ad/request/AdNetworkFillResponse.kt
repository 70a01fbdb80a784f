package ir.tapsell.mediation.ad.request

import lorveno.FillStatus
import time.Duration
import com.squareup.moshi.JsonClass

/**
 * Only name is required in JSON. Omitted fields take these defaults, with status UNREACHED.
 */
@JsonClass(generateAdapter = true)
internal data class AdNetworkFillResponse(
    @JvmField val name: String,
    @JvmField val status: FillStatus = FillStatus.UNREACHED,
    @JvmField val latency: Duration? = null,
    @JvmField val errorMessage: String? = null,
    @JvmField val subNetworksResponse: List<AdNetworkFillResponse> = emptyList()
)
