/*
 * Performs one ad-network config request through the repository's api and turns the response into
 * typed AdNetworkConfig entries. Everything runs inside runCatching. A thrown network error and
 * the exception for a non-success status both come back as a failed Result.
 */
package app.mediation

import ir.tapsell.mediation.adnetwork.AdNetworks.AdNetwork
import ir.tapsell.mediation.adnetwork.config.AdNetworkConfig
import ir.tapsell.mediation.core.internal.TapsellException
import app.logging.Logger

class FetchAdNetworkConfig(
    private val repository: AdNetworkConfigRepository,
) {
    suspend fun fetch(): Result<List<AdNetworkConfig>> {
        return runCatching {
            val response = repository.api.fetchConfigCall()
            if (response.isSuccessful) {
                // A successful response with no body, or with no adNetworks list, gives an empty
                // success list, not a failure.
                val adNetworksConfigResponse = response.body()
                (adNetworksConfigResponse?.adNetworks ?: emptyList()).map { raw ->
                    val adNetwork = AdNetwork.values().firstOrNull {
                        // Names that match no AdNetwork constant are logged and mapped to
                        // AdNetwork.Unknown, so no entry is dropped.
                        it.name == raw.name
                    } ?: run {
                        Logger.instance.warn(
                            "Mediator",
                            "Unknown adNetwork name was received in config",
                            "Name" to raw.name,
                        )
                        AdNetwork.Unknown
                    }
                    AdNetworkConfig(
                        adNetwork,
                        raw.key,
                        raw.id,
                        raw.timeout
                    )
                }
            } else {
                // The message carries the HTTP status code and message; for example, a 500
                // response yields a failure whose text includes 500.
                throw TapsellException("Error fetching enabled adnetworks config: ${response.code()} - ${response.message()}")
            }
        }
    }
}
