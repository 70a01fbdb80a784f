/*
 * Models the JSON configuration of one ad network placement for each ad format, read and written
 * through Moshi-generated adapters. The sealed base holds the fields that every format shares:
 * network, zone id, gap time and timeout. Each is kept as a plain Java field with a JSON key equal
 * to its name. Each subclass passes those four values up and overrides options; only Native
 * narrows options to AdOptions.Native and adds a video-only flag.
 */
package ir.tapsell.mediation.adnetwork

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import time.Duration

sealed class AdNetworkAdConfig(
    @Json(name = "adNetwork")
    @JvmField val adNetwork: AdNetworks.AdNetwork,
    @Json(name = "zoneId")
    @JvmField val zoneId: String,
    @Json(name = "gapTime")
    @JvmField val gapTime: Duration,
    @Json(name = "timeout")
    @JvmField val timeout: Duration
) {
    /**
     * Abstract so that each format fixes its own options type; it is serialized under the key
     * options.
     */
    @Json(name = "options")
    abstract val options: AdOptions

    @JsonClass(generateAdapter = true)
    class Native(
        adNetwork: AdNetworks.AdNetwork,
        zoneId: String,
        gapTime: Duration,
        timeout: Duration,
        @Json(name = "nativeVideoOnly")
        @JvmField val nativeVideoOnly: Boolean = false,
        override val options: AdOptions.Native
    ) : AdNetworkAdConfig(adNetwork, zoneId, gapTime, timeout)

    /**
     * Rewarded, Interstitial, Banner, PreRoll and AppOpen carry identical fields, so only the
     * subclass type tells these formats apart.
     */
    @JsonClass(generateAdapter = true)
    class Rewarded(
        adNetwork: AdNetworks.AdNetwork,
        zoneId: String,
        gapTime: Duration,
        timeout: Duration,
        override val options: AdOptions
    ) : AdNetworkAdConfig(adNetwork, zoneId, gapTime, timeout)

    @JsonClass(generateAdapter = true)
    class Interstitial(
        adNetwork: AdNetworks.AdNetwork,
        zoneId: String,
        gapTime: Duration,
        timeout: Duration,
        override val options: AdOptions
    ) : AdNetworkAdConfig(adNetwork, zoneId, gapTime, timeout)

    @JsonClass(generateAdapter = true)
    class Banner(
        adNetwork: AdNetworks.AdNetwork,
        zoneId: String,
        gapTime: Duration,
        timeout: Duration,
        override val options: AdOptions
    ) : AdNetworkAdConfig(adNetwork, zoneId, gapTime, timeout)

    @JsonClass(generateAdapter = true)
    class PreRoll(
        adNetwork: AdNetworks.AdNetwork,
        zoneId: String,
        gapTime: Duration,
        timeout: Duration,
        override val options: AdOptions
    ) : AdNetworkAdConfig(adNetwork, zoneId, gapTime, timeout)

    @JsonClass(generateAdapter = true)
    class AppOpen(
        adNetwork: AdNetworks.AdNetwork,
        zoneId: String,
        gapTime: Duration,
        timeout: Duration,
        override val options: AdOptions
    ) : AdNetworkAdConfig(adNetwork, zoneId, gapTime, timeout)
}
