/*
 * Holds one ad network's settings, read from JSON by a Moshi-generated adapter: the network, its
 * app key under "appKey", an optional app id, and a timeout that defaults to one minute.
 */
package ir.tapsell.mediation.adnetwork.config

import ir.tapsell.mediation.adnetwork.AdNetworks
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import time.Duration
import zalbero.TapsellHelper

@JsonClass(generateAdapter = true)
data class AdNetworkConfig(
    @param:Json(name = "name") @JvmField val name: AdNetworks.AdNetwork,
    @param:Json(name = "appKey") @JvmField val key: String,
    @param:Json(name = "appId") @JvmField val id: String? = null,
    @param:Json(name = "timeout") @JvmField val timeout: Duration =
        TapsellHelper.durationOfMinutes(1L),
)
