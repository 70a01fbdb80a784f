/*
 * Maps the fields of a raw waterfall entry to the names the converter reads; each is a plain
 * getter with no conversion.
 */
package app.mediation

import ir.tapsell.mediation.adnetwork.AdOptions
import ir.tapsell.mediation.network.model.RawAdNetworkAdConfig
import time.Duration

// The converter's names for the fields of a raw waterfall entry.
internal val RawAdNetworkAdConfig.name: String get() = adNetwork
internal val RawAdNetworkAdConfig.adUnitName: String get() = zoneId
/**
 * eCpm hands back gapTime unchanged, so callers get a Duration and not a number.
 */
internal val RawAdNetworkAdConfig.eCpm: Duration get() = gapTime
/**
 * A Boolean read straight from nativeVideoOnly.
 */
internal val RawAdNetworkAdConfig.Native.nativeAdsType: Boolean get() = nativeVideoOnly
/**
 * Only the Native variant yields the AdOptions.Native subtype; the other five variants return
 * plain AdOptions.
 */
internal val RawAdNetworkAdConfig.Native.extraData: AdOptions.Native get() = options
internal val RawAdNetworkAdConfig.Rewarded.extraData: AdOptions get() = options
internal val RawAdNetworkAdConfig.Interstitial.extraData: AdOptions get() = options
internal val RawAdNetworkAdConfig.AppOpen.extraData: AdOptions get() = options
internal val RawAdNetworkAdConfig.Banner.extraData: AdOptions get() = options
internal val RawAdNetworkAdConfig.PreRoll.extraData: AdOptions get() = options
