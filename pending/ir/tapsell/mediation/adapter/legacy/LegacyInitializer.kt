package ir.tapsell.mediation.adapter.legacy

import ads.AdType
import android.support.v4.media.session.b_2
import com.google.android.gms.internal.measurement.o4_2
import app.core2.CoreComponentImpl
import di.Dependencies
import factory.SetFactory
import holders.PreRollHolder
import id.TextUtil
import ir.tapsell.sdk.CacheKey
import legacy.LegacyBannerAdapter
import legacy.LegacyComponentImpl
import legacy.LegacyInterstitialAdapter
import legacy.LegacyNativeAdCache
import legacy.LegacyNativeAdProvider
import legacy.LegacyNativeAdapter
import legacy.LegacyPreRollAdapter
import legacy.LegacyRewardedAdapter
import model.AdapterRegistry
import sessiondata.SessionComponent
import state.CacheHolder

/**
 * Builds the registry for this network with one adapter for each of the five ad types handled
 * here.
 */
class LegacyInitializer : AbstractLegacyInitializer() {
    override fun createAdapterRegistry(): AdapterRegistry {
        val registry = AdapterRegistry(adNetwork)

        // Each adapter is created on first use and kept in a static holder
        component as LegacyComponentImpl
        // An adapter is built only while its static slot is null, so later calls reuse the same
        // instance rather than creating a second one.
        if (b_2.a == null) {
            b_2.a = LegacyRewardedAdapter((Dependencies.coreComponent as CoreComponentImpl).context)
        }
        registry.register(AdType.REWARDED, b_2.a)

        // Each cast throws ClassCastException if component is not a LegacyComponentImpl, stopping
        // registration partway.
        component as LegacyComponentImpl
        if (SetFactory.interstitialAdapter == null) {
            SetFactory.interstitialAdapter =
                LegacyInterstitialAdapter((Dependencies.coreComponent as CoreComponentImpl).context)
        }
        registry.register(AdType.INTERSTITIAL, SetFactory.interstitialAdapter)

        component as LegacyComponentImpl
        if (o4_2.b == null) {
            o4_2.b = LegacyBannerAdapter((Dependencies.coreComponent as CoreComponentImpl).context)
        }
        registry.register(AdType.BANNER, o4_2.b)

        component as LegacyComponentImpl
        // The native adapter needs a provider and a cache; each is built only if its own slot is
        // empty, so an existing provider or cache is kept.
        if (TextUtil.nativeAdapter == null) {
            if (CacheKey.nativeAdProvider == null) {
                CacheKey.nativeAdProvider = LegacyNativeAdProvider()
            }
            if (CacheHolder.nativeAdCache == null) {
                Dependencies.sessionComponent.sessionComponentProvider.get() as SessionComponent
                val nativeAdCache = LegacyNativeAdCache()
                HashSet<Any>()
                CacheHolder.nativeAdCache = nativeAdCache
            }
            (Dependencies.coreComponent as CoreComponentImpl).context
            val nativeAdapter = LegacyNativeAdapter(1)
            LinkedHashMap<Any, Any>()
            TextUtil.nativeAdapter = nativeAdapter
        }
        registry.register(AdType.NATIVE, TextUtil.nativeAdapter)

        component as LegacyComponentImpl
        if (PreRollHolder.preRollAdapter == null) {
            PreRollHolder.preRollAdapter =
                LegacyPreRollAdapter((Dependencies.coreComponent as CoreComponentImpl).context)
        }
        registry.register(AdType.PRE_ROLL, PreRollHolder.preRollAdapter)

        // App-open is not registered, so this registry has no adapter for it.
        return registry
    }
}
