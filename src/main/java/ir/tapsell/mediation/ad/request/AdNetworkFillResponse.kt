/*
 * Records one ad network's outcome for a fill request: its status, latency and error, plus the
 * same record for each of its sub-networks, nested to any depth.
 */
package ir.tapsell.mediation.ad.request

import lorveno.FillStatus
import time.Duration
import com.squareup.moshi.JsonClass

/**
 * Moshi uses the generated adapter. When a field is missing from the JSON, the Kotlin defaults
 * apply: UNREACHED, null latency, no error and an empty sub-network list.
 */
@JsonClass(generateAdapter = true)
internal data class AdNetworkFillResponse(
    @JvmField val name: String,
    @JvmField val status: FillStatus = FillStatus.UNREACHED,
    @JvmField val latency: Duration? = null,
    @JvmField val errorMessage: String? = null,
    @JvmField val subNetworksResponse: List<AdNetworkFillResponse> = emptyList()
) {
    /** Java callers' default-argument form: each set bit of mask (2, 4, 8, 16) gives that field its default. */
    constructor(
        name: String,
        status: FillStatus?,
        latency: Duration?,
        errorMessage: String?,
        subNetworksResponse: List<AdNetworkFillResponse>?,
        mask: Int,
        marker: Any?,
    ) : this(
        name,
        if (mask and 2 != 0) FillStatus.UNREACHED else status!!,
        if (mask and 4 != 0) null else latency,
        if (mask and 8 != 0) null else errorMessage,
        if (mask and 16 != 0) emptyList() else subNetworksResponse!!,
    )
}
