package ir.tapsell.mediation.adnetwork.config

import ir.tapsell.mediation.adnetwork.AdNetworks
import o9.n_2
import o9.r_2
import time.Duration
import util.DurationUtils

/**
 * Serialized keys appKey and appId map to key and id; a missing timeout defaults to one minute.
 */
@r_2(generateAdapter = true)
data class AdNetworkConfig(
    @param:n_2(name = "name") val name: AdNetworks.AdNetwork,
    @param:n_2(name = "appKey") val key: String,
    @param:n_2(name = "appId") val id: String? = null,
    @param:n_2(name = "timeout") val timeout: Duration =
        DurationUtils.durationOfMinutes(1L),
)
