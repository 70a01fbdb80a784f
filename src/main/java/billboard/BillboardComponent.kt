package billboard

import app.billboard2.AppComponents
import dagger.internal.Provider
import di.Lazy2
import di.Memoizer

/**
 * The billboard network's component with its adapter for each ad type, each built once on first
 * use.
 */
abstract class BillboardComponent(components: AppComponents) : app.billboard.BillboardComponent {

    @JvmField
    val rewarded: Lazy2<RewardedComponent> = Memoizer.memoize(Provider { RewardedComponent(components) })

    @JvmField
    val interstitial: Lazy2<InterstitialComponent> = Memoizer.memoize(Provider { InterstitialComponent(components) })

    @JvmField
    val banner: Lazy2<BannerComponent> = Memoizer.memoize(Provider { BannerComponent(components) })

    @JvmField
    val nativeAd: Lazy2<NativeComponent> = Memoizer.memoize(Provider { NativeComponent(components) })
}
