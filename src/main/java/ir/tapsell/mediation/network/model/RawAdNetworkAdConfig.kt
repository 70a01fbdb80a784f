package ir.tapsell.mediation.network.model

import com.squareup.moshi.JsonClass
import adoptions.AdOptionsKind
import ir.tapsell.mediation.adnetwork.AdOptions
import time.Duration

/**
 * An ad network's entry in a waterfall as the server sends it; "jsonType" names the kind.
 */
sealed class RawAdNetworkAdConfig(
    @JvmField val adNetwork: String,
    @JvmField val zoneId: String,
    @JvmField val gapTime: Duration,
    @JvmField val timeout: Duration
) {

    @JsonClass(generateAdapter = true)
    class Native(
        adNetwork: String,
        zoneId: String,
        gapTime: Duration,
        timeout: Duration,
        @JvmField val nativeVideoOnly: Boolean = false,
        @JvmField val options: AdOptions.Native = AdOptions.Native()
    ) : RawAdNetworkAdConfig(adNetwork, zoneId, gapTime, timeout)

    @JsonClass(generateAdapter = true)
    class Rewarded(
        adNetwork: String,
        zoneId: String,
        gapTime: Duration,
        timeout: Duration,
        @JvmField val options: AdOptions = AdOptionsKind.REWARDED
    ) : RawAdNetworkAdConfig(adNetwork, zoneId, gapTime, timeout)

    @JsonClass(generateAdapter = true)
    class Interstitial(
        adNetwork: String,
        zoneId: String,
        gapTime: Duration,
        timeout: Duration,
        @JvmField val options: AdOptions = AdOptionsKind.INTERSTITIAL
    ) : RawAdNetworkAdConfig(adNetwork, zoneId, gapTime, timeout)

    @JsonClass(generateAdapter = true)
    class Banner(
        adNetwork: String,
        zoneId: String,
        gapTime: Duration,
        timeout: Duration,
        @JvmField val options: AdOptions = AdOptionsKind.BANNER
    ) : RawAdNetworkAdConfig(adNetwork, zoneId, gapTime, timeout)

    @JsonClass(generateAdapter = true)
    class PreRoll(
        adNetwork: String,
        zoneId: String,
        gapTime: Duration,
        timeout: Duration,
        @JvmField val options: AdOptions = AdOptionsKind.PRE_ROLL
    ) : RawAdNetworkAdConfig(adNetwork, zoneId, gapTime, timeout)

    @JsonClass(generateAdapter = true)
    class AppOpen(
        adNetwork: String,
        zoneId: String,
        gapTime: Duration,
        timeout: Duration,
        @JvmField val options: AdOptions = AdOptionsKind.APP_OPEN
    ) : RawAdNetworkAdConfig(adNetwork, zoneId, gapTime, timeout)
}
