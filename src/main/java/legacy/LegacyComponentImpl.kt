package legacy

import adapter.AdapterComponent

/**
 * The legacy network's component. Each of its adapters is built on first use and kept here.
 */
internal class LegacyComponentImpl : AdapterComponent {

    companion object {
        @JvmField
        var rewardedAdapter: LegacyRewardedAdapter? = null

        @JvmField
        var interstitialAdapter: LegacyInterstitialAdapter? = null

        @JvmField
        var bannerAdapter: LegacyBannerAdapter? = null

        @JvmField
        var nativeAdapter: LegacyNativeAdapter? = null

        @JvmField
        var nativeAdProvider: LegacyNativeAdProvider? = null

        @JvmField
        var nativeAdCache: LegacyNativeAdCache? = null

        @JvmField
        var preRollAdapter: LegacyPreRollAdapter? = null
    }
}
