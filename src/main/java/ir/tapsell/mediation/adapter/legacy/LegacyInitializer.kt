/*
 * Builds the adapter registry for this initializer's ad network, registering one adapter each for
 * rewarded, interstitial, banner, native and pre-roll ads. Every adapter sits in a static field of
 * LegacyComponentImpl and is constructed only while that field is null, so repeated calls register
 * the same instances. All adapters except the native one are built from the Android context of the
 * core component, which must be a ServiceModule or the cast throws.
 */
package ir.tapsell.mediation.adapter.legacy

import ads.AdType
import app.core2.ServiceModule
import app.utils.AppUtils
import legacy.LegacyBannerAdapter
import legacy.LegacyComponentImpl
import legacy.LegacyInterstitialAdapter
import legacy.LegacyNativeAdCache
import legacy.LegacyNativeAdProvider
import legacy.LegacyNativeAdapter
import legacy.LegacyPreRollAdapter
import legacy.LegacyRewardedAdapter
import adapters.AdapterRegistry
import sessiondata.SessionComponent

class LegacyInitializer : AbstractLegacyInitializer() {
    /**
     * Returns a new registry on each call, while the adapters inside it are shared across calls;
     * five ad types are registered, each once.
     */
    override fun createAdapterRegistry(): AdapterRegistry {
        val registry = AdapterRegistry(adNetwork)

        // Each adapter is created on first use and kept in a static holder
        component as LegacyComponentImpl
        if (LegacyComponentImpl.rewardedAdapter == null) {
            LegacyComponentImpl.rewardedAdapter = LegacyRewardedAdapter((AppUtils.coreComponent as ServiceModule).context)
        }
        registry.register(AdType.REWARDED, LegacyComponentImpl.rewardedAdapter)

        component as LegacyComponentImpl
        if (LegacyComponentImpl.interstitialAdapter == null) {
            LegacyComponentImpl.interstitialAdapter =
                LegacyInterstitialAdapter((AppUtils.coreComponent as ServiceModule).context)
        }
        registry.register(AdType.INTERSTITIAL, LegacyComponentImpl.interstitialAdapter)

        component as LegacyComponentImpl
        if (LegacyComponentImpl.bannerAdapter == null) {
            LegacyComponentImpl.bannerAdapter = LegacyBannerAdapter((AppUtils.coreComponent as ServiceModule).context)
        }
        registry.register(AdType.BANNER, LegacyComponentImpl.bannerAdapter)

        component as LegacyComponentImpl
        // The native provider and cache are only checked while the native adapter is still
        // missing, and each is created only if its own field is null, so an existing provider or
        // cache is kept when the adapter is rebuilt.
        if (LegacyComponentImpl.nativeAdapter == null) {
            if (LegacyComponentImpl.nativeAdProvider == null) {
                LegacyComponentImpl.nativeAdProvider = LegacyNativeAdProvider()
            }
            if (LegacyComponentImpl.nativeAdCache == null) {
                AppUtils.services!!.sessionComponentProvider.get() as SessionComponent
                val nativeAdCache = LegacyNativeAdCache()
                HashSet<Any>()
                LegacyComponentImpl.nativeAdCache = nativeAdCache
            }
            (AppUtils.coreComponent as ServiceModule).context
            val nativeAdapter = LegacyNativeAdapter(1)
            LinkedHashMap<Any, Any>()
            LegacyComponentImpl.nativeAdapter = nativeAdapter
        }
        registry.register(AdType.NATIVE, LegacyComponentImpl.nativeAdapter)

        component as LegacyComponentImpl
        if (LegacyComponentImpl.preRollAdapter == null) {
            LegacyComponentImpl.preRollAdapter =
                LegacyPreRollAdapter((AppUtils.coreComponent as ServiceModule).context)
        }
        registry.register(AdType.PRE_ROLL, LegacyComponentImpl.preRollAdapter)

        return registry
    }
}
